package app.search.ui

/**
 * Simple list item mapper that delegates to a user-provided mapping function.
 */
class ListItemMapperTwo(
    private val onItem: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException before onItem runs.
     */
    operator fun get(index: Int): Any? = onItem(items[index])

    override operator fun invoke(p1: Int): Any? = get(p1)
}
