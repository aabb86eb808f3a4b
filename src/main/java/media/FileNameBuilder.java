/*
 * Derives a file name for a MediaItem from its display name, swapping spaces and parentheses for
 * underscores, and appends an extension looked up from the MIME type only when the display name
 * has none.
 */
package media;

import kotlin.text.StringsKt;

import android.webkit.MimeTypeMap;

import files.MediaItem;

public abstract class FileNameBuilder {
    public static final String getFileName(MediaItem item) {
        return buildFileName(item);
    }

    private static final String buildFileName(MediaItem item) {
        String displayName = item.getDisplayName();
        String baseName = null;
        // Holds the text after the display name's last dot, e.g. "jpg" for "a b.jpg", or "" when
        // there is no dot.
        String extensionFromMime = displayName != null ? StringsKt.substringAfterLast(displayName, '.', "") : null;
        String rawName = item.getDisplayName();
        if (rawName != null) {
            String withoutSpaces = StringsKt.replace(rawName, " ", "_", false);
            baseName = withoutSpaces != null ? StringsKt.replace(withoutSpaces, "(", "_", false) : null;
            if (baseName != null) {
                baseName = StringsKt.replace(baseName, ")", "_", false);
            }
        }
        // A name that already has an extension is returned as sanitised, e.g. "My (1).jpg" becomes
        // "My__1_.jpg"; only names without a dot reach the MIME lookup.
        if (extensionFromMime == null || extensionFromMime.length() == 0) {
            String mimeType = item.getMimeType();
            if (mimeType != null && mimeType.length() != 0) {
                MimeTypeMap singleton = MimeTypeMap.getSingleton();
                String extension = singleton.getExtensionFromMimeType(mimeType);
                if (extension != null) {
                    return (baseName == null ? "" : baseName) + "." + extension;
                }
            }
        }
        return baseName == null ? "" : baseName;
    }
}
