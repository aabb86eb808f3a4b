/*
 * Works as a second empty composable body: like TimePickerLambda1 it draws nothing and only
 * brackets a trace section under its own key.
 */
package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class TimePickerLambda2 implements Function2 {
   public static final TimePickerLambda2 INSTANCE = new TimePickerLambda2();

   public final void render(Composer composer, int changed) {
      // The body renders unless changed & 3 equals 2 and skipping is on. For example, changed = 1
      // gives 1 & 3 = 1, which forces the pass.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-497185097, changed, -1, "com.quanotra.ui.common.ComposableSingletons$TimePickerDialogKt.lambda-2.<anonymous> (TimePickerDialog.kt:33)");
         }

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
