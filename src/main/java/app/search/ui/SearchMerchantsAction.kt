/*
 * A no-argument click handler bound to one merchant; each call sends onNavigate a
 * NavigateToUserData with that merchant's id and the SearchMerchants tracking source.
 */
package app.search.ui

import app.chat.NavigateToUserData
import app.labels.ScreenName
import app.model2.Pleb

class SearchMerchantsAction(
    private val onNavigate: (NavigateToUserData) -> Unit,
    private val user: Pleb,
) : () -> Unit {
    private fun openMerchantsSearch() {
        onNavigate(
            NavigateToUserData(
                userId = user.id,
                trackingSource = ScreenName.SearchMerchants,
            )
        )
    }

    override operator fun invoke() {
        openMerchantsSearch()
    }
}
