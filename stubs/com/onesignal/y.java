package com.onesignal;

/**
 * Plain stand-in for the OneSignal push SDK (not the push service, see README):
 * a notification: {@code d} its payload.
 */
public class y {
    public final ac d;

    y(ac payload) {
        this.d = payload;
    }
}
