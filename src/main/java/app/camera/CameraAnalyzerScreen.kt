/*
 * Shows a back-camera preview in Compose and passes its frames to an analyzer supplied by the
 * caller. CameraAnalyzerScreen remembers the camera provider future across recompositions. It
 * passes that future and the current lifecycle owner to bindCamera from the AndroidView factory,
 * so binding happens when the view is created. bindCamera builds the preview and image-analysis
 * use cases and binds both to the lifecycle, so the camera follows it. It then returns the
 * PreviewView that Compose hosts.
 */
package app.camera

import android.content.Context
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import timber.log.Timber

@Composable
fun CameraAnalyzerScreen(analyzer: ImageAnalysis.Analyzer) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps one future for this composition, so recomposing does not ask for the provider
    // again.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    AndroidView(
        factory = { context ->
            bindCamera(analyzer, cameraProviderFuture, lifecycleOwner, context)
        },
        modifier = Modifier.fillMaxHeight(),
    )
}

private fun bindCamera(
    analyzer: ImageAnalysis.Analyzer,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    lifecycleOwner: LifecycleOwner,
    context: Context
): PreviewView {
    val previewView = PreviewView(context)
    val preview = Preview.Builder().build()
    val cameraSelector = CameraSelector.Builder()
        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
        .build()
    // Linking the preview to the view's surface provider is what makes bound camera frames appear
    // in the PreviewView.
    preview.setSurfaceProvider(previewView.surfaceProvider)
    val imageAnalysis = ImageAnalysis.Builder().build()
    // Analyzer callbacks are dispatched on the main-thread executor, so the analyzer's work runs
    // on the UI thread.
    imageAnalysis.setAnalyzer(
        ContextCompat.getMainExecutor(context),
        analyzer
    )

    try {
        // get() waits until the provider future completes; if the future failed, the exception
        // lands in the catch below.
        val cp = cameraProviderFuture.get()
        cp.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            preview,
            imageAnalysis
        )
    } catch (e: Throwable) {
        // Bind failures are logged and shown to the user; the unbound preview view is still
        // returned and stays blank.
        Timber.e(e, "Camera bind error ${e.localizedMessage}")
        Toast.makeText(context, "Camera unavailable", Toast.LENGTH_LONG).show()
    }
    return previewView
}
