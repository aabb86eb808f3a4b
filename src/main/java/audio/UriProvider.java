/*
 * Supplies two URIs: a content URI and a fallback URI.
 */
package audio;

import android.net.Uri;

public interface UriProvider {
    Uri getContentUri();

    Uri getFallbackUri();
}
