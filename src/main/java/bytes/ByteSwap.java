/*
 * Reverses the byte order of ints and longs, so 0x11223344 becomes 0x44332211, converting between
 * big-endian and little-endian.
 */
package bytes;

public abstract class ByteSwap {
    public static final int reverseIntBytes(int i) {
        return Integer.reverseBytes(i);
    }

    public static final long reverseLongBytes(long j) {
        return Long.reverseBytes(j);
    }
}
