package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/**
 * Plain stand-in for the OneSignal push SDK (not the push service, see README):
 * init keeps the opened-notification handler; {@link #openNotification(JSONObject, String)} is the
 * service's side, handing an opened notification to it.
 */
public class OneSignal {
    private static NotificationOpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /**
     * A notification was opened: its custom data, and the id of the pressed action button or null
     * when the notification itself was tapped.
     */
    public static void openNotification(JSONObject additionalData, String actionId) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenResult(
                    new OSNotification(new OSNotificationPayload(additionalData)),
                    new OSNotificationAction(actionId == null ? OSNotificationAction.ActionType.Opened
                            : OSNotificationAction.ActionType.ActionTaken, actionId)));
        }
    }

    /** The init builder. */
    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }

    /** The handler of opened notifications. */
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }
}
