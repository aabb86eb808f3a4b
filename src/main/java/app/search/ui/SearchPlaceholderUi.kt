/*
 * Composes the empty-results view for a search: a centered column with a bold headline quoting the
 * search term, a muted hint line below it, and a rounded, elevated card beneath. Only the caller's
 * modifier reaches the column, while each child sets its own width and spacing.
 */
package app.search.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.TitleTextColor

@Composable
fun SearchPlaceholder(
    searchTerm: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The term is inserted as is between curly quotes, so an empty term shows empty quotes.
        Text(
            text = "No results for “$searchTerm”",
            modifier = Modifier.fillMaxWidth(),
            color = TitleTextColor,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // fillMaxWidth lets TextAlign.Center center the text across the whole column, and the
        // 10.dp top padding separates it from the headline.
        Text(
            text = "Try searching for something else.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
        // The 15.dp top padding spaces the card from the hint; it does not fill the width, so the
        // column's horizontal centering places it.
        Card(
            modifier = Modifier.padding(top = 15.dp),
            shape = RoundedCornerShape(22.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 5.dp),
            border = BorderStroke(0.dp, Color.Transparent),
        ) {}
    }
}
