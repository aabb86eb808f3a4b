/*
 * Describes who organizes an event, flagging whether that is the current user.
 */
package app.model2

data class EventOrganizer(
	val id: String,
	val name: String,
	val avatar: String?,
	val isCurrentUser: Boolean,
)
