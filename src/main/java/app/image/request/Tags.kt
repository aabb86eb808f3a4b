package app.image.request

import app.image.ImmutableMaps

/** A collection of tags. */
class Tags private constructor(
    val tags: Map<Class<*>, Any>
) {

    /**
     * Equality and hashing follow map contents, so separately built tags with equal entries are
     * equal.
     */
    override fun equals(other: Any?) = this === other || other is Tags && tags == other.tags
    override fun hashCode() = tags.hashCode()
    override fun toString() = "Tags(tags=$tags)"

    companion object {

        /** The singleton empty instance. */
        @JvmField val EMPTY = Tags(emptyMap())

        /** Create a new [Tags] from [tags]. */
        fun of(tags: Map<Class<*>, Any>): Tags {
            return Tags(ImmutableMaps.copy(tags))
        }
    }
}
