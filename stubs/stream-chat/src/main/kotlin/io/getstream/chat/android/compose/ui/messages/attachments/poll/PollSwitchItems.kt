// Stands in for PollSwitchItem, PollSwitchInput and PollSwitchItemFactory of Stream's chat SDK
// (io.getstream.chat.android.compose.ui.messages.attachments.poll), which the registry does not serve:
// the switches of the poll creation screen (e.g. "Multiple votes"), some with a value to type in.
package io.getstream.chat.android.compose.ui.messages.attachments.poll

import androidx.compose.ui.text.input.KeyboardType

/** The value a switch asks for once it is on: its start [value], bounds, length and keyboard. */
data class PollSwitchInput(
    val value: Any,
    val description: String = "",
    val minValue: Any? = null,
    val maxValue: Any? = null,
    val maxLength: Int? = null,
    val keyboardType: KeyboardType = KeyboardType.Text,
)

/** One switch: its [title], whether it is on, the poll field it sets ([key]), and its input. */
data class PollSwitchItem(
    val title: String,
    val enabled: Boolean,
    val key: String,
    val pollSwitchInput: PollSwitchInput? = null,
)

/** The switches the poll creation screen shows. */
interface PollSwitchItemFactory {
    fun providePollSwitchItemList(): List<PollSwitchItem>
}
