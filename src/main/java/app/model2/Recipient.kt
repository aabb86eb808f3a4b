/*
 * Closed set of recipient forms: a single target given by one string, or a group named by an id
 * and a RecipientType. Because the class is sealed, a when over Recipient can be exhaustive, and
 * each variant defines equality by its own fields.
 */
package app.model2

sealed class Recipient {
    class SingleRecipient(
        val recipient: String
    ): Recipient() {
        override fun equals(other: Any?): Boolean
        {
            if (this === other) { return true }
            if (other !is SingleRecipient) { return false }
            if (this.recipient != other.recipient) { return false }
            return true
        }

        override fun hashCode(): Int
        {
            // Equal to the string's hash, which agrees with equals because equals compares only
            // that string.
            return this.recipient.hashCode()
        }

        override fun toString(): String
        {
            return "SingleRecipient(" +
                     "recipient=${this.recipient})"
        }
    }

    class BulkRecipient(
        val id: String,
        val type: RecipientType
    ): Recipient() {
        override fun equals(other: Any?): Boolean
        {
            if (this === other) { return true }
            if (other !is BulkRecipient) { return false }
            if (this.id != other.id) { return false }
            if (this.type != other.type) { return false }
            return true
        }

        override fun hashCode(): Int
        {
            var result = this.id.hashCode()
            result = 31 * result + this.type.hashCode()
            return result
        }

        override fun toString(): String
        {
            // Prints with the prefix Bulk, the same prefix SendTarget.Bulk uses.
            return "Bulk(" +
                     "id=${this.id}, " +
                     "type=${this.type})"
        }
    }
}
