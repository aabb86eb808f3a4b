/*
 * Builds a ProfileImage call from the Kotlin builder function passed to newCall.
 */
package app.network;

import kotlin.jvm.functions.Function1;

public interface CallFactory {
    ProfileImage newCall(Function1 builder);
}
