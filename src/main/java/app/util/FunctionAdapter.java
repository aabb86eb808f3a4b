package app.util;

import events.ChatEvent;

import functions.UnaryFunction;

class FunctionAdapter implements UnaryFunction {

    private final ChatRepository repository;

    public FunctionAdapter(ChatRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object invoke(Object event) {
        // A non-null argument that is not a ChatEvent throws ClassCastException.
        return ChatRepository.onEvent(repository, (ChatEvent) event);
    }
}
