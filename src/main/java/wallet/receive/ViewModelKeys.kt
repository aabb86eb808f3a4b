package wallet.receive

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object ReceiveViewModelKey { @JvmField val lazyClassKeyName = "wallet.receive.ReceiveViewModel" }
object ReceiveViewModelBindsKey { @JvmField val lazyClassKeyName = "wallet.receive.ReceiveViewModel" }
object ReceiveViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
