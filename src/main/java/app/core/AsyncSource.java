/*
 * Paged source whose fetchPage and fetchNext are Kotlin suspend functions.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface AsyncSource {
    Object fetchPage(Continuation continuation);

    Object fetchNext(Continuation continuation);
}
