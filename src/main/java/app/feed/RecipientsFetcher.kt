/*
 * Supplies RecipientsControllerImpl with the latest recipients and with the recipients that match
 * a query.
 */
package app.feed

import app.model2.WalletLatestRecipient
import app.model2.WalletSearchRecipient

interface RecipientsFetcher {
    suspend fun loadLatest(): List<WalletLatestRecipient>

    suspend fun search(query: String): List<WalletSearchRecipient>
}
