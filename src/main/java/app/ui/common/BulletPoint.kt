/*
 * Draws one bullet row: a bullet image from the app resources, then styled text. Both are aligned
 * to the top of a full-width row.
 */
package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds

@Composable
fun BulletPoint(title: AnnotatedString) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 5dp top padding moves the bullet down toward the first line of text rather than the
        // row's top edge. The 10dp end padding separates it from the text. There is no content
        // description, so only the text is announced.
        Image(
            painter = painterResource(id = AppResourceIds.bulletIcon),
            contentDescription = null,
            modifier = Modifier.padding(top = 5.dp, end = 10.dp)
        )
        // Takes an AnnotatedString, so callers can style parts of the title; the colour comes from
        // the theme's onSurface.
        Text(
            text = title,
            modifier = Modifier,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium,
            fontSize = 17.sp
        )
    }
}
