package app.profile

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object ProfileViewModelKey { @JvmField val lazyClassKeyName = "app.profile.ProfileViewModel" }
object ProfileViewModelBindsKey { @JvmField val lazyClassKeyName = "app.profile.ProfileViewModel" }
object ProfileViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
