/*
 * Invokable action that calls dismissEndDatePicker, for any () -> Unit dismiss slot.
 */
package app.events.create

internal class EndDatePickerDismissAction(
    private val callbacks: EventCreateCallbacks,
) : () -> Unit {
    override operator fun invoke() {
        callbacks.dismissEndDatePicker()
    }
}
