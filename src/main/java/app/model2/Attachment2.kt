/*
 * Holds one file's raw bytes with its MIME type and file name.
 */
package app.model2

class Attachment2(
    val byteArray: ByteArray,
    val mimeType: String,
    val fileName: String
)
