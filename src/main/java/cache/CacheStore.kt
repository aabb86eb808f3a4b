/*
 * Stores cache entries under the SHA-256 hash of the caller's key, passes storage to a Table, and
 * wraps the Table's rows and cursors in Lookup views. EntryView and CursorView turn into each
 * other through commit and edit, so callers can switch between writing and reading without using
 * Table directly.
 */
package cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

internal class CacheStore(
    val maxAge: Long,
    val config: Path,
    override val source: FileSystem,
    context: CoroutineDispatcher,
) : Lookup {
    private val delegate = Table(source, config, context, maxAge, 1, 2)

    /**
     * Hashing gives every key, whatever its length or characters, a fixed 64-character lowercase
     * hex name, so findEntry and openCursor address the same row for the same key.
     */
    private fun normalizeKey(key: String): String {
        return key.encodeUtf8().sha256().hex()
    }

    override fun findEntry(key: String): Lookup.EntryView? {
        return delegate.findRow(normalizeKey(key))?.let(::EntryView)
    }

    override fun openCursor(key: String): Lookup.CursorView? {
        return delegate.openCursor(normalizeKey(key))?.let(::CursorView)
    }

    private class CursorView(
        private val cursor: Table.Cursor,
    ) : Lookup.CursorView {
        /**
         * first reads column 1 and second reads column 0, the same mapping that EntryView uses.
         */
        override val first: Path
            get() = cursor.column(1)

        override val second: Path
            get() = cursor.column(0)

        override val entry: Lookup.EntryView?
            get() = cursor.edit()?.let(::EntryView)

        override fun close() {
            cursor.close()
        }
    }

    private class EntryView(
        private val entry: Table.Row,
    ) : Lookup.EntryView {
        override val first: Path
            get() = entry.column(1)

        override val second: Path
            get() = entry.column(0)

        /**
         * Every read of this property calls commit again, because the result is not cached; a null
         * from commit becomes a null view.
         */
        override val cursor: Lookup.CursorView?
            get() = entry.commit()?.let(::CursorView)

        override fun release() {
            entry.release()
        }
    }

    companion object {
    }
}
