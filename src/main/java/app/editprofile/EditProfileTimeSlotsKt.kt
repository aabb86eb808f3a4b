/*
 * Renders a collapsible editor for one weekday's opening hours and holds no hours data itself,
 * sending every edit upward through callbacks. EditProfileTimeSlots keeps only the expanded flag,
 * shows a 24h switch, and, when the day is not 24h, passes the first slot to TimeSlotView, always
 * addressing that slot as index 0. TimeSlotView turns each picker choice into a whole new
 * OpeningTimeSlot. The closing picker appears only once a slot exists, so an opening time has to
 * be chosen first.
 */
package app.editprofile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds
import app.display.toTodayDate
import app.display.toTodayStartDate
import app.model2.OpeningTimeDay
import app.model2.OpeningTimeSlot
import app.model2.Weekday
import app.ui.common.TimePicker
import app.ui.common.OptionalTimePicker
import app.ui.theme.BorderColor

/**
 * Collapsible card with the opening hours of one weekday: a 24h switch and,
 * unless open all day, the first time slot.
 */
@Composable
fun EditProfileTimeSlots(
    dayOfWeek: Weekday,
    openingTimeDay: OpeningTimeDay?,
    onOpeningTimeChanged: (OpeningTimeDay) -> Unit,
    onOpeningTimeSlotChanged: (OpeningTimeSlot, Int) -> Unit,
    onTimeSlotDeleted: (Int) -> Unit,
) {
    // Starts collapsed; since this is plain remember, the flag resets to collapsed whenever this
    // card leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // Animates between 0 and 180 degrees so the chevron flips when the card expands and flips back
    // when it collapses.
    val chevronRotation by animateFloatAsState(if (expanded) 180f else 0f, label = "Chevron")

    Column(
        modifier = Modifier
            .border(1.dp, BorderColor, RoundedCornerShape(10.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The whole header row is the tap target that toggles expanded.
        Row(
            modifier = Modifier.clickable { expanded = !expanded },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = dayOfWeek.name,
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            Image(
                painter = painterResource(AppResourceIds.chevron),
                contentDescription = null,
                modifier = Modifier.rotate(chevronRotation),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
            )
        }
        AnimatedVisibility(visible = expanded) {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "24h",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // A null day shows as unchecked.
                    Switch(
                        checked = openingTimeDay?.h24 ?: false,
                        onCheckedChange = { onOpeningTimeChanged(OpeningTimeDay(it, emptyList())) },
                    )
                }
                // A missing day is treated like a day that is not 24h, so the slot editor appears
                // with an empty slot.
                if (openingTimeDay == null || !openingTimeDay.h24) {
                    // Only the first entry of hours is shown and edited, which is why both
                    // callbacks below use index 0; any later entries are neither displayed nor
                    // changed here.
                    val slot = openingTimeDay?.hours?.firstOrNull()
                    TimeSlotView(
                        slot = slot,
                        onSlotChanged = { onOpeningTimeSlotChanged(it, 0) },
                        onDelete = { onTimeSlotDeleted(0) },
                    )
                }
            }
        }
    }
}

/**
 * Edits one slot: the opening picker is always shown, and its delete action is wired to onDelete.
 */
@Composable
private fun TimeSlotView(
    slot: OpeningTimeSlot?,
    onSlotChanged: (OpeningTimeSlot) -> Unit,
    onDelete: () -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // With no slot, the safe call yields null, so the title reads "Opening Times".
        val title = if (slot?.toTodayStartDate() != null) "Open" else "Opening Times"
        // Picking 9:00 with no slot sends OpeningTimeSlot(9, 0, 9, 0); with an existing slot
        // closing at 17:30 it sends (9, 0, 17, 30), keeping the closing time.
        OptionalTimePicker(
            title,
            "Set",
            slot?.toTodayStartDate(),
            Modifier.weight(1f),
            { hour: Int, minute: Int ->
                // Without an existing slot the closing time starts equal to the opening time
                onSlotChanged(
                    OpeningTimeSlot(
                        hour,
                        minute,
                        slot?.toH ?: hour,
                        slot?.toM ?: minute,
                    )
                )
            },
            onDelete,
        )
        // The closing picker keeps fromH and fromM and replaces only the closing time, so picking
        // 18:00 for a 9:00–9:00 slot sends (9, 0, 18, 0).
        if (slot != null) {
            TimePicker(
                "Close",
                slot.toTodayDate(),
                Modifier.weight(1f),
            ) { hour: Int, minute: Int ->
                onSlotChanged(OpeningTimeSlot(slot.fromH, slot.fromM, hour, minute))
            }
        }
    }
}
