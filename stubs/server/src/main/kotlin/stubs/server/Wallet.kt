/*
 * Keeps each user's balance in millisats, changed only through move, which refuses a debit larger
 * than the sender's balance before anything is credited, then records each change as a Transaction
 * that transactions, getTransaction and markRead show only to the users visibleTo lets see.
 * generateInvoice keeps an invoice under its own text until pay settles it, and unpaidInvoice
 * refuses to let it be paid twice. Payments here always take effect at once, with status "success"
 * and a fee of 0.
 */
package stubs.server

import com.quanotra.shared.remote.dto.UserWithWalletDto
import com.quanotra.shared.remote.dto.WalletDto
import com.quanotra.shared.remote.dto.WalletGenerateInvoiceRequest
import com.quanotra.shared.remote.dto.WalletGenerateInvoiceResponse
import com.quanotra.shared.remote.dto.WalletInvoiceDto
import com.quanotra.shared.remote.dto.WalletLatestRecipientDto
import com.quanotra.shared.remote.dto.WalletLatestRecipientsResponse
import com.quanotra.shared.remote.dto.WalletPayBulkRequest
import com.quanotra.shared.remote.dto.WalletPayRecipientRequest
import com.quanotra.shared.remote.dto.WalletRecipientCityDto
import com.quanotra.shared.remote.dto.WalletRecipientDataDto
import com.quanotra.shared.remote.dto.WalletRecipientDataDto.WalletInternalDto
import com.quanotra.shared.remote.dto.WalletRecipientDataDto.WalletInternalDto.WalletInternalUserDto
import com.quanotra.shared.remote.dto.WalletRecipientDistanceFromMyselfDto
import com.quanotra.shared.remote.dto.WalletRecipientWalletDto
import com.quanotra.shared.remote.dto.WalletResponse
import com.quanotra.shared.remote.dto.WalletScanBulkRequest
import com.quanotra.shared.remote.dto.WalletScanRecipientRequest
import com.quanotra.shared.remote.dto.WalletScanRecipientResponse
import com.quanotra.shared.remote.dto.WalletSearchRecipientDto
import com.quanotra.shared.remote.dto.WalletSearchRecipientRequest
import com.quanotra.shared.remote.dto.WalletSearchRecipientResponse
import com.quanotra.shared.remote.dto.WalletTransactionActorDto
import com.quanotra.shared.remote.dto.WalletTransactionBulkDto
import com.quanotra.shared.remote.dto.WalletTransactionBulkSenderDto
import com.quanotra.shared.remote.dto.WalletTransactionDto
import com.quanotra.shared.remote.dto.WalletTransactionMarkAsReadRequest
import com.quanotra.shared.remote.dto.WalletTransactionResponse
import com.quanotra.shared.remote.dto.WalletTransactionsResponse
import kotlinx.datetime.Instant

class Invoice(val bolt11: String, val paymentHash: String, val payeeId: String, val amountMsat: Long) {
    var paid = false
}

/** A payment to many: a group chat's members, an event's attendees, the users of a city or within some km. */
class Bulk(val id: String, val type: String, val name: String, val count: Long, val amountIndividualMsat: Long)

/**
 * A move of sats inside the stand-in (no Lightning network behind it). A reward has no sender; a
 * bulk payment is one record for its payer and one per recipient (with fromBulk).
 */
class Transaction(
    val paymentHash: String,
    val senderId: String?,
    val recipientId: String?,
    val amountMsat: Long,
    val comment: String,
    val time: Instant,
    val anonymous: Boolean = false,
    val invoice: String? = null,
    val bulk: Bulk? = null,
    val fromBulk: Bulk? = null,
) {
    val readBy = mutableSetOf<String>()
    fun visibleTo(userId: String) = recipientId == userId || (senderId == userId && fromBulk == null)
}

private fun Backend.move(from: User?, to: User?, amountMsat: Long) {
    if (from != null) {
        if (from.balanceMsat < amountMsat) badRequest("Insufficient balance")
        from.balanceMsat -= amountMsat
    }
    if (to != null) to.balanceMsat += amountMsat
}

fun Backend.reward(user: User, amountMsat: Long, comment: String) {
    move(null, user, amountMsat)
    user.rewardsMsat += amountMsat
    transactions += Transaction(hex(32), null, user.id, amountMsat, comment, now())
}

private fun Backend.actor(userId: String?, invoice: String? = null): WalletTransactionActorDto? {
    val user = userId?.let(users::get) ?: return invoice?.let { WalletTransactionActorDto(invoice = it) }
    return WalletTransactionActorDto(lnurl = user.walletAddress, invoice = invoice, internalUser = userDto(user, null))
}

