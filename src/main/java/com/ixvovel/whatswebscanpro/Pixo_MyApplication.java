package com.ixvovel.whatswebscanpro;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.onesignal.aa;
import com.onesignal.ah;
import com.onesignal.z;
import com.ixvovel.whatswebscanpro.receiver.Pixo_ConnectivityReceiver;

import org.json.JSONObject;

public class Pixo_MyApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null until the application's onCreate has run.
     */
    private static Pixo_MyApplication instance;

    public static synchronized Pixo_MyApplication getInstance() {
        return instance;
    }

    /**
     * The listener lives in one static field of the receiver, so only one listener is held at a
     * time. Each activity's onResume replaces the previous one.
     */
    public void setConnectivityListener(Pixo_ConnectivityReceiver.ConnectivityListener listener) {
        Pixo_ConnectivityReceiver.listener = listener;
    }

    @Override
    protected void attachBaseContext(Context genericContext) {
        super.attachBaseContext(genericContext);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // OneSignal Initialization
        ah.a(this)
                .a(new NotificationHandler())
                .a(true)
                .a();
    }

    // Logs the custom data and the pressed action button of a notification.
    private class NotificationHandler implements ah.i {
        @Override
        public void a(aa result) {
            z.a actionResult = result.b.a;
            JSONObject data = result.a.d.f;
            // Notifications sent without custom data skip this block. A data object without
            // "customkey" logs nothing.
            if (data != null) {
                String customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }

            if (actionResult == z.a.ActionTaken) {
                Log.i("OneSignalExample", "Button pressed with id: " + result.b.b);
            }
        }
    }
}
