/*
 * Shows one fixed line of text asking the user to enable approximate geolocation, as a stateless
 * composable body whose INSTANCE is wrapped by LocationPermissionSingletons.
 */
package app.ui.common;

import app.jvmbridge.ComposeBridgesAKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class LocationPermissionLambda1 implements Function2 {
   public static final LocationPermissionLambda1 INSTANCE = new LocationPermissionLambda1();

   public final void render(Composer composer, int changed) {
      // Output is skipped only when changed & 3 equals 2 and the composer allows skipping. Any
      // other mask, such as 0, renders the text.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(819996389, changed, -1, "com.quanotra.ui.common.ComposableSingletons$LocationPermissionKt.lambda-1.<anonymous> (LocationPermission.kt:42)");
         }

         // Only the string is supplied; every other argument is passed as null, 0 or false.
         ComposeBridgesAKt.Text("Enable approximate geolocation to show you nearby Bitcoiners", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
