// Stands in for FilterObject and Filters of Stream's chat SDK (io.getstream.chat.android.models), which
// the registry does not serve: the filter operators the app builds (and, eq, in), evaluated by the
// in-memory chat store against the channels' (users', members') fields.
package io.getstream.chat.android.models

/** A condition on the fields of a channel, user or member. */
sealed class FilterObject {
    internal abstract fun matches(item: Any): Boolean
}

/** All of [filterObjects] hold. */
data class AndFilterObject(val filterObjects: Set<FilterObject>) : FilterObject() {
    override fun matches(item: Any): Boolean = filterObjects.all { it.matches(item) }
}

/** Field [fieldName] equals [value]. */
data class EqualsFilterObject(val fieldName: String, val value: Any) : FilterObject() {
    override fun matches(item: Any): Boolean = sameValue(fieldValue(item, fieldName), value)
}

/** Field [fieldName] is one of [values]; a list field (e.g. "members") holds one of them. */
data class InFilterObject(val fieldName: String, val values: Set<Any>) : FilterObject() {
    override fun matches(item: Any): Boolean {
        val field = fieldValue(item, fieldName)
        val candidates = if (field is Collection<*>) field else listOf(field)
        return candidates.any { candidate -> values.any { sameValue(candidate, it) } }
    }
}

object Filters {
    @JvmStatic
    fun and(vararg filters: FilterObject): FilterObject = AndFilterObject(filters.toSet())

    @JvmStatic
    fun eq(fieldName: String, value: Any): FilterObject = EqualsFilterObject(fieldName, value)

    @JvmStatic
    fun `in`(fieldName: String, vararg values: Any): FilterObject = InFilterObject(fieldName, values.toSet())
}
