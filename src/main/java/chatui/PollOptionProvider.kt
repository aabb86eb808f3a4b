package chatui

import poll.PollOption
import poll.PollVotingConfig
import textinput.ResultUtil
import app.R
import android.content.Context
import chat.compose.ui.ItemsHolder

class PollOptionProvider(
  private val context: Context,
) : ItemsHolder<PollOption> {
  /**
   * Offers one multiple-choice option, keyed "maxVotesAllowed", that takes numeric input of at
   * most two characters.
   */
  override fun getItems(): List<PollOption> =
    listOf(
      PollOption(
        context.getString(R.string.poll_multiple_choice_option),
        false,
        "maxVotesAllowed",
        PollVotingConfig(0, maxLength = 2, inputType = ResultUtil.number),
      ),
    )
}
