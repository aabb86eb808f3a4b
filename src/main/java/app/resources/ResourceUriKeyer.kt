/*
 * Gives android.resource URIs a key made of the URI plus the configuration's diffKey; any other
 * scheme gets null.
 */
package app.resources

import app.config.diffKey
import app.imaging.MediaUri
import app.request.RequestOptions

class ResourceUriKeyer : Keyer<MediaUri> {
    override fun key(data: MediaUri, options: RequestOptions): String? {
        return if (data.scheme == "android.resource") {
            "$data:${options.context.resources.configuration.diffKey()}"
        } else {
            null
        }
    }
}
