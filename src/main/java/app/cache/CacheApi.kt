package app.cache

import okio.FileSystem
import okio.Path

/** A disk cache by key, as CacheStore serves it: an Entry is written, a Reader reads. */
interface CacheApi {
    val clock: FileSystem

    fun loadEntry(key: String): Entry?

    fun loadReader(key: String): Reader?

    interface Entry {
        val key: Path
        val value: Path
        val reader: Reader?
        fun release()
    }

    interface Reader {
        val key: Path
        val value: Path
        val entry: Entry?
        fun close()
    }
}
