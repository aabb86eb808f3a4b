/*
 * Marks a user count as either nearby or total, each wrapping a Long.
 */
package app.model2

sealed class UserCount {
    data class Nearby(val count: Long) : UserCount()
    data class Total(val count: Long) : UserCount()
}
