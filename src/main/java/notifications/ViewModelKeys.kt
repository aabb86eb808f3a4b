package notifications

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object NotificationPermissionViewModelKey { @JvmField val lazyClassKeyName = "notifications.NotificationPermissionViewModel" }
object NotificationPermissionViewModelBindsKey { @JvmField val lazyClassKeyName = "notifications.NotificationPermissionViewModel" }
object NotificationPermissionViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
