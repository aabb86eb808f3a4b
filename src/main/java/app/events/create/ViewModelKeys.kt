package app.events.create

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object EventFormViewModelKey { @JvmField val lazyClassKeyName = "app.events.create.EventFormViewModel" }
object EventFormViewModelBindsKey { @JvmField val lazyClassKeyName = "app.events.create.EventFormViewModel" }
object EventFormViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
