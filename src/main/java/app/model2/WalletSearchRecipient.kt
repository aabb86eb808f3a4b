/*
 * Represents one search suggestion that may carry a user, a bulk payment, a city or a distance
 * entry, and converts it to a Recipient for sending. Equality and hashing cover all five
 * properties.
 */
package app.model2

class WalletSearchRecipient(
    val type: SuggestionType,
    val walletUser: WalletUser?,
    val bulkSpecial: WalletBulkPayment?,
    val city: WalletRecipientCity?,
    val distanceFromMyself: WalletRecipientDistanceFromMyself?)
{
    /**
     * Checks the fields in a fixed order (user, bulk payment, city, distance) and returns the
     * first one that is set, ignoring type. A suggestion with both a user and a city becomes a
     * SingleRecipient, and one with none returns null.
     */
    fun toRecipient(): Recipient? {
        return if (this.walletUser != null) {
            Recipient.SingleRecipient(recipient = this.walletUser.lnurl)
        } else if (this.bulkSpecial != null) {
            // The bulk payment supplies its own type, while the city and distance branches set the
            // type themselves.
            Recipient.BulkRecipient(id = this.bulkSpecial.id, type=this.bulkSpecial.type)
        } else if (this.city != null) {
            Recipient.BulkRecipient(id = this.city.id, type = RecipientType.City)
        } else if (this.distanceFromMyself != null) {
            Recipient.BulkRecipient(id = this.distanceFromMyself.id, type = RecipientType.DistanceFromMyself)
        } else {
            null
        }
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) { return true }
        if (other !is WalletSearchRecipient) { return false }
        if (this.type != other.type) { return false }
        if (this.walletUser != other.walletUser) { return false }
        if (this.bulkSpecial != other.bulkSpecial) { return false }
        if (this.city != other.city) { return false }
        if (this.distanceFromMyself != other.distanceFromMyself) { return false }
        return true
    }

    override fun hashCode(): Int
    {
        var result = this.type.hashCode()
        // hashCode on a nullable value returns 0 for null, so absent fields add 0.
        result = 31 * result + this.walletUser.hashCode()
        result = 31 * result + this.bulkSpecial.hashCode()
        result = 31 * result + this.city.hashCode()
        result = 31 * result + this.distanceFromMyself.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "WalletSearchRecipient(" +
                 "type=${this.type}, " +
                 "walletUser=${this.walletUser}, " +
                 "bulkSpecial=${this.bulkSpecial}, " +
                 "city=${this.city}, " +
                 "distanceFromMyself=${this.distanceFromMyself})"
    }
}
