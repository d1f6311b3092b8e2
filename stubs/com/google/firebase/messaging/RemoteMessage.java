// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging), with only the
// members the app reads, plus constructors so that tests can build a message.
package com.google.firebase.messaging;

/**
 * A push message; getNotification() is null for a data-only message.
 */
public class RemoteMessage {
    private final Notification notification;

    /**
     * A data-only message, without a notification payload.
     */
    public RemoteMessage() {
        this.notification = null;
    }

    /**
     * A message with a notification payload of this title and body.
     */
    public RemoteMessage(String title, String body) {
        this.notification = new Notification(title, body);
    }

    public Notification getNotification() {
        return this.notification;
    }

    /**
     * The notification payload: title and body.
     */
    public static class Notification {
        private final String title;
        private final String body;

        private Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return this.title;
        }

        public String getBody() {
            return this.body;
        }
    }
}
