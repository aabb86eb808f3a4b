package chatui

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object ChatViewModelKey { @JvmField val lazyClassKeyName = "chatui.ChatViewModel" }
object ChatViewModelBindsKey { @JvmField val lazyClassKeyName = "chatui.ChatViewModel" }
object ChatViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }

object GroupInfoViewModelKey { @JvmField val lazyClassKeyName = "chatui.GroupInfoViewModel" }
object GroupInfoViewModelBindsKey { @JvmField val lazyClassKeyName = "chatui.GroupInfoViewModel" }
object GroupInfoViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
