package app.groupchat

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object GroupChatDetailsPresenterKey { @JvmField val lazyClassKeyName = "app.groupchat.GroupChatDetailsPresenter" }
object GroupChatDetailsPresenterBindsKey { @JvmField val lazyClassKeyName = "app.groupchat.GroupChatDetailsPresenter" }
object GroupChatDetailsPresenterKeyModule { @JvmStatic fun provide(): Boolean = true }
