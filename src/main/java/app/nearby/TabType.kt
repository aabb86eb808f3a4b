package app.nearby

/**
 * The Nearby screen's tabs, in the order they are shown.
 */
enum class TabType(private val title: String) {
    NearYou("Near You"),
    NewMembers("New Members");

    fun displayName(): String = title
}
