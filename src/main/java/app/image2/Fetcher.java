/*
 * Suspending fetch contract: fetch takes a Kotlin continuation, as a compiled suspend function
 * does.
 */
package app.image2;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetch(Continuation continuation);
}
