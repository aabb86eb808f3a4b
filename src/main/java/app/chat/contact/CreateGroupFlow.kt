/*
 * Holds the chosen members, which the presenter reads once when constructed.
 */
package app.chat.contact

import app.model2.Pleb

data class CreateGroupFlow(
    var selectedUsers: List<Pleb> = emptyList()
)
