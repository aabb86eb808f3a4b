package app.ui.common

import android.content.Context
import android.net.Uri
import i5.f_2

internal abstract class UrlRequestFactory {
    companion object {
        /**
         * A null url leaves both keys null. For "img/a.png?t=1", both keys are "img/a.png" while c
         * still gets the full URL.
         */
        fun buildRequest(context: Context, url: String?): f_2 {
            // The URL without its query string serves as both cache keys.
            val strippedBaseUrl = url?.let {

                Uri.parse(url)
                    .buildUpon()
                    .clearQuery()
                    .build()
                    .toString()

            }

            return f_2
                .a_2(context)
                .c(url)
                .i(strippedBaseUrl)
                .f(strippedBaseUrl)
                .a()
        }
    }
}
