package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Plain stand-in for the AdMob SDK (not the ad service, see README):
 * an ad request. No network traffic: a load is answered on the main looper, as loaded when the
 * device reports a connected network and as failed otherwise, and logged under "Ads".
 */
public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /** Answers the load of the named ad with loaded or failed; the Facebook stand-in uses it too. */
    public static void answerLoad(final Context context, final String ad, final Runnable loaded, final Runnable failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            boolean connected = network != null && network.isConnected();
            Log.i("Ads", ad + (connected ? " loaded" : " failed to load"));
            (connected ? loaded : failed).run();
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
