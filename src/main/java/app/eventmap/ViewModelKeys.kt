package app.eventmap

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object EventsMapViewModelKey { @JvmField val lazyClassKeyName = "app.eventmap.EventsMapViewModel" }
object EventsMapViewModelBindsKey { @JvmField val lazyClassKeyName = "app.eventmap.EventsMapViewModel" }
object EventsMapViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
