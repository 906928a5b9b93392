package com.onesignal;

/**
 * Plain stand-in for the OneSignal push SDK (not the push service, see README):
 * an opened notification: {@code a} the notification, {@code b} the action.
 */
public class aa {
    public final y a;
    public final ab b;

    aa(y notification, ab action) {
        this.a = notification;
        this.b = action;
    }
}
