package app.subscriptions

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object AccountReadyViewModelKey { @JvmField val lazyClassKeyName = "app.subscriptions.AccountReadyViewModel" }
object AccountReadyViewModelBindsKey { @JvmField val lazyClassKeyName = "app.subscriptions.AccountReadyViewModel" }
object AccountReadyViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }

object SubscriptionsInfoViewModelKey { @JvmField val lazyClassKeyName = "app.subscriptions.SubscriptionsInfoViewModel" }
object SubscriptionsInfoViewModelBindsKey { @JvmField val lazyClassKeyName = "app.subscriptions.SubscriptionsInfoViewModel" }
object SubscriptionsInfoViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }

object SubscriptionsPresenterKey { @JvmField val lazyClassKeyName = "app.subscriptions.SubscriptionsPresenter" }
object SubscriptionsPresenterBindsKey { @JvmField val lazyClassKeyName = "app.subscriptions.SubscriptionsPresenter" }
object SubscriptionsPresenterKeyModule { @JvmStatic fun provide(): Boolean = true }
