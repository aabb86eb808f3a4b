/*
 * Wraps the location-permission text body once, when the class loads, as an untracked composable
 * lambda keyed 819996389, the same key its trace call uses, and hands it out through the getter.
 */
package app.ui.common;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class LocationPermissionSingletons {
   public static final LocationPermissionSingletons INSTANCE = new LocationPermissionSingletons();
   private static Function2 locationPermissionLambda1 = ComposableLambdaKt.composableLambdaInstance(819996389, false, LocationPermissionLambda1.INSTANCE);

   public final Function2 getLocationPermissionLambda1() {
      return locationPermissionLambda1;
   }
}
