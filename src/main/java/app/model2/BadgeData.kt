/*
 * Pairs two string sets with empty defaults and compares, hashes and prints them by their
 * contents.
 */
package app.model2

class BadgeData(
    val newMemberIds: Set<String> = setOf(),
    val eventIds: Set<String> = setOf()) {

    override fun equals(other: Any?): Boolean
    {
        if (this === other) { return true }
        if (other !is BadgeData) { return false }
        if (this.newMemberIds != other.newMemberIds) { return false }
        if (this.eventIds != other.eventIds) { return false }
        return true
    }

    override fun hashCode(): Int
    {
        // An empty set hashes to 0, so a default BadgeData() hashes to 31 * 0 + 0 = 0.
        var result = this.newMemberIds.hashCode()
        result = 31 * result + this.eventIds.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "BadgeData(" +
                 "newMemberIds=${this.newMemberIds}, " +
                 "eventIds=${this.eventIds})"
    }
}
