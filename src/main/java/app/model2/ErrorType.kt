package app.model2

/**
 * Enum class that encapsulates parsing error types from server response.
 *
 * Each [ErrorType] entity has associated code and message with it, reflecting
 * an actual business error.
 */
enum class ErrorType(val code: Int, val message: String) {
    SlugAlreadyTaken(777, "Slug is already taken"),
    UserNotFoundOnLogin(400, "User doesn't exist"),
    InvalidOTP(400, "Invalid OTP"),
    InvalidMerchantOwner(400, "Invalid merchant owner slug"),
    Unknown(-1, "");

    companion object {
        fun fromCodeAndMessage(code: Int, message: String): ErrorType {
            val matches = entries.filter { it.code == code }

            // Three entries share code 400, so the message breaks ties there. A unique code
            // matches whatever the message, and anything unmatched gives Unknown.
            return when (matches.size) {
                0 -> Unknown
                1 -> matches.first()
                else -> matches.firstOrNull { it.message == message } ?: Unknown
            }
        }
    }
}
