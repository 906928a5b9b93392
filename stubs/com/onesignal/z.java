package com.onesignal;

/**
 * Plain stand-in for the OneSignal push SDK (not the push service, see README):
 * holder of the action type {@code z.a}.
 */
public class z {
    public enum a {
        Opened, ActionTaken
    }
}
