package app.main

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object MainViewModelKey { @JvmField val lazyClassKeyName = "app.main.MainViewModel" }
object MainViewModelBindsKey { @JvmField val lazyClassKeyName = "app.main.MainViewModel" }
object MainViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
