package com.onesignal;

/**
 * Plain stand-in for the OneSignal push SDK (not the push service, see README):
 * a notification and its payload.
 */
public class OSNotification {
    public final OSNotificationPayload payload;

    OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
