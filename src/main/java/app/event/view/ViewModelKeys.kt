package app.event.view

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object EventDetailsViewModelKey { @JvmField val lazyClassKeyName = "app.event.view.EventDetailsViewModel" }
object EventDetailsViewModelBindsKey { @JvmField val lazyClassKeyName = "app.event.view.EventDetailsViewModel" }
object EventDetailsViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
