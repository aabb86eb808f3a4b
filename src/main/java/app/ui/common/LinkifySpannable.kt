package app.ui.common

import android.os.Build
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify

/**
 * A SpannableString that records the position of every span set on it,
 * so the spans created by Linkify can be read back.
 */
internal class LinkifySpannable(source: CharSequence) : SpannableString(source) {

    /**
     * Holds one entry per setSpan call, in call order, with the offsets given at that call.
     */
    private val spans = mutableListOf<SpanRange>()

    private class SpanRange(val span: Any?, val start: Int, val end: Int)

    override fun removeSpan(span: Any?) {
        super.removeSpan(span)
        // Drops every entry for a removed span so it is never reported with stale offsets.
        spans.removeAll { it.span == span }
    }

    override fun setSpan(span: Any?, start: Int, end: Int, flags: Int) {
        super.setSpan(span, start, end, flags)
        spans.add(SpanRange(span, start, end))
    }

    private fun collectUrlSpans(): List<UrlSpanInfo> {
        return spans
            .filter { it.span is URLSpan }
            .map { range ->
                val span = range.span as URLSpan
                // Offsets come from the recorded setSpan call, not from the spannable's current
                // state.
                UrlSpanInfo(span.url, range.start, range.end)
            }
    }

    companion object {
        /**
         * Creates a URLSpan for the given url.
         */
        private fun createUrlSpan(url: String): URLSpan {
            return URLSpan(url)
        }

        fun linkify(text: String): List<UrlSpanInfo> {
            val spannable = LinkifySpannable(text)
            val linkifyMask =
                Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.MAP_ADDRESSES

            // API 29+ takes a factory for the created URL spans
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The factory route is only available on API 29 and above; older versions create
                // URLSpans themselves.
                Linkify.addLinks(spannable, linkifyMask) { url -> createUrlSpan(url) }
            } else {
                Linkify.addLinks(spannable, linkifyMask)
            }

            // Empty or link-free text yields an empty list.
            return spannable.collectUrlSpans()
        }
    }
}
