/*
 * Maps a remote events banner to the domain model, keeping imageUrl and renaming linkUrl to link.
 */
package app.wallet.mapper

import app.model2.EventsBanner
import com.quanotra.shared.remote.dto.EventsBannerDto

class EventsBannerMapper {
    
    fun mapBanner(remote: EventsBannerDto): EventsBanner {
        return EventsBanner(imageUrl = remote.imageUrl, link = remote.linkUrl)
    }
}
