// Stand-in for Firebase Messaging's RemoteMessage: a push message as its intent's extras carry it.
// Keys "gcm.notification.title" and "gcm.notification.body" make its notification part, other
// keys under "google." or "gcm." are the transport's own, and the rest are its data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        notification = extras.containsKey("gcm.notification.title") || extras.containsKey("gcm.notification.body")
                ? new Notification() : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The notification part, or null when the message has none. */
    public Notification getNotification() {
        return notification;
    }

    /** The notification part: its title and body are shown by the system, not read by the app. */
    public static class Notification {

        Notification() {
        }
    }
}
