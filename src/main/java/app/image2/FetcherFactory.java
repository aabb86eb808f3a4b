/*
 * Wraps an exact Size in a FixedSizeProvider and returns it as a Fetcher.
 */
package app.image2;

public abstract class FetcherFactory {
    public static final Fetcher create(Size exactSize) {
        return new FixedSizeProvider(exactSize);
    }
}
