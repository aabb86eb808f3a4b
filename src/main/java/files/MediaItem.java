package files;

/** A picked media file, as FileNameBuilder names it: its display name and MIME type, either may be null. */
public interface MediaItem {
    String getDisplayName();

    String getMimeType();
}
