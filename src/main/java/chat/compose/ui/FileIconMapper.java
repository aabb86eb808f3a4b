package chat.compose.ui;

import app.resources2.DrawableRes;

import di.C_2;

import ei.W_2;

import Lj.s_2;

import java.util.Map;

public final class FileIconMapper {

    public static final FileIconMapper INSTANCE = new FileIconMapper();

    private FileIconMapper() {
    }

    /**
     * Keys are whole MIME strings matched exactly, so case and any parameters must match. "mp4"
     * and "quicktime" are bare keys with no type prefix. Four keys share drawableG.
     */
    private static final Map mimeTypeIcons = W_2.l(

            C_2.a("application/pdf", DrawableRes.drawableK),
            C_2.a("text/comma-separated-values", DrawableRes.drawableLowerY),
            C_2.a("application/tar", DrawableRes.drawableQ),
            C_2.a("application/zip", DrawableRes.drawableV),
            C_2.a("application/vnd.rar", DrawableRes.drawableO),
            C_2.a("application/x-7z-compressed", DrawableRes.drawableLowerV),


            C_2.a("application/msword", DrawableRes.drawableLowerZ),
            C_2.a(
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    DrawableRes.drawableA
            ),
            C_2.a("text/plain", DrawableRes.drawableR),
            C_2.a("application/rtf", DrawableRes.drawableP),
            C_2.a("text/html", DrawableRes.drawableD),
            C_2.a("text/markdown", DrawableRes.drawableF),
            C_2.a("application/vnd.oasis.opendocument.text", DrawableRes.drawableJ),


            C_2.a("application/vnd.ms-excel", DrawableRes.drawableT),
            C_2.a(
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    DrawableRes.drawableU
            ),


            C_2.a("application/vnd.ms-powerpoint", DrawableRes.drawableM),
            C_2.a(
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                    DrawableRes.drawableN
            ),

            C_2.a("video/mov", DrawableRes.drawableG),
            C_2.a("mp4", DrawableRes.drawableI),


            C_2.a("audio/m4a", DrawableRes.drawableE),
            C_2.a("audio/mp3", DrawableRes.drawableH),
            C_2.a("audio/aac", DrawableRes.drawableLowerW),

            C_2.a("quicktime", DrawableRes.drawableG),
            C_2.a("video/quicktime", DrawableRes.drawableG),
            C_2.a("video/mp4", DrawableRes.drawableG)
    );

    /**
     * The order matters: null first, then the map, then the "audio" test, then "video". Types
     * found in the map, such as video/mp4, never reach the fallbacks. Anything unmatched gets
     * drawableC.
     */
    public final int iconFor(final String mimeType) {
        if (mimeType == null) {
            return DrawableRes.drawableC;
        }
        // The map is raw, hence the cast. A null result means the type has no entry.
        final Integer icon = (Integer) mimeTypeIcons.get(mimeType);
        return icon != null ? icon.intValue()
                : s_2.b0(mimeType, "audio", false, 2, null) ? DrawableRes.drawableLowerX
                : s_2.b0(mimeType, "video", false, 2, null) ? DrawableRes.drawableS : DrawableRes.drawableC;
    }
}
