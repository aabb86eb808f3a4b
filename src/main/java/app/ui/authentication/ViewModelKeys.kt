package app.ui.authentication

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object EmailLoginViewModelKey { @JvmField val lazyClassKeyName = "ui.authentication.EmailLoginViewModel" }
object EmailLoginViewModelBindsKey { @JvmField val lazyClassKeyName = "ui.authentication.EmailLoginViewModel" }
object EmailLoginViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }

object LocationViewModelKey { @JvmField val lazyClassKeyName = "ui.authentication.LocationViewModel" }
object LocationViewModelBindsKey { @JvmField val lazyClassKeyName = "ui.authentication.LocationViewModel" }
object LocationViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }

object WelcomeViewModelKey { @JvmField val lazyClassKeyName = "ui.authentication.WelcomeViewModelImpl" }
object WelcomeViewModelBindsKey { @JvmField val lazyClassKeyName = "ui.authentication.WelcomeViewModelImpl" }
object WelcomeViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
