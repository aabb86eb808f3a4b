package buffer;

import pool.PoolImpl;
import pool.Pool;

public abstract class BufferHolder {
    /**
     * Created once when the class loads and then shared by every caller of getPool.
     */
    private static final Pool pool = new PoolImpl(2048, 4098);

    public static final Pool getPool() {
        return pool;
    }
}
