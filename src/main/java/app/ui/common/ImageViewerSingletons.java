/*
 * Wraps the image-viewer bodies once each as composable lambdas, in static fields filled when the
 * class loads, using the same keys as the bodies' own trace calls.
 */
package app.ui.common;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ImageViewerSingletons {
   public static final ImageViewerSingletons INSTANCE = new ImageViewerSingletons();
   /**
    * The false argument creates the lambda untracked, and its key matches the key in
    * ImageViewerLambda1's trace call.
    */
   private static Function2 imageViewerLambda1 = ComposableLambdaKt.composableLambdaInstance(-1159773189, false, ImageViewerLambda1.INSTANCE);
   private static Function2 imageViewerLambda2 = ComposableLambdaKt.composableLambdaInstance(-1746185297, false, ImageViewerLambda2.INSTANCE);

   public final Function2 getImageViewerLambda1() {
      return imageViewerLambda1;
   }
}
