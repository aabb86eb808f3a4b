/*
 * Value key whose equality and hash cover message id, first id and limit.
 */
package app.chat2

internal data class GetRepliesHash(
    private val messageId: String,
    private val firstId: String?,
    private val limit: Int,
)
