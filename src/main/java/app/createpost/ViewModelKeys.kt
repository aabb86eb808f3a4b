package app.createpost

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object CreatePostViewModelKey { @JvmField val lazyClassKeyName = "app.createpost.CreatePostViewModel" }
object CreatePostViewModelBindsKey { @JvmField val lazyClassKeyName = "app.createpost.CreatePostViewModel" }
object CreatePostViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
