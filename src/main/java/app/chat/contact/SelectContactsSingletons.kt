/*
 * Stores the static pieces of the contact-selection screen as composable lambdas in one object,
 * each created once and then shared by every read of its field. Each lambda is typed to the scope
 * of the slot it fills, such as LazyItemScope for list items and RowScope for row content. Colors
 * are looked up inside the lambdas, so they come from MaterialTheme or ColorPalette at composition
 * time. A private lambda puts SelectContacts together with no-op callbacks and a placeholder view
 * model.
 */
package app.chat.contact

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.theme.ColorPalette

// Compose lambdas for SelectContacts.kt.
object SelectContactsSingletons {
    /**
     * A null contentDescription marks the icon as decorative for accessibility. The tint recolors
     * the drawable to the theme's primary color at a fixed 24dp.
     */
    val searchIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.outline_search_24),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.primary)
        )
    }

    /**
     * Single line with an ellipsis on overflow, matching the group name label's styling.
     */
    val searchContactsLabel: @Composable () -> Unit = {
        Text(
            text = "Search Contacts",
            color = ColorPalette.labelColor(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }

    /**
     * Draws only a loading spinner, with no contact data. The Box spans the full width of the list
     * item.
     */
    val contactItem: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // align(CenterStart) overrides the Box's Center alignment for this child, so the 32dp
            // spinner sits vertically centered at the start edge. It is tinted with the divider
            // color.
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp).align(Alignment.CenterStart),
                color = ColorPalette.dividerColor()
            )
        }
    }

    /**
     * A RowScope receiver, so it can serve as row content, for example inside a button.
     */
    val nextButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Next",
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal
        )
    }

    /**
     * Builds SelectContacts with empty callbacks and a PlaceholderContactsViewModel, so the screen
     * composes without navigation.
     */
    @Suppress("FunctionName")
    private val contactsList: @Composable () -> Unit = {
        SelectContacts(
            onBackClick = { },
            navigateToCreateGroupChat = { },
            viewModel = PlaceholderContactsViewModel()
        )
    }
}
