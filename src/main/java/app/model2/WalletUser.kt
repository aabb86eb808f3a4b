/*
 * Holds a wallet user's profile, where only the avatar may be absent.
 */
package app.model2

data class WalletUser(
	val id: String,
	val name: String,
	val slug: String,
	val avatar: String?,
	val lnurl: String,
)
