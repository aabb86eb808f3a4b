package app.search.ui

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object SearchViewModelKey { @JvmField val lazyClassKeyName = "app.search.ui.SearchViewModel" }
object SearchViewModelBindsKey { @JvmField val lazyClassKeyName = "app.search.ui.SearchViewModel" }
object SearchViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
