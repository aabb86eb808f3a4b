// Stands in for ReactionSorting of Stream's chat SDK (io.getstream.chat.android.models), which the
// registry does not serve: the order in which a message's reaction types are shown.
package io.getstream.chat.android.models

/** Orders a message's reaction types, each given with its count. */
interface ReactionSorting : Comparator<Map.Entry<String, Int>>

/** The most given reaction first. */
object ReactionSortingByCount : ReactionSorting {
    override fun compare(a: Map.Entry<String, Int>, b: Map.Entry<String, Int>): Int = b.value.compareTo(a.value)
}
