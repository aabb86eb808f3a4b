package app.events.list

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object EventsViewModelKey { @JvmField val lazyClassKeyName = "app.events.list.EventsViewModel" }
object EventsViewModelBindsKey { @JvmField val lazyClassKeyName = "app.events.list.EventsViewModel" }
object EventsViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
