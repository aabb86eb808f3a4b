/*
 * Turns remote badge data into the domain BadgeData. The nearby user and event id lists become
 * sets, so duplicate ids collapse to one entry.
 */
package app.wallet.mapper

import app.model2.BadgeData
import com.quanotra.shared.remote.dto.BadgeDataDto

class BadgeDataMapper {
    
    fun mapBadgeData(
        remoteBadgeData: BadgeDataDto
    ): BadgeData {
        return BadgeData(
            newMemberIds = remoteBadgeData.newUsersNearby.toSet(),
            eventIds = remoteBadgeData.eventsNearby.toSet()
        )
    }
}