/** Seen by its viewer: received amounts are positive, sent ones negative; what I sent is read; the actor named is the other side. */
private fun Backend.transactionDto(t: Transaction, viewer: String): WalletTransactionDto {
    val incoming = t.recipientId == viewer
    return WalletTransactionDto(
        paymentHash = t.paymentHash, status = "success", amountMsat = if (incoming) t.amountMsat else -t.amountMsat,
        feeMsat = 0, comment = t.comment, time = t.time.toString(), read = !incoming || viewer in t.readBy,
        sender = if (t.anonymous || !incoming) null else actor(t.senderId),
        recipient = if (incoming) null else actor(t.recipientId, t.invoice),
        bulk = t.bulk?.let { WalletTransactionBulkDto(it.id, it.type, it.name, it.count, it.count, 0, it.amountIndividualMsat) },
        fromBulk = t.fromBulk?.let { WalletTransactionBulkSenderDto(it.id, it.type, it.name) },
    )
}

private fun Backend.transactionReply(t: Transaction, viewer: String) = ok(WalletTransactionResponse(transactionDto(t, viewer)))

fun Backend.wallet(call: Call): Reply = user(call.userId).let { ok(WalletResponse(WalletDto(it.balanceMsat, it.walletAddress))) }

fun Backend.generateInvoice(call: Call): Reply {
    val amountMsat = call.json(WalletGenerateInvoiceRequest.serializer()).amountMsat
    if (amountMsat <= 0) badRequest("The amount must be positive")
    val invoice = Invoice("lnstandin${amountMsat}n1${hex(20)}", hex(32), call.userId, amountMsat)
    invoices[invoice.bolt11] = invoice
    return ok(WalletGenerateInvoiceResponse(WalletInvoiceDto(invoice.bolt11, invoice.paymentHash)))
}

fun Backend.transactions(call: Call): Reply {
    val me = call.userId
    val direction = call.query("direction")
    val list = transactions.filter { it.visibleTo(me) }
        .filter { direction == null || (direction == "received") == (it.recipientId == me) }
        .sortedByDescending { it.time }
    return ok(WalletTransactionsResponse(list.page(call).map { transactionDto(it, me) }))
}

private fun Backend.transaction(hash: String, viewer: String): Transaction =
    transactions.firstOrNull { it.paymentHash == hash && it.visibleTo(viewer) } ?: notFound("Transaction")

fun Backend.getTransaction(call: Call): Reply = transactionReply(transaction(call.params[0], call.userId), call.userId)

fun Backend.markRead(call: Call): Reply {
    transaction(call.json(WalletTransactionMarkAsReadRequest.serializer()).paymentHash, call.userId).readBy += call.userId
    return Reply.NoContent
}

/** The users I paid, last paid first. */
fun Backend.latestRecipients(call: Call): Reply {
    val list = transactions.filter { it.senderId == call.userId && it.bulk == null && it.fromBulk == null }
        .sortedByDescending { it.time }
        .distinctBy { it.recipientId }
        .mapNotNull { t ->
            val user = t.recipientId?.let(users::get) ?: return@mapNotNull null
            WalletLatestRecipientDto("user", user.walletAddress, UserWithWalletDto(userDto(user, call.userId), WalletRecipientWalletDto(user.walletAddress)), t.time.toString())
        }
    return ok(WalletLatestRecipientsResponse(list))
}

private fun Backend.unpaidInvoice(text: String): Invoice? =
    invoices[text]?.also { if (it.paid) badRequest("Invoice already paid") }

/** A wallet address, or a member's slug (the app names a recent recipient who is a member by it). */
private fun Backend.addressee(address: String): User? = users.values.firstOrNull { it.walletAddress == address || it.slug == address }

/**
 * data is an invoice (its amount is paid) or a wallet address (amount, in sats, is paid), else
 * userId names the user paid.
 */
fun Backend.pay(call: Call): Reply {
    val r = call.json(WalletPayRecipientRequest.serializer())
    val me = user(call.userId)
    val invoice = unpaidInvoice(r.data)
    val payee = invoice?.let { user(it.payeeId) } ?: addressee(r.data) ?: r.userId?.let(users::get) ?: badRequest("Unknown recipient")
    val amountMsat = invoice?.amountMsat ?: (r.amount * 1000)
    if (payee.id == me.id) badRequest("You cannot pay yourself")
    if (amountMsat <= 0) badRequest("The amount must be positive")
    move(me, payee, amountMsat)
    invoice?.paid = true
    val t = Transaction(invoice?.paymentHash ?: hex(32), me.id, payee.id, amountMsat, r.comment, now(), r.anonymous == true, invoice?.bolt11)
    transactions += t
    return transactionReply(t, me.id)
}

