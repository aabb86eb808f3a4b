package app.model2

/**
 * The direction of a wallet transaction as the current user sees it; value is what the server
 * takes as a filter.
 */
enum class PaymentDirection(val value: String) {
    Sent("sent"),
    Received("received"),
}
