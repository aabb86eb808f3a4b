package app.searchaddress;

import M0.d_2;

import ti.p_2;

public final class SearchAddressComposables {
    public static final SearchAddressComposables INSTANCE;

    static {
       INSTANCE = new SearchAddressComposables();
    }

    /**
     * Keys here must match those each content class passes to o_2.P. lambda3 has no getter, unlike
     * lambda1 and lambda2.
     */
    private static p_2 lambda1 = d_2.b(1591141912, false, SearchAddressLambda1Content.INSTANCE);

    private static p_2 lambda2 = d_2.b(-927888496, false, SearchAddressLambda2Content.INSTANCE);

    private static p_2 lambda3 = d_2.b(621799125, false, SearchAddressLambda3Content.INSTANCE);

    public final p_2 getLambda1() {
        return lambda1;
    }

    public final p_2 getLambda2() {
        return lambda2;
    }
}
