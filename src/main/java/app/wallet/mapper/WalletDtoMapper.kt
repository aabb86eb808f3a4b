/*
 * Turns remote wallet DTOs into the app's wallet model objects. Nested DTOs go through this
 * class's own helpers; for example, transaction calls transactionActor, transactionBulk and
 * bulkSender. A result is dropped as null in three cases: RecipientType.fromApiValue or
 * SuggestionType.fromApiValue gives null, a required amount or name is missing, or Instant.parse
 * rejects a timestamp the result depends on. A missing optional nested DTO only nulls that one
 * field. The only held state is the injected UserMapper, which is used solely for a transaction
 * actor's internal user, so the methods can be called in any order.
 */
package app.wallet.mapper

import app.model2.Pleb
import app.model2.RecipientType
import app.model2.RequestStatus
import app.model2.SendTarget
import app.model2.SuggestionType
import app.model2.Wallet
import app.model2.WalletBulkPayment
import app.model2.WalletGeoZap
import app.model2.WalletInvoice
import app.model2.WalletLatestRecipient
import app.model2.WalletLockedFunds
import app.model2.WalletRecipientCity
import app.model2.WalletRecipientDistanceFromMyself
import app.model2.WalletSearchRecipient
import app.model2.WalletTransaction
import app.model2.WalletTransactionActor
import app.model2.WalletTransactionBulk
import app.model2.WalletTransactionBulkSender
import app.model2.WalletUser

import com.quanotra.shared.remote.dto.UserDto
import com.quanotra.shared.remote.dto.UserWithWalletDto
import com.quanotra.shared.remote.dto.WalletBulkPaymentDto
import com.quanotra.shared.remote.dto.WalletDto
import com.quanotra.shared.remote.dto.WalletGeoZapDto
import com.quanotra.shared.remote.dto.WalletInvoiceDto
import com.quanotra.shared.remote.dto.WalletLatestRecipientDto
import com.quanotra.shared.remote.dto.WalletLockedFundsDto
import com.quanotra.shared.remote.dto.WalletRecipientCityDto
import com.quanotra.shared.remote.dto.WalletRecipientDataDto
import com.quanotra.shared.remote.dto.WalletRecipientDistanceFromMyselfDto
import com.quanotra.shared.remote.dto.WalletRecipientWalletDto
import com.quanotra.shared.remote.dto.WalletSearchRecipientDto
import com.quanotra.shared.remote.dto.WalletTransactionActorDto
import com.quanotra.shared.remote.dto.WalletTransactionBulkDto
import com.quanotra.shared.remote.dto.WalletTransactionBulkSenderDto
import com.quanotra.shared.remote.dto.WalletTransactionDto

import kotlinx.datetime.Instant

class WalletDtoMapper(private val userMapper: UserMapper) {

    /**
     * Builds a recipient only when both halves are present, so a user without a wallet, or a
     * wallet without a user, yields null rather than a WalletUser with no lnurl.
     */
    private fun recipientFromUserAndWallet(user: UserDto?, wallet: WalletRecipientWalletDto?): WalletUser? {
        return if (user != null && wallet != null) {
            WalletUser(
                id = user.id,
                name = user.name,
                slug = user.slug,
                avatar = user.publicThumbnailURL,
                lnurl = wallet.lnurl
            )
        } else null
    }

    /**
     * The elvis return exits bulkSender itself, so a sender whose type cannot be mapped is dropped
     * whole, and transaction then leaves fromBulk null.
     */
    private fun bulkSender(remote: WalletTransactionBulkSenderDto): WalletTransactionBulkSender? {
        return WalletTransactionBulkSender(
            id = remote.id,
            type = RecipientType.fromApiValue(remote.type) ?: return null,
            name = remote.name
        )
    }

    /**
     * Shared by city and transactionBulk, so both present geo-zap data the same way; only
     * addressType is converted, and the country fields are copied unchanged.
     */
    private fun geoZap(remote: WalletGeoZapDto): WalletGeoZap {
        return WalletGeoZap(
            addressType = WalletGeoZap.AddressType.fromApiValue(remote.addressType),
            countryCode = remote.countryCode,
            countryImgUrl = remote.countryImgUrl
        )
    }

