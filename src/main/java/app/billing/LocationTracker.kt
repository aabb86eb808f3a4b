/*
 * Publishes the device location from Google Play Services' fused provider as Result values on the
 * shared flow that getState returns. Each start call launches one request: it uses the last known
 * location when there is one, otherwise a single current-location fix. The flow keeps no replay,
 * so only collectors subscribed at emission time receive a value.
 */
package app.billing

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class LocationTracker(
    private val context: Context,
) : Syncable {
    /**
     * With no replay or buffer, emit suspends until current subscribers take the value and drops
     * it when there are none.
     */
    private val mutableLocations = MutableSharedFlow<Result<Location>>()
    private val locations: SharedFlow<Result<Location>> = mutableLocations

    private val scope = CoroutineScope(Dispatchers.IO)

    override fun getState(): SharedFlow<Result<Location>> = locations

    /**
     * Created on first use; a null result is cached too, so Play Services availability is not
     * checked again.
     */
    private val fusedClient: FusedLocationProviderClient? by lazy {
        createFusedClient()
    }

    private fun createFusedClient(): FusedLocationProviderClient? {
        return try {
            if (isPlayServicesAvailable()) {
                LocationServices.getFusedLocationProviderClient(context)
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    private fun isPlayServicesAvailable(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(context)
        return (status == ConnectionResult.SUCCESS)
    }

    override fun start() {
        Timber.i("start()")
        // Without coarse location permission, start returns silently and emits nothing, not even a
        // failure.
        if (ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return

        val fusedClient = fusedClient ?: return

        // Runs on Dispatchers.Default, overriding the IO dispatcher the scope was created with.
        scope.launch(Dispatchers.Default) {
            try {
            val lastKnown = fusedClient.lastLocation.await()
            Timber.i("lastKnownLocation $lastKnown")
            lastKnown
                ?.also { location ->
                    mutableLocations.emit(Result.success(location))
                }
                ?: run {
                    val priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY
                    // The token source is never cancelled here, so the request runs until the
                    // provider completes it.
                    val cts = CancellationTokenSource()
                    val location = fusedClient.getCurrentLocation(priority, cts.token).await()
                    Timber.i("currentLocation $location")
                    // A null fix emits nothing; a failed task emits a failure result.
                    location?.also { mutableLocations.emit(Result.success(it)) }
                }
            } catch (e: Exception) {
                // Exceptions from either task reach collectors as Result.failure rather than being
                // rethrown.
                Timber.e(e)
                mutableLocations.emit(Result.failure(e))
            }
        }
    }
}
