package app.cache

import coil3.disk.DiskCache
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import okio.FileSystem
import okio.Path

/**
 * The store under CacheStore: coil's public DiskCache, whose entries have the two files CacheStore
 * reads (0 the metadata, 1 the data). Old files are cleaned up on the dispatcher of storage.
 */
class CacheEngine(
    clock: FileSystem,
    config: Path,
    storage: CoroutineContext,
    lifetime: Long,
    @Suppress("UNUSED_PARAMETER") capacity: Int,
    @Suppress("UNUSED_PARAMETER") segmentLog: Int,
) {
    private val cache = DiskCache.Builder()
        .fileSystem(clock)
        .directory(config)
        .maxSizeBytes(lifetime)
        .apply { (storage[ContinuationInterceptor] as? CoroutineDispatcher)?.let { cleanupDispatcher(it) } }
        .build()

    fun findItem(key: String): Item? = cache.openEditor(key)?.let(::Item)

    fun findPage(key: String): Page? = cache.openSnapshot(key)?.let(::Page)

    class Item(private val editor: DiskCache.Editor) {
        fun column(index: Int): Path = if (index == 0) editor.metadata else editor.data
        fun page(): Page? = editor.commitAndOpenSnapshot()?.let(::Page)
        fun release() = editor.abort()
    }

    class Page(private val snapshot: DiskCache.Snapshot) {
        fun column(index: Int): Path = if (index == 0) snapshot.metadata else snapshot.data
        fun item(): Item? = snapshot.closeAndOpenEditor()?.let(::Item)
        fun close() = snapshot.close()
    }
}
