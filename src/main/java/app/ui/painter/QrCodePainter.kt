/*
 * Encodes the text into a zxing module matrix once, in the constructor. Every draw then scales
 * that matrix to the drawn size. equals and hashCode depend only on data and config, so two
 * painters for the same content compare equal.
 */
package app.ui.painter

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel as ZxingLevel
import com.google.zxing.qrcode.encoder.Encoder

/**
 * Draws [data] as a QR code: dark modules on a light background, a quiet zone of four modules
 * around them, scaled to whatever size it is drawn at. The code is encoded once, when the painter
 * is made.
 */
class QrCodePainter(
    val data: String,
    val config: QrCodeConfig = QrCodeConfig(),
) : Painter() {

    /**
     * zxing throws when data does not fit any QR version at the chosen level, so such data makes
     * the constructor throw.
     */
    private val modules = Encoder.encode(
        data,
        when (config.errorCorrectionLevel) {
            // A higher level leaves fewer modules for data, so the same text may need a larger
            // code.
            ErrorCorrectionLevel.Low -> ZxingLevel.L
            ErrorCorrectionLevel.Medium -> ZxingLevel.M
            ErrorCorrectionLevel.MediumHigh -> ZxingLevel.Q
            ErrorCorrectionLevel.High -> ZxingLevel.H
        },
        mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"),
    ).matrix

    /**
     * Unspecified, so the layout's modifiers decide the size the code is drawn at.
     */
    override val intrinsicSize: Size = Size.Unspecified

    override fun DrawScope.onDraw() {
        // Example: a 21-module code gives count 29. Drawn in 300×200, module is 200/29 ≈ 6.9 and
        // origin is (50 + 27.6, 0 + 27.6), which centres the square on the wider side.
        val count = modules.width + 2 * QUIET_ZONE
        val module = minOf(size.width, size.height) / count
        val origin = Offset(
            (size.width - module * count) / 2f + module * QUIET_ZONE,
            (size.height - module * count) / 2f + module * QUIET_ZONE,
        )
        // White covers the whole area: the quiet zone and any margin on the longer side.
        drawRect(Color.White)
        for (y in 0 until modules.height) {
            for (x in 0 until modules.width) {
                // Only modules set to 1 are drawn dark; the rest show the white fill.
                if (modules.get(x, y).toInt() == 1) {
                    drawRect(
                        color = Color.Black,
                        topLeft = Offset(origin.x + x * module, origin.y + y * module),
                        size = Size(module, module),
                    )
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        other is QrCodePainter && data == other.data && config == other.config

    override fun hashCode(): Int = 31 * data.hashCode() + config.hashCode()

    private companion object {
        const val QUIET_ZONE = 4
    }
}
