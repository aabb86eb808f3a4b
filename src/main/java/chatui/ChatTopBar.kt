/*
 * Draws a chat screen's header from the state flow of a ChatViewModel. The header holds a back
 * button, a circular avatar, a title column with an optional badge and member line, and optional
 * action icons, with a divider underneath. Each tap goes either to the onBackClick callback or to
 * a view-model method. The only local state is whether the dropdown is open. Which actions appear
 * depends on the state: zap data with more than one member shows the zap icon, a messaging channel
 * shows share, and an event channel shows the three-dots menu.
 */
package chatui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChannelKind
import app.chat.session.AppResourceIds
import app.display.channelKind
import app.display.isMerchant
import app.display.otherUser
import app.labels.ScreenName
import app.ui.common.ChipText
import app.ui.common.AvatarSize
import app.ui.common.BadgeView
import app.ui.theme.ColorPalette
import app.ui.theme.dividerColor

/**
 * The caller only supplies back navigation; everything else shown or triggered here comes from
 * viewModel.
 */
@Composable
fun ChatTopBar(
    onBackClick: () -> Unit,
    viewModel: ChatViewModel
) {
    // The Context is read here during composition because the share onClick lambda runs later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // Every emission of state recomposes the whole bar, and all the visibility checks below are
    // read again from it.
    val state by viewModel.state.collectAsState()
    // remember keeps the flag across recompositions but not across a configuration change, so the
    // menu reopens closed after, for example, a rotation.
    var menuOpen by remember { mutableStateOf(false) }
    val channel = state.channel
    // With no channel yet, kind is null, which falls into the else branch below and selects the
    // accent gradient.
    val kind = channel?.let { it.channelKind() }
    // The brush is only seen when the avatar border width computed below is above zero; otherwise
    // it is drawn with a 0.dp border.
    val profileGradient =
        if (kind == ChannelKind.Messaging) {
            Brush.horizontalGradient(
                listOf(ColorPalette.messagingGradientStart, ColorPalette.messagingGradientEnd)
            )
        } else {
            Brush.horizontalGradient(
                listOf(ColorPalette.accent, ColorPalette.accentEnd)
            )
        }
    Column {
        Row(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .padding(end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back button
            IconButton(
                onClick = onBackClick,
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = MaterialTheme.colorScheme.onSurface
                )
            ) {
                Icon(
                    painter = painterResource(AppResourceIds.backIcon),
                    contentDescription = "Back"
                )
            }
            Box(
                modifier = Modifier.size(36.dp)
            ) {
                // Group channels and merchant counterparts get a gradient ring around the avatar
                val borderWidth = if (state.channel?.let { it.channelKind() } != ChannelKind.Group) {
                    if (state.channel?.otherUser()?.isMerchant() == true) 2 else 0
                } else {
                    2
                }
                // The border comes before the clip so the ring sits on the circle's outline. The
                // clip comes before clickable so the press ripple stays inside the circle. Tapping
                // reports the profile-picture screen name to leaveChat.
                ChipText(
                    url = state.avatarUrl,
                    modifier = Modifier
                        .fillMaxSize()
                        .border(borderWidth.dp, profileGradient, CircleShape)
                        .clip(CircleShape)
                        .clickable {
                            viewModel.leaveChat(ScreenName.ChatNavigationProfilePicture)
                        },
                    placeholder = null,
                    contentScale = ContentScale.Crop
                )
            }
            // weight(1f) gives this column all the width the fixed-size icons leave over. Tapping
            // anywhere in it calls the same leaveChat method as the avatar, but with the title
            // screen name.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        viewModel.leaveChat(ScreenName.ChatTitle)
                    },
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Within this row, weight(1f, fill = false) on the name lets it shrink and
                // ellipsize only when the name plus the badge would overflow. This keeps the badge
                // visible right after the name.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Title: channel name
                    Text(
                        text = state.channelName,
                        modifier = Modifier.weight(1f, fill = false),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The badge is drawn only when channelData is non-null; otherwise the name
                    // stands alone.
                    state.channelData?.let { badge ->
                        BadgeView(badge, Modifier.padding(start = 4.dp), AvatarSize.Small)
                    }
                }

                // Member text
                state.memberText?.let { memberText ->
                    Text(
                        text = memberText,
                        color = ColorPalette.subtitleText,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // Zap button
            state.zapData?.let { zapData ->
                // Only show zap button if channel has more than 1 member
                if (state.memberCount > 1) {
                    // The icon is made clickable directly, not wrapped in an IconButton. Because
                    // clickable is applied before padding, the 8.dp padding is part of the tap
                    // area. The zapData sent is the value captured in this composition. A
                    // memberCount of 1 hides the icon even when zapData is present.
                    Icon(
                        painter = painterResource(AppResourceIds.zapIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable { viewModel.sendZap(zapData) }
                            .padding(8.dp),
                        tint = ColorPalette.accent
                    )
                }
            }

            // Share button (messaging channels only)
            if (state.isMessagingChannel) {
                // The padding and the 30.dp size make this button smaller than the default icon
                // button. It passes the Context captured at the top of the function.
                IconButton(
                    onClick = { viewModel.shareWithUser(context) },
                    modifier = Modifier
                        .padding(8.dp)
                        .size(30.dp)
                ) {
                    Icon(
                        painter = painterResource(AppResourceIds.shareIcon),
                        contentDescription = "Share with user"
                    )
                }
            }

            // Three-dots dropdown (event channels only)
            if (state.isEventChannel) {
                // The 30.dp Box is the anchor for the DropdownMenu placed inside it, so the menu
                // opens from the three-dots icon.
                Box(modifier = Modifier.size(30.dp)) {
                    // Tapping the icon only flips menuOpen; the menu appears on the recomposition
                    // that follows.
                    IconButton(
                        onClick = { menuOpen = true }
                    ) {
                        Icon(
                            painter = painterResource(AppResourceIds.moreIcon),
                            contentDescription = "More options"
                        )
                    }
                    // expanded follows menuOpen. An outside tap or a back press calls
                    // onDismissRequest, which clears the flag. The 12.dp y offset moves the menu
                    // down.
                    DropdownMenu(
                        expanded = menuOpen,
                        onDismissRequest = { menuOpen = false },
                        offset = DpOffset(x = 0.dp, y = 12.dp)
                    ) {
                        // Each item first calls its view-model method and then clears menuOpen, so
                        // the menu closes after the action has been dispatched.
                        DropdownMenuItem(
                            text = { Text("View Event") },
                            onClick = { viewModel.openChatFromSource(ScreenName.ChatNavigationThreeDots); menuOpen = false },
                            trailingIcon = {
                                Icon(painter = painterResource(AppResourceIds.chatInfoIcon), contentDescription = null)
                            }
                        )
                        // The label is independent of the method called; this item calls
                        // onThreeDotsClicked.
                        DropdownMenuItem(
                            text = { Text("Share Event") },
                            onClick = { viewModel.onThreeDotsClicked(); menuOpen = false },
                            trailingIcon = {
                                Icon(painter = painterResource(AppResourceIds.shareIcon), contentDescription = null)
                            }
                        )
                        // The label is independent of the method called; this item calls
                        // openThreeDotsMenu.
                        DropdownMenuItem(
                            text = { Text("Leave Chat") },
                            onClick = { viewModel.openThreeDotsMenu(); menuOpen = false },
                            trailingIcon = {
                                Icon(painter = painterResource(AppResourceIds.leaveIcon), contentDescription = null)
                            }
                        )
                    }
                }
            }
        }

        // Divider under the top bar
        HorizontalDivider(color = MaterialTheme.colorScheme.dividerColor)
    }
}
