package stubs.camera;

import androidx.camera.core.ImageAnalysis;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** CameraX's image analysis under the camera stand-in (a Robolectric shadow): it keeps the analyzer that BackCamera feeds. */
@Implements(ImageAnalysis.class)
public class ShadowImageAnalysis {
    Executor executor;
    ImageAnalysis.Analyzer analyzer;

    @Implementation
    protected void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    @Implementation
    protected void clearAnalyzer() {
        analyzer = null;
    }
}
