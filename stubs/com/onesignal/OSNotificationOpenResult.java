package com.onesignal;

/**
 * Plain stand-in for the OneSignal push SDK (not the push service, see README):
 * an opened notification and the action taken on it.
 */
public class OSNotificationOpenResult {
    public final OSNotification notification;
    public final OSNotificationAction action;

    OSNotificationOpenResult(OSNotification notification, OSNotificationAction action) {
        this.notification = notification;
        this.action = action;
    }
}
