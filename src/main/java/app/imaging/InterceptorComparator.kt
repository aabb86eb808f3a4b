/*
 * Sorts interceptor targets from highest to lowest priority by comparing b's priority before a's.
 */
package app.imaging

import app.util.InterceptorTarget

internal class InterceptorComparator : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int =
        compareValues(
            (b as InterceptorTarget).priority(),
            (a as InterceptorTarget).priority()
        )
}
