package app.image2

/**
 * A [Fetcher] that always returns the same [Size].
 */
class FixedSizeProvider(private val size: Size) : Fetcher {
    override suspend fun fetch(): Size = size

    /**
     * Providers holding equal sizes compare equal, consistent with hashCode below.
     */
    override fun equals(other: Any?) = this === other || (other is FixedSizeProvider && size == other.size)

    override fun hashCode() = size.hashCode()
}
