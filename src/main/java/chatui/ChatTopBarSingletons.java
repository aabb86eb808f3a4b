/*
 * Holds nine composable lambdas. Each is built once, when the class loads, by wrapping a stateless
 * LambdaN singleton with ComposableLambdaKt.composableLambdaInstance. Callers read them through
 * the INSTANCE getters, so every composition reuses the same Function2 objects instead of
 * allocating new ones.
 */
package chatui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/* Composable lambdas used by the chat top bar. */
public final class ChatTopBarSingletons {
    public static final ChatTopBarSingletons INSTANCE = new ChatTopBarSingletons();

    /**
     * The integer key here matches the key that Lambda1 passes to traceEventStart, and the same
     * pairing holds for lambda2 to lambda9. If a key is changed, its counterpart must change too,
     * or trace events will no longer line up with the instance.
     */
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1683930802, false, Lambda1.INSTANCE);

    private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-974563401, false, Lambda2.INSTANCE);

    private static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(-186674918, false, Lambda3.INSTANCE);

    private static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(246860834, false, Lambda4.INSTANCE);

    private static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(-2136455642, false, Lambda5.INSTANCE);

    private static Function2 lambda6 = ComposableLambdaKt.composableLambdaInstance(2016237657, false, Lambda6.INSTANCE);

    private static Function2 lambda7 = ComposableLambdaKt.composableLambdaInstance(866672989, false, Lambda7.INSTANCE);

    private static Function2 lambda8 = ComposableLambdaKt.composableLambdaInstance(-187200102, false, Lambda8.INSTANCE);

    private static Function2 lambda9 = ComposableLambdaKt.composableLambdaInstance(-1336764770, false, Lambda9.INSTANCE);

    /**
     * Each getter returns the shared static field rather than building a new wrapper, so two calls
     * give back the identical object.
     */
    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    public final Function2 getLambda3() {
        return lambda3;
    }

    public final Function2 getLambda4() {
        return lambda4;
    }

    public final Function2 getLambda5() {
        return lambda5;
    }

    public final Function2 getLambda6() {
        return lambda6;
    }

    public final Function2 getLambda7() {
        return lambda7;
    }

    public final Function2 getLambda8() {
        return lambda8;
    }

    public final Function2 getLambda9() {
        return lambda9;
    }
}
