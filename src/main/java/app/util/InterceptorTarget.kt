package app.util

/** An interceptor found through the service loader; InterceptorComparator orders them by priority, highest first. */
interface InterceptorTarget {
    fun priority(): Int
}
