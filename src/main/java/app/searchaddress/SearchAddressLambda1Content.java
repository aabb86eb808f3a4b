package app.searchaddress;

import B0.i0_2;

import app.chat.session.AppResourceIds;

import v1.d_2;

import E0.l_2;
import E0.o_2;

import di.N_2;

import ti.p_2;

final class SearchAddressLambda1Content implements p_2 {
    public static final SearchAddressLambda1Content INSTANCE = new SearchAddressLambda1Content();

    SearchAddressLambda1Content() { }

    /**
     * Skips the body only when $changed & 3 is 2 and i() holds, and P and O both run only when H()
     * is true.
     */
    public final void render(l_2 $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.i()) {
            $composer.L();
            return;
        }
        if (o_2.H())
            o_2.P(1591141912, $changed, -1, "com.quanotra.ui.main.searchaddress.ComposableSingletons$SearchAddressKt.lambda-1.<anonymous> (SearchAddress.kt:76)");

        // resourceIdLowerP is read on each render because that field is not a compile-time
        // constant, so a new value takes effect here.
        i0_2.a(
                d_2.c(AppResourceIds.resourceIdLowerP, $composer, 0),
                null,
                null,
                0L,
                $composer,
                48,
                12);

        if (o_2.H())
            o_2.O();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((l_2)composer, ((Number)changed).intValue());
        return N_2.a;
    }
}
