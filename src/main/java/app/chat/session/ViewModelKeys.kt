package app.chat.session

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object ChatSessionViewModelKey { @JvmField val lazyClassKeyName = "app.chat.session.ChatSessionViewModel" }
object ChatSessionViewModelBindsKey { @JvmField val lazyClassKeyName = "app.chat.session.ChatSessionViewModel" }
object ChatSessionViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
