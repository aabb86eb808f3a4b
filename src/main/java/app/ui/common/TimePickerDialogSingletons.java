/*
 * Wraps the two time-picker bodies once, when the class loads, as untracked composable lambdas
 * whose keys match each body's trace key, and exposes each one through its own getter.
 */
package app.ui.common;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class TimePickerDialogSingletons {
   public static final TimePickerDialogSingletons INSTANCE = new TimePickerDialogSingletons();
   private static Function2 timePickerLambda1 = ComposableLambdaKt.composableLambdaInstance(-1584525723, false, TimePickerLambda1.INSTANCE);
   private static Function2 timePickerLambda2 = ComposableLambdaKt.composableLambdaInstance(-497185097, false, TimePickerLambda2.INSTANCE);

   public final Function2 getTimePickerLambda1() {
      return timePickerLambda1;
   }

   public final Function2 getTimePickerLambda2() {
      return timePickerLambda2;
   }
}
