package app.elvotor

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object ElvoTorViewModelKey { @JvmField val lazyClassKeyName = "app.elvotor.ElvoTorViewModel" }
object ElvoTorViewModelBindsKey { @JvmField val lazyClassKeyName = "app.elvotor.ElvoTorViewModel" }
object ElvoTorViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
