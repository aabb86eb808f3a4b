package app.settings

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object SettingsViewModelKey { @JvmField val lazyClassKeyName = "app.settings.SettingsViewModel" }
object SettingsViewModelBindsKey { @JvmField val lazyClassKeyName = "app.settings.SettingsViewModel" }
object SettingsViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
