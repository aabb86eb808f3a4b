/*
 * An AvatarHost that returns empty title and subtitle strings and ignores attach and detach calls.
 */
package app.ui.common

import androidx.compose.ui.platform.UriHandler

class EmptyTermsAndPrivacyActions : AvatarHost {
    override fun getSubtitle(): String
        = ""
    override fun getTitle(): String
        = ""

    override fun attachTo(uriHandler: UriHandler) = Unit

    override fun detachFrom(uriHandler: UriHandler) = Unit
}
