/*
 * Defines debug, warning and error logging, each given a tag.
 */
package bluetooth

interface Logger {
    fun d(tag: String, message: String)
    fun e(tag: String, message: String, throwable: Throwable)
    fun w(tag: String, message: String)
}
