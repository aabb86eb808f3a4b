/*
 * Holds an id and a display name, and compares, hashes and prints by both.
 * WalletSearchRecipient.toRecipient uses only the id, paired with
 * RecipientType.DistanceFromMyself.
 */
package app.model2

class WalletRecipientDistanceFromMyself(
    val id: String,
    val name: String)
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other) { return true }
        if (other !is WalletRecipientDistanceFromMyself) { return false }
        if (this.id != other.id) { return false }
        if (this.name != other.name) { return false }
        return true
    }

    override fun hashCode(): Int
    {
        // The hash is 31 times the id hash plus the name hash.
        var result = this.id.hashCode()
        result = 31 * result + this.name.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "WalletRecipientDistanceFromMyself(" +
                 "id=${this.id}, " +
                 "name=${this.name})"
    }
}
