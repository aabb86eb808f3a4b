package app.searchaddress;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class SearchAddressComposables {
    public static final SearchAddressComposables INSTANCE;

    static {
       INSTANCE = new SearchAddressComposables();
    }

    /**
     * Keys here must match those each content class passes to traceEventStart. lambda3 has no getter, unlike
     * lambda1 and lambda2.
     */
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1591141912, false, SearchAddressLambda1Content.INSTANCE);

    private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-927888496, false, SearchAddressLambda2Content.INSTANCE);

    private static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(621799125, false, SearchAddressLambda3Content.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
