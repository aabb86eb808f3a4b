/*
 * Pairs a list of users with a count; nothing here ties the count to the list size.
 */
package app.model2

data class UsersList(
    val users: List<Pleb>,
    val count: Long
)
