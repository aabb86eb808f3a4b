package cache

import coil3.disk.DiskCache
import kotlinx.coroutines.CoroutineDispatcher
import okio.FileSystem
import okio.Path

/**
 * The rows CacheStore keeps on disk: coil's public DiskCache, whose entries have the two files
 * CacheStore reads (0 the metadata, 1 the data). The cache's own format version is coil's.
 */
internal class Table(
    fileSystem: FileSystem,
    directory: Path,
    dispatcher: CoroutineDispatcher,
    maxSize: Long,
    @Suppress("UNUSED_PARAMETER") appVersion: Int,
    @Suppress("UNUSED_PARAMETER") valueCount: Int,
) {
    private val cache = DiskCache.Builder()
        .fileSystem(fileSystem)
        .directory(directory)
        .cleanupDispatcher(dispatcher)
        .maxSizeBytes(maxSize)
        .build()

    fun findRow(key: String): Row? = cache.openEditor(key)?.let(::Row)

    fun openCursor(key: String): Cursor? = cache.openSnapshot(key)?.let(::Cursor)

    class Row(private val editor: DiskCache.Editor) {
        fun column(index: Int): Path = if (index == 0) editor.metadata else editor.data
        fun commit(): Cursor? = editor.commitAndOpenSnapshot()?.let(::Cursor)
        fun release() = editor.abort()
    }

    class Cursor(private val snapshot: DiskCache.Snapshot) {
        fun column(index: Int): Path = if (index == 0) snapshot.metadata else snapshot.data
        fun edit(): Row? = snapshot.closeAndOpenEditor()?.let(::Row)
        fun close() = snapshot.close()
    }
}
