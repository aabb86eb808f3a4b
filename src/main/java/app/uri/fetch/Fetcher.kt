package app.uri.fetch

import app.image.request.MeetupEventRecord

/** Turns data of one kind into another that can be loaded (FileUriFetcher, ResourceUriFetcher); null when it does not apply. */
fun interface Fetcher<T : Any, V : Any> {
    fun fetch(data: T, options: MeetupEventRecord): V?
}
