package app.searchaddress

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object SearchAddressViewModelKey { @JvmField val lazyClassKeyName = "app.searchaddress.SearchAddressViewModel" }
object SearchAddressViewModelBindsKey { @JvmField val lazyClassKeyName = "app.searchaddress.SearchAddressViewModel" }
object SearchAddressViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
