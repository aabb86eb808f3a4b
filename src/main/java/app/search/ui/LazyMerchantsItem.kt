/*
 * Shows the merchant at index in items as a MerchantCard whose click navigates to that user with
 * the SearchMerchants tracking source.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import app.chat.NavigateToUserData
import app.model2.Pleb
import ui.merchants.MerchantCard

@Composable
fun LazyMerchantsItem(
    items: List<Pleb>,
    onNavigate: (NavigateToUserData) -> Unit,
    index: Int,
) {
    val merchant = items[index]
    val onAction = SearchMerchantsAction(onNavigate, merchant)
    MerchantCard(
        merchant = merchant,
        onUserClick = onAction,
    )
}
