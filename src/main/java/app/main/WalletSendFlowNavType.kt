package app.main

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.quanotra.model.WalletSendFlowData
import kotlinx.serialization.json.Json

/**
 * Carries a [WalletSendFlowData] argument of a typed route as JSON: in the bundle as a string, in
 * the route as a URI-encoded string.
 */
class WalletSendFlowNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<WalletSendFlowData>(isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): WalletSendFlowData? =
        bundle.getString(key)?.let { json.decodeFromString<WalletSendFlowData>(it) }

    override fun parseValue(value: String): WalletSendFlowData =
        json.decodeFromString<WalletSendFlowData>(Uri.decode(value))

    override fun put(bundle: Bundle, key: String, value: WalletSendFlowData) {
        bundle.putString(key, json.encodeToString(WalletSendFlowData.serializer(), value))
    }

    override fun serializeAsValue(value: WalletSendFlowData): String =
        Uri.encode(json.encodeToString(WalletSendFlowData.serializer(), value))

    // The graph is built again whenever the scaffold's padding changes (the bottom bar hides on the
    // full-screen routes), and NavController keeps its back stack only if the new graph equals the
    // old one, so two instances with the same settings must be equal.
    override fun equals(other: Any?): Boolean =
        other is WalletSendFlowNavType && other.isNullableAllowed == isNullableAllowed && other.json == json

    override fun hashCode(): Int = 31 * isNullableAllowed.hashCode() + json.hashCode()
}
