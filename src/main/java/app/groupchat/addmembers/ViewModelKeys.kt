package app.groupchat.addmembers

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object GroupMembersViewModelKey { @JvmField val lazyClassKeyName = "app.groupchat.addmembers.GroupMembersViewModel" }
object GroupMembersViewModelBindsKey { @JvmField val lazyClassKeyName = "app.groupchat.addmembers.GroupMembersViewModel" }
object GroupMembersViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
