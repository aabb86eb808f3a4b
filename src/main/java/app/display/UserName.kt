package app.display

import app.model2.WalletLatestRecipient

/**
 * Returns the internal user's avatar, if any.
 */
fun WalletLatestRecipient.avatarUrl(): String? {
    return internalUser?.avatar
}

fun WalletLatestRecipient.displayName(): String? {

    // Falls back to lnurl when there is no internal user or its name is null.
    return internalUser?.name ?: lnurl
}