/** The name of a bulk target and the users it pays (not me, none blocked either way). */
private fun Backend.bulkTarget(me: User, type: String, id: String): Pair<String, List<User>> {
    val (name, ids) = when (type) {
        "group" -> chats[id]?.takeIf { it.type == "group" && me.id in it.members }?.let { it.name to it.members.toList() } ?: notFound("Group chat")
        "event" -> events[id]?.let { it.name to it.attendees.keys.toList() } ?: notFound("Event")
        "city" -> places.firstOrNull { it.id == id }?.let { p -> p.name to usersNear(me.id, p.coordinates, Place.RADIUS_KM).map { it.id } } ?: notFound("City")
        "distanceFromMyself" -> {
            val km = id.toDoubleOrNull()?.takeIf { it > 0 } ?: badRequest("Bad distance $id")
            "Within $id km" to usersNear(me.id, me.location ?: badRequest("Your position is unknown"), km).map { it.id }
        }
        else -> badRequest("Unknown recipient type $type")
    }
    return name to ids.filter { it != me.id && !blocked(me.id, it) }.mapNotNull(users::get)
}

/** amountMsat goes to each recipient. */
fun Backend.payBulk(call: Call): Reply {
    val r = call.json(WalletPayBulkRequest.serializer())
    val me = user(call.userId)
    val (name, recipients) = bulkTarget(me, r.type, r.id)
    if (recipients.isEmpty()) badRequest("Nobody to pay")
    if (r.amountMsat <= 0) badRequest("The amount must be positive")
    val bulk = Bulk(r.id, r.type, name, recipients.size.toLong(), r.amountMsat)
    move(me, null, r.amountMsat * recipients.size)
    val summary = Transaction(hex(32), me.id, null, r.amountMsat * recipients.size, r.comment, now(), r.anonymous == true, bulk = bulk)
    transactions += summary
    recipients.forEach {
        move(null, it, r.amountMsat)
        transactions += Transaction(hex(32), me.id, it.id, r.amountMsat, r.comment, now(), r.anonymous == true, fromBulk = bulk)
    }
    return transactionReply(summary, me.id)
}

/** What a scanned or typed invoice or address pays: a fixed amount, or up to my balance. */
fun Backend.scan(call: Call): Reply {
    val me = user(call.userId)
    val text = call.json(WalletScanRecipientRequest.serializer()).recipient.trim().removePrefix("lightning:")
    fun internal(u: User) = WalletInternalDto(WalletInternalUserDto(u.id, u.name, u.slug, u.pictures.firstOrNull()?.url))
    val invoice = unpaidInvoice(text)
    val data = if (invoice != null) {
        WalletRecipientDataDto(fixedAmountMsat = invoice.amountMsat, invoice = invoice.bolt11, walletInternal = users[invoice.payeeId]?.let(::internal))
    } else {
        val payee = addressee(text) ?: badRequest("Unknown recipient")
        WalletRecipientDataDto(minSendableMsat = 1000, maxSendableMsat = me.balanceMsat, lnurl = payee.walletAddress, walletInternal = internal(payee))
    }
    return ok(WalletScanRecipientResponse(data))
}

fun Backend.scanBulk(call: Call): Reply {
    val me = user(call.userId)
    val r = call.json(WalletScanBulkRequest.serializer())
    val (name, recipients) = bulkTarget(me, r.recipient, r.sessionId)
    return ok(WalletScanRecipientResponse(WalletRecipientDataDto(
        bulkId = r.sessionId, bulkName = name, bulkType = r.recipient, recipientsCount = recipients.size.toLong(),
        maxSendableMsatPerRecipient = if (recipients.isEmpty()) 0 else me.balanceMsat / recipients.size,
    )))
}

/** Users by name or slug, cities by name, and a distance when the term is a number of km. No special lists exist here. */
fun Backend.searchRecipients(call: Call): Reply {
    val r = call.json(WalletSearchRecipientRequest.serializer())
    val term = r.searchTerm.trim().lowercase()
    if (term.isEmpty()) return ok(WalletSearchRecipientResponse(emptyList()))
    val results = mutableListOf<WalletSearchRecipientDto>()
    if ("user" in r.searchTypes) users.values
        .filter { it.id != call.userId && !blocked(call.userId, it.id) && (term in it.name.lowercase() || term in it.slug) }
        .mapTo(results) { WalletSearchRecipientDto("user", user = userDto(it, call.userId), wallet = WalletRecipientWalletDto(it.walletAddress)) }
    if ("city" in r.searchTypes) places.filter { term in it.name.lowercase() }
        .mapTo(results) { WalletSearchRecipientDto("city", city = WalletRecipientCityDto(it.id, it.name, it.city, it.country)) }
    if ("distanceFromMyself" in r.searchTypes) term.toDoubleOrNull()?.takeIf { it > 0 }?.let {
        results += WalletSearchRecipientDto("distanceFromMyself", distanceFromMyself = WalletRecipientDistanceFromMyselfDto(term, "Within $term km"))
    }
    return ok(WalletSearchRecipientResponse(results))
}
