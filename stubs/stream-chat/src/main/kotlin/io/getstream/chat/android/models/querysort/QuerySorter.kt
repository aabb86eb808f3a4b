// Stands in for QuerySorter and QuerySortByField of Stream's chat SDK
// (io.getstream.chat.android.models.querysort), which the registry does not serve: the order in which
// the in-memory chat store returns channels (users, members), by named fields.
package io.getstream.chat.android.models.querysort

import io.getstream.chat.android.models.compareFieldValues
import io.getstream.chat.android.models.fieldValue

/** An order of items. */
interface QuerySorter<T : Any> {
    val comparator: Comparator<in T>
}

/** An order by field names, each ascending or descending, the first that differs decides. */
data class QuerySortByField<T : Any>(
    private val fields: List<Pair<String, Boolean>> = emptyList(),
) : QuerySorter<T> {

    override val comparator: Comparator<in T>
        get() = Comparator { a, b ->
            fields.firstNotNullOfOrNull { (name, descending) ->
                val first = fieldValue(a, name)
                val second = fieldValue(b, name)
                // Null sorts last in both directions.
                val order = when {
                    first == null || second == null -> compareFieldValues(first, second)
                    descending -> compareFieldValues(second, first)
                    else -> compareFieldValues(first, second)
                }
                order.takeIf { it != 0 }
            } ?: 0
        }

    companion object {
        @JvmStatic
        fun <T : Any> descByName(fieldName: String): QuerySortByField<T> = QuerySortByField(listOf(fieldName to true))
    }
}
