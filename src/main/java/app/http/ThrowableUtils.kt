package app.http

import java.util.concurrent.CancellationException

// Follows the chain of cancellation causes to the first exception that is not a cancellation
internal fun Throwable.unwrapCancellation(): Throwable {
    var exception: Throwable? = this
    while (exception is CancellationException) {
        // A cancellation that is its own cause would never end the chain
        if (exception == exception.cause) return this
        exception = exception.cause
    }
    // A cancellation with no cause ends the chain at null, so the original cancellation is
    // returned.
    return exception ?: this
}
