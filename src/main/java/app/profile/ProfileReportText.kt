/*
 * Always shows "Report" followed by the profile slug in the error color, and can be passed
 * wherever a @Composable () -> Unit slot is expected.
 */
package app.profile

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class ProfileReportText(private val state: State<ProfileViewState>) : @Composable () -> Unit {
    @Composable
    override fun invoke(){
        Text(
            "Report ${state.value.slug}",
            color = MaterialTheme.colorScheme.error
        )
    }
}
