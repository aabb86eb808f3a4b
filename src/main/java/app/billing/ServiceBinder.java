/*
 * Static member-injection helper that assigns the given ChatSession to the service's chatManager
 * field.
 */
package app.billing;

import com.quanotra.services.CustomFirebaseMessagingService;

public abstract class ServiceBinder {
    public static void setHandler(CustomFirebaseMessagingService customFirebaseMessagingService, ChatSession textChatHandler) {
        customFirebaseMessagingService.chatManager = textChatHandler;
    }
}
