package polls

import io.getstream.chat.android.models.Message

object PollMessages {
    /**
     * A message is a poll when it names one: Stream sends its id as "poll_id", which the chat
     * stand-in's Message keeps in extraData.
     */
    fun isPoll(message: Message): Boolean = message.extraData["poll_id"] != null
}
