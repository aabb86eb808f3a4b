/*
 * Holds an SdkType and three strings (major, minor, patch), and carries the protobuf codec that
 * turns them into bytes and back. Instances are immutable and changed only through copy. Equality,
 * hashing and both encoders include the unknownFields bytes, so fields this code does not
 * recognise survive a decode and re-encode. The companion ADAPTER is the single codec and is
 * handed to Message at construction.
 */
package stream.video.sfu.models

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every field uses OMIT_IDENTITY, so a default value (SDK_TYPE_UNSPECIFIED or an empty string) is
 * never written and reads back as that same default; an absent field and a default one cannot be
 * told apart.
 */
class Sdk(
    @WireField(tag = 1, adapter = "stream.video.sfu.models.SdkType#ADAPTER", label = WireField.Label.OMIT_IDENTITY)
    val type: SdkType = SdkType.SDK_TYPE_UNSPECIFIED,
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    val major: String = "",
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    val minor: String = "",
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    val patch: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Sdk, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )
    /**
     * Always throws; derive changed instances with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Sdk) return false
        // The unknown bytes are compared before the named fields, so two messages with equal
        // fields but different unrecognised data are unequal.
        if (unknownFields != other.unknownFields) return false
        if (type != other.type) return false
        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, and zero means not yet computed, so a hash that
        // happens to come out as zero is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + major.hashCode()
            result = result * 37 + minor.hashCode()
            result = result * 37 + patch.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """type=$type"""
        // Strings pass through sanitize while the enum prints by its constant name, all joined
        // inside Sdk{...}.
        result += """major=${sanitize(major)}"""
        result += """minor=${sanitize(minor)}"""
        result += """patch=${sanitize(patch)}"""
        return result.joinToString(prefix = "Sdk{", separator = ", ", postfix = "}")
    }

    /**
     * Returns a new instance; unknownFields is kept unless replaced, so a copy encodes the same
     * unrecognised data as the original.
     */
    fun copy(
        type: SdkType = this.type,
        major: String = this.major,
        minor: String = this.minor,
        patch: String = this.patch,
        unknownFields: ByteString = this.unknownFields
    ): Sdk = Sdk(type, major, minor, patch, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Sdk> = object : ProtoAdapter<Sdk>(
            FieldEncoding.LENGTH_DELIMITED,
            Sdk::class,
            "type.googleapis.com/stream.video.sfu.models.Sdk",
            PROTO_3,
            null,
            "video/sfu/models/models.proto"
        ) {
            // Sums only what encode will write, plus the raw unknown bytes; for example major =
            // "1" adds 3 bytes (one key byte for tag 2, one length byte, one content byte). The
            // skip conditions must match both encode methods.
            override fun encodedSize(value: Sdk): Int {
                var size = value.unknownFields.size
                if (value.type != SdkType.SDK_TYPE_UNSPECIFIED) size += SdkType.ADAPTER.encodedSizeWithTag(1, value.type)
                if (value.major != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.major)
                if (value.minor != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.minor)
                if (value.patch != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.patch)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Sdk) {
                if (value.type != SdkType.SDK_TYPE_UNSPECIFIED) SdkType.ADAPTER.encodeWithTag(writer, 1, value.type)
                if (value.major != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.major)
                if (value.minor != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.minor)
                if (value.patch != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.patch)
                // Unknown bytes go last, after the known tags in ascending order.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so steps run opposite to the
            // forward encode and produce the same layout: tags 1 to 4, then the unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: Sdk) {
                writer.writeBytes(value.unknownFields)
                if (value.patch != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.patch)
                if (value.minor != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.minor)
                if (value.major != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.major)
                if (value.type != SdkType.SDK_TYPE_UNSPECIFIED) SdkType.ADAPTER.encodeWithTag(writer, 1, value.type)
            }

            override fun decode(reader: ProtoReader): Sdk {
                var type: SdkType = SdkType.SDK_TYPE_UNSPECIFIED
                var major: String = ""
                var minor: String = ""
                var patch: String = ""
                // forEachTag returns the bytes of every tag no branch consumed; fields absent from
                // the input keep the defaults above, and a repeated tag overwrites the earlier
                // value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                            type = SdkType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // An unrecognised enum value is kept as an unknown field; the type stays as it was
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> major = ProtoAdapter.STRING.decode(reader)
                        3 -> minor = ProtoAdapter.STRING.decode(reader)
                        4 -> patch = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Sdk(
                    type = type,
                    major = major,
                    minor = minor,
                    patch = patch,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; no field is marked redacted, so the type and the
            // three strings are kept.
            override fun redact(value: Sdk): Sdk = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed serial version for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
