/*
 * Sets up a Launcher.Builder for image loading. registerComponents adds fixed mappers, keyers and
 * fetcher factories, each keyed by an input class. applyNetworkComponents adds discovered fetchers
 * and interceptors, sorted by descending priority, but only when discovery is enabled. createScope
 * builds a supervised coroutine scope.
 */
package app.imaging

import app.imaging.fetch.ByteArrayFetcher
import app.imaging.fetch.Fetcher
import app.imaging.fetch.UriDataFetcher
import app.imaging.fetch.UriFetcher
import app.imaging.intercept.Interceptor
import app.imaging.map.FilePathMapper
import app.imaging.map.StringMapper
import app.io.FilePath
import app.resources.TrackingSource
import app.resources.UriKeyer
import app.util.ComponentTargets
import app.util.FetcherTarget
import app.util.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

fun createScope(registry: Logger): CoroutineScope =
    registry.newScope()

/**
 * MediaUri gets four registrations here: a keyer, a tracking source and two fetcher factories.
 * They are added in this call order.
 */
fun registerComponents(
    builder: Launcher.Builder
): Launcher.Builder =
    builder
        .add(StringMapper(), String::class)
        .add(FilePathMapper(), FilePath::class)
        .add(UriKeyer(), MediaUri::class)
        .add(TrackingSource(), MediaUri::class)
        .add(UriFetcher.Factory(), MediaUri::class)
        .add(ByteArrayFetcher.Factory(), ByteArray::class)
        .add(UriDataFetcher.Factory(), MediaUri::class)

fun applyNetworkComponents(
    builder: Launcher.Builder,
    coordinates: CoordinatesStore.Builder
): Launcher.Builder =
    builder.apply {
        // When discovery is off, the builder is returned untouched. The lambdas are handed to the
        // builder, so the builder decides when collection runs.
        if (coordinates.isComponentDiscoveryEnabled()) {
            addFetchers { collectFetchers() }
            addInterceptors { collectInterceptors() }
        }
    }

/**
 * SupervisorJob keeps a failing child from cancelling the scope or its siblings, so later launches
 * still run.
 */
private fun Logger.newScope() =
    CoroutineScope(
        // Uncaught failures in this scope are ignored.
        SupervisorJob() + object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable
            ) {
            }
        }
    )

/**
 * A target with a null factory or a null type is skipped through return@mapNotNull, and mapNotNull
 * keeps the sorted order. For example, priorities 5, 1, 3 come out as 5, 3, 1, minus any
 * incomplete targets.
 */
private fun collectFetchers(): List<Pair<Fetcher.Factory<*>, KClass<*>>> =
    ComponentTargets
        .fetcherTargets()
        .sortedWith(FetcherComparator())
        .mapNotNull { element ->
            val target = element as FetcherTarget<Any>
            (target.factory() ?: return@mapNotNull null) to
                (target.type() ?: return@mapNotNull null)
        }

/**
 * Targets whose factory is null are dropped, and the rest stay in descending priority order.
 */
private fun collectInterceptors(): List<Interceptor.Factory> =
    ComponentTargets
        .interceptorTargets()
        .sortedWith(InterceptorComparator())
        .mapNotNull { target -> target.factory() }
