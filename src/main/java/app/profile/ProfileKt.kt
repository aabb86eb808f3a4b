/*
 * Renders a user's profile screen from ProfileViewModel state, and adds a list of the public group
 * chats that user created, queried through the Stream chat client. Data flows one way: the view
 * model's state flow drives every visible section, and user actions go back either as view model
 * calls or as the navigation lambdas the caller passes in. Navigation requests and confirmation
 * dialogs are fields in that state; the screen acts on each one and then calls a paired view model
 * method. While state.loading is true a spinner replaces the scrolling content, but the navigation
 * handling and dialogs at the end of the Box still run.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.analytics.TrackingSource
import app.ui.common.BadgeView
import app.ui.common.AlertButton
import app.ui.common.LinkifyText
import app.ui.common.PictureGallery
import app.ui.common.ChipText
import app.ui.common.ShareButton
import app.ui.common.UserChatButton
import app.ui.common.UserConnectButton
import app.ui.common.UserPendingButton
import app.ui.common.applyAlertShadow
import app.model2.RelationState
import app.chat.ChannelFilter
import app.chat.NavigateToConnectFlowData
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import app.ui.theme.Black
import app.ui.theme.DarkGray
import app.ui.theme.White
import app.display.DateFormats
import app.display.UrlLauncher
import app.display.buildTitle
import app.display.ensureHttps
import app.display.launchUrl
import com.quanotra.model.NavigateToSendFlowData
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.compose.state.channels.list.ItemState
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModelFactory
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.InitializationState
import io.getstream.chat.android.models.querysort.QuerySortByField

/**
 * Caller supplies identifier, the user whose profile is shown, and every navigation target as a
 * lambda, so this composable never navigates on its own. The view model defaults to a
 * Hilt-provided instance scoped to the current navigation entry.
 */
