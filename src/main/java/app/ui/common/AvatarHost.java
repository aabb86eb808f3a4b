package app.ui.common;

import androidx.compose.ui.platform.H1_2;

/**
 * attachTo and detachFrom both take an H1_2, so one owner serves both calls.
 */
public interface AvatarHost {
    String getTitle();
    String getSubtitle();
    void attachTo(H1_2 viewTreeLifecycleOwner);

    void detachFrom(H1_2 viewTreeLifecycleOwner);
}
