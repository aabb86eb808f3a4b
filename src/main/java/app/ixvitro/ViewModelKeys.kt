package app.ixvitro

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object IxviTroPresenterKey { @JvmField val lazyClassKeyName = "app.ixvitro.IxviTroPresenter" }
object IxviTroPresenterBindsKey { @JvmField val lazyClassKeyName = "app.ixvitro.IxviTroPresenter" }
object IxviTroPresenterKeyModule { @JvmStatic fun provide(): Boolean = true }
