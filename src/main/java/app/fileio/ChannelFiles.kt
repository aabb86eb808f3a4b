package app.fileio

import Rk.C_2
import Rk.l_2
import Rk.w_2
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyTo
import java.io.RandomAccessFile

suspend fun copyChannel(
    source: ByteReadChannel,
    destination: Rk.f_2
) {
    source.copyTo(destination)
}

suspend fun writeChannelToFile(source: ByteReadChannel, mode: l_2, file: C_2) {
    // Identity check: only the exact l_2.C instance writes through RandomAccessFile; any other
    // mode goes through the sink.
    if (mode !== l_2.C) {
        // Any other file system is written through a buffered sink
        val targetOutputStream = w_2.b(mode.e0(file, false))
        // use closes the sink even when the copy throws.
        targetOutputStream.use {
            source.copyTo(it)
        }
    } else {
        // Write straight into the file's channel
        RandomAccessFile(file.x(), "rw").use { f ->
            source.copyTo(f.channel)
        }
    }
}
