/*
 * Gives Stream's poll-creation options a list holding exactly one switch item, labelled from a
 * string resource and keyed "maxVotesAllowed", with a number-keyboard input that starts at 0 and
 * takes at most two characters.
 */
package chatui

import androidx.compose.ui.text.input.KeyboardType
import io.getstream.chat.android.compose.ui.messages.attachments.poll.PollSwitchInput
import io.getstream.chat.android.compose.ui.messages.attachments.poll.PollSwitchItem
import io.getstream.chat.android.compose.ui.messages.attachments.poll.PollSwitchItemFactory
import app.R
import android.content.Context

class PollOptionProvider(
  private val context: Context,
) : PollSwitchItemFactory {
  override fun providePollSwitchItemList(): List<PollSwitchItem> =
    listOf(
      PollSwitchItem(
        context.getString(R.string.poll_multiple_choice_option),
        false,
        "maxVotesAllowed",
        PollSwitchInput(0, maxLength = 2, keyboardType = KeyboardType.Number),
      ),
    )
}
