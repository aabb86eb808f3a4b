package app.model2

/**
 * Represents a user and their connection with another user.
 */
data class UpdatedConnectionForUser(
    val userId: String,
    val connection: RelationState
)
