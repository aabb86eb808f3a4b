/*
 * Draws one local-feed post as a Compose column. The layout is an author header, the body text,
 * zero, one or several images, and a thin divider. Three pieces of remembered state drive the
 * interactive parts: a flag for the owner's dropdown, a nullable image index and the bottom-sheet
 * state. Tapping an image stores its index, which makes the full-screen sheet with ImageViewer
 * appear on that page, and dismissing the sheet clears the index again. Taps on the author and the
 * edit or delete choices go straight to the caller's callbacks, so navigation and removal happen
 * outside this function.
 */
package app.ui.localfeed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import app.ui.common.AvatarSize
import app.ui.common.BadgeView
import app.ui.common.ImageViewer
import app.ui.common.LinkifyText

import app.model2.Post

import app.ui.theme.BorderColor as DividerColor

import app.display.formatTimestamp

/**
 * Renders one feed post: author header, linkified body, any images, and a full-width divider. The
 * edit/delete menu appears only for posts whose author is flagged isCurrentUser.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocalFeedPost(
    post: Post,
    onUserClick: () -> Unit,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    // The dropdown's only open/close switch: the icon sets it true, while dismissing or choosing
    // either item sets it false.
    var menuExpanded by remember { mutableStateOf(false) }
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height rather than
    // stopping half-way, so the image viewer gets the whole screen.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Null means no viewer is shown; any other value is the page the viewer opens on, so tapping
    // the third image in the row stores 2.
    var selectedImageIndex by remember { mutableStateOf<Int?>(null) }

    // The outer column holds only the padded content and the divider, so the divider is untouched
    // by the inner padding and spans the full width.
    Column {
        // Vertical padding frames the post, and spacedBy puts 8 dp between the header row and the
        // image block below it.
        Column(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            // User avatar + info row
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Author avatar
                AsyncImage(
                    model = post.author.publicThumbnailURL,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(40.dp)
                        .clickable { onUserClick() }
                )

                // Sits to the right of the avatar, so the body text lines up with the author name
                // instead of running under the avatar.
                Column {
                    // weight(1f) on the name row gives it all the width left after the fixed 24 dp
                    // menu box, which pushes the menu to the end of the line.
                    Row {
                        // Author name + timestamp
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .clickable { onUserClick() },
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The name (weight 2f) and the handle (weight 1f) both use fill =
                            // false. When the line overflows, they share the leftover width 2:1
                            // and each ellipsizes; when it fits, each keeps its natural width.
                            Text(
                                text = post.author.name,
                                modifier = Modifier.weight(2f, fill = false),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // The badge is drawn only when the author has one.
                            post.author.getBadge()?.let {
                                BadgeView(
                                    it,
                                    size = AvatarSize.Small
                                )
                            }
                            // The handle gives up space before the name does, because its weight
                            // is half the name's.
                            Text(
                                text = post.author.getHandle(),
                                modifier = Modifier.weight(1f, fill = false),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // The timestamp has no weight, so the Row measures it before the
                            // weighted texts; it never shrinks, and the name and handle are
                            // truncated first.
                            Text(
                                text = "· ${post.formatTimestamp()}",
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                maxLines = 1
                            )
                        }

                        // Overflow menu: edit/delete — owner only
                        if (post.author.isCurrentUser) {
                            // The DropdownMenu shares this fixed 24 dp column with the icon, so
                            // the menu anchors to the icon's position.
                            Column(modifier = Modifier.size(24.dp)) {
                                IconButton(
                                    onClick = { menuExpanded = true }
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.MoreVert,
                                        contentDescription = "Options"
                                    )
                                }
                                // Kept in the composition at all times; visibility follows
                                // menuExpanded alone.
                                DropdownMenu(
                                    expanded = menuExpanded,
                                    onDismissRequest = { menuExpanded = false }
                                ) {
                                    // The edit callback runs first, then the menu closes, so the
                                    // dropdown is not left open after the choice.
                                    DropdownMenuItem(
                                        text = { Text("Edit") },
                                        onClick = {
                                            onEditClick()
                                            menuExpanded = false
                                        }
                                    )
                                    // Same order as Edit: the delete callback, then the menu
                                    // closes. No confirmation step happens here.
                                    DropdownMenuItem(
                                        text = { Text("Delete") },
                                        onClick = {
                                            onDeleteClick()
                                            menuExpanded = false
                                        }
                                    )
                                }
                            }
                        }
                    }

                    // Post body text with links
                    LinkifyText(
                        text = post.textContent,
                        linkColor = MaterialTheme.colorScheme.primary,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        seeMoreColor = MaterialTheme.colorScheme.primary
                    )
                }
            }

            // Image row(s)
            if (post.pictures.size == 1) {
                // A lone image is a square crop. Padding is applied before aspectRatio, so the
                // side is the width left after 64 dp start and 16 dp end. The 64 dp equals the 16
                // dp row padding plus the 40 dp avatar plus the 8 dp gap, which lines the image up
                // with the text.
                AsyncImage(
                    model = post.pictures[0].url,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 64.dp, end = 16.dp)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(11.dp))
                        .fillMaxWidth()
                        .clickable { selectedImageIndex = 0 },
                    contentScale = ContentScale.Crop
                )
            } else if (post.pictures.isNotEmpty()) {
                // Two or more images scroll sideways in a fixed 230 dp strip. The 64/16 dp inset
                // is contentPadding rather than modifier padding, so the first image starts under
                // the text while scrolled images can still pass under the edges.
                LazyRow(
                    modifier = Modifier.height(230.dp),
                    contentPadding = PaddingValues(start = 64.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each item closes over its own index, so a tap opens the viewer on exactly
                    // that picture.
                    items(post.pictures.size) { index ->
                        Box {
                            // No size or contentScale is set, so each image keeps its own
                            // proportions within the 230 dp height instead of being cropped to a
                            // square.
                            AsyncImage(
                                model = post.pictures[index].url,
                                contentDescription = null,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(11.dp))
                                    .clickable { selectedImageIndex = index }
                            )
                        }
                    }
                }
            }
        }

        // A 0.5 dp hairline in the theme's border colour separates this post from the next.
        HorizontalDivider(
            thickness = 0.5.dp,
            color = DividerColor
        )
    }

    // Image viewer shown in a bottom sheet while an image is selected
    selectedImageIndex?.let { startIndex ->
        ModalBottomSheet(
            onDismissRequest = { selectedImageIndex = null },
            sheetState = sheetState,
            shape = RectangleShape,
            containerColor = Color.Black,
            properties = ModalBottomSheetDefaults.properties
        ) {
            // Fills the black, square-cornered sheet so the viewer gets the whole screen.
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // The viewer receives every picture URL, not just the tapped one, and starts on
                // startIndex, so the user can swipe to the others from there.
                ImageViewer(
                    initialPage = startIndex,
                    images = post.pictures.map { it.url }
                )
            }
        }
    }
}
