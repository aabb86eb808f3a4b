/*
 * Adapts a CacheEngine to the CacheApi interface: each lookup hashes the caller's key, asks the
 * engine for an item or a page, and wraps whatever comes back in a small handle. EntryHandle and
 * ReaderHandle each expose column 0 as the key and column 1 as the value. They can be turned into
 * one another, so a caller can switch between the two views of one record.
 */
package app.cache

import kotlin.coroutines.CoroutineContext
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class CacheStore(
    val lifetime: Long,
    val config: Path,
    override val clock: FileSystem,
    storage: CoroutineContext
) : CacheApi {

    private val engine = CacheEngine(
        clock = clock,
        config = config,
        storage = storage,
        lifetime = lifetime,
        capacity = 3,
        segmentLog = 2
    )

    // Keys are hashed before they are passed to the engine.
    private fun hashKey(key: String): String =
        key.encodeUtf8().sha256().hex()

    private class EntryHandle(private val handle: CacheEngine.Item) : CacheApi.Entry {
        override val key: Path get() = handle.column(0)
        override val value: Path get() = handle.column(1)
        // A null page from the engine gives a null reader rather than a handle around nothing.
        override val reader: CacheApi.Reader? get() = handle.page()?.let { ReaderHandle(it) }
        override fun release() = handle.release()
    }

    private class ReaderHandle(private val cursor: CacheEngine.Page) : CacheApi.Reader {
        override val key: Path get() = cursor.column(0)
        override val value: Path get() = cursor.column(1)
        override val entry: CacheApi.Entry? get() = cursor.item()?.let { EntryHandle(it) }
        override fun close() = cursor.close()
    }

    override fun loadEntry(key: String): CacheApi.Entry? =
        engine.findItem(hashKey(key))?.let { EntryHandle(it) }

    override fun loadReader(key: String): CacheApi.Reader? =
        engine.findPage(hashKey(key))?.let { ReaderHandle(it) }

    companion object
}
