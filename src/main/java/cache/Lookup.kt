package cache

import okio.FileSystem
import okio.Path

/** A disk cache by key, as CacheStore serves it: an entry is written through an EntryView and read through a CursorView. */
internal interface Lookup {
    val source: FileSystem

    fun findEntry(key: String): EntryView?

    fun openCursor(key: String): CursorView?

    interface EntryView {
        val first: Path
        val second: Path
        val cursor: CursorView?
        fun release()
    }

    interface CursorView {
        val first: Path
        val second: Path
        val entry: EntryView?
        fun close()
    }
}
