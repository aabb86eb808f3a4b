package stubs.camera;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for the device's back camera behind CameraX's provider (a Robolectric shadow): an image analysis bound to a
 * lifecycle gets the camera's frames (BackCamera) while that lifecycle is started; a preview gets none (nothing is
 * drawn here). No camera handle is given back.
 */
@Implements(ProcessCameraProvider.class)
public class ShadowProcessCameraProvider {
    @Implementation
    protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) BackCamera.start(owner, Shadow.extract(useCase));
        }
        return null;
    }

    @Implementation
    protected void unbindAll() {
        BackCamera.stopAll();
    }
}
