/*
 * Draws the settings screen in Jetpack Compose from a SettingsViewState collected off the view
 * model, and turns taps into either navigation callbacks supplied by the caller or calls on
 * SettingsActions. The private top-level helpers are the click targets. The profile-link helpers
 * read the user id from the State at tap time and drop the tap when it is null. The others forward
 * to a callback or an action, two of them after a tracking call. Everything is laid out in one
 * vertically scrolling Column, and the two confirmation dialogs are drawn after it only while
 * their flags in state are set. Whenever the observed lifecycle event is ON_RESUME during
 * composition, the notification status is refreshed so the push switch can follow changes made in
 * system settings.
 */
package app.settings

import androidx.hilt.navigation.compose.hiltViewModel
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import app.chat.NavigateToUserData
import app.chat.NotificationPermission
import app.display.UrlLauncher
import app.display.launchUrl
import app.labels.ScreenName
import app.ui.common.AlertButton
import app.ui.common.AvatarSize
import app.ui.common.BadgeView
import app.ui.common.ChipText
import app.ui.common.applyAlertShadow
import app.ui.common.observeAsState
import app.ui.theme.AccentColor
import app.ui.theme.HighlightColor
import app.ui.theme.SecondaryTextColor
import app.ui.theme.SwitchThumbColor
import app.chat.session.AppResourceIds

/**
 * Takes the State rather than its value so the user id is read at tap time, not when the click lambda
 * was built. A null id makes the tap do nothing.
 */
private fun openAccountLink(
    state: State<SettingsViewState>,
    navigate: (NavigateToUserData) -> Unit
) {
    // Reading state.value here, inside the click, picks up an id that arrived after the first
    // composition.
    val id = state.value.id
    if (id == null) return
    navigate(
        NavigateToUserData(userId = id, trackingSource = ScreenName.Settings)
    )
}

/**
 * Behind the handle text. It builds the same NavigateToUserData as openAccountLink, with Settings
 * as the tracking source, and does nothing while the id is null.
 */
private fun openProfileLink(
    state: State<SettingsViewState>,
    navigate: (NavigateToUserData) -> Unit
) {
    val id = state.value.id
    if (id == null) return
    navigate(
        NavigateToUserData(userId = id, trackingSource = ScreenName.Settings)
    )
}

/**
 * Runs the callback with nothing added. It gives the connections tap the same helper shape as the
 * other rows.
 */
private fun invokeMyConnections(action: () -> Unit) {
    action()
}

/**
 * Behind the "View Profile" text. It is identical to openProfileLink, so the name, handle, photo
 * and this link all lead to the same destination and the same tracking source.
 */
private fun openBusinessLink(
    state: State<SettingsViewState>,
    navigate: (NavigateToUserData) -> Unit
) {
    val id = state.value.id
    if (id == null) return
    navigate(
        NavigateToUserData(userId = id, trackingSource = ScreenName.Settings)
    )
}

/**
 * Forwards the tap to the refer callback with no state check. It works even before the user id is
 * loaded.
 */
private fun invokeReferAndEarn(action: () -> Unit) {
    action()
}

private fun invokeEditProfile(action: () -> Unit) {
    action()
}

/**
 * Only opens notification settings through the actions. The switch is brought back in line later,
 * when the screen resumes and refreshNotificationStatus updates notificationStatus in state.
 */
private fun toggleNotifications(
    actions: SettingsActions,
    context: Context,
    enabled: Boolean
) {
    actions.openNotificationSettings(context)
}

/**
 * Passes the switch's new value straight to setShowMyDistance. The visible state changes only when
 * the view model updates showMyDistance.
 */
private fun toggleLocationSharing(actions: SettingsActions, enabled: Boolean) {
    actions.setShowMyDistance(enabled)
}

private fun invokeAboutUs(action: () -> Unit) {
    action()
}

/**
 * Records the view through the actions first, then runs the navigation callback, so tracking
 * happens before the screen changes.
 */
private fun openPrivacyPolicy(actions: SettingsActions, action: () -> Unit) {
    actions.trackPrivacyPolicyViewed()
    action()
}

/**
 * Same order as openPrivacyPolicy: the terms view is tracked, then the callback navigates.
 */
private fun openTerms(actions: SettingsActions, action: () -> Unit) {
    actions.trackTermsOfUseViewed()
    action()
}

private fun invokeContactUs(action: () -> Unit) {
    action()
}

private fun invokeFaqs(action: () -> Unit) {
    action()
}

/**
 * Opens a fixed address through UrlLauncher with the screen's context. It is reached only from the
 * "Upgrade" text, which is hidden for the top tier.
 */
