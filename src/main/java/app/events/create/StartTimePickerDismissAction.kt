/*
 * Invokable action that calls dismissStartTimePicker, for any () -> Unit dismiss slot.
 */
package app.events.create

internal class StartTimePickerDismissAction(
    private val callbacks: EventCreateCallbacks,
) : () -> Unit {
    override operator fun invoke() {
        callbacks.dismissStartTimePicker()
    }
}
