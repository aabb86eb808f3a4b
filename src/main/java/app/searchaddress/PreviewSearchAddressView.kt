package app.searchaddress

/** The view the search screen's preview runs on: NoOpSearchAddressPresenter's, which ignores all input. */
class PreviewSearchAddressView : SearchAddressView by NoOpSearchAddressPresenter()
