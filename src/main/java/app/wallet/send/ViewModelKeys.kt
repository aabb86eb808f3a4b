package app.wallet.send

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object ScanSearchViewModelKey { @JvmField val lazyClassKeyName = "app.wallet.send.ScanSearchViewModel" }
object ScanSearchViewModelBindsKey { @JvmField val lazyClassKeyName = "app.wallet.send.ScanSearchViewModel" }
object ScanSearchViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
