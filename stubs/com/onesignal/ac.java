package com.onesignal;

import org.json.JSONObject;

/**
 * Plain stand-in for the OneSignal push SDK (not the push service, see README):
 * a notification's payload: {@code f} its custom data.
 */
public class ac {
    public final JSONObject f;

    ac(JSONObject customData) {
        this.f = customData;
    }
}
