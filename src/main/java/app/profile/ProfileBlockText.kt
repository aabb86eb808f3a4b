/*
 * Shows "Unblock" in the error color when the relation is Blocked, and "Block" in the palette's
 * block color otherwise.
 */
package app.profile

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.model2.RelationState
import app.ui.theme.ColorPalette

class ProfileBlockText(private val state: State<ProfileViewState>) : @Composable () -> Unit {
    @Composable
    override fun invoke(){
        // Reading state.value inside invoke makes the label recompose when the state changes, and
        // a null slug is rendered as the text null.
        Text(
            if (state.value.connection is RelationState.Blocked) "Unblock ${state.value.slug}" else "Block ${state.value.slug}",
            color = if (state.value.connection is RelationState.Blocked)
                MaterialTheme.colorScheme.error else ColorPalette.blockColor
        )
    }
}
