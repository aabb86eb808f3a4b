/*
 * Kotlin one-argument function that forwards each event to ChatRepository.onEvent for the
 * repository given at construction.
 */
package app.util;

import io.getstream.chat.android.client.events.ChatEvent;

import kotlin.jvm.functions.Function1;

class FunctionAdapter implements Function1 {

    private final ChatRepository repository;

    public FunctionAdapter(ChatRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object invoke(Object event) {
        // A non-ChatEvent argument fails this cast with ClassCastException.
        return ChatRepository.onEvent(repository, (ChatEvent) event);
    }
}
