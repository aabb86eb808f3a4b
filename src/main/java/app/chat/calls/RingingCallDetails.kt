/*
 * Draws the details block of a ringing call: a centered group of participant avatars, a fixed gap,
 * then the library's ParticipantInformation for the call status. ringingCallDetails is the only
 * public entry point. It passes the member list to participantAvatars, which picks a layout from
 * the list size and sizes each avatar through userAvatar. userAvatar wraps avatar, which shows
 * either the user's name as text or a loaded image. No state is shared between these functions;
 * everything flows down as parameters.
 */
package app.chat.calls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.compose.ui.components.participants.ParticipantInformation
import io.getstream.video.android.core.MemberState
import io.getstream.video.android.core.model.CallStatus

/**
 * Renders the name as Text only when imageUrl is null or empty and userName has non-blank text,
 * and returns early, so shape and onClick are ignored on that path. Any other case, including a
 * missing image with a blank name, falls through to AsyncImage with the same imageUrl.
 */
@Composable
private fun avatar(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    userName: String? = null,
    shape: Shape = VideoTheme.shapes.circle,
    textStyle: TextStyle = VideoTheme.typography.titleM,
    onClick: (() -> Unit)? = null,
) {
    // Without an image, the user's name is shown as text instead.
    if (imageUrl.isNullOrEmpty() && !userName.isNullOrBlank()) {
        Text(
            text = userName,
            modifier = modifier,
            style = textStyle
        )
        return
    }
    // The click handler and its unbounded ripple are attached only when onClick is given. remember
    // keeps one MutableInteractionSource across recompositions of this avatar.
    val clickableModifier = if (onClick != null) {
        modifier.clickable(
            indication = ripple(bounded = false),
            interactionSource = remember { MutableInteractionSource() },
            onClick = onClick
        )
    } else {
        modifier
    }
    // Clipping to shape (a circle by default) is applied after the clickable modifier. The image
    // carries no content description.
    AsyncImage(model = imageUrl, contentDescription = null, modifier = clickableModifier.clip(shape))
}

/**
 * Picks a layout from the list size: nothing for an empty list, one large avatar for one member,
 * two in a row for two, and a pyramid of three for three or more. Each shown member's label is the
 * user's name, or the user id when the name is null.
 */
@Composable
private fun participantAvatars(participants: List<MemberState> = emptyList()) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // For an empty list only the empty, full-width Box is emitted.
        if (participants.isNotEmpty()) {
            when {
                participants.size == 1 -> {
                    val participant = participants[0]
                    // A lone member gets twice the genericMax size, larger than the multi-member
                    // avatars.
                    userAvatar(
                        modifier = Modifier
                            .size(VideoTheme.dimens.genericMax * 2)
                            .testTag("Stream_ParticipantAvatar"),
                        imageUrl = participant.user.image,
                        userName = participant.user.name ?: participant.user.id
                    )
                }

                // For example, with five members the first is drawn at 160dp with 16dp padding on
                // top, and the second and third sit side by side below it. The other two are not
                // shown.
                participants.size > 2 -> {
                    // Here the list has at least three entries, so take returns three, and indexes
                    // 0 to 2 below are always present.
                    val displayParticipants =
                        participants.take(if (participants.size < 3) 2 else 3)
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        userAvatar(
                            modifier = Modifier
                                .size(160.dp)
                                .padding(16.dp)
                                .testTag("Stream_ParticipantAvatar"),
                            imageUrl = displayParticipants[0].user.image,
                            userName = displayParticipants[0].user.name
                                ?: displayParticipants[0].user.id
                        )
                        Row {
                            userAvatar(
                                modifier = Modifier
                                    .size(VideoTheme.dimens.genericMax)
                                    .testTag("Stream_ParticipantAvatar"),
                                imageUrl = displayParticipants[1].user.image,
                                userName = displayParticipants[1].user.name
                                    ?: displayParticipants[1].user.id
                            )
                            Spacer(
                                modifier = Modifier.width(VideoTheme.dimens.spacingM)
                            )
                            userAvatar(
                                modifier = Modifier
                                    .size(VideoTheme.dimens.genericMax)
                                    .testTag("Stream_ParticipantAvatar"),
                                imageUrl = displayParticipants[2].user.image,
                                userName = displayParticipants[2].user.name
                                    ?: displayParticipants[2].user.id
                            )
                        }
                    }
                }

                else -> {
                    // This branch is reached only with exactly two members, since the empty, one
                    // and more-than-two cases are handled above. Both indexes 0 and 1 therefore
                    // exist.
                    val displayParticipants = participants.take(2)
                    Row {
                        userAvatar(
                            modifier = Modifier
                                .size(VideoTheme.dimens.genericMax)
                                .testTag("Stream_ParticipantAvatar"),
                            imageUrl = displayParticipants[0].user.image,
                            userName = displayParticipants[0].user.name
                                ?: displayParticipants[0].user.id
                        )
                        Spacer(
                            modifier = Modifier.width(VideoTheme.dimens.spacingM)
                        )
                        userAvatar(
                            modifier = Modifier
                                .size(VideoTheme.dimens.genericMax)
                                .testTag("Stream_ParticipantAvatar"),
                            imageUrl = displayParticipants[1].user.image,
                            userName = displayParticipants[1].user.name
                                ?: displayParticipants[1].user.id
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ringingCallDetails(
    modifier: Modifier = Modifier,
    showTimer: Boolean = true,
    participants: List<MemberState>,
    callStatus: CallStatus,
) {
    // The caller's modifier is extended with fillMaxWidth, so the centered avatar Box spans the
    // full width.
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        participantAvatars(participants = participants)

        Spacer(
            modifier = Modifier.height(32.dp)
        )

        // Arguments are passed by position, so they must match ParticipantInformation's parameter
        // order. A fresh Modifier is passed, so the caller's modifier does not reach this part.
        ParticipantInformation(callStatus, participants, Modifier, showTimer)
    }
}

/**
 * The outer Box takes the caller's modifier, which sets the size and test tag. The inner avatar
 * fills that box, so the image or name text takes whatever size the caller chose.
 */
@Composable
private fun userAvatar(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    userName: String? = null,
    shape: Shape = VideoTheme.shapes.circle,
    textStyle: TextStyle = VideoTheme.typography.titleM,
    onClick: (() -> Unit)? = null,
) {
    Box(
        modifier = modifier
    ) {
        avatar(
            modifier = Modifier
                .fillMaxSize()
                .testTag("Stream_UserAvatar"),
            imageUrl = imageUrl,
            userName = userName,
            shape = shape,
            textStyle = textStyle,
            onClick = onClick
        )
    }
}
