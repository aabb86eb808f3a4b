/*
 * Shows the receive screen for one wallet invoice: a card with an optional QR code, the invoice
 * text and the amount, plus Copy and Share buttons. The screen holds no state of its own; it draws
 * whatever the view model's state flow holds and sends every tap back as a view-model call. Both
 * the QR code and the invoice text call onError, the Copy button calls onPrepared, and the Share
 * button calls onEnded. A non-null shareLink in the state opens the share sheet, after which
 * onReady is called.
 */
package app.playback

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.session.AppResourceIds
import app.display.formatLong
import app.display.UrlLauncher
import app.display.share
import app.ui.theme.AccentColor
import app.ui.theme.HighlightColor
import app.ui.theme.LightColor
import app.ui.common.BackNavigationTopBar
import app.model2.WalletInvoice

/**
 * The default viewModel comes from the Hilt assisted factory, and the invoice is handed to it only
 * when the view model is first created for this owner. The screen then draws uiState.invoice, not
 * the invoice parameter, so passing a different invoice later does not change what is shown.
 */
@Composable
fun WalletReceiveInvoiceDetail(
    onCloseClick: () -> Unit,
    onBackClick: () -> Unit,
    invoice: WalletInvoice,
    modifier: Modifier = Modifier,
    viewModel: PlaybackController =
        hiltViewModel<InvoiceViewModel, InvoiceViewModel.Factory>(
            creationCallback = { factory -> factory.create(invoice) },
        ),
) {
    val context = LocalContext.current
    // Reading the state through a delegate means each new value the state flow emits recomposes
    // this screen.
    val uiState by viewModel.state.collectAsState()
    // The caller's modifier is applied only to this outer column, so it sizes the whole screen,
    // top bar included.
    Column(
        modifier = modifier
            .background(color = MaterialTheme.colorScheme.surface),
    ) {
        // There are two separate exits: the bar's back action calls onBackClick and the close icon
        // calls onCloseClick.
        BackNavigationTopBar(
            title = "Invoice",
            onBackClick = onBackClick,
            content = {
                IconButton(
                    onClick = onCloseClick,
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = MaterialTheme.colorScheme.onSurface,
                    ),
                ) {
                    // With a null contentDescription, accessibility services get no label for the
                    // close icon.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                    )
                }
            },
        )
        // SpaceBetween puts the card and amount group at the top and the button group at the
        // bottom. The background is set before the padding, so the 16dp margin also gets the
        // surface color.
        Column(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.surface)
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The clip comes before the background so the light fill takes the 24dp rounded
                // shape. The padding comes after, so the content sits 20dp inside the colored
                // area.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(24.dp))
                        .background(LightColor)
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Until a painter is available, the card shows only the invoice text. Tapping
                    // the QR area and tapping the text both call onError, the view model's QR-code copy.
                    val qr = uiState.qrCodePainter
                    // When the painter is null the Box is not composed at all, and the card
                    // shrinks to hold only the invoice text.
                    if (qr != null) {
                        // The logo is drawn centered over the QR code
                        Box(
                            modifier = Modifier
                                .clickable {
                                    // The clickable is on the Box, so a tap on either the QR image
                                    // or the logo over it calls onError.
                                    viewModel.onError()
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            // FillWidth scales the painter to the width left after the 16dp inner
                            // padding and keeps its aspect ratio.
                            Image(
                                painter = qr,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(11.dp))
                                    .background(LightColor)
                                    .padding(16.dp),
                                contentScale = ContentScale.FillWidth,
                            )
                            // fillMaxWidth(0.2f) takes a fifth of the width the Box allows, and
                            // aspectRatio(1f) makes it square. For example, a 300dp-wide Box gives
                            // a 60dp by 60dp logo.
                            Image(
                                painter = painterResource(id = AppResourceIds.knExtraLowTestPngContent),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth(0.2f)
                                    .aspectRatio(1f),
                            )
                        }
                    }

                    // The content animates between the two states whenever copiedFromQrCode flips,
                    // so the invoice text and "Copied!" take turns in the same slot.
                    AnimatedContent(
                        targetState = uiState.copiedFromQrCode,
                    ) { copied ->
                        val bolt11 = uiState.invoice.bolt11
                        // The invoice string is split into three parts that together rebuild it.
                        // For example, "lnbc12345xyz" gives head "lnbc", middle "1234", and tail
                        // "5xyz". A string of exactly 8 characters has an empty middle, and an
                        // empty bolt11 gives three empty parts and a blank line.
                        val head = bolt11.take(4)
                        val tail = bolt11.takeLast(4)
                        val middle = bolt11.drop(4).dropLast(4)
                        // In the copied state the text is a plain string with no spans, so it
                        // takes the Text call's own color and weight.
                        val text = if (copied) {
                            AnnotatedString("Copied!")
                        } else {
                            // First and last four characters are emphasized, the middle is highlighted
                            AnnotatedString.Builder().apply {
                                // The head and tail spans use the same style, so both ends of the
                                // invoice match in look.
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colorScheme.primary,
                                        fontWeight = FontWeight.Bold,
                                    ),
                                ) {
                                    append(head)
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = HighlightColor,
                                        fontWeight = FontWeight.Light,
                                    ),
                                ) {
                                    // The middle span's HighlightColor with light weight is the
                                    // same styling the Text call gives by default. Only the bold
                                    // primary-colored ends stand out from it.
                                    append(middle)
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colorScheme.primary,
                                        fontWeight = FontWeight.Bold,
                                    ),
                                ) {
                                    append(tail)
                                }
                            }.toAnnotatedString()
                        }
                        // With maxLines = 1 and Ellipsis, a long invoice is cut at the end (the
                        // Compose here has no middle ellipsis), so the bold head stays visible.
                        // The color and weight here only show where no span sets its own, which
                        // in practice means the plain "Copied!" text.
                        Text(
                            text = text,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // A tap on the text calls the same onError as a tap on the QR
                                    // Box, so both surfaces drive the copiedFromQrCode
                                    // confirmation through one call.
                                    viewModel.onError()
                                },
                            fontSize = 15.sp,
                            color = HighlightColor,
                            fontWeight = FontWeight.Light,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }

                // The two padding calls add up. The row gets 16dp at the top and bottom and 20dp
                // at each side, all inside the rounded light background.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(24.dp))
                        .background(LightColor)
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 16.dp)
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // With SpaceBetween, this label sits at the left edge and the amount value at
                    // the right edge.
                    Text(
                        "Amount",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Light,
                    )
                    // The amount is shown through formatLong with a fixed "SATS" suffix.
                    Text(
                        "${formatLong(uiState.invoice.amount)} SATS",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }

            // This group is the second child of the SpaceBetween column, so it stays at the bottom
            // of the screen.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The Copy button only calls onPrepared. Its label changes only when the view
                // model sets copiedFromButton.
                Button(
                    onClick = {
                        viewModel.onPrepared()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AccentColor,
                        contentColor = LightColor,
                    ),
                    contentPadding = PaddingValues(vertical = 16.dp),
                ) {
                    // This label follows copiedFromButton, which is separate from
                    // copiedFromQrCode. Each surface therefore shows its own confirmation.
                    AnimatedContent(targetState = uiState.copiedFromButton) {
                        // The label animates between "Copy" and "Copied" each time
                        // copiedFromButton changes.
                        Text(if (it) "Copied" else "Copy")
                    }
                }
                // The Share button only calls onEnded and does not open anything itself. The share
                // sheet appears only through the shareLink block at the end of this function, once
                // the state holds a link.
                Button(
                    onClick = {
                        viewModel.onEnded()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = 16.dp),
                ) {
                    Text("Share")
                }
            }
        }
    }

    // This runs in the composable body. It fires on every composition where shareLink is non-null,
    // and onReady is called straight after the invoice is handed to the share sheet.
    uiState.shareLink?.let { host ->
        UrlLauncher.share(context, host)
        viewModel.onReady()
    }
}
