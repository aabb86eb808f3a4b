package app.login

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object LoginViewModelKey { @JvmField val lazyClassKeyName = "app.login.LoginViewModel" }
object LoginViewModelBindsKey { @JvmField val lazyClassKeyName = "app.login.LoginViewModel" }
object LoginViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
