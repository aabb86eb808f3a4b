/*
 * Draws a rounded card on the theme's surfaceVariant colour: a centred column holding a title, a
 * message and a full-width OK button. It holds no state, and its only action, OK, is passed
 * straight out through onBack.
 */
package app.connect

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The confirmation shown after a connect message was sent: it names the user the request went to,
 * in bold as in [ConnectMessage], and its button closes it.
 */
object ConnectHeader {
    @Composable
    fun show(onBack: () -> Unit, name: String) {
        // Background comes before padding in the modifier chain, so the colour fills the padded
        // area as well.
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(10.dp))
                .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Request sent",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            // The plus joins two AnnotatedStrings, and only the second carries the bold span. For
            // a name N, the line reads the fixed sentence with N alone in bold.
            Text(
                text = AnnotatedString("Your message request was sent to ") +
                    AnnotatedString(name, SpanStyle(fontWeight = FontWeight.Bold)),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            // RoundedCornerShape(50) takes a percentage, so with the 52 dp height every corner
            // gets a 26 dp radius and both ends of the button are fully round.
            Button(
                onClick = onBack,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                shape = RoundedCornerShape(50),
            ) {
                Text(text = "OK")
            }
        }
    }
}
