package app.model2

/**
 * count is carried separately, so it need not equal users.size.
 */
data class UsersList(
    val users: List<User>,
    val count: Long
)
