package app.editprofile

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object ProfileEditorKey { @JvmField val lazyClassKeyName = "app.editprofile.ProfileEditor" }
object ProfileEditorBindsKey { @JvmField val lazyClassKeyName = "app.editprofile.ProfileEditor" }
object ProfileEditorKeyModule { @JvmStatic fun provide(): Boolean = true }
