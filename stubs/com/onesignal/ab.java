package com.onesignal;

/**
 * Plain stand-in for the OneSignal push SDK (not the push service, see README):
 * the action taken on a notification: {@code a} its type, {@code b} the pressed button's id.
 */
public class ab {
    public final z.a a;
    public final String b;

    ab(z.a type, String actionId) {
        this.a = type;
        this.b = actionId;
    }
}
