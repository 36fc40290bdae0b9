/*
 * Wraps a FirebaseMessaging instance supplied by the caller and kept in a final field.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingClient {
    public final FirebaseMessaging messaging;

    public MessagingClient(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }
}
