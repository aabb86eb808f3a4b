/*
 * Renders one icon, painted from AppResourceIds.imageViewerIcon, as a stateless composable body
 * whose single INSTANCE is wrapped by ImageViewerSingletons.
 */
package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.chat.session.AppResourceIds;

import androidx.compose.ui.draw.ScaleKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.jvmbridge.ComposeBridgesAKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class ImageViewerLambda1 implements Function2 {
   public static final ImageViewerLambda1 INSTANCE = new ImageViewerLambda1();

   public final void render(Composer composer, int changed) {
      // The body is skipped only when the low two bits of changed equal 2 and the composer allows
      // skipping. For example, changed = 2 with skipping on jumps to the group end, while changed
      // = 0 or 3 always renders.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1159773189, changed, -1, "com.quanotra.ui.common.ComposableSingletons$ImageViewerKt.lambda-1.<anonymous> (ImageViewer.kt:73)");
         }

         // The icon has no content description (null), and scale(1.0F) leaves its size unchanged.
         ComposeBridgesAKt.Icon(PainterResources_androidKt.painterResource(AppResourceIds.imageViewerIcon, composer, 0), null, ScaleKt.scale(Modifier.Companion, 1.0F), 0L, composer, 432, 8);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // The change mask is unboxed through Number, so any boxed numeric type is accepted, and the
      // result is always Unit.
      this.render((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
