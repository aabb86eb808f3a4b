/*
 * Sealed hierarchy of relation states, so a when over them can be exhaustive; only Established and
 * RequestReceived carry an id.
 */
package app.model2

sealed class RelationState {
    data class Established(val id: String): RelationState()
    data class RequestReceived(val id: String): RelationState()
    data class Blocked(private val byMe: Boolean): RelationState()
    object Declined: RelationState()
    object Removed: RelationState()
    object Unknown: RelationState()
    object NotConnected: RelationState()
}