    /**
     * Any exception while building, such as Instant.parse rejecting a malformed until string,
     * becomes null. The callers in recipientData then lose only lockedFunds instead of the whole
     * send target.
     */
    private fun lockedFunds(remote: WalletLockedFundsDto): WalletLockedFunds? {
        return try {
            WalletLockedFunds(
                amountMsat = remote.amountMsat,
                untilDate = Instant.parse(remote.until)
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Null in gives null out. The type comes from the caller rather than from the DTO, and
     * searchRecipient passes RecipientType.Special.
     */
    fun bulkPayment(dto: WalletBulkPaymentDto?, type: RecipientType): WalletBulkPayment? {
        return if (dto != null) {
            WalletBulkPayment(
                id = dto.id,
                name = dto.name,
                type = type,
                recipientsCount = dto.recipientsCount
            )
        } else null
    }

    fun city(remote: WalletRecipientCityDto): WalletRecipientCity {
        return WalletRecipientCity(
            id = remote.id,
            name = remote.name,
            mainText = remote.mainText,
            secondaryText = remote.secondaryText,
            geoZap = remote.geoZap?.let(::geoZap)
        )
    }

    fun distanceFromMyself(remote: WalletRecipientDistanceFromMyselfDto): WalletRecipientDistanceFromMyself {
        return WalletRecipientDistanceFromMyself(
            id = remote.id,
            name = remote.name
        )
    }

    /**
     * The try also covers userWithWallet, so an unparseable latestPaymentTime, or any other
     * exception during mapping, discards the recipient rather than keeping it without a time.
     */
    fun latestRecipient(remote: WalletLatestRecipientDto): WalletLatestRecipient? {
        return try {
            WalletLatestRecipient(
                type = remote.type,
                lnurl = remote.lnurl,
                internalUser = remote.internalUser?.let(::userWithWallet),
                latestPaymentTime = Instant.parse(remote.latestPaymentTime)
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Picks one target by precedence: invoice first, then lnurl, then bulkId. Each return null
     * inside a let lambda returns from recipientData itself, so a branch that is entered never
     * falls through to the next one. Example: invoice set, fixedAmountMsat null and lnurl set
     * gives null, not an Lnurl target. With none of the three keys present the result is also
     * null.
     */
    fun recipientData(remote: WalletRecipientDataDto): SendTarget? {
        return remote.invoice
            ?.let {
                // In all three branches a parse failure in lockedFunds only nulls that field. In
                // the lnurl branch, an internal user found under walletInternal is given this
                // target's lnurl.
                SendTarget.Invoice(
                    fixedAmountMsat = remote.fixedAmountMsat ?: return null,
                    invoice = it,
                    commentAllowed = remote.commentAllowed,
                    opaFeesInPercent = remote.opaFeesInPercent,
                    lockedFunds = remote.lockedFunds?.let(::lockedFunds),
                )
            }
            ?: remote.lnurl?.let { lnurl ->
                SendTarget.Lnurl(
                    maxSendableMsat = remote.maxSendableMsat ?: return null,
                    minSendableMsat = remote.minSendableMsat ?: return null,
                    lnurl = lnurl,
                    commentAllowed = remote.commentAllowed,
                    opaFeesInPercent = remote.opaFeesInPercent,
                    user = remote.walletInternal?.user
                        ?.let { internalUser(it, lnurl) },
                    lockedFunds = remote.lockedFunds?.let(::lockedFunds),
                )
            }
            ?: remote.bulkId?.let { bulkId ->
                SendTarget.Bulk(
                    id = bulkId,
                    type = remote.bulkType?.let { RecipientType.fromApiValue(it) } ?: return null,
                    bulkName = remote.bulkName ?: return null,
                    recipientsCount = remote.recipientsCount,
                    maxSendableMsatPerRecipient = remote.maxSendableMsatPerRecipient ?: return null,
                    commentAllowed = remote.commentAllowed,
                    opaFeesInPercent = remote.opaFeesInPercent,
                    lockedFunds = remote.lockedFunds?.let(::lockedFunds),
                )
            }
    }

    /**
     * An unrecognised suggestion type drops the result. A missing user or wallet only nulls
     * `walletUser`.
     */
    fun searchRecipient(remote: WalletSearchRecipientDto): WalletSearchRecipient? {
        // Every optional part is mapped independently of the suggestion type, so user, bulk, city
        // and distance data can be set at the same time.
        return WalletSearchRecipient(
            type = SuggestionType.fromApiValue(remote.type) ?: return null,
            walletUser = recipientFromUserAndWallet(remote.user, remote.wallet),
            bulkSpecial = bulkPayment(remote.bulkSpecial, RecipientType.Special),
            city = remote.city?.let(::city),
            distanceFromMyself = remote.distanceFromMyself?.let(::distanceFromMyself),
        )
    }

    fun wallet(remote: WalletDto): Wallet {
        return Wallet(
            balanceMsat = remote.balanceMsat,
            lnurl = remote.lnurl,
        )
    }

    /**
     * The internal user is mapped without a connection record and is never marked new.
     */
    fun transactionActor(remote: WalletTransactionActorDto, currentUser: Pleb): WalletTransactionActor {
        return WalletTransactionActor(
            lnurl = remote.lnurl,
            invoice = remote.invoice,
            internalUser = remote.internalUser?.let {
                userMapper.remoteToUser(
                    remoteUser = it,
                    dto = null,
                    newMemberIds = emptySet(),
                    currentUser = currentUser,
                )
            }
        )
    }

    /**
     * An unmappable type drops the bulk; transaction then stores bulk as null but keeps the
     * transaction itself.
     */
    fun transactionBulk(remote: WalletTransactionBulkDto) : WalletTransactionBulk? {
        return WalletTransactionBulk(
            id = remote.id,
            name = remote.name,
            type = RecipientType.fromApiValue(remote.type) ?: return null,
            nbToSend = remote.nbToSend,
            nbSendedSuccess = remote.nbSendedSuccess,
            nbSendedError = remote.nbSendedError,
            amountIndividualMsat = remote.amountIndividualMsat,
            geoZap = remote.geoZap?.let(::geoZap),
        )
    }

    /**
     * The payment hash serves as the transaction id. Of the transaction's own fields, only time
     * can drop the whole result. Nested parts such as bulk or fromBulk that fail to map only null
     * their field.
     */
    fun transaction(remote: WalletTransactionDto, currentUser: Pleb): WalletTransaction? {
        return WalletTransaction(
            id = remote.paymentHash,
            status = RequestStatus.fromApiValue(remote.status),
            amountMsat = remote.amountMsat,
            feeMsat = remote.feeMsat,
            opaFeeMsat = remote.opaFeeMsat,
            routingFeeMsat = remote.routingFeeMsat,
            comment = remote.comment,
            time = try {
                Instant.parse(remote.time)
            } catch (e: Exception) {
                // This return leaves transaction, not just the try expression, so no
                // WalletTransaction is built without a valid time.
                return null
            },
            read = remote.read,
            sender = remote.sender?.let { transactionActor(it, currentUser) },
            recipient = remote.recipient?.let { transactionActor(it, currentUser) },
            bulk = remote.bulk?.let { transactionBulk(it) },
            fromBulk = remote.fromBulk?.let { bulkSender(it) },
        )
    }

    /**
     * Unlike recipientFromUserAndWallet, user and wallet are read here without null checks, so
     * both must be present on this DTO.
     */
    fun userWithWallet(remote: UserWithWalletDto): WalletUser {
        return WalletUser(
            id = remote.user.id,
            name = remote.user.name,
            slug = remote.user.slug,
            avatar = remote.user.publicThumbnailURL,
            lnurl = remote.wallet.lnurl,
        )
    }

    /**
     * The lnurl is supplied by the caller; recipientData passes the lnurl of the Lnurl target the
     * user belongs to.
     */
    fun internalUser(remote: WalletRecipientDataDto.WalletInternalDto.WalletInternalUserDto, lnurl: String): WalletUser {
        return WalletUser(
            id = remote.id,
            name = remote.name,
            slug = remote.slug,
            avatar = remote.publicThumbnailURL,
            lnurl = lnurl,
        )
    }

    /**
     * The amount is taken from the caller rather than the DTO and is stored as given, with no unit
     * conversion in this method.
     */
    fun invoice(remote: WalletInvoiceDto, amount: Long): WalletInvoice {
        return WalletInvoice(
            amount = amount,
            bolt11 = remote.bolt11,
            paymentHash = remote.paymentHash,
        )
    }
}
