/*
 * Kotlin no-argument function returning ChatRepository.loadSnapshot for the stored repository.
 */
package app.util;

import kotlin.jvm.functions.Function0;

class SupplierAdapter implements Function0 {

    private final ChatRepository repository;

    public SupplierAdapter(ChatRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object invoke() {
        return ChatRepository.loadSnapshot(repository);
    }
}
