package stubs.playservices;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Play services' fused location provider (a Robolectric shadow): the client answers the two calls the
 * app makes, the last location and a current fix, from Android's LocationManager, which the host shadows and where
 * the device's location is set (launcher.deviceAt).
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(
                FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                            return Tasks.forResult(lastLocation(manager));
                        case "getCurrentLocation":
                            return currentLocation(manager, (CancellationToken) args[1]);
                        default:
                            throw new UnsupportedOperationException(method.getName() + " is not in the stand-in");
                    }
                });
    }

    /** The newest location that any enabled provider last had, or null. */
    private static Location lastLocation(LocationManager manager) {
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
        }
        return newest;
    }

    /** The next fix of the network provider. */
    private static Task<Location> currentLocation(LocationManager manager, CancellationToken token) {
        TaskCompletionSource<Location> result = new TaskCompletionSource<>(token);
        manager.getCurrentLocation(LocationManager.NETWORK_PROVIDER, null, Runnable::run, result::trySetResult);
        return result.getTask();
    }
}
