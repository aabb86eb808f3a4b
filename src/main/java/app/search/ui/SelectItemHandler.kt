/*
 * Each call passes the bound user to onUserSelected and ignores the Pleb argument.
 */
package app.search.ui

import app.model2.Pleb

class SelectItemHandler(
    private val onSelect: SearchListener,
    private val user: Pleb,
) : (Pleb) -> Unit {
    private fun selectItem(it: Pleb) {
        onSelect.onUserSelected(user)
    }

    override operator fun invoke(p1: Pleb) {
        selectItem(p1)
    }
}
