package app.searchaddress;

import E0.l_2;
import E0.o_2;

import di.N_2;

import ti.a_2;
import ti.p_2;

final class SearchAddressLambda3Content implements p_2 {
    public static final SearchAddressLambda3Content INSTANCE = new SearchAddressLambda3Content();

    SearchAddressLambda3Content() { }

    private static final N_2 emptyAction() {
        return N_2.a;
    }

    public final void render(l_2 $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.i()) {
            $composer.L();
            return;
        }
        if (o_2.H())
            o_2.P(621799125, $changed, -1, "com.quanotra.ui.main.searchaddress.ComposableSingletons$SearchAddressKt.lambda-3.<anonymous> (SearchAddress.kt:154)");

        // Mode is fixed to EventCreate, so mode.getLabel() here gives "Search Locations".
        SearchAddressMode mode = SearchAddressMode.EventCreate;
        // remembered no-op callback
        $composer.W(1136839519);
        // A callback is built only when C() returns l_2.a.a(), and is then handed to s().
        // Otherwise the value C() returned is reused as is.
        Object remembered = $composer.C();
        if (remembered == l_2.a.a()) {
            remembered = (a_2) () -> emptyAction();
            $composer.s(remembered);
        }
        a_2 onBack = (a_2) remembered;
        // Closes the group opened by W(1136839519), so the W and O calls must stay paired around
        // this block.
        $composer.O();

        // A new PreviewSearchAddressView is built on every render, whereas onBack comes from the
        // block above.
        Launcher.SearchAddressScreen(
                mode,
                onBack,
                new PreviewSearchAddressView(),
                $composer, 54, 0);

        if (o_2.H())
            o_2.O();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((l_2)composer, ((Number)changed).intValue());
        return N_2.a;
    }
}
