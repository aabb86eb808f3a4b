/*
 * Runs one repeating main-looper task per bound analysis that sends a new frame every 100 ms;
 * stopAll raises the shared generation, so each task started before it ends at its next tick.
 */
package stubs.camera;

import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.impl.TagBundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import javax.imageio.ImageIO;

/**
 * Stand-in for the device's back camera: while an image analysis is bound to a started lifecycle, it hands the
 * analyzer a YUV_420_888 frame of what the camera sees every 100 ms, until the lifecycle is destroyed or the provider
 * unbinds. What it sees is the image file the setting quanotra.cameraView names (read anew for each frame); without
 * one, a plain grey view.
 */
final class BackCamera {
    private static final int FRAME_MS = 100;
    private static int generation;

    private BackCamera() {}

    static void start(LifecycleOwner owner, ShadowImageAnalysis analysis) {
        int bound = generation;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Lifecycle.State state = owner.getLifecycle().getCurrentState();
                if (bound != generation || state == Lifecycle.State.DESTROYED) return;
                if (state.isAtLeast(Lifecycle.State.STARTED) && analysis.analyzer != null) {
                    ImageProxy frame = frame();
                    ImageAnalysis.Analyzer analyzer = analysis.analyzer;
                    analysis.executor.execute(() -> analyzer.analyze(frame));
                }
                handler.postDelayed(this, FRAME_MS);
            }
        });
    }

    static void stopAll() {
        generation++;
    }

    /** A frame of what the camera sees: the luminance of each pixel, and neutral colour. */
    private static ImageProxy frame() {
        String view = System.getProperty("quanotra.cameraView");
        BufferedImage image;
        try {
            image = view == null ? new BufferedImage(640, 480, BufferedImage.TYPE_BYTE_GRAY) : ImageIO.read(new File(view));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = view == null ? 0x808080 : image.getRGB(x, y);
                luminance[y * width + x] = (byte) ((299 * (rgb >> 16 & 0xff) + 587 * (rgb >> 8 & 0xff) + 114 * (rgb & 0xff)) / 1000);
            }
        }
        byte[] chroma = new byte[(width / 2) * (height / 2)];
        Arrays.fill(chroma, (byte) 128);
        return new Frame(width, height, new Plane(luminance, width), new Plane(chroma, width / 2), new Plane(chroma, width / 2));
    }

    private static final class Plane implements ImageProxy.PlaneProxy {
        private final byte[] bytes;
        private final int rowStride;

        Plane(byte[] bytes, int rowStride) {
            this.bytes = bytes;
            this.rowStride = rowStride;
        }

        @Override public int getRowStride() { return rowStride; }
        @Override public int getPixelStride() { return 1; }
        @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(bytes).asReadOnlyBuffer(); }
    }

    private static final class Frame implements ImageProxy {
        private final int width;
        private final int height;
        private final PlaneProxy[] planes;
        private final ImageInfo info = ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, new Matrix(), 0);
        private Rect crop;

        Frame(int width, int height, PlaneProxy... planes) {
            this.width = width;
            this.height = height;
            this.planes = planes;
            crop = new Rect(0, 0, width, height);
        }

        /**
         * Closing does nothing here, so frames keep coming whether or not the analyzer closes
         * them, unlike CameraX, where an unclosed frame holds back the next one.
         */
        @Override public void close() {}
        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect == null ? new Rect(0, 0, width, height) : rect; }
        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public PlaneProxy[] getPlanes() { return planes; }
        @Override public ImageInfo getImageInfo() { return info; }
        @Override public Image getImage() { return null; }
    }
}
