/*
 * Holds a string-keyed map of values that can be iterated as pairs and compares by value. Changes
 * go through a Builder seeded with a mutable copy of the entries, and build wraps an ImmutableMaps
 * copy in a new instance.
 */
package app.image.request

import app.image.ImmutableMaps

/**
 * A collection of parameters for an image request.
 */
class Parameters private constructor(
    private val entries: Map<String, Any>
) : Iterable<Pair<String, Any>> {

    constructor() : this(emptyMap())

    val isEmpty get() = entries.isEmpty()

    fun toMap(): Map<String, Any> {
        // Empty input returns an empty map; otherwise mapValues builds a new map, so callers get a
        // separate map rather than the backing entries.
        return if (isEmpty) emptyMap() else entries.mapValues { it.value }
    }

    fun newBuilder(): Builder = Builder(this)

    override fun iterator(): Iterator<Pair<String, Any>> {
        // Builds a new list of pairs on every call.
        return entries.map { (key, value) -> key to value }.iterator()
    }

    /**
     * Equal only to another Parameters whose entries are equal; a null or other type gives false.
     */
    override fun equals(other: Any?) = this === other || entries == (other as? Parameters)?.entries
    override fun hashCode() = entries.hashCode()
    override fun toString() = "Parameters(entries=$entries)"

    class Builder {

        private val entries: MutableMap<String, Any>

        internal constructor(parameters: Parameters) {
            entries = parameters.entries.toMutableMap()
        }

        fun build(): Parameters = Parameters(ImmutableMaps.copy(entries))
    }

    companion object {
        @JvmField val EMPTY = Parameters()
    }
}
