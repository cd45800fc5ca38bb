// Stand-in for Firebase Cloud Messaging's incoming message: carries only what its maker gives
// it (sender, data payload, optional notification body), under the member names the caller uses.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {

    /** The notification part of a message; a() gives its body. */
    public static class Notification {
        /**
         * Only the body is kept, while Firebase's notification also carries a title and other
         * fields.
         */
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        /** The notification body. */
        public String a() {
            return body;
        }
    }

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /** data may be null (taken as empty); notificationBody null means no notification part. */
    public RemoteMessage(String from, Map<String, String> data, String notificationBody) {
        // Firebase's constructor takes a Bundle, while this stub takes the parts directly.
        this.from = from;
        this.data = data == null
                ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<>(data));
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    /** The sender. */
    public String r0() {
        return from;
    }

    /** The data payload, never null. */
    public Map<String, String> X() {
        return data;
    }

    /** The notification part, or null when there is none. */
    public Notification s0() {
        return notification;
    }
}
