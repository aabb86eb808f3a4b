/*
 * Immutable wrapper around one direction string. Equality, hash and text form all come from that
 * string alone, and SessionDescription stores it for attribute lines that parseSimulcast accepts.
 */
package sdp

class SdpSimulcast constructor(dir1: String) {
    private val direction: String = dir1

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SdpSimulcast) {
            return false
        }
        if (this.direction != other.direction) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return direction.hashCode()
    }

    override fun toString(): String {
        return "SdpSimulcast(dir1=$direction)"
    }
}
