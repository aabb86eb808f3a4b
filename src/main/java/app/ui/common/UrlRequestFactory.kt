package app.ui.common

import android.content.Context
import android.net.Uri
import coil3.request.ImageRequest

internal abstract class UrlRequestFactory {
    companion object {
        /**
         * A null url leaves both keys null. For "img/a.png?t=1", both keys are "img/a.png" while data
         * still gets the full URL.
         */
        fun buildRequest(context: Context, url: String?): ImageRequest {
            // The URL without its query string serves as both cache keys.
            val strippedBaseUrl = url?.let {

                Uri.parse(url)
                    .buildUpon()
                    .clearQuery()
                    .build()
                    .toString()

            }

            return ImageRequest
                .Builder(context)
                .data(url)
                .memoryCacheKey(strippedBaseUrl)
                .diskCacheKey(strippedBaseUrl)
                .build()
        }
    }
}
