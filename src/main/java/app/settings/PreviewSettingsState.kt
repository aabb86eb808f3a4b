package app.settings

import android.content.Context
import app.model2.Badge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Fixed data for Compose previews; every lifecycle and click action does nothing.
 */
internal class PreviewSettingsState : SettingsActions {
    /**
     * Each read builds a new flow holding the same state, so it never emits a change.
     */
    override val state: StateFlow<SettingsViewState>
        get() = MutableStateFlow(
            SettingsViewState(
                name = "Name Surname",
                badge = Badge.Gigachad,
                slug = "@previewuser",
                connections = 777,
                email = "user@domain.com",
                memberSince = "since Nov '22",
                memberNumber = "12,345"
            )
        )

    override fun onInit(context: Context) = Unit

    override fun onResume() = Unit

    override fun onPause() = Unit

    override fun onStop() = Unit

    override fun onDestroy() = Unit

    /**
     * Ignored, so a loading state never shows.
     */
    override fun setLoading(isLoading: Boolean) = Unit
    override fun onRefresh() {}

    override fun onBackPressed() = Unit

    override fun onLogOutClick() {}

    override fun onDeleteAccountClick() {}

    override fun onRetry() {}
}
