package com.onesignal;

import org.json.JSONObject;

/**
 * Plain stand-in for the OneSignal push SDK (not the push service, see README):
 * a notification's payload and its custom data.
 */
public class OSNotificationPayload {
    public final JSONObject additionalData;

    OSNotificationPayload(JSONObject additionalData) {
        this.additionalData = additionalData;
    }
}