private fun openUpgradePage(context: Context) {
    UrlLauncher.launchUrl(context = context, url = "https://www.app.example/signup")
}

/**
 * Starts a two-step flow. The account is deleted only by viewModel.deleteAccount, which is reached
 * solely from the confirm button of the delete dialog.
 */
private fun requestDeleteAccount(actions: SettingsActions) {
    actions.requestDeleteAccount()
}

/**
 * Like requestDeleteAccount: the actual log-out is viewModel.logOut, called only from the confirm
 * button of the log-out dialog.
 */
private fun requestLogout(actions: SettingsActions) {
    actions.requestLogout()
}

/**
 * Same as openAccountLink: with no user id yet, tapping the photo does nothing.
 */
private fun openPhotoLink(
    state: State<SettingsViewState>,
    navigate: (NavigateToUserData) -> Unit
) {
    val id = state.value.id
    if (id == null) return
    navigate(
        NavigateToUserData(userId = id, trackingSource = ScreenName.Settings)
    )
}

/**
 * Differs from the other profile links only in passing showQRCode = true, so the profile screen is
 * opened for inviting rather than plain viewing. A null id makes the tap do nothing.
 */
private fun openInviteLink(
    state: State<SettingsViewState>,
    navigate: (NavigateToUserData) -> Unit
) {
    val id = state.value.id
    if (id == null) return
    navigate(
        NavigateToUserData(userId = id, trackingSource = ScreenName.Settings, showQRCode = true)
    )
}

private fun invokeNavigateBack(action: () -> Unit) {
    action()
}

private fun dismissLogOutDialog() {
}

private fun dismissDeleteDialog() {
}

/**
 * The default is a SettingsViewModel from hiltViewModel, used here only through its
 * SettingsActions supertype. Any SettingsActions can therefore be passed in, as long as it exposes
 * a state flow of SettingsViewState.
 */
