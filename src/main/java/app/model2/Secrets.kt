/*
 * Groups the link domains, app id, API key and token read by other code.
 */
package app.model2

data class Secrets(
    val branchUniversalLinkDomain: String,
    val branchUniversalLinkTestDomain: String,
    val revenueCatAppId: String,
    val getStreamApiKey: String,
    val mixpanelToken: String
)
