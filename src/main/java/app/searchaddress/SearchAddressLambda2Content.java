package app.searchaddress;

import B0.o0_2;

import N1.h_2;

import Y0.q0_2;

import Z.y_2;

import androidx.compose.foundation.layout.x_2;

import app.chat.session.AppResourceIds;

import v1.d_2;

import E0.l_2;
import E0.o_2;

import di.N_2;

import ti.p_2;

final class SearchAddressLambda2Content implements p_2 {
    public static final SearchAddressLambda2Content INSTANCE = new SearchAddressLambda2Content();

    SearchAddressLambda2Content() { }

    /**
     * Same early exit as the other contents: values such as 2 or 6 may return early, while 1 or 3
     * never do.
     */
    public final void render(l_2 $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.i()) {
            $composer.L();
            return;
        }
        if (o_2.H())
            o_2.P(-927888496, $changed, -1, "com.quanotra.ui.main.searchaddress.ComposableSingletons$SearchAddressKt.lambda-2.<anonymous> (SearchAddress.kt:93)");

        // Uses resourceIdLowerN1 and h_2.o(16), and the value passed on into q0_2.a_2.c comes from
        // o0_2.a.a($composer, o0_2.b).B() on every render rather than being fixed at class load.
        y_2.a(
                d_2.c(AppResourceIds.resourceIdLowerN1, $composer, 0),
                null,
                x_2.r(androidx.compose.ui.d_2.a_5, h_2.o(16)),
                null,
                null,
                0.0F,
                q0_2.a_2.c(q0_2.b, o0_2.a.a($composer, o0_2.b).B(), 0, 2, null),
                $composer,
                432,
                56);

        if (o_2.H())
            o_2.O();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((l_2)composer, ((Number)changed).intValue());
        return N_2.a;
    }
}
