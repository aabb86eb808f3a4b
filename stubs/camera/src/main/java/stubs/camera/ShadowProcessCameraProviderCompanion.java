package stubs.camera;

import android.content.Context;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import com.google.common.util.concurrent.ListenableFuture;
import java.lang.reflect.Constructor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for CameraX's provider lookup (a Robolectric shadow of ProcessCameraProvider.Companion, through which
 * Kotlin calls getInstance): the host has no camera implementation to configure, so the provider is made at once; its
 * binding is the camera stand-in's (ShadowProcessCameraProvider).
 */
@Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider$Companion")
public class ShadowProcessCameraProviderCompanion {
    private static ProcessCameraProvider provider;

    @Implementation
    protected ListenableFuture<ProcessCameraProvider> getInstance(Context context) throws ReflectiveOperationException {
        if (provider == null) {
            Constructor<ProcessCameraProvider> make = ProcessCameraProvider.class.getDeclaredConstructor(LifecycleCameraProviderImpl.class);
            make.setAccessible(true);
            provider = make.newInstance(new LifecycleCameraProviderImpl());
        }
        return Futures.immediateFuture(provider);
    }
}
