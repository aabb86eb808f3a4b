/*
 * Holds a floor id string and a media stream string as one value. equals and hashCode both use
 * exactly these two strings, so two instances with the same pair always compare equal and hash
 * alike.
 */
package sdp

class SdpBfcpFloorId constructor(id: String, mStream: String) {
    private val floorId: String = id
    private val mediaStream: String = mStream

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SdpBfcpFloorId) {
            return false
        }
        if (this.floorId != other.floorId) {
            return false
        }
        if (this.mediaStream != other.mediaStream) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = floorId.hashCode()
        // Mixes the floor id hash into the stream hash with the usual multiplier 31, so order
        // matters.
        result = 31 * result + mediaStream.hashCode()
        return result
    }

    override fun toString(): String {
        return "SdpBfcpfloorid(id=$floorId, mStream=$mediaStream)"
    }
}
