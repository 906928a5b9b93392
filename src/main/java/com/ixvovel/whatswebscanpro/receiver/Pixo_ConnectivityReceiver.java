/*
 * Forwards each received broadcast to the single static listener as a connected flag from
 * AdUtils.isConnected; when no listener is set, the broadcast is dropped.
 */
package com.ixvovel.whatswebscanpro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvovel.whatswebscanpro.utility.AdUtils;

public class Pixo_ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static, so one listener is shared by every instance, and setting it replaces the previous
     * one.
     */
    public static ConnectivityListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean isConnected = AdUtils.isConnected(context);

        if (listener != null) {
            listener.onConnectivityChanged(isConnected);
        }
    }

    public interface ConnectivityListener {

        public void onConnectivityChanged(boolean status);
    }

}
