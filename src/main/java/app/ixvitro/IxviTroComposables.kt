/*
 * Provides composable content as ready-made lambda values: a bold 17sp "Done" label for a row,
 * fixed warning, error and public-group hint texts, and a dialog that renders IxviTro with no real
 * behaviour. Each lambda only calls show on a private object, so the content stays in those
 * objects and callers receive plain composable values.
 */
package app.ixvitro

import app.ui.theme.ColorPalette
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object IxviTroComposables {
    /**
     * The lambda's RowScope receiver is passed on explicitly, so show can emit Text inside the
     * caller's row.
     */
    val doneButtonLambda: @Composable RowScope.() -> Unit = { DoneButtonContent.show(this) }
    val warningLambda: @Composable () -> Unit = { WarningTextContent.show() }
    val errorLambda: @Composable () -> Unit = { ErrorTextContent.show() }
    val publicHintLambda: @Composable () -> Unit = { PublicHintContent.show() }

    private val dialogLambda: @Composable () -> Unit = { IxviTroDialogContent.show() }

    private object DoneButtonContent {
        @Composable
        fun show(scope: RowScope) = with(scope) {
            Text(
                text = "Done",
                color = ColorPalette.textButtonColor(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }

    private object WarningTextContent {
        @Composable
        fun show() {
            Text(text = "Warning")
        }
    }

    private object ErrorTextContent {
        @Composable
        fun show() {
            Text(text = "An Error Occurred")
        }
    }

    private object PublicHintContent {
        @Composable
        fun show() {
            Text(text = "Public group chats can be joined by anyone")
        }
    }

    private object IxviTroDialogContent {
        @Composable
        fun show() {
            // Because NoOpIxviTroCallbacks ignores every action, the screen shows its default
            // state and no interaction changes anything.
            IxviTro(
                navigateBack = ::doNothing,
                callbacks = NoOpIxviTroCallbacks(),
            )
        }

        /**
         * The suppression silences the warning about inlining a function that has no lambda
         * parameters; it is only used as the ::doNothing reference.
         */
        @Suppress("NOTHING_TO_INLINE")
        private inline fun doNothing() {
        }
    }
}
