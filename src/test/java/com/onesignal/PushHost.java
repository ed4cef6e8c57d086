/*
 * Runs OneSignal's push path from test code, with a payload built from an id, a title and extra
 * data. receive sets up the notification service extension, wraps the payload in an
 * OSNotificationController stamped with the current time in seconds, and passes its received event
 * to the SDK's received handler. open passes an Opened result for the same kind of payload to the
 * SDK's opened handler. Both build their payload with payload.
 */
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host's part of a push, as OneSignal's SDK does it once its servers deliver one: the
 * notification built from the delivered payload, handed to the extension the manifest names; and,
 * when the user taps it, the opened result handed to the app's open handler.
 */
public final class PushHost {

    public static void receive(Context context, String id, String title, JSONObject data) throws JSONException {
        JSONObject payload = payload(id, title, data);
        OSNotificationController.setupNotificationServiceExtension(context);
        OSNotificationController controller = new OSNotificationController(context, new OSNotification(payload), payload, false, true, System.currentTimeMillis() / 1000);
        OneSignal.remoteNotificationReceivedHandler.remoteNotificationReceived(context, controller.getNotificationReceivedEvent());
    }

    public static void open(String id, String title, JSONObject data) throws JSONException {
        OneSignal.notificationOpenedHandler.notificationOpened(new OSNotificationOpenedResult(
                new OSNotification(payload(id, title, data)), new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
    }

    private static JSONObject payload(String id, String title, JSONObject data) throws JSONException {
        // The id and data are nested as a JSON string, not an object, under "custom"; the title is
        // also used as the alert text.
        return new JSONObject()
                .put("custom", new JSONObject().put("i", id).put("a", data).toString())
                .put("title", title)
                .put("alert", title);
    }
}
