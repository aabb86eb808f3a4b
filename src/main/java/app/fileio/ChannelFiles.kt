package app.fileio

import okio.BufferedSink
import okio.FileSystem
import okio.Path
import okio.buffer
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.nio.copyTo
import java.io.RandomAccessFile

suspend fun copyChannel(
    source: ByteReadChannel,
    destination: BufferedSink
) {
    source.copyTo(destination)
}

suspend fun writeChannelToFile(source: ByteReadChannel, mode: FileSystem, file: Path) {
    // Identity check: only the exact FileSystem.SYSTEM instance writes through RandomAccessFile; any other
    // mode goes through the sink.
    if (mode !== FileSystem.SYSTEM) {
        // Any other file system is written through a buffered sink
        val targetOutputStream = mode.sink(file, false).buffer()
        // use closes the sink even when the copy throws.
        targetOutputStream.use {
            source.copyTo(it)
        }
    } else {
        // Write straight into the file's channel
        RandomAccessFile(file.toFile(), "rw").use { f ->
            f.setLength(0)
            source.copyTo(f.channel)
        }
    }
}
