/*
 * Draws a tappable card that shows an uppercase title and the current choice, and opens a dropdown
 * of the given values when tapped. The chosen value and the open state live in local remembered
 * state. Picking an item stores it, closes the menu and then reports it to the caller. Until
 * something is picked, the text of defaultValue is shown, or defaultText when defaultValue is
 * null.
 */
package app.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.theme.Accent

@Composable
fun Picker(
    title: String,
    defaultText: String,
    values: List<PickerValue>,
    defaultValue: PickerValue?,
    onSelectionChanged: (PickerValue) -> Unit,
    modifier: Modifier = Modifier,
    border: Boolean = false
) {

    // Seeded once from defaultValue; because remember has no key, a different defaultValue passed
    // on a later recomposition does not replace the value already held here.
    var selectedValue by remember {
        mutableStateOf(
            defaultValue
        )
    }
    // Shared by the card click, which flips it, and the menu's dismiss handler, which only sets it
    // to false.
    var isExpanded by remember {
        mutableStateOf(
            false
        )
    }

    // An accent-coloured border is drawn only when border is true; otherwise null is passed and
    // the card has no border.
    Card(
        modifier = modifier
            .clickable { isExpanded = !isExpanded },
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = if (border) BorderStroke(1.dp, Accent) else null,
    ) {

        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            // Weight 1 gives the text column all the row width left over after the arrow icon, so
            // the icon stays at the row's end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 9.dp),
            ) {

                Text(
                    text = title.uppercase(),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    color = Accent,
                    modifier = Modifier.padding(
                        bottom = 2.dp,
                    ),
                )
                // Falls back to defaultText while nothing is selected, for example when
                // defaultValue is null and no item has been tapped yet.
                Text(
                    text = selectedValue?.text ?: defaultText,
                    fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.primary,
                )
            }
            Image(
                painterResource(R.drawable.selectPicker),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )

            // Declared inside the Row, so the menu is anchored to this row; with an empty values
            // list it opens with no items.
            DropdownMenu(
                expanded = isExpanded,
                onDismissRequest = { isExpanded = false },
                modifier = Modifier.fillMaxWidth()
            ) {
                for (data in values) {
                    // Local state is updated and the menu closed before onSelectionChanged runs,
                    // so the picker shows the new choice without the caller having to pass it
                    // back.
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = data.text,
                                color = MaterialTheme.colorScheme.primary,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.fillMaxWidth()
                            )
                        },
                        onClick = {
                            selectedValue = data
                            isExpanded = false
                            onSelectionChanged(data)
                        }
                    )
                }
            }
        }
    }
}
