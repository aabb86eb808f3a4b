package app.search

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object SearchPresenterKey { @JvmField val lazyClassKeyName = "app.search.SearchPresenter" }
object SearchPresenterBindsKey { @JvmField val lazyClassKeyName = "app.search.SearchPresenter" }
object SearchPresenterKeyModule { @JvmStatic fun provide(): Boolean = true }
