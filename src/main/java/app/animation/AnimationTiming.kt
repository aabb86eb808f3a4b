package app.animation

/**
 * Timing of a transition that lasts [durationMillis] milliseconds, which must be positive.
 */
class AnimationTiming(
    private val durationMillis: Int = 100,
    private val reverse: Boolean = false
) : TimingSpec {
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    /**
     * Equality covers both fields, and hashCode combines the same two, so equal timings hash
     * alike.
     */
    override fun equals(other: Any?) = other is AnimationTiming &&
        durationMillis == other.durationMillis &&
        reverse == other.reverse

    override fun hashCode(): Int {
        var hash = durationMillis
        hash = 31 * hash + reverse.hashCode()
        return hash
    }
}
