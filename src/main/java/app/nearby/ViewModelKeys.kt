package app.nearby

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object NearbyViewModelKey { @JvmField val lazyClassKeyName = "app.nearby.NearbyViewModel" }
object NearbyViewModelBindsKey { @JvmField val lazyClassKeyName = "app.nearby.NearbyViewModel" }
object NearbyViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
