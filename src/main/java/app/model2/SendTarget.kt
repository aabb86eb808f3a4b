/*
 * Models what a payment can be sent to: an LNURL endpoint, a fixed invoice, or a bulk group of
 * recipients. The base class keeps the recipient count, commentAllowed, the fee percentage and
 * locked funds. The derived properties identifier, hasUser, userName and displayName switch on the
 * concrete subclass. Those when expressions cover all three subclasses with no else, so adding a
 * subclass makes each of them fail to compile until it is handled. Lnurl and Invoice fix
 * recipientsCount at 1, while Bulk takes it from its caller.
 */
package app.model2

import app.format.formatNumber

/**
 * Each subclass overrides these open properties with constructor properties and passes the same
 * values up, so reads through the base type and through the subclass agree.
 */
sealed class SendTarget(
    open val recipientsCount: Long,
    open val commentAllowed: Long,
    open val opaFeesInPercent: Double,
    open val lockedFunds: WalletLockedFunds?,
)
{
    /**
     * Picks the string that identifies the target: the LNURL text, the invoice text, or the bulk
     * group id.
     */
    val identifier: String
        get() = when (this) {
            is Lnurl -> this.lnurl
            is Invoice -> this.invoice
            is Bulk -> this.id
        }

    /**
     * An Lnurl counts as having a user only when its user is set. A Bulk always reports true and
     * an Invoice always false.
     */
    val hasUser: Boolean
        get() = when (this) {
            is Lnurl -> this.user != null
            is Invoice -> false
            is Bulk -> true
        }

    /**
     * Returns the user's id rather than its name, and null for every target except an Lnurl with a
     * user.
     */
    fun userName(): String? {
        return when(this) {
            is Lnurl -> this.user?.id
            is Invoice -> null
            is Bulk -> null
        }
    }

    /**
     * An Lnurl shows its user's name or falls back to the raw lnurl. A Bulk shows bulkName and, in
     * parentheses, the count converted to Int and passed through formatNumber. For example,
     * bulkName "Group" with count 12 gives "Group (", then the formatted 12, then ")".
     */
    val displayName: String
        get() = when (this) {
            is Lnurl -> this.user?.name ?: "${this.lnurl}"
            is Invoice -> this.invoice
            is Bulk -> "${this.bulkName} (${this.recipientsCount.toInt().formatNumber()})"
        }

    /**
     * Target resolved from an LNURL, carrying the min and max sendable amounts and an optional
     * user.
     */
    class Lnurl(val maxSendableMsat: Long,
                val minSendableMsat: Long,
                val lnurl: String,
                override val commentAllowed: Long,
                override val opaFeesInPercent: Double,
                val user: WalletUser?,
                override val lockedFunds: WalletLockedFunds?
                ): SendTarget(recipientsCount = 1, commentAllowed, opaFeesInPercent, lockedFunds)
    {
        override fun equals(other: Any?): Boolean
        {
            if (this === other) { return true }
            if (other !is Lnurl) { return false }
            if (this.maxSendableMsat != other.maxSendableMsat) { return false }
            if (this.minSendableMsat != other.minSendableMsat) { return false }
            if (this.lnurl != other.lnurl) { return false }
            if (this.commentAllowed != other.commentAllowed) { return false }
            // Doubles compare with compareTo, which treats NaN as equal to itself and 0.0 as
            // unequal to -0.0. This matches Double.hashCode, so equal objects hash alike.
            if (this.opaFeesInPercent.compareTo(other.opaFeesInPercent) != 0) { return false }
            if (this.user != other.user) { return false }
            if (this.lockedFunds != other.lockedFunds) { return false }
            return true
        }

        override fun hashCode(): Int
        {
            var result = this.maxSendableMsat.hashCode()
            result = 31 * result + this.minSendableMsat.hashCode()
            result = 31 * result + this.lnurl.hashCode()
            result = 31 * result + this.commentAllowed.hashCode()
            result = 31 * result + this.opaFeesInPercent.hashCode()
            // A null user or lockedFunds adds 0 to the running hash.
            result = 31 * result + (this.user?.hashCode() ?: 0)
            result = 31 * result + (this.lockedFunds?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String
        {
            return "Lnurl(" +
                     "maxSendableMsat=${this.maxSendableMsat}, " +
                     "minSendableMsat=${this.minSendableMsat}, " +
                     "lnurl=${this.lnurl}, " +
                     "commentAllowed=${this.commentAllowed}, " +
                     "opaFeesInPercent=${this.opaFeesInPercent}, " +
                     "user=${this.user}, " +
                     "lockedFunds=${this.lockedFunds})"
        }
    }

    /**
     * Target for a fixed invoice string with a set amount; it never has a user.
     */
    class Invoice(val fixedAmountMsat: Long,
                  val invoice: String,
                  override val commentAllowed: Long,
                  override val opaFeesInPercent: Double,
                  override val lockedFunds: WalletLockedFunds?
    ): SendTarget(recipientsCount = 1, commentAllowed, opaFeesInPercent, lockedFunds)
    {
        override fun equals(other: Any?): Boolean
        {
            if (this === other) { return true }
            if (other !is Invoice) { return false }
            if (this.fixedAmountMsat != other.fixedAmountMsat) { return false }
            if (this.invoice != other.invoice) { return false }
            if (this.commentAllowed != other.commentAllowed) { return false }
            if (this.opaFeesInPercent.compareTo(other.opaFeesInPercent) != 0) { return false }
            if (this.lockedFunds != other.lockedFunds) { return false }
            return true
        }

        override fun hashCode(): Int
        {
            var result = this.fixedAmountMsat.hashCode()
            result = 31 * result + this.invoice.hashCode()
            result = 31 * result + this.commentAllowed.hashCode()
            result = 31 * result + this.opaFeesInPercent.hashCode()
            result = 31 * result + (this.lockedFunds?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String
        {
            return "Invoice(" +
                     "fixedAmountMsat=${this.fixedAmountMsat}, " +
                     "invoice=${this.invoice}, " +
                     "commentAllowed=${this.commentAllowed}, " +
                     "opaFeesInPercent=${this.opaFeesInPercent}, " +
                     "lockedFunds=${this.lockedFunds})"
        }
    }

    /**
     * Group target identified by id and RecipientType, with a recipientsCount supplied by the
     * caller that also feeds displayName.
     */
    class Bulk(val id: String,
               val type: RecipientType,
               val bulkName: String,
               override val recipientsCount: Long,
               val maxSendableMsatPerRecipient: Long,
               override val commentAllowed: Long,
               override val opaFeesInPercent: Double,
               override val lockedFunds: WalletLockedFunds?
    ): SendTarget(recipientsCount, commentAllowed, opaFeesInPercent, lockedFunds)
    {
        override fun equals(other: Any?): Boolean
        {
            if (this === other) { return true }
            if (other !is Bulk) { return false }
            if (this.id != other.id) { return false }
            if (this.type != other.type) { return false }
            if (this.bulkName != other.bulkName) { return false }
            if (this.recipientsCount != other.recipientsCount) { return false }
            if (this.maxSendableMsatPerRecipient != other.maxSendableMsatPerRecipient) { return false }
            if (this.commentAllowed != other.commentAllowed) { return false }
            // The fee uses the same compareTo rule as in Lnurl, so NaN fees still compare equal.
            if (this.opaFeesInPercent.compareTo(other.opaFeesInPercent) != 0) { return false }
            if (this.lockedFunds != other.lockedFunds) { return false }
            return true
        }

        override fun hashCode(): Int
        {
            var result = this.id.hashCode()
            result = 31 * result + this.type.hashCode()
            result = 31 * result + this.bulkName.hashCode()
            result = 31 * result + this.recipientsCount.hashCode()
            result = 31 * result + this.maxSendableMsatPerRecipient.hashCode()
            result = 31 * result + this.commentAllowed.hashCode()
            result = 31 * result + this.opaFeesInPercent.hashCode()
            result = 31 * result + (this.lockedFunds?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String
        {
            return "Bulk(" +
                     "id=${this.id}, " +
                     "type=${this.type}, " +
                     "bulkName=${this.bulkName}, " +
                     "recipientsCount=${this.recipientsCount}, " +
                     "maxSendableMsatPerRecipient=${this.maxSendableMsatPerRecipient}, " +
                     "commentAllowed=${this.commentAllowed}, " +
                     "opaFeesInPercent=${this.opaFeesInPercent}, " +
                     "lockedFunds=${this.lockedFunds})"
        }
    }
}
