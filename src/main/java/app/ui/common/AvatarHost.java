package app.ui.common;

import androidx.compose.ui.platform.UriHandler;

/**
 * attachTo and detachFrom both take a UriHandler, so one owner serves both calls.
 */
public interface AvatarHost {
    String getTitle();
    String getSubtitle();
    void attachTo(UriHandler viewTreeLifecycleOwner);

    void detachFrom(UriHandler viewTreeLifecycleOwner);
}
