package app.playback

// Dagger's lazy class keys for the view models of this package: each Key and BindsKey holds the
// view model's class name, each KeyModule says it is bound.

object GenerateInvoiceViewModelKey { @JvmField val lazyClassKeyName = "app.playback.GenerateInvoiceViewModel" }
object GenerateInvoiceViewModelBindsKey { @JvmField val lazyClassKeyName = "app.playback.GenerateInvoiceViewModel" }
object GenerateInvoiceViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }

object InvoiceViewModelKey { @JvmField val lazyClassKeyName = "app.playback.InvoiceViewModel" }
object InvoiceViewModelBindsKey { @JvmField val lazyClassKeyName = "app.playback.InvoiceViewModel" }
object InvoiceViewModelKeyModule { @JvmStatic fun provide(): Boolean = true }
