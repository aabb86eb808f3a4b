/*
 * Sorts fetcher targets from highest to lowest priority by comparing b's priority before a's.
 */
package app.imaging

import app.util.FetcherTarget

internal class FetcherComparator : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int =
        compareValues(
            (b as FetcherTarget<*>).priority(),
            (a as FetcherTarget<*>).priority()
        )
}
