/*
 * Installs MultiDex before anything else runs, keeps the application object in a static field for
 * later lookup and starts OneSignal push handling with a handler that logs opened notifications.
 * Activities call getInstance() in onResume and pass themselves to setConnectivityListener, which
 * overwrites the receiver's static listener, so only the most recently resumed activity receives
 * connectivity callbacks.
 */
package com.ixvovel.whatswebscanpro;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.ixvovel.whatswebscanpro.receiver.Pixo_ConnectivityReceiver;

import org.json.JSONObject;

public class Pixo_MyApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the application has
     * been created.
     */
    private static Pixo_MyApplication instance;

    public static synchronized Pixo_MyApplication getInstance() {
        return instance;
    }

    public void setConnectivityListener(Pixo_ConnectivityReceiver.ConnectivityListener listener) {
        // A plain assignment to a static field: each call replaces the previous listener instead
        // of adding another one.
        Pixo_ConnectivityReceiver.listener = listener;
    }

    @Override
    protected void attachBaseContext(Context genericContext) {
        super.attachBaseContext(genericContext);
        // Runs in attachBaseContext so the secondary dex files are available before onCreate or
        // any other class needs them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // OneSignal Initialization
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationHandler())
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    // Logs the custom data and the pressed action button of a notification.
    private class NotificationHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;
            if (data != null) {
                // optString with a null fallback returns null when the key is absent, so nothing
                // is logged for notifications that lack it.
                String customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }

            if (actionType == OSNotificationAction.ActionType.ActionTaken) {
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
            }
        }
    }
}
