package com.onesignal;

/**
 * Plain stand-in for the OneSignal push SDK (not the push service, see README):
 * the action taken on a notification: its type and the pressed button's id.
 */
public class OSNotificationAction {
    public enum ActionType {
        Opened, ActionTaken
    }

    public final ActionType type;
    public final String actionID;

    OSNotificationAction(ActionType type, String actionID) {
        this.type = type;
        this.actionID = actionID;
    }
}
