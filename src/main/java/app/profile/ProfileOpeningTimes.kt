/*
 * Renders weekly opening hours as a clock icon beside a column with one row per day from
 * Weekday.getAll(). ProfileOpeningTimes looks up each day in the map by its apiValue. It hands the
 * result to ProfileOpeningTimeDay, which prints the day name and either the formatted hours or
 * "Closed".
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds
import app.display.formatOpeningHours
import app.model2.OpeningTimeDay
import app.model2.Weekday
import app.ui.theme.ColorPalette

/**
 * A null openingTime means the map had no entry for this day.
 */
@Composable
private fun ProfileOpeningTimeDay(day: Weekday, openingTime: OpeningTimeDay?) {
	Row(
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Top
	) {
		// The fixed 140 dp width lines up the hours text across all rows, whatever the length of
		// the day name.
		Text(
			text = day.name,
			modifier = Modifier.width(140.dp),
			color = ColorPalette.textColor(),
			fontSize = 17.sp,
			fontWeight = FontWeight.Medium,
		)
		// A missing entry shows "Closed", and formatOpeningHours supplies the text for a present
		// one.
		Text(
			text = openingTime?.let { it.formatOpeningHours() } ?: "Closed",
			color = ColorPalette.textColor(),
			fontSize = 17.sp,
			fontWeight = FontWeight.Light,
		)
	}
}

@Composable
fun ProfileOpeningTimes(openingTimes: Map<String, OpeningTimeDay>) {
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.padding(vertical = 5.dp),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Top
	) {
		// The 3 dp top padding moves the 18 dp icon down toward the first text line, since the row
		// aligns its children to the top.
		Image(
			painter = painterResource(AppResourceIds.clockhrs),
			contentDescription = null,
			modifier = Modifier
				.padding(
					top = 3.dp,
					end = 12.dp,
				)
				.size(18.dp),
			contentScale = ContentScale.Fit,
		)
		Column(
			verticalArrangement = Arrangement.spacedBy(8.dp),
			horizontalAlignment = Alignment.Start,
		) {
			// Rows follow Weekday.getAll(), not the map's order, so each listed day appears
			// exactly once.
			Weekday.getAll().map { day ->
				val openingDay = openingTimes[day.apiValue]

				// Keys must equal apiValue exactly, so an entry keyed any other way is never read
				// and its day shows "Closed".
				ProfileOpeningTimeDay(day, openingDay)
			}
		}
	}
}
