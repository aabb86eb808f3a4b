/*
 * Renders the Settings composable on its own, with no-op callbacks and a preview state. It taps
 * the Open Source Libraries row and checks, through Robolectric's application shadow, that the
 * next activity started is the licences menu. The plain Application keeps the app's own start-up
 * out of the test.
 */
package app.settings

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenSourceLibrariesTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theSettingsRowOpensTheLicencesScreen() {
        // The ten empty lambdas fill the screen's callbacks, so the row's own activity launch is
        // the only start that can be observed.
        compose.setContent { SettingsScreen({}, {}, {}, {}, {}, {}, {}, {}, {}, {}, viewModel = PreviewSettingsState()) }
        // Scrolled to first, since the row may sit below the part of the list that is laid out.
        compose.onNodeWithText("Open Source Libraries").performScrollTo().performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        // When the intent has no component, className is null and the assertion fails.
        assertEquals(OssLicensesMenuActivity::class.java.name, started.component?.className)
    }
}
