/*
 * Builds display strings for an EventPreview: a title from its date range and start time, a
 * subtitle from venue and address, and a geo URI.
 */
@file:JvmName("PlaceFormatter")

package app.display

import app.model2.EventPreview
import java.net.URLEncoder

fun EventPreview.buildTitle(): String {
    val dateStr = DateFormats.formatDateRange(timezone, startDate, endDate, isConference)
    val timeStr = DateFormats.formatStartTime(timezone, startDate, endDate)
    // The time is dropped for conferences and for multi-day events, where formatStartTime returns
    // null; otherwise it follows a bullet.
    return if (isConference || timeStr == null) {
        dateStr
    } else {
        "$dateStr \u2022 $timeStr"
    }
}

fun EventPreview.buildSubtitle(): String {
    return listOf(venue, address)
        .filterNot { it.isNullOrBlank() }
        .joinToString(" \u2022 ")
}

/**
 * Null when either coordinates or address is missing; the address is URL-encoded as UTF-8 for the
 * q parameter.
 */
fun EventPreview.buildGeoUri(): String? {
    val coords = coordinates ?: return null
    val address = address ?: return null
    return "geo:${coords.latitude},${coords.longitude}?q=${URLEncoder.encode(address, "UTF-8")}"
}
