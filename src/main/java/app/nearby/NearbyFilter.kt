package app.nearby

import app.analytics2.SearchCategory

/**
 * The filters of the Near You tab, in the order they are shown. label is the chip's text and
 * trackingValue the category sent with NearYouFilterChanged.
 */
enum class NearbyFilter(val label: String, val trackingValue: SearchCategory) {
    All("All", SearchCategory.All),
    People("People", SearchCategory.People),
    Events("Events", SearchCategory.Events),
    Merchants("Merchants", SearchCategory.Merchants),
}
