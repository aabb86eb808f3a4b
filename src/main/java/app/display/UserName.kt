package app.display

import app.model2.LightningPayment

/**
 * Returns the internal user's avatar, if any.
 */
fun LightningPayment.primaryName(): String? {
    return internalUser?.avatar
}

fun LightningPayment.displayName(): String? {

    // Falls back to lnurl when there is no internal user or its name is null.
    return internalUser?.name ?: lnurl
}
