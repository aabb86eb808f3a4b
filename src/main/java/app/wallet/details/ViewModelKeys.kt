package app.wallet.details

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object WalletTransactionDetailsViewModelKey { @JvmField val lazyClassKeyName = "app.wallet.details.WalletTransactionDetailsViewModel" }
object WalletTransactionDetailsViewModelBindsKey { @JvmField val lazyClassKeyName = "app.wallet.details.WalletTransactionDetailsViewModel" }
object WalletTransactionDetailsViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