@Composable
fun SettingsScreen(
    navigateBack: () -> Unit,
    navigateToProfile: (NavigateToUserData) -> Unit,
    navigateToMyConnections: () -> Unit,
    navigateToRefer: () -> Unit,
    navigateToEditProfile: () -> Unit,
    navigateToAboutUs: () -> Unit,
    navigateToPrivacyPolicy: () -> Unit,
    navigateToTerms: () -> Unit,
    navigateToContactUs: () -> Unit,
    navigateToFAQs: () -> Unit,
    viewModel: SettingsActions = hiltViewModel<SettingsViewModel>()
) {
    // This is kept as a State, not unwrapped with by, because the link helpers take the State
    // itself and read it when a tap happens.
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current
    // Holds the latest lifecycle event as state. A change of event recomposes the screen, which
    // drives the ON_RESUME check at the end.
    val lifecycleEvent by LocalLifecycleOwner.current.lifecycle.observeAsState()
    // verticalScroll comes before padding, so the 30dp top and bottom padding lie inside the
    // scrolled content and scroll away with it. The background sits outside the scroll and stays
    // put.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(vertical = 30.dp)
    ) {
        Row {
            // Modifier order matters here: clip comes before border and clickable, so the image is
            // cropped to a circle and the click ripple stays inside it. The border is drawn along
            // the same circle.
            ChipText(
                url = state.value.avatar,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(60.dp)
                    .clip(CircleShape)
                    .border(2.dp, AccentColor, CircleShape)
                    .clickable(onClick = { openPhotoLink(state, navigateToProfile) }),
                placeholder = null,
                contentScale = ContentScale.Crop
            )
            IconButton(
                onClick = { openInviteLink(state, navigateToProfile) },
                modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                colors = IconButtonDefaults.iconButtonColors(contentColor = AccentColor)
            ) {
                Icon(imageVector = Icons.Default.Share, contentDescription = null)
            }
            // The weighted Spacer takes all the leftover width, which pushes the close button to
            // the far end of the row.
            Spacer(modifier = Modifier.weight(1f))
            IconButton(
                onClick = { invokeNavigateBack(navigateBack) },
                colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.onBackground)
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null name is shown as empty text. weight(1f, fill = false) lets a long name
                // shrink and leave room for the badge, without claiming extra width when the name
                // is short.
                Text(
                    text = state.value.name.orEmpty(),
                    modifier = Modifier
                        .clickable(onClick = { openAccountLink(state, navigateToProfile) })
                        .weight(1f, fill = false),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Normal
                )
                // Copied into a local val so the null check smart-casts. state.value can't be
                // smart-cast because it is read through a getter.
                val badge = state.value.badge
                if (badge != null) {
                    BadgeView(badge, size = AvatarSize.Small)
                }
            }
            Row(
                modifier = Modifier.padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = state.value.slug.orEmpty(),
                        modifier = Modifier.clickable(onClick = { openProfileLink(state, navigateToProfile) }),
                        color = SecondaryTextColor,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Worked cases: connections null gives "-" and, because null?:0 is 0, the word
                    // "connections"; 1 gives "1 connection"; 0 or 5 give "0 connections" or "5
                    // connections". Only the count carries the onBackground span, and the word
                    // falls back to the Text's SecondaryTextColor.
                    val connectionCount = state.value.connections?.toString() ?: "-"
                    val connectionsText = AnnotatedString(
                        connectionCount,
                        SpanStyle(color = MaterialTheme.colorScheme.onBackground)
                    ) + AnnotatedString(
                        " " + if ((state.value.connections ?: 0) == 1) "connection" else "connections"
                    )
                    Text(
                        text = connectionsText,
                        modifier = Modifier.clickable(onClick = { invokeMyConnections(navigateToMyConnections) }),
                        color = SecondaryTextColor,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The label is fixed text. The tap goes through openBusinessLink, so it is
                    // ignored until an id is loaded.
                    Text(
                        text = "View Profile",
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .clickable(onClick = { openBusinessLink(state, navigateToProfile) }),
                        color = AccentColor,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                // Sits beside the weighted Column, so it keeps its natural width and aligns to the
                // top of the three stacked lines.
                Text(
                    text = "Refer & Earn",
                    modifier = Modifier.clickable(onClick = { invokeReferAndEarn(navigateToRefer) }),
                    color = HighlightColor,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.sp
                )
            }
            // The first padding gives a 15dp gap outside the tap target. The padding after
            // clickable adds 12dp above and below inside it, so the whole full-width row is
            // clickable.
            Row(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .clickable(onClick = { invokeEditProfile(navigateToEditProfile) })
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(AppResourceIds.editProfileIcon),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onBackground
                )
                Text(
                    text = "Edit Profile",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // SpaceBetween puts the label at the start and the switch at the end of the full-width
            // row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Push Notifications",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
                // checked follows the granted permission, not the tap. A tap only opens
                // notification settings and ignores the new value, so the switch moves only when
                // notificationStatus in state changes.
                Switch(
                    checked = state.value.notificationStatus == NotificationPermission.PermissionGranted,
                    onCheckedChange = { toggleNotifications(viewModel, context, it) },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = SwitchThumbColor,
                        checkedTrackColor = AccentColor
                    )
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Show My Distance",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
                // checked comes only from state, so the switch flips once setShowMyDistance is
                // reflected in showMyDistance. updatingShowMyDistance greys it out and blocks
                // taps.
                Switch(
                    checked = state.value.showMyDistance,
                    onCheckedChange = { toggleLocationSharing(viewModel, it) },
                    enabled = !state.value.updatingShowMyDistance,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = SwitchThumbColor,
                        checkedTrackColor = AccentColor
                    )
                )
            }
            // Separates the profile and toggle area from the list of settings rows.
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 20.dp),
                thickness = 0.5.dp,
                color = Color(0xFFBDC5CD)
            )
            Text(
                text = "Settings & Privacy",
                modifier = Modifier.padding(bottom = 16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 20.sp,
                fontWeight = FontWeight.Black
            )
            SettingsRow(
                icon = AppResourceIds.aboutUsIcon,
                title = "About Us",
                onClick = { invokeAboutUs(navigateToAboutUs) }
            )
            SettingsRow(
                icon = AppResourceIds.privacyPolicyIcon,
                title = "Privacy policy",
                onClick = { openPrivacyPolicy(viewModel, navigateToPrivacyPolicy) }
            )
            SettingsRow(
                icon = AppResourceIds.termsIcon,
                title = "Terms and conditions",
                onClick = { openTerms(viewModel, navigateToTerms) }
            )
            // The Membership row appears only when a management URL is present. The local val lets
            // the non-null Uri be captured by the click lambda.
            val membershipUrl = state.value.membershipManagementURL
            if (membershipUrl != null) {
                SettingsRow(
                    icon = AppResourceIds.membershipIcon,
                    title = "Membership",
                    onClick = { openMembershipLink(context, membershipUrl) }
                )
            }
            SettingsRow(
                icon = AppResourceIds.contactUsIcon,
                title = "Contact Us",
                onClick = { invokeContactUs(navigateToContactUs) }
            )
            SettingsRow(
                icon = AppResourceIds.faqsIcon,
                title = "FAQs",
                onClick = { invokeFaqs(navigateToFAQs) }
            )
            // Opens the licences screen directly from the context. Unlike the other rows, it has
            // no navigation callback.
            SettingsRow(
                icon = AppResourceIds.openSourceIcon,
                title = "Open Source Libraries",
                onClick = { openOpenSourceLicenses(context) }
            )
        }
        // The account details block uses its own horizontal padding per row, instead of the 16dp
        // Column above, so each row spans the full width.
        Column(modifier = Modifier.padding(vertical = 16.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Email",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
                // A null email leaves only the label in the row. Nothing is shown in its place.
                val email = state.value.email
                if (email != null) {
                    Text(
                        text = email,
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.End
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Membership",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null subscriptionPeriod shows no tier text. Null is still not equal to the
                    // top-tier string, so the row reads just " | Upgrade".
                    val membership = state.value.subscriptionPeriod
                    if (membership != null) {
                        Text(
                            text = membership,
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    // The top tier has nothing to upgrade to
                    if (state.value.subscriptionPeriod != "Gigachad") {
                        Text(
                            text = " | ",
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            text = "Upgrade",
                            modifier = Modifier.clickable(onClick = { openUpgradePage(context) }),
                            color = AccentColor,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Worked cases: memberNumber "42" gives the label "Member #" and the value "42 "
                // in accent colour followed by memberSince. A null number gives "Member" and just
                // memberSince. If both are null, the value text is empty.
                Text(
                    text = "Member" + if (state.value.memberNumber != null) " #" else "",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
                // The space between number and date is added only when there is a number, so a
                // lone date has no leading space.
                val memberText = AnnotatedString(
                    state.value.memberNumber ?: "",
                    SpanStyle(color = AccentColor)
                ) + AnnotatedString(if (state.value.memberNumber == null) "" else " ") +
                    AnnotatedString(state.value.memberSince ?: "")
                Text(
                    text = memberText,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "App Version",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
                // appVersion is used with no fallback, so this row always has a value.
                Text(
                    text = state.value.appVersion,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // Drawn inside the outer Column, so it scrolls with the content above the account buttons.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            thickness = 0.5.dp,
            color = Color(0xFFBDC5CD)
        )
        // SpaceBetween places Delete Account at the start and Log out at the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Goes through requestDeleteAccount, which calls the view model's. The delete dialog below
            // appears only while requiresDeleteAccountConfirmation is set.
            TextButton(onClick = { requestDeleteAccount(viewModel) }) {
                Text(text = "Delete Account")
            }
            // Goes through requestLogout, which calls the view model's. The log-out dialog
            // below appears only while requiresLogoutConfirmation is set.
            TextButton(onClick = { requestLogout(viewModel) }) {
                Text(text = "Log out")
            }
        }
    }
    // Drawn outside the scrolling Column so the dialog is not part of the scrolled content. Only
    // the two buttons call into the view model: logOut confirms and dismissLogoutConfirmation backs out.
    if (state.value.requiresLogoutConfirmation) {
        AlertDialog(
            onDismissRequest = { dismissLogOutDialog() },
            confirmButton = {
                AlertButton(title = "Log out", isRestart = true, onClick = { viewModel.logOut() })
            },
            modifier = Modifier.applyAlertShadow(),
            dismissButton = {
                AlertButton(title = "Cancel", onClick = { viewModel.dismissLogoutConfirmation() })
            },
            text = { Text(text = "Do you want to log out?") }
        )
    }
    // Same pattern as the log-out dialog: deleteAccount confirms and dismissDialogs backs
    // out.
    if (state.value.requiresDeleteAccountConfirmation) {
        AlertDialog(
            onDismissRequest = { dismissDeleteDialog() },
            confirmButton = {
                AlertButton(title = "Delete Account", isRestart = true, onClick = { viewModel.deleteAccount() })
            },
            modifier = Modifier.applyAlertShadow(),
            dismissButton = {
                AlertButton(title = "Cancel", onClick = { viewModel.dismissDialogs() })
            },
            text = { Text(text = "Do you want to delete your account?") }
        )
    }
    // This check runs in composition, not in an effect. Every recomposition while the last event
    // is still ON_RESUME calls refreshNotificationStatus again, so that call must tolerate being
    // repeated.
    if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
        viewModel.refreshNotificationStatus()
    }
}

/**
 * The Uri from state is turned into a string, because launchUrl takes the address as a String.
 */
private fun openMembershipLink(context: Context, uri: Uri) {
    UrlLauncher.launchUrl(context = context, url = uri.toString())
}

/**
 * Starts the licences list activity from Google Play Services with an explicit Intent built from
 * the screen's context.
 */
private fun openOpenSourceLicenses(context: Context) {
    val intent = Intent(context, OssLicensesMenuActivity::class.java)
    context.startActivity(intent)
}
