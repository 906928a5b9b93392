/*
 * Network checks that decide whether ads may be shown.
 */
package com.ixvovel.whatswebscanpro.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdUtils {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network the manager returns null, which counts as offline; a network that
        // is still connecting also counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Ads are shown only while the device is connected.
     */
    public static boolean shouldShowAds(Context context) {
        return isConnected(context);
    }
}
