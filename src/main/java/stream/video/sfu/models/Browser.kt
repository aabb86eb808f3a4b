/*
 * Holds a browser's name and version as an immutable proto3 message, with a companion ADAPTER that
 * sizes, encodes, decodes and redacts it. The class adds value equality, a cached hash, printable
 * text and copy. Decoding starts from empty strings and keeps the bytes of unrecognized tags in
 * unknownFields, so they are written back on re-encoding.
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
 * An empty string is the identity value for both fields and is never written, so an empty name and
 * a missing name decode the same way.
 */
class Browser(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val name: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val version: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Browser, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Browser) return false
        // Unknown bytes count toward equality, as well as the two strings.
        if (unknownFields != other.unknownFields) return false
        if (name != other.name) return false
        if (version != other.version) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // A result of zero means not yet computed. The value built from unknownFields, name and
        // version is then cached in the base class.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + version.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both strings pass through sanitize before being joined into the Browser{...} text.
        result += """name=${sanitize(name)}"""
        result += """version=${sanitize(version)}"""
        return result.joinToString(prefix = "Browser{", separator = ", ", postfix = "}")
    }

    /**
     * Keeps unknownFields unless a new value is passed, so the copy still re-encodes unrecognized
     * data.
     */
    fun copy(
        name: String = this.name,
        version: String = this.version,
        unknownFields: ByteString = this.unknownFields,
    ): Browser = Browser(name, version, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Browser> = object : ProtoAdapter<Browser>(
            FieldEncoding.LENGTH_DELIMITED,
            Browser::class,
            "type.googleapis.com/stream.video.sfu.models.Browser",
            PROTO_3,
            null,
            "video/sfu/models/models.proto",
        ) {
            override fun encodedSize(`value`: Browser): Int {
                var size = value.unknownFields.size
                // A string field costs a key byte, a length varint and its UTF-8 bytes. For
                // example, name "abc" adds 1 + 1 + 3 = 5 bytes, and an empty version adds nothing.
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
                if (value.version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.version)
                return size
            }

            override fun encode(
                writer: ProtoWriter,
                `value`: Browser,
            ) {
                // Fields are written in tag order, with any unknown bytes last.
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(
                writer: ReverseProtoWriter,
                `value`: Browser,
            ) {
                // The reverse writer builds from the end, so unknown bytes come first here and
                // name comes last, giving the same output as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
            }

            override fun decode(reader: ProtoReader): Browser {
                var name: String = ""
                var version: String = ""
                // A later occurrence of a tag overwrites an earlier one. Other tags are read into
                // the unknown-field bytes that forEachTag returns.
                val unknownFields =
                    reader.forEachTag { tag ->
                        when (tag) {
                            1 -> name = ProtoAdapter.STRING.decode(reader)
                            2 -> version = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                return Browser(
                    name = name,
                    version = version,
                    unknownFields = unknownFields,
                )
            }

            // Clears only unknownFields; name and version are kept.
            override fun redact(`value`: Browser): Browser =
                value.copy(
                    unknownFields = ByteString.EMPTY,
                )
        }

        private const val serialVersionUID: Long = 0L
    }
}
