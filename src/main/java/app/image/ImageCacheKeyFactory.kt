/*
 * Builds cache keys from a Uri's string, adding a configuration key for android.resource URIs so
 * each resource configuration gets its own key.
 */
package app.image

import app.image.request.ImageOptions
import app.image.util.ImageUtils
import android.net.Uri

class ImageCacheKeyFactory : CacheKeyFactory {
    override fun generateKey(data: Any, component: ImageOptions): String {
        // data must be a Uri; any other type throws ClassCastException.
        return keyForUri(data as Uri, component)
    }

    fun keyForUri(uri: Uri, component: ImageOptions): String {
        return if (uri.scheme == "android.resource") {
            uri.toString() + "-" + ImageUtils.configurationKey(component.context
                .getResources().getConfiguration())
        } else uri.toString()
    }
}
