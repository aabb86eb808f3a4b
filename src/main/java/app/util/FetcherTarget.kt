package app.util

/** A fetcher found through the service loader, with its priority (FetcherComparator): coil's public FetcherServiceLoaderTarget. */
typealias FetcherTarget<T> = coil3.util.FetcherServiceLoaderTarget<T>
