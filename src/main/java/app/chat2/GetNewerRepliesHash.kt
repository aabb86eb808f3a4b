/*
 * Value key whose equality and hash cover parent id, limit and last id.
 */
package app.chat2

internal data class GetNewerRepliesHash(
    private val parentId: String,
    private val limit: Int,
    private val lastId: String?,
)
