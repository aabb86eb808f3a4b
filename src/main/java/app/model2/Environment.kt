package app.model2

/**
 * Where the app's own backend is and the keys of the outside services. Every value is a setting, a
 * system property: quanotra.baseUrl (the backend's base URL, without a trailing slash; by default
 * the stand-in server of stubs/server on this machine) and quanotra.<key> for each key, empty when
 * unset. No fixed outside host is named here.
 */
data class Environment(
    val baseUrl: String = setting("baseUrl", "http://localhost:8080"),
    val branchUniversalLinkDomain: String = setting("branchUniversalLinkDomain", ""),
    val branchUniversalLinkTestDomain: String = setting("branchUniversalLinkTestDomain", ""),
    val revenueCatAppId: String = setting("revenueCatAppId", ""),
    val getStreamApiKey: String = setting("getStreamApiKey", ""),
    val mixpanelToken: String = setting("mixpanelToken", ""),
    /** Branch's key (the manifest's stays empty) and its API's address, for a stand-in (Branch's own when empty). */
    val branchKey: String = setting("branchKey", ""),
    val branchApiUrl: String = setting("branchApiUrl", ""),
) {
    companion object {
        /** Read once, when the class is first used. */
        @JvmField
        val DEFAULT = Environment()

        private fun setting(name: String, default: String): String = System.getProperty("quanotra.$name", default)
    }
}
