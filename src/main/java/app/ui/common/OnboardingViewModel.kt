/*
 * Serves the onboarding screen's two legal links through the AvatarHost overrides, where title
 * holds the privacy policy URL and subtitle the terms URL. attachTo logs a terms-of-use view and
 * opens subtitle. detachFrom logs a privacy-policy view and opens title.
 */
package app.ui.common

import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.ViewModel
import app.analytics.TrackerDispatcher
import app.analytics2.PrivacyPolicyViewed
import app.analytics2.TermsOfUseViewedEvent
import app.labels.ScreenName
import app.model2.InfoLink

class OnboardingViewModel(
    private val tracking: TrackerDispatcher,
) : ViewModel(), AvatarHost {
    override fun getTitle(): String
        = InfoLink.PrivacyPolicy.url
    override fun attachTo(uriHandler: UriHandler) {
        tracking.dispatch(TermsOfUseViewedEvent(ScreenName.Onboarding))
        uriHandler.openUri(subtitle)
    }

    override fun detachFrom(uriHandler: UriHandler) {
        tracking.dispatch(PrivacyPolicyViewed(ScreenName.Onboarding))
        uriHandler.openUri(title)
    }

    override fun getSubtitle(): String
        = InfoLink.Terms.url
}
