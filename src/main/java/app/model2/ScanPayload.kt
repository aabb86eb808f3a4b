package app.model2

/**
 * What the wallet's scanner hands to ChatRepository.scan: a bulk target (its id and type) or a
 * scanned or typed code (an invoice or a wallet address).
 */
sealed class ScanPayload {
    data class UserTarget(val id: String, val type: RecipientType) : ScanPayload()
    data class Code(val code: String) : ScanPayload()
}
