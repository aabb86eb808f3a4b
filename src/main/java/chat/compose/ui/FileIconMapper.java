/*
 * Maps a MIME type string to a drawable identifier from DrawableRes. iconFor first looks the
 * string up exactly in a fixed map. On a miss it falls back by substring: anything containing
 * "audio", then anything containing "video", and finally a generic icon, which is also returned
 * for null.
 */
package chat.compose.ui;

import app.resources2.DrawableRes;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.text.StringsKt;

import java.util.Map;

public final class FileIconMapper {

    public static final FileIconMapper INSTANCE = new FileIconMapper();

    private FileIconMapper() {
    }

    /**
     * The map is built once during class initialization, so each value is the DrawableRes field as
     * it stood then, boxed into an Integer. Later reassignments of those fields do not reach this
     * map, while the fallback fields in iconFor are read on each call. Keys match exactly and
     * case-sensitively, and bare keys such as "mp4" match only that literal string.
     */
    private static final Map mimeTypeIcons = MapsKt.mapOf(

            TuplesKt.to("application/pdf", DrawableRes.drawableK),
            TuplesKt.to("text/comma-separated-values", DrawableRes.drawableLowerY),
            TuplesKt.to("application/tar", DrawableRes.drawableQ),
            TuplesKt.to("application/zip", DrawableRes.drawableV),
            TuplesKt.to("application/vnd.rar", DrawableRes.drawableO),
            TuplesKt.to("application/x-7z-compressed", DrawableRes.drawableLowerV),


            TuplesKt.to("application/msword", DrawableRes.drawableLowerZ),
            TuplesKt.to(
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    DrawableRes.drawableA
            ),
            TuplesKt.to("text/plain", DrawableRes.drawableR),
            TuplesKt.to("application/rtf", DrawableRes.drawableP),
            TuplesKt.to("text/html", DrawableRes.drawableD),
            TuplesKt.to("text/markdown", DrawableRes.drawableF),
            TuplesKt.to("application/vnd.oasis.opendocument.text", DrawableRes.drawableJ),


            TuplesKt.to("application/vnd.ms-excel", DrawableRes.drawableT),
            TuplesKt.to(
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    DrawableRes.drawableU
            ),


            TuplesKt.to("application/vnd.ms-powerpoint", DrawableRes.drawableM),
            TuplesKt.to(
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                    DrawableRes.drawableN
            ),

            TuplesKt.to("video/mov", DrawableRes.drawableG),
            TuplesKt.to("mp4", DrawableRes.drawableI),


            TuplesKt.to("audio/m4a", DrawableRes.drawableE),
            TuplesKt.to("audio/mp3", DrawableRes.drawableH),
            TuplesKt.to("audio/aac", DrawableRes.drawableLowerW),

            TuplesKt.to("quicktime", DrawableRes.drawableG),
            TuplesKt.to("video/quicktime", DrawableRes.drawableG),
            TuplesKt.to("video/mp4", DrawableRes.drawableG)
    );

    public final int iconFor(final String mimeType) {
        if (mimeType == null) {
            return DrawableRes.drawableC;
        }
        final Integer icon = (Integer) mimeTypeIcons.get(mimeType);
        // Audio is tested before video, and both tests are case-sensitive. For example,
        // "audio/ogg" yields drawableLowerX and "video/webm" yields drawableS. "Audio/MP3" misses
        // the map and both tests, so it yields drawableC.
        return icon != null ? icon.intValue()
                : StringsKt.contains(mimeType, "audio", false) ? DrawableRes.drawableLowerX
                : StringsKt.contains(mimeType, "video", false) ? DrawableRes.drawableS : DrawableRes.drawableC;
    }
}
