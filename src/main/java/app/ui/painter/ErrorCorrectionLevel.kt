package app.ui.painter

/**
 * How much of a QR code may be damaged or covered (by a logo) and still read: about 7, 15, 25 and
 * 30 percent.
 */
enum class ErrorCorrectionLevel {
    Low,
    Medium,
    MediumHigh,
    High,
}
