package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/**
 * Plain stand-in for the OneSignal push SDK (not the push service, see README):
 * init keeps the opened-notification handler; {@link #a(JSONObject, String)} is the service's
 * side, handing an opened notification to it.
 */
public class ah {
    private static i a;

    /** startInit. */
    public static b a(Context context) {
        return new b();
    }

    /**
     * A notification was opened: its custom data, and the id of the pressed action button or null
     * when the notification itself was tapped.
     */
    public static void a(JSONObject customData, String actionId) {
        if (a != null) {
            a.a(new aa(new y(new ac(customData)),
                    new ab(actionId == null ? z.a.Opened : z.a.ActionTaken, actionId)));
        }
    }

    /** The init builder: {@code a(handler)}, {@code a(unsubscribe)}, {@code a()} init. */
    public static class b {
        private i c;

        public b a(i handler) {
            c = handler;
            return this;
        }

        public b a(boolean unsubscribeWhenNotificationsAreDisabled) {
            return this;
        }

        public void a() {
            ah.a = c;
        }
    }

    /** The handler of opened notifications. */
    public interface i {
        void a(aa result);
    }
}
