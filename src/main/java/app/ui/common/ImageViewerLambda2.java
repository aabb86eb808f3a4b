/*
 * Renders an ImageViewer that opens at index 0 over a fixed list of four image URLs, as a
 * stateless composable body with one shared INSTANCE.
 */
package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

final class ImageViewerLambda2 implements Function2 {
   public static final ImageViewerLambda2 INSTANCE = new ImageViewerLambda2();

   public final void render(Composer composer, int changed) {
      // The skip test is the same as in the other bodies: the body is skipped only when changed &
      // 3 equals 2 and the composer permits skipping. For example, changed = 6 gives 6 & 3 = 2.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1746185297, changed, -1, "com.quanotra.ui.common.ComposableSingletons$ImageViewerKt.lambda-2.<anonymous> (ImageViewer.kt:111)");
         }

         // The four-element list is built again on every pass that is not skipped, and the viewer
         // starts at its first entry.
         ImageViewerKt.ImageViewer(0, CollectionsKt.listOf(new String[]{"https://i.pravatar.cc/1000?img=1", "https://media.istockphoto.com/id/464934517/it/foto/cuore-di-ges\u00f9-cristo-tipica-immagine-cattolica.jpg?s=1024x1024&w=is&k=20&c=2H4EVp0A1SD-11zce4jBIwdBRA7fPA0kgfjoIeTY71E=", "https://i.pravatar.cc/1000?img=19", "https://media.istockphoto.com/id/2151883612/it/foto/virgin-mary.jpg?s=1024x1024&w=is&k=20&c=b2GJqQarXlmSAZvUacKkrOWFlvLS6NdlKzMlsrCkQyY="}), composer, 54);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.render((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
