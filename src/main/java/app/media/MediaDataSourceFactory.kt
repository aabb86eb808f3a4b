/*
 * Lets Coil's fetcher service loading link the MediaDataSource type to a new
 * MediaDataSourceFetcher.Factory, so that such sources can be loaded as images.
 */
package app.media

import android.media.MediaDataSource

import coil3.util.FetcherServiceLoaderTarget
import coil3.video.MediaDataSourceFetcher

import kotlin.reflect.KClass

class MediaDataSourceFactory : FetcherServiceLoaderTarget<MediaDataSource> {
    override fun type(): KClass<MediaDataSource> = MediaDataSource::class

    override fun factory(): MediaDataSourceFetcher.Factory = MediaDataSourceFetcher.Factory()
}
