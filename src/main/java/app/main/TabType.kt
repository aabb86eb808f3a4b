package app.main

/**
 * The kind of a bottom tab, one per tab of [MainViewState.tabs].
 */
enum class TabType {
    Nearby,
    Search,
    Chat,
    Events,
    Wallet,
}
