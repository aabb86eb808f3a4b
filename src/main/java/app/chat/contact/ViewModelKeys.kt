package app.chat.contact

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object CreateGroupChatPresenterKey { @JvmField val lazyClassKeyName = "app.chat.contact.CreateGroupChatPresenter" }
object CreateGroupChatPresenterBindsKey { @JvmField val lazyClassKeyName = "app.chat.contact.CreateGroupChatPresenter" }
object CreateGroupChatPresenterKeyModule { @JvmStatic fun provide(): Boolean = true }

object CreateGroupViewModelKey { @JvmField val lazyClassKeyName = "app.chat.contact.CreateGroupViewModel" }
object CreateGroupViewModelBindsKey { @JvmField val lazyClassKeyName = "app.chat.contact.CreateGroupViewModel" }
object CreateGroupViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
