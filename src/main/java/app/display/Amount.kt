/*
 * Divides a transaction's msat fields by 1000 and maps its bulk recipient type to an icon id.
 */
package app.display

import app.chat.session.AppResourceIds
import app.model2.RecipientType
import app.model2.WalletTransaction as Transaction
import java.math.BigDecimal
import kotlin.math.absoluteValue

/**
 * Integer division truncates toward zero: 1999 gives 1, -1500 gives -1.
 */
fun Transaction.toSeconds(): Long {
    return amountMsat / 1000
}

/**
 * The absolute value is taken first, so -2500 gives 2.5.
 */
fun Transaction.absoluteDecimal(): BigDecimal{
    return feeMsat.absoluteValue.toBigDecimal().divide(1000.toBigDecimal())
}

fun Transaction.valueDecimal(): BigDecimal? {
    return opaFeeMsat?.absoluteValue?.toBigDecimal()?.divide(1000.toBigDecimal())
}

/**
 * Null when there is no bulk or for any other type.
 */
fun Transaction.iconResId(): Int? {
    return when (bulk?.type) {
        RecipientType.City -> AppResourceIds.globe
        RecipientType.DistanceFromMyself -> AppResourceIds.addLocation
        else -> null
    }
}

fun Transaction.balanceDecimal(): BigDecimal? {
    return routingFeeMsat?.absoluteValue?.toBigDecimal()?.divide(1000.toBigDecimal())
}
