/*
 * Creates three composable lambdas once, during static initialization, each with its own key and
 * wrapping a content singleton. The getters return the same object on every call. The lambdas nest
 * at render time: lambda3 renders AppTheme around lambda2, lambda2 renders a Surface around
 * lambda1, and lambda1 renders RootScreen.
 */
package app.chat.session;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class MainActivityComposables {
    public static final MainActivityComposables INSTANCE;

    static {
        INSTANCE = new MainActivityComposables();
    }

    /**
     * Each key given to composableLambdaInstance equals the key its content class passes to
     * traceEventStart, so change both
     * together.
     */
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(266489535, false, MainActivityLambda1Content.INSTANCE);

    private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-1451723868, false, MainActivityLambda2Content.INSTANCE);

    private static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(-1179306578, false, MainActivityLambda3Content.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    public final Function2 getLambda3() {
        return lambda3;
    }
}
