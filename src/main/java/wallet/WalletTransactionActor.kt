/*
 * Draws a transaction's counterparty as an accent-colored rounded button holding a one-line label
 * and, when actorName is present, a 28 dp circular chip. The label is built first as an annotated
 * string that starts with "to:" or "from:" depending on the payment direction. It is then placed
 * in a Row, where it can shrink and ellipsize next to the chip. Clicks go to onClick, which does
 * nothing by default.
 */
package wallet

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.ChipText
import app.model2.PaymentDirection
import app.ui.theme.AccentColor
import app.ui.theme.OnPrimaryColor as OnAccentColor

@Composable
fun WalletTransactionActor(
    direction: PaymentDirection,
    actorInfo: String,
    actorName: String?,
    onClick: () -> Unit = {}
) {
    val actorString = buildAnnotatedString {
        // Because this `when` is an expression, it must cover every PaymentDirection value, so
        // adding a new one requires a prefix here.
        val prefix = when (direction) {
            PaymentDirection.Sent -> "to:"
            PaymentDirection.Received -> "from:"
        }
        append(prefix)
        append(" ")
        // Long actor info: the first and last five characters are shown in bold
        if (actorInfo.length >= 150) {
            val head = actorInfo.take(5)
            // The length check keeps this range valid. For example, 160 characters split into a
            // head of 0–4, a middle of 5–154 and a tail of 155–159, so each character is appended
            // exactly once.
            val middle = actorInfo.substring(5, actorInfo.length - 5)
            val tail = actorInfo.takeLast(5)
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(head) }
            append(middle)
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(tail) }
        } else {
            append(actorInfo)
        }
    }
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(11.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = AccentColor,
            contentColor = OnAccentColor,
        ),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = actorString,
                modifier = Modifier.weight(1f, fill = false),
                color = OnAccentColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The chip appears only for a non-null actorName, which is passed as its url.
            actorName?.let {
                ChipText(
                    url = it,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(28.dp)
                        .border(1.dp, OnAccentColor, CircleShape),
                    contentDescription = null
                )
            }
        }
    }
}
