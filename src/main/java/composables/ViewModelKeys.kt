package composables

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object CongratulationsViewModelKey { @JvmField val lazyClassKeyName = "composables.CongratulationsViewModel" }
object CongratulationsViewModelBindsKey { @JvmField val lazyClassKeyName = "composables.CongratulationsViewModel" }
object CongratulationsViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
