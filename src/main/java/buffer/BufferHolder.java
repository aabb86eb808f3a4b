/*
 * Exposes one shared pool of direct ByteBuffers, created at class load; borrowed buffers go back
 * to it via recycle.
 */
package buffer;

import io.ktor.utils.io.pool.DirectByteBufferPool;
import io.ktor.utils.io.pool.ObjectPool;

public abstract class BufferHolder {
    private static final ObjectPool pool = new DirectByteBufferPool(2048, 4098);

    public static final ObjectPool getPool() {
        return pool;
    }
}
