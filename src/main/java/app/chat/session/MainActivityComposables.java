package app.chat.session;

import M0.d_2;

import ti.p_2;

/**
 * Holds three lambdas built once at class load. lambda3 wraps lambda2, which wraps lambda1.
 */
public final class MainActivityComposables {
    public static final MainActivityComposables INSTANCE;

    static {
        INSTANCE = new MainActivityComposables();
    }

    /**
     * Each key given to d_2.b equals the key its content class passes to o_2.P, so change both
     * together.
     */
    private static p_2 lambda1 = d_2.b(266489535, false, MainActivityLambda1Content.INSTANCE);

    private static p_2 lambda2 = d_2.b(-1451723868, false, MainActivityLambda2Content.INSTANCE);

    private static p_2 lambda3 = d_2.b(-1179306578, false, MainActivityLambda3Content.INSTANCE);

    public final p_2 getLambda1() {
        return lambda1;
    }

    public final p_2 getLambda2() {
        return lambda2;
    }

    public final p_2 getLambda3() {
        return lambda3;
    }
}
