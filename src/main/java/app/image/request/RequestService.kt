package app.image.request

import android.graphics.Bitmap
import app.image.Bitmaps
import app.image.HardwareConfig
import app.image.HardwareOptions
import app.image.HardwarePolicyFactory
import app.image.ImageLoader
import app.image.SupportedConfigs
import app.image2.Dimension
import app.image2.FitMode
import app.image2.Size
import kotlinx.coroutines.Job

/** Handles converting [ImageRequest]s into their internal representation. */
internal class RequestService(
    private val imageLoader: ImageLoader,
    private val options: HardwareOptions,
    hardwareConfig: HardwareConfig
) {

    /**
     * The policy is built once per service from the given hardware config.
     */
    private val policy = HardwarePolicyFactory.create(hardwareConfig)

    private fun allowsHardware(options: Options): Boolean {
        return !Bitmaps.isHardwareConfig(options.config) || policy.isAllowed()
    }

    private fun isHardwareAllowed(request: ImageRequest, size: Size): Boolean {
        return when {
            !Bitmaps.isHardwareConfig(request.config) -> true
            // allowsConfig calls clearHardware on the request whenever it accepts a hardware
            // config, so this check has a side effect.
            !request.allowsConfig(request.config) -> false
            else -> policy.allowsSize(size)
        }
    }

    /**
     * A request counts as cacheable with no transformations, or when its config is one of
     * SupportedConfigs.all().
     */
    private val ImageRequest.isCacheable get() = transformations.isEmpty() ||
            config in SupportedConfigs.all()

    fun error(
        request: ImageRequest,
        throwable: Throwable
    ): ErrorResult = ErrorResult(
        drawable = when {
            // For ImageLoadException the fallback drawable wins; when it is null, the error
            // drawable is used instead.
            throwable is ImageLoadException -> request.fallbackDrawable ?: request.errorDrawable
            else -> request.errorDrawable
        },
        request = request,
        throwable = throwable
    )

    fun ImageRequest.allowsConfig(config: Bitmap.Config): Boolean {
        // Short circuit unless the request is using a hardware bitmap.
        if (!Bitmaps.isHardwareConfig(config)) return true

        // Short circuit if this request doesn't allow hardware bitmaps.
        if (!allowHardware) return false

        // Reached only for a hardware config with allowHardware set; the request's hardware state
        // is cleared before reporting it allowed.
        clearHardware()
        return true
    }

    fun createOptions(request: ImageRequest, size: Size): Options {
        // Keep the requested config only if it suits the transformations and hardware bitmaps are allowed.
        val config = when {
            // Any other case forces ARGB_8888, the software config.
            request.isCacheable && isHardwareAllowed(request, size) -> request.config
            else -> Bitmap.Config.ARGB_8888
        }

        // Fall back to FIT when either dimension is undefined.
        val scale = when (size.width != Dimension.Undefined && size.height != Dimension.Undefined) {
            true -> request.scale
            false -> FitMode.FIT
        }

        // Precompute the cache key.
        val memoryCacheKey = request.memoryCacheKey

        // Only allowed without transformations and when the config isn't ALPHA_8.
        val allowInexactSize = request.allowInexactSize &&
            request.transformations.isEmpty() &&
            config != Bitmap.Config.ALPHA_8

        return Options(
            context = request.context,
            config = config,
            colorSpace = request.colorSpace,
            size = size,
            fitMode = scale,
            memoryCacheKey = memoryCacheKey,
            allowInexactSize = allowInexactSize,
            memoryCachePolicy = request.memoryCachePolicy,
            diskCachePolicy = request.diskCachePolicy,
            networkCachePolicy = request.networkCachePolicy,
            premultipliedAlpha = request.premultipliedAlpha,
            extras = request.extras,
            parameters = request.parameters,
            tags = request.tags,
            cachePolicy = request.cachePolicy
        )
    }

    fun createLifecycleObserver(request: ImageRequest, job: Job): RequestLifecycleObserver {
        val lifecycle = request.lifecycle
        // The lifecycle is read before clearHardware runs on the request.
        request.clearHardware()
        return RequestLifecycleObserver(lifecycle, job)
    }

    fun Options.fallbackForHardware(): Options {
        var fallbackConfig = config
        var fallbackCachePolicy = cachePolicy
        var isChanged = false
        // Software configs always pass; hardware configs depend on the policy.
        val isAllowed = allowsHardware(this)

        // Fallback to a software config if the request isn't allowed to use a hardware config.
        if (!isAllowed) {
            fallbackConfig = Bitmap.Config.ARGB_8888
            isChanged = true
        }
        // Disable the cache policy if reads are enabled but the hardware options don't permit them.
        if (cachePolicy.isReadEnabled && !options.allowsHardware()) {
            fallbackCachePolicy = CachePolicy.DISABLED
            isChanged = true
        }

        // Both fallbacks can apply at once: a disallowed hardware config with read-enabled caching
        // yields ARGB_8888 and DISABLED in one copy. Unchanged options return the same instance.
        return if (isChanged) copy(config = fallbackConfig, cachePolicy = fallbackCachePolicy) else this
    }
}
