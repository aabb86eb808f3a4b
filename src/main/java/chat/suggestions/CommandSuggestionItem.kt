package chat.suggestions

import androidx.compose.ui.Alignment
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import androidx.compose.foundation.clickable
import app.R
import androidx.compose.material3.Text
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.models.Command

/**
 * The default UI element shown when suggesting commands.
 *
 * @param command The command that's suggested to the user.
 * @param modifier Modifier for styling.
 * @param onCommandClick Handler for whenever the user clicks on the command suggestion item.
 * @param leadingContent Composable that shows the leading content in the command suggestion view.
 * @param centerContent Composable that shows the command name and help string.
 */
@Composable
public fun CommandSuggestionItem(
    command: Command,
    modifier: Modifier = Modifier,
    onCommandClick: (Command) -> Unit = {},
    leadingContent: @Composable RowScope.(Command) -> Unit = { DefaultCommandSuggestionItemLeadingContent() },
    centerContent: @Composable RowScope.(Command) -> Unit = { DefaultCommandSuggestionItemCenterContent(command = it) },
) {
    // Clickable comes before padding, so the padded area is part of the tap target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onCommandClick(command) }
            .padding(
                vertical = ChatTheme.dimens.commandSuggestionItemVerticalPadding,
                horizontal = ChatTheme.dimens.commandSuggestionItemHorizontalPadding,
            )
            .testTag("Stream_SuggestionListGiphyButton"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Leading content comes first. The default center content uses weight(1f), so it takes
        // only the width left after the leading content.
        leadingContent(command)
        centerContent(command)
    }
}

/**
 * Shows the capitalized command name followed by its arguments description.
 */
@Composable
public fun RowScope.DefaultCommandSuggestionItemCenterContent(
    command: Command,
    modifier: Modifier = Modifier,
) {
    // The command name and args are format arguments to the string resource, in that order.
    val args = LocalContext.current.getString(R.string.command_suggestion_args, command.name, command.args)

    // weight(1f) keeps this row inside the space left by the icon, so long text ellipsizes instead
    // of overflowing.
    Row(
        modifier = modifier
            .weight(1f)
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the first character is uppercased, so "mute" shows as "Mute"; an empty name stays
        // empty.
        Text(
            text = command.name.replaceFirstChar(Char::uppercase),
            color = ChatTheme.colors.textPrimary,
            style = ChatTheme.typography.bodyBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // This fixed 8dp gap separates the name from the args text.
        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = args,
            color = ChatTheme.colors.textSecondary,
            style = ChatTheme.typography.body,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Shows the command icon.
 */
@Composable
public fun DefaultCommandSuggestionItemLeadingContent() {
    // A null contentDescription makes the icon decorative, so accessibility services skip it. The
    // 8dp end padding separates it from the center content.
    Image(
        painter = painterResource(id = R.drawable.command_icon),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
            .size(ChatTheme.dimens.commandSuggestionItemIconSize),
    )
}
