/*
 * Holds reusable composable lambdas for an edit-profile top bar: a "Cancel" label in the surface's
 * on-color and a bold "Done" label in the palette accent color. Each public lambda is a RowScope
 * extension that calls a member extension of a private object through with. A private lambda
 * renders EditProfileTopBar twice in a column with empty click handlers.
 */
package app.editprofile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

internal object EditProfileTopBarSingletons {
    /**
     * Initialized once with the object, so every use shares this lambda, which needs a RowScope
     * receiver to run.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit =
        @Composable {
            // drawCancelButton is a member extension, so it is callable only with
            // CancelButtonContent as dispatch receiver; the lambda's own RowScope supplies the
            // extension receiver.
            with(CancelButtonContent) { drawCancelButton() }
        }

    private object CancelButtonContent {
        @Composable
        fun RowScope.drawCancelButton() {
            Text(
                text = "Cancel",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }

    val doneButtonLambda: @Composable RowScope.() -> Unit =
        @Composable {
            with(DoneButtonContent) { drawDoneButton() }
        }

    private object DoneButtonContent {
        @Composable
        fun RowScope.drawDoneButton() {
            Text(
                text = "Done",
                color = ColorPalette.accentColor(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    // Shows the top bar twice: once with "Done" disabled, once enabled.
    private val topBarLambda: @Composable () -> Unit =
        @Composable {
            TopBarContent.drawTopBar()
        }

    private object TopBarContent {
        /**
         * All four handlers have empty bodies, so clicks on either rendered bar have no effect.
         */
        private fun ignoreFirst() {}

        private fun ignoreSecond() {}

        private fun ignoreThird() {}

        private fun ignoreFourth() {}

        @Composable
        fun drawTopBar() {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
            // Column stacks children top to bottom, so this bar in progress sits above the idle
            // one.
            EditProfileTopBar(
                onCancelClick = ::ignoreFirst,
                onDoneClick = ::ignoreSecond,
                showProgress = true
            )
            EditProfileTopBar(
                onCancelClick = ::ignoreThird,
                onDoneClick = ::ignoreFourth,
                showProgress = false
            )
        }
        }
    }
}
