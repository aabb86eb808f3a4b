package app.util;

import functions.NullaryFunction;

class SupplierAdapter implements NullaryFunction {

    private final ChatRepository repository;

    public SupplierAdapter(ChatRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object invoke() {
        // Each call loads the snapshot again for the bound repository.
        return ChatRepository.loadSnapshot(repository);
    }
}
