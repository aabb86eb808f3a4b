package app.onboarding

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object OnboardingViewModelKey { @JvmField val lazyClassKeyName = "app.ui.common.OnboardingViewModel" }
object OnboardingViewModelBindsKey { @JvmField val lazyClassKeyName = "app.ui.common.OnboardingViewModel" }
object OnboardingViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
