// Stands in for io.getstream.result.call.Call of Stream's chat SDK (not served by the registry):
// a request to the in-memory chat store (see io.getstream.chat.android.client.ChatStore).
package io.getstream.result.call

/** A request that runs when executed: [execute] returns its result, or throws the store's refusal. */
fun interface Call<T> {
    fun execute(): T
}