@Composable
fun Profile(
    identifier: String,
    showActions: Boolean,
    trackingSource: TrackingSource,
    onBackClick: () -> Unit,
    onEditProfileClick: () -> Unit,
    navigateToChat: (String) -> Unit,
    launchConnectFlow: (NavigateToConnectFlowData) -> Unit,
    modifier: Modifier,
    viewModel: ProfileViewModel = hiltViewModel<ProfileViewModel>(),
    navigateToEvent: (NavigateToEventData) -> Unit,
    navigateToUser: (NavigateToUserData) -> Unit,
    launchSendFlow: (NavigateToSendFlowData) -> Unit,
) {
    // Each emission of the view model's state flow recomposes Profile, and every section below
    // reads from this single snapshot.
    val state by viewModel.state.collectAsState()
    // Observed so that Profile recomposes when the chat client's initialization state changes,
    // which lets the group-chat view model below be created once it reaches COMPLETE.
    val initializationState by ChatClient.instance().clientState.initializationState.collectAsState()

    // The public group chats created by this user can only be queried once the chat client is ready
    val channelListViewModel: ChannelListViewModel? = if (initializationState == InitializationState.COMPLETE) {
        // Query: public group chats AND created_by_id equal to identifier, newest last_updated
        // first. viewModel() returns any instance already stored for this class in the current
        // ViewModelStoreOwner, so the factory and its filter only take effect when that instance
        // is first created.
        androidx.lifecycle.viewmodel.compose.viewModel<ChannelListViewModel>(
            factory = ChannelListViewModelFactory(
                ChatClient.instance(),
                QuerySortByField.descByName("last_updated"),
                Filters.and(ChannelFilter.PublicGroupChats.toFilter(), Filters.eq("created_by_id", identifier)),
            )
        )
    } else {
        // While null, the "Public Group Chats" section is skipped entirely rather than shown as
        // empty.
        null
    }

    // Needed by the website and external link launches, the share handler and onOpenLink, all of
    // which take an Android Context.
    val context = LocalContext.current
    // Remembered across recompositions; set true by the overflow button and back to false on
    // dismiss or after either menu item runs.
    var menuExpanded by remember { mutableStateOf(false) }

    // Both calls sit directly in the composable body rather than inside an effect, so they are
    // invoked on every composition of Profile with the same identifier, trackingSource and
    // showActions.
    viewModel.initialize(identifier, trackingSource, showActions)
    viewModel.subscribeUser(identifier)

    // Children of a Box are drawn in declaration order, so the background image sits at the bottom
    // and the dialogs declared last appear above the content.
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        // Decorative full-screen background, cropped to fill; it stays visible behind both the
        // spinner and the scrolling content.
        Image(
            painter = painterResource(R.drawable.profile_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // Loading and content are mutually exclusive: the scrolling column is not composed at all
        // while state.loading is true.
        if (state.loading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Fixed 32dp spinner centered in the full-size Box, drawn in White so it stands
                // out against the background image.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Center),
                    color = White,
                )
            }
        } else {
            // The whole profile body scrolls as one column; the scroll position is remembered
            // across recompositions.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState())
            ) {
                // aspectRatio(1f) makes the header square, with height equal to its width;
                // gallery, overlay, back button, badges and share button are all stacked inside
                // it.
                Box(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    // The user's pictures already hold the profile image; there is no video, so
                    // none goes ahead of them (as in NearbyUser).
                    PictureGallery(
                        state.pictures.orEmpty(),
                        null,
                        Modifier.fillMaxSize(),
                    )

                    // When the state holds a QR code painter, it is drawn over the gallery with a
                    // 75% dark backdrop and 56dp inset. Since it is declared after the gallery, it
                    // covers the pictures, but the back, badge and share controls declared later
                    // stay on top.
                    val overlayImage = state.qrCodePainter
                    if (overlayImage != null) {
                        Image(
                            overlayImage,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .background(DarkGray.copy(alpha = 0.75f))
                                .padding(56.dp),
                        )
                    }

                    // Modifier order matters: padding is applied first, so the 20% black circle is
                    // drawn only inside the 12dp margin, at a 40dp size.
                    IconButton(
                        onClick = onBackClick,
                        modifier = Modifier
                            .padding(12.dp)
                            .background(Black.copy(alpha = 0.2f), CircleShape)
                            .size(40.dp),
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = White)
                    }

                    // Badges and the moderation menu appear only when showActions is false; with
                    // showActions true this whole top-end cluster is omitted.
                    if (!showActions) {
                        Box(
                            modifier = Modifier.align(Alignment.TopEnd)
                        ) {
                            // Items are 8dp apart and vertically centered, so badges and the
                            // 28dp-tall overflow button line up.
                            Row(
                                modifier = Modifier.padding(top = 16.dp, end = 12.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Up to two badges may show, state.badge first and
                                // state.nostrBadge second; each is skipped independently when
                                // null.
                                val primaryBadge = state.badge
                                if (primaryBadge != null) {
                                    BadgeView(primaryBadge)
                                }
                                val secondaryBadge = state.nostrBadge
                                if (secondaryBadge != null) {
                                    BadgeView(secondaryBadge)
                                }
                                // The overflow button only opens the menu; the actions live in the
                                // DropdownMenu below, which is gated by the same flag.
                                if (state.moderationEnabled) {
                                    IconButton(
                                        onClick = { menuExpanded = true },
                                        modifier = Modifier
                                            .background(Black.copy(alpha = 0.2f), RoundedCornerShape(50))
                                            .size(width = 40.dp, height = 28.dp),
                                    ) {
                                        Icon(Icons.Filled.MoreVert, contentDescription = null, tint = White)
                                    }
                                }
                            }

                            // Kept inside the same top-end Box as the button so the menu anchors
                            // there, shifted 12dp down by the offset.
                            if (state.moderationEnabled) {
                                DropdownMenu(
                                    expanded = menuExpanded,
                                    onDismissRequest = { menuExpanded = false },
                                    offset = DpOffset(0.dp, 12.dp),
                                ) {
                                    // The menu is closed after onVerify() (report) is called. Any follow-up
                                    // dialog comes from blockAfterReportConfirmationVisible in state.
                                    DropdownMenuItem(
                                        text = { Text("Report") },
                                        onClick = {
                                            viewModel.onVerify()
                                            menuExpanded = false
                                        },
                                    )
                                    // Label and action both branch on the same check: when
                                    // state.connection is RelationState.Blocked the item reads
                                    // "Unblock" and calls onShowQrCode; for every other relation
                                    // state, including null, it reads "Block" and calls onRetry.
                                    DropdownMenuItem(
                                        text = {
                                            Text(if (state.connection is RelationState.Blocked) "Unblock" else "Block")
                                        },
                                        onClick = {
                                            if (state.connection is RelationState.Blocked) {
                                                viewModel.onShowQrCode()
                                            } else {
                                                viewModel.onRetry()
                                            }
                                            menuExpanded = false
                                        },
                                    )
                                }
                            }
                        }
                    }

                    // Declared last in the header Box, so it sits above the gallery and any QR
                    // overlay at the bottom-end corner; the view model reference is passed as the
                    // click handler.
                    ShareButton(
                        Modifier
                            .align(Alignment.BottomEnd)
                            .padding(12.dp),
                        viewModel::onShareLink,
                    )
                }

                // Identity row: name, age and slug take the remaining width through the weighted
                // column, and the link, copy and action controls follow at the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        // Name and age share one line; the age is appended with a 4dp gap and
                        // normal weight only when state.age is non-null.
                        Row {
                            // SelectionContainer lets the user select and copy the name; a null
                            // name shows as an empty line rather than being removed.
                            SelectionContainer {
                                Text(
                                    state.name.orEmpty(),
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                            val age = state.age
                            if (age != null) {
                                Text(
                                    age.toString(),
                                    modifier = Modifier.padding(start = 4.dp),
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Normal,
                                )
                            }
                        }
                        // The slug is also selectable and, like the name, falls back to an empty
                        // string when null.
                        SelectionContainer {
                            Text(
                                state.slug.orEmpty(),
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Normal,
                            )
                        }
                    }

                    // state.twitter is opened as-is through UrlLauncher, without the ensureHttps
                    // step that the website row below applies.
                    val externalUrl = state.twitter
                    if (externalUrl != null) {
                        Image(
                            painter = painterResource(R.drawable.ic_link),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable { UrlLauncher.launchUrl(context, externalUrl) }
                                .padding(8.dp)
                                .size(24.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                        )
                    }

                    // This copy icon reads state.user?.address, while the bitcoin row below reads
                    // state.address. Both call copyWalletAddress() with no argument, so what is
                    // actually copied is decided inside the view model.
                    val address = state.user?.address
                    if (address != null) {
                        Image(
                            painter = painterResource(R.drawable.ic_copy),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable { viewModel.copyWalletAddress() }
                                .padding(8.dp),
                        )
                    }

                    // When editProfileEnabled is true, the edit button replaces the whole
                    // relation-based button choice below.
                    if (state.editProfileEnabled) {
                        ProfileEditButton(onEditProfileClick)
                    } else {
                        // Blocked, NotConnected, Unknown and a null relation state show no action
                        // button. Established and RequestReceived share the chat button. state.user is passed
                        // through unchanged, so it may be null.
                        when (state.connection) {
                            is RelationState.Established, is RelationState.RequestReceived ->
                                UserChatButton({ viewModel.onUserChanged(state.user) })

                            is RelationState.Removed -> UserPendingButton()

                            is RelationState.Declined ->
                                UserConnectButton({ viewModel.onUserChanged(state.user) })

                            is RelationState.Blocked, is RelationState.NotConnected, is RelationState.Unknown -> Unit

                            null -> Unit
                        }
                    }
                }

                // Details section under the identity row; every block in it is shown only when its
                // value is present.
                Column(
                    modifier = Modifier.padding(16.dp)
                ) {
                    // Example: a non-null createdAt is formatted by DateFormats.formatMonthYear
                    // and prefixed with "Member since ". A null user or createdAt leaves
                    // memberSince null.
                    val memberSince = state.user?.createdAt?.let { "Member since " + DateFormats.formatMonthYear(it) }
                    // The row is composed when either part exists, so a merchant owner still shows
                    // even when the member-since text is absent.
                    if (memberSince != null || state.user?.merchantOwner != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 20.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            if (memberSince != null) {
                                Text(
                                    memberSince,
                                    color = White.copy(alpha = 0.6f),
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Normal,
                                )
                            }
                            // The weighted spacer pushes the merchant owner to the end even when
                            // memberSince is absent.
                            Spacer(Modifier.weight(1f))
                            // The clickable Row wraps the owner name and avatar, and a tap
                            // navigates to the merchant owner's profile with ProfileDetails as the
                            // tracking source.
                            Row(
                                modifier = Modifier.clickable {
                                    navigateToUser(
                                        NavigateToUserData(state.user?.merchantOwner?.id ?: "", TrackingSource.ProfileDetails)
                                    )
                                },
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Re-read here so the name and avatar are composed only when a
                                // merchant owner exists.
                                val invitedBy = state.user?.merchantOwner
                                if (invitedBy != null) {
                                    // The annotated string renders "By " in light weight and the
                                    // owner's name in medium weight. weight(1f, fill = false) lets
                                    // the text take at most the remaining width without
                                    // stretching, so the 20dp avatar after it stays visible.
                                    Text(
                                        text = buildAnnotatedString {
                                            withStyle(SpanStyle(fontWeight = FontWeight.Light)) {
                                                append("By ")
                                            }
                                            withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                                                append(invitedBy.name)
                                            }
                                        },
                                        modifier = Modifier
                                            .padding(horizontal = 8.dp)
                                            .weight(1f, fill = false),
                                        fontSize = 17.sp,
                                    )
                                    // A 20dp circular avatar with a 1dp white ring, loaded from
                                    // the owner's first image.
                                    ChipText(
                                        url = invitedBy.firstImage,
                                        modifier = Modifier
                                            .size(20.dp)
                                            .clip(CircleShape)
                                            .border(1.dp, Color.White, CircleShape),
                                        contentDescription = "",
                                    )
                                }
                            }
                        }
                    }

                    // The bio goes through LinkifyText inside a SelectionContainer, so it can be
                    // both selected and tapped through for links; a null bio removes the block and
                    // its 20dp bottom gap.
                    val bio = state.bio
                    if (bio != null) {
                        SelectionContainer {
                            LinkifyText(
                                text = bio,
                                modifier = Modifier.padding(bottom = 20.dp),
                                color = White,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 22.sp,
                            )
                        }
                    }

                    // City and email rows are display-only: ProfileFeature is called without a
                    // click handler.
                    val location = state.city
                    if (location != null) {
                        ProfileFeature(R.drawable.ic_location, location)
                    }

                    val email = state.email
                    if (email != null) {
                        ProfileFeature(R.drawable.ic_mail, email)
                    }

                    // Clicking calls onWebsiteClicked before launching, so the view model's
                    // handler runs even if the launch itself fails. ensureHttps is applied only to
                    // the launched URL; the row shows the stored text unchanged.
                    val website = state.website
                    if (website != null) {
                        ProfileFeature(R.drawable.ic_website, website, true, {
                            viewModel.onWebsiteClicked(website)
                            UrlLauncher.launchUrl(context, website.ensureHttps())
                        })
                    }

                    val bitcoinAddress = state.address
                    if (bitcoinAddress != null) {
                        // The bitcoin row uses CopyableProfileFeature, and its click handler gets no
                        // context, unlike the phone row.
                        CopyableProfileFeature(
                            R.drawable.ic_bitcoin,
                            bitcoinAddress,
                            onClick = { viewModel.copyWalletAddress() },
                        )
                    }

                    // The value displayed is state.formattedPhoneNumber, shown with the mail icon;
                    // a tap calls onOpenLink with the current context.
                    val secondaryEmail = state.formattedPhoneNumber
                    if (secondaryEmail != null) {
                        ProfileFeature(
                            R.drawable.ic_mail,
                            secondaryEmail,
                            onClick = { viewModel.onOpenLink(context) },
                        )
                    }

                    // The row displays zapAddressPaymentUrl and passes that same value to
                    // onZapClicked when tapped.
                    val lightningAddress = state.zapAddressPaymentUrl
                    if (lightningAddress != null) {
                        ProfileFeature(
                            R.drawable.ic_lightning,
                            lightningAddress,
                            onClick = { viewModel.onZapClicked(lightningAddress) },
                        )
                    }

                    // The header count comes from state.merchantCount, not merchants.size, so the
                    // number shown can differ from the number of rows listed when the two
                    // disagree.
                    if (state.merchants.isNotEmpty()) {
                        Text("Merchants (${state.merchantCount})", fontWeight = FontWeight.SemiBold)
                        // One row per merchant, each 16dp below the previous; a tap opens that
                        // merchant as a user profile with ProfileDetails as the tracking source.
                        for (merchant in state.merchants) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp)
                                    .clickable {
                                        navigateToUser(NavigateToUserData(merchant.id, TrackingSource.ProfileDetails))
                                    }
                            ) {
                                // A 66dp square thumbnail with 4dp corners; the same placeholder
                                // shows while loading and after a failed load.
                                ChipText(
                                    url = merchant.publicThumbnailURL,
                                    modifier = Modifier
                                        .size(66.dp)
                                        .clip(RoundedCornerShape(4.dp)),
                                    contentDescription = null,
                                    placeholder = painterResource(R.drawable.ic_placeholder),
                                    error = painterResource(R.drawable.ic_placeholder),
                                    contentScale = ContentScale.Crop,
                                )
                                Column(
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp)
                                        .align(Alignment.CenterVertically),
                                    verticalArrangement = Arrangement.spacedBy(4.dp),
                                ) {
                                    // A fixed "OWNER" tag. includeFontPadding = false removes the
                                    // platform's extra font padding, so the 9sp label fits tightly
                                    // inside its 2dp vertical padding.
                                    Text(
                                        "OWNER",
                                        modifier = Modifier
                                            .background(White, RoundedCornerShape(4.dp))
                                            .padding(horizontal = 4.dp, vertical = 2.dp),
                                        color = Black,
                                        fontSize = 9.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                                    )
                                    Column(
                                        verticalArrangement = Arrangement.spacedBy(2.dp)
                                    ) {
                                        // Merchant names are cut to one line with an ellipsis; the
                                        // bio below has no line limit and is left out when null.
                                        Text(
                                            merchant.name,
                                            color = White,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                        )
                                        val description = merchant.bio
                                        if (description != null) {
                                            Text(
                                                description,
                                                color = White,
                                                fontSize = 13.sp,
                                                fontWeight = FontWeight.Normal,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // padding(8.dp) on an otherwise empty Spacer adds 8dp on every side, leaving a
                    // 16dp by 16dp gap between the merchant and event lists.
                    Spacer(Modifier.padding(8.dp))

                    // A null events wrapper or a null list both become empty, which hides the
                    // whole events section.
                    val events = state.events?.events.orEmpty()
                    if (events.isNotEmpty()) {
                        // As with merchants, the count shown is state.eventCount, independent of
                        // how many event rows follow.
                        Text("Events (${state.eventCount})", fontWeight = FontWeight.SemiBold)
                        for (event in events) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp)
                                    .clickable {
                                        // Opens the event with its id and ProfileDetails as the
                                        // tracking source.
                                        navigateToEvent(NavigateToEventData(event.id, TrackingSource.ProfileDetails))
                                    }
                            ) {
                                // Same 66dp thumbnail treatment as merchants, using the event's
                                // first picture URL.
                                ChipText(
                                    url = event.getFirstPictureUrl(),
                                    modifier = Modifier
                                        .size(66.dp)
                                        .clip(RoundedCornerShape(4.dp)),
                                    contentDescription = null,
                                    placeholder = painterResource(R.drawable.ic_placeholder),
                                    error = painterResource(R.drawable.ic_placeholder),
                                    contentScale = ContentScale.Crop,
                                )
                                Column(
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp)
                                        .align(Alignment.CenterVertically),
                                    verticalArrangement = Arrangement.spacedBy(4.dp),
                                ) {
                                    // Example: when an event's createdById equals the profile
                                    // user's id, the tag reads "ORGANIZER"; any other creator
                                    // gives "ATTENDEE".
                                    val role = if (event.createdById == state.user?.id) "ORGANIZER" else "ATTENDEE"
                                    Text(
                                        role,
                                        modifier = Modifier
                                            .background(White, RoundedCornerShape(4.dp))
                                            .padding(horizontal = 4.dp, vertical = 2.dp),
                                        color = Black,
                                        fontSize = 9.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                                    )
                                    Column(
                                        verticalArrangement = Arrangement.spacedBy(2.dp)
                                    ) {
                                        // The event name is limited to one line; buildTitle()
                                        // supplies the secondary line below it.
                                        Text(
                                            event.name,
                                            color = White,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                        )
                                        Text(
                                            event.buildTitle(),
                                            color = White,
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight.Normal,
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // Skipped until the chat client has finished initializing, because
                    // channelListViewModel stays null before then.
                    if (channelListViewModel != null) {
                        // filterIsInstance drops every list item that is not a ChannelItemState,
                        // so the header count and the rows both count channels only.
                        val channelItems = channelListViewModel.channelsState.channelItems
                            .filterIsInstance<ItemState.ChannelItemState>()
                        if (channelItems.isNotEmpty()) {
                            // The header and its 16dp spacer appear only when at least one channel
                            // item is present.
                            Spacer(Modifier.padding(8.dp))
                            Text(
                                "Public Group Chats (${channelItems.size})",
                                color = White,
                                fontWeight = FontWeight.SemiBold,
                            )
                            for (item in channelItems) {
                                // Each row opens the chat by the channel's cid through the
                                // caller's navigateToChat.
                                ProfileGroupChat(item.channel, { navigateToChat(item.channel.cid) })
                            }
                        }
                    }
                }
            }
        }

        // One-shot navigation events exposed by the state; each is acknowledged after handling
        if (state.navigateBack) {
            // Runs during composition whenever navigateBack is true. The view model call comes
            // before the caller's back navigation.
            viewModel.onDismiss()
            onBackClick()
        }

        // The share link value itself is not read here; onShareUser gets only the context, and
        // onCloseSheet follows right after it.
        state.shareLink?.let {
            viewModel.onShareUser(context)
            viewModel.onCloseSheet()
        }

        // Navigates with the channel id carried in the state, then calls onReset.
        state.navigateToChatWithChannelId?.let {
            navigateToChat(it)
            viewModel.onReset()
        }

        // The state value is wrapped with ProfileDetails as the tracking source before launching
        // the connect flow, and onClearData follows.
        state.navigateToConnectionFlowWithUser?.let {
            launchConnectFlow(NavigateToConnectFlowData(it, TrackingSource.ProfileDetails))
            viewModel.onClearData()
        }

        // The send-flow data is passed through unchanged, then onClearLoading is called.
        state.navigateToSendFlowData?.let {
            launchSendFlow(it)
            viewModel.onClearLoading()
        }

        // Confirm blocks first and then dismisses. The dialog stays up until onLoaded
        // clears blockConfirmationVisible.
        if (state.blockConfirmationVisible) {
            // Outside taps, Cancel and a confirmed Block all end with onLoaded; only the confirm
            // button calls onRemoveUser first.
            AlertDialog(
                onDismissRequest = { viewModel.onLoaded() },
                confirmButton = {
                    AlertButton("Block", true, {
                        viewModel.onRemoveUser()
                        viewModel.onLoaded()
                    })
                },
                modifier = Modifier.applyAlertShadow(),
                dismissButton = {
                    AlertButton("Cancel", onClick = { viewModel.onLoaded() })
                },
                title = { Text("Block " + state.slug) },
                text = {
                    Text(
                        state.slug +
                            " will no longer be able to message you, and you will not see notifications from " +
                            state.slug
                    )
                },
            )
        }

        // Outside taps, Cancel and a confirmed Unblock all end with onHideQrCode; only the confirm
        // button calls onFollow first.
        if (state.unblockConfirmationVisible) {
            AlertDialog(
                onDismissRequest = { viewModel.onHideQrCode() },
                confirmButton = {
                    AlertButton("Unblock", true, {
                        // onFollow runs before onHideQrCode, so the unblock request is issued
                        // before the dialog's visibility flag is handled.
                        viewModel.onFollow()
                        viewModel.onHideQrCode()
                    })
                },
                modifier = Modifier.applyAlertShadow(),
                dismissButton = {
                    AlertButton("Cancel", onClick = { viewModel.onHideQrCode() })
                },
                title = { Text("Unblock " + state.slug) },
                text = { Text("Are you sure you want to unblock " + state.slug + "?") },
            )
        }

        // The report dialog offers a block as a follow-up. Confirming calls onRemoveUser() (block) and then
        // closes the dialog. Cancel only closes it.
        if (state.blockAfterReportConfirmationVisible) {
            // The title and body read state.slug at each composition, and the dismiss paths match
            // the Cancel button's single onDialogDismissed call.
            AlertDialog(
                onDismissRequest = { viewModel.onDialogDismissed() },
                confirmButton = {
                    AlertButton("Block", true, {
                        viewModel.onRemoveUser()
                        viewModel.onDialogDismissed()
                    })
                },
                modifier = Modifier.applyAlertShadow(),
                dismissButton = {
                    AlertButton("Cancel", onClick = { viewModel.onDialogDismissed() })
                },
                title = { Text("Report " + state.slug) },
                text = {
                    Text(
                        "Thanks for reporting " + state.slug + ". Do you also want to block " +
                            state.slug + "?"
                    )
                },
            )
        }
    }
}
