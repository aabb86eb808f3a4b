package app.ui.connections

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object ConnectionsViewModelKey { @JvmField val lazyClassKeyName = "app.ui.connections.ConnectionsViewModel" }
object ConnectionsViewModelBindsKey { @JvmField val lazyClassKeyName = "app.ui.connections.ConnectionsViewModel" }
object ConnectionsViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
