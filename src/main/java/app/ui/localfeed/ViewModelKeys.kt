package app.ui.localfeed

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object GeofenceViewModelKey { @JvmField val lazyClassKeyName = "app.ui.localfeed.GeofenceViewModel" }
object GeofenceViewModelBindsKey { @JvmField val lazyClassKeyName = "app.ui.localfeed.GeofenceViewModel" }
object GeofenceViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
