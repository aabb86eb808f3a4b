/*
 * Builds the serializable body for an event update. The private constructor makes callers go
 * through create, which formats the Instant dates as ISO strings in the given time zone and splits
 * Coordinates into plain latitude and longitude fields.
 */
package com.quanotra.shared.remote.dto

import app.format.toIsoStringIn
import app.model2.Coordinates
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
class UpdateEventRequest private constructor(
    val name: String,
    val startDate: String,
    val endDate: String?,
    val venue: String?,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val description: String,
    val link: String?,
    val published: Boolean,
    val timeZone: String,
    val createdBy: String?
) {
    companion object {
        /**
         * Both dates are formatted with the same timeZone value that is also sent in the body. A
         * null endDate stays null and is not formatted.
         */
        fun create(
            name: String,
            startDate: Instant,
            endDate: Instant?,
            venue: String?,
            address: String,
            coordinates: Coordinates,
            description: String,
            link: String?,
            published: Boolean,
            timeZone: String,
            createdBy: String?
        ): UpdateEventRequest {
            // Named arguments keep the mapping correct even though timeZone is passed in a
            // different order from the constructor's parameters.
            return UpdateEventRequest(
                name = name,
                startDate = startDate.toIsoStringIn(timeZone),
                endDate = if (endDate != null) endDate.toIsoStringIn(timeZone) else null,
                venue = venue,
                address = address,
                latitude = coordinates.latitude,
                longitude = coordinates.longitude,
                timeZone = timeZone,
                description = description,
                link = link,
                published = published,
                createdBy = createdBy
            )
        }
    }
}
