/*
 * Builds a "Search" analytics event that sends the raw search term and the label of its
 * DiscoverCategory. equals and hashCode use the term and the category value, not the label.
 */
package app.analytics2

import app.analytics.StringTrackerValue

class SearchEvent(
    private val searchTerm: String,
    private val searchType: DiscoverCategory,
) : AnalyticsEvent(
    eventName = "Search",
    eventProperties = mapOf(
        "Search Term" to StringTrackerValue(searchTerm),
        "Search Type" to StringTrackerValue(searchType.label)
    )
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchEvent) return false

        if (searchTerm != other.searchTerm) return false
        if (searchType != other.searchType) return false

        return true
    }

    /**
     * The term's hash is weighted by 31 before the type's hash is added. For example, hashes 2 and
     * 9 give 31 * 2 + 9 = 71.
     */
    override fun hashCode(): Int {
        var result = searchTerm.hashCode()
        result = 31 * result + searchType.hashCode()
        return result
    }

    override fun toString(): String {
        return "Search(searchTerm=$searchTerm, searchType=$searchType)"
    }
}
