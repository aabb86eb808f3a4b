package app.nolocation

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object NoLocationViewModelKey { @JvmField val lazyClassKeyName = "app.nolocation.NoLocationViewModel" }
object NoLocationViewModelBindsKey { @JvmField val lazyClassKeyName = "app.nolocation.NoLocationViewModel" }
object NoLocationViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
