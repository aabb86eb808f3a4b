/*
 * Every object handed to the maps SDK is a dynamic proxy from proxy() that answers by method name.
 * Camera updates travel as wrapped Update closures that move() unwraps and applies to the current
 * camera. Listeners are stored under the name of the setter that set them. Projections are worked
 * out again on each call from the camera and the view's size.
 */
package stubs.playservices;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.internal.zzf;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Play services' maps module (a Robolectric shadow of the SDK's loader of that module): the map view
 * draws nothing, but each map keeps its camera, a Web-Mercator projection over its view, its markers and its
 * listeners, and tells the camera's moves as the real map does. {@link #lastMap()} is the map made last; a test taps
 * its markers as a finger on the map would.
 */
@Implements(className = "com.google.android.gms.maps.internal.zzcc")
public class ShadowMapsCreator {
    private static StandInMap lastMap;

    @Implementation
    protected static zzf zza(Context context, MapsInitializer.Renderer renderer) {
        return proxy(zzf.class, (self, name, args) -> {
            switch (name) {
                case "zze": return proxy(com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate.class, (s, n, a) -> cameraUpdate(n, a));
                case "zzj": return proxy(com.google.android.gms.internal.maps.zzi.class, (s, n, a) -> ObjectWrapper.wrap(a == null ? n : a[0]));
                case "zzg": return mapView(ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                default: return null;
            }
        });
    }

    /** The map made last, or null. */
    public static StandInMap lastMap() {
        return lastMap;
    }

    private static Object mapView(Object context) {
        StandInMap map = new StandInMap((Context) context);
        lastMap = map;
        return proxy(com.google.android.gms.maps.internal.IMapViewDelegate.class, (self, name, args) -> {
            switch (name) {
                case "getView": return ObjectWrapper.wrap(map.view);
                case "getMap": return map.delegate;
                case "getMapAsync":
                    map.post(() -> ((com.google.android.gms.maps.internal.zzat) args[0]).zzb(map.delegate));
                    return null;
                default: return null;
            }
        });
    }

    /** A camera update is a change of the camera's position, given the map it is applied to. */
    private interface Update {
        CameraPosition apply(StandInMap map, CameraPosition from);
    }

    private static IObjectWrapper cameraUpdate(String name, Object[] a) {
        Update update;
        switch (name) {
            case "newCameraPosition": update = (m, from) -> (CameraPosition) a[0]; break;
            // Unlike the real map, which keeps the current bearing and tilt for newLatLng and the
            // zoom updates, these updates reset both to 0, and no zoom is held to the 2 to 21
            // range that getMinZoomLevel and getMaxZoomLevel report.
            case "newLatLng": update = (m, from) -> new CameraPosition((LatLng) a[0], from.zoom, 0, 0); break;
            case "newLatLngZoom": update = (m, from) -> new CameraPosition((LatLng) a[0], (float) a[1], 0, 0); break;
            case "newLatLngBounds":
            // Before layout, width() and height() fall back to 1080 by 1920, so newLatLngBounds
            // gives a camera here where the real map throws for a map with no size yet.
            case "newLatLngBoundsWithSize": update = (m, from) -> m.fit((LatLngBounds) a[0], (int) a[a.length - 1]); break;
            case "zoomBy": update = (m, from) -> new CameraPosition(from.target, from.zoom + (float) a[0], 0, 0); break;
            case "zoomIn": update = (m, from) -> new CameraPosition(from.target, from.zoom + 1, 0, 0); break;
            case "zoomOut": update = (m, from) -> new CameraPosition(from.target, from.zoom - 1, 0, 0); break;
            case "zoomTo": update = (m, from) -> new CameraPosition(from.target, (float) a[0], 0, 0); break;
            default: throw new UnsupportedOperationException(name + " is not in the stand-in");
        }
        return ObjectWrapper.wrap(update);
    }

    /** One map: its camera, markers and listeners. */
    public static final class StandInMap {
        final View view;
        final com.google.android.gms.maps.internal.IGoogleMapDelegate delegate;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final Map<String, Object> listeners = new HashMap<>();
        private final List<Object> markers = new ArrayList<>();
        private final Map<Object, LatLng> positions = new HashMap<>();
        private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
        private int lastId;

        StandInMap(Context context) {
            view = new FrameLayout(context);
            delegate = proxy(com.google.android.gms.maps.internal.IGoogleMapDelegate.class, this::onMap);
        }

        void post(ThrowingRunnable action) {
            main.post(() -> {
                try {
                    action.run();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        }

        /** The camera's position now. */
        public CameraPosition camera() {
            return camera;
        }

        /** The positions of the markers shown, in the order they were added. */
        public synchronized List<LatLng> markerPositions() {
            List<LatLng> shown = new ArrayList<>();
            for (Object marker : markers) shown.add(positions.get(marker));
            return shown;
        }

        /** A finger on the marker shown nearest to [position]: the map's marker-click listener gets it. */
        public void tapMarkerNear(LatLng position) throws Exception {
            Object nearest = null;
            synchronized (this) {
                for (Object marker : markers) {
                    if (nearest == null || distance(positions.get(marker), position) < distance(positions.get(nearest), position)) nearest = marker;
                }
            }
            Object listener = listeners.get("setOnMarkerClickListener");
            if (nearest != null && listener != null) ((com.google.android.gms.maps.internal.zzav) listener).zzb((com.google.android.gms.internal.maps.zzah) nearest);
        }

        private static double distance(LatLng a, LatLng b) {
            return Math.hypot(a.latitude - b.latitude, a.longitude - b.longitude);
        }

        private Object onMap(Object self, String name, Object[] args) {
            if (name.startsWith("setOn") || name.equals("setInfoWindowAdapter")) {
                if (args[0] == null) listeners.remove(name); else listeners.put(name, args[0]);
                return null;
            }
            switch (name) {
                case "getCameraPosition": return camera;
                case "moveCamera":
                    move((IObjectWrapper) args[0], null);
                    return null;
                // No animation runs over time: the camera jumps at once, and the listeners get a
                // single round of calls on a later main-looper turn.
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    move((IObjectWrapper) args[0], args[args.length - 1] instanceof com.google.android.gms.maps.internal.zzd ? (com.google.android.gms.maps.internal.zzd) args[args.length - 1] : null);
                    return null;
                case "getProjection": return proxy(com.google.android.gms.maps.internal.IProjectionDelegate.class, (s, n, a) -> project(n, a));
                // Every setter is ignored, and every getter answers false or 0 through proxy()'s
                // defaults, unlike the real settings, where gestures such as zoom start out
                // enabled.
                case "getUiSettings": return proxy(com.google.android.gms.maps.internal.IUiSettingsDelegate.class, (s, n, a) -> null);
                case "addMarker": return addMarker((MarkerOptions) args[0]);
                // These are fixed limits in this stub; the real map's limits depend on the place
                // and the map type.
                case "getMaxZoomLevel": return 21f;
                case "getMinZoomLevel": return 2f;
                default: return null;
            }
        }

        /** Moves the camera, then tells the listeners as the real map does: started, moving, idle. */
        private void move(IObjectWrapper wrapped, com.google.android.gms.maps.internal.zzd callback) {
            camera = ((Update) ObjectWrapper.unwrap(wrapped)).apply(this, camera);
            post(() -> {
                Object started = listeners.get("setOnCameraMoveStartedListener");
                // Each move reports reason 3, the developer-animation reason, because only the
                // app's own calls move this camera.
                if (started != null) ((com.google.android.gms.maps.internal.zzv) started).zzb(3);
                Object moving = listeners.get("setOnCameraMoveListener");
                if (moving != null) ((com.google.android.gms.maps.internal.zzt) moving).zzb();
                Object changed = listeners.get("setOnCameraChangeListener");
                if (changed != null) ((com.google.android.gms.maps.internal.zzn) changed).zzb(camera);
                if (callback != null) callback.zzc();
                Object idle = listeners.get("setOnCameraIdleListener");
                if (idle != null) ((com.google.android.gms.maps.internal.zzp) idle).zzb();
            });
        }

        private int width() {
            return view.getWidth() > 0 ? view.getWidth() : 1080;
        }

        private int height() {
            return view.getHeight() > 0 ? view.getHeight() : 1920;
        }

        private static double worldX(LatLng at) {
            return (at.longitude + 180) / 360;
        }

        private static double worldY(LatLng at) {
            double sin = Math.sin(Math.toRadians(at.latitude));
            return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        }

        private static LatLng fromWorld(double x, double y) {
            return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
        }

        /** The camera that shows [bounds] whole within the view, less [padding] on each side. */
        CameraPosition fit(LatLngBounds bounds, int padding) {
            double dx = Math.abs(worldX(bounds.northeast) - worldX(bounds.southwest));
            double dy = Math.abs(worldY(bounds.northeast) - worldY(bounds.southwest));
            double scale = Math.min((width() - 2.0 * padding) / Math.max(dx, 1e-9), (height() - 2.0 * padding) / Math.max(dy, 1e-9));
            float zoom = (float) Math.min(21, Math.log(scale / 256) / Math.log(2));
            return new CameraPosition(bounds.getCenter(), zoom, 0, 0);
        }

        private Object project(String name, Object[] a) {
            CameraPosition at = camera;
            double size = 256 * Math.pow(2, at.zoom);
            double left = worldX(at.target) * size - width() / 2.0;
            double top = worldY(at.target) * size - height() / 2.0;
            switch (name) {
                case "toScreenLocation":
                case "toScreenLocationWithAltitude": {
                    LatLng point = (LatLng) a[0];
                    return ObjectWrapper.wrap(new Point((int) Math.round(worldX(point) * size - left), (int) Math.round(worldY(point) * size - top)));
                }
                case "fromScreenLocation": {
                    Point point = (Point) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    return fromWorld((point.x + left) / size, (point.y + top) / size);
                }
                case "getVisibleRegion": {
                    LatLng nearLeft = fromWorld(left / size, (top + height()) / size);
                    LatLng farRight = fromWorld((left + width()) / size, top / size);
                    LatLng nearRight = new LatLng(nearLeft.latitude, farRight.longitude);
                    LatLng farLeft = new LatLng(farRight.latitude, nearLeft.longitude);
                    return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
                }
                default: throw new UnsupportedOperationException(name + " is not in the stand-in");
            }
        }

        private synchronized Object addMarker(MarkerOptions options) {
            String id = "m" + (++lastId);
            Object[] tag = {null};
            Object marker = proxy(com.google.android.gms.internal.maps.zzah.class, (self, name, a) -> {
                switch (name) {
                    case "zzg": return id.hashCode();
                    case "zzE": return self == a[0];
                    case "zzj": return positions.get(self);
                    case "zzk": return id;
                    case "zzi": return ObjectWrapper.wrap(tag[0]);
                    case "zzz": tag[0] = ObjectWrapper.unwrap((IObjectWrapper) a[0]); return null;
                    case "zzw": synchronized (this) { positions.put(self, (LatLng) a[0]); } return null;
                    case "zzo": synchronized (this) { markers.remove(self); positions.remove(self); } return null;
                    case "zzI": return true;
                    case "zzm": return options.getTitle();
                    case "zzl": return options.getSnippet();
                    default: return null;
                }
            });
            markers.add(marker);
            positions.put(marker, options.getPosition());
            return marker;
        }
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }

    interface Answer {
        Object answer(Object self, String name, Object[] args) throws Exception;
    }

    /** An instance of [type] whose methods [answer] gives; the Object methods are the instance's own. */
    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, Answer answer) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method method, Object[] args) throws Throwable {
                switch (method.getName()) {
                    case "equals": if (method.getParameterCount() == 1) return self == args[0]; break;
                    case "hashCode": if (method.getParameterCount() == 0) return System.identityHashCode(self); break;
                    case "toString": if (method.getParameterCount() == 0) return type.getSimpleName() + " stand-in"; break;
                    case "asBinder": return null;
                    default: break;
                }
                Object result = answer.answer(self, method.getName(), args);
                Class<?> returns = method.getReturnType();
                if (result != null || !returns.isPrimitive() || returns == void.class) return result;
                if (returns == boolean.class) return false;
                if (returns == float.class) return 0f;
                if (returns == double.class) return 0d;
                if (returns == long.class) return 0L;
                return 0;
            }
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }
}
