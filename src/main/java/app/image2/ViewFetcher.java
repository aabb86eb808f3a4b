package app.image2;

import android.view.View;

/**
 * A [Fetcher] that also exposes its [View].
 */
public interface ViewFetcher extends Fetcher {
    View getView();
}
