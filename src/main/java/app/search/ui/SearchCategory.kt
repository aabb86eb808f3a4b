package app.search.ui

/**
 * The Search tab's result lists, in the order their buttons are shown.
 */
enum class SearchCategory {
    People,
    Events,
    Merchants,
    Partners,
}
