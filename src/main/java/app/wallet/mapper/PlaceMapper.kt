/*
 * Reduces a remote place to a NewAddress that holds only its name.
 */
package app.wallet.mapper

import app.model2.NewAddress
import com.quanotra.shared.remote.dto.PlaceDto

class PlaceMapper {
    
    fun mapPlace(remote: PlaceDto): NewAddress {
        return NewAddress(name = remote.name)
    }
}
