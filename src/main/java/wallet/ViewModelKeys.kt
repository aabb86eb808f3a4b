package wallet

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object WalletViewModelKey { @JvmField val lazyClassKeyName = "wallet.WalletViewModel" }
object WalletViewModelBindsKey { @JvmField val lazyClassKeyName = "wallet.WalletViewModel" }
object WalletViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
