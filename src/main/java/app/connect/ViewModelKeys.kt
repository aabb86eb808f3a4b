package app.connect

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object ConnectViewModelKey { @JvmField val lazyClassKeyName = "app.connect.ConnectViewModel" }
object ConnectViewModelBindsKey { @JvmField val lazyClassKeyName = "app.connect.ConnectViewModel" }
object ConnectViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
