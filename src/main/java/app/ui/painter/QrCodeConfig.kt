package app.ui.painter

/**
 * How QrCodePainter encodes its data.
 */
data class QrCodeConfig(
    val errorCorrectionLevel: ErrorCorrectionLevel = ErrorCorrectionLevel.Medium,
)
