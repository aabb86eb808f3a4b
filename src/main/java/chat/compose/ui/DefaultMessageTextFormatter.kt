package chat.compose.ui

import android.util.Patterns
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import io.getstream.chat.android.compose.ui.theme.StreamTypography
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

/**
 * The formatter MessageTextFormatter.defaultFormatter builds: the message's text in [textStyle],
 * each link in [linkStyle] with a "URL" annotation holding it, and each "@name" of a mentioned user
 * in [mentionColor]; [afterContent], when given, appends to the result. A preview ([isPreview])
 * keeps the text on one line. Whether a message is the user's own picks the style of each side.
 */
class DefaultMessageTextFormatter(
    private val isPreview: Boolean,
    private val typography: StreamTypography,
    private val textStyle: (isMine: Boolean, message: Message) -> TextStyle,
    private val linkStyle: (isMine: Boolean) -> TextStyle,
    private val mentionColor: (isMine: Boolean) -> Color,
    private val afterContent: ((AnnotatedString.Builder, Message, User?) -> Unit)?,
) : MessageTextFormatter {

    override fun formatMessage(message: Message, currentUser: User?): AnnotatedString {
        val isMine = message.user.id == currentUser?.id
        val text = if (isPreview) message.text.replace('\n', ' ') else message.text
        return buildAnnotatedString {
            append(text)
            addStyle(typography.body.merge(textStyle(isMine, message)).toSpanStyle(), 0, text.length)
            val links = Patterns.WEB_URL.matcher(text)
            while (links.find()) {
                addStyle(linkStyle(isMine).toSpanStyle(), links.start(), links.end())
                addStringAnnotation("URL", links.group(), links.start(), links.end())
            }
            message.mentionedUsers.forEach { user ->
                val mention = "@" + user.name.ifEmpty { user.id }
                var start = text.indexOf(mention)
                while (start >= 0) {
                    addStyle(SpanStyle(color = mentionColor(isMine)), start, start + mention.length)
                    start = text.indexOf(mention, start + mention.length)
                }
            }
            afterContent?.invoke(this, message, currentUser)
        }
    }
}
