package app.searchaddress;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

/** The name SearchAddressLambda3Content shows the search screen by: SearchAddressScreen.kt's SearchAddress. */
final class Launcher {
    private Launcher() {
    }

    static void SearchAddressScreen(SearchAddressMode mode, Function0 navigateBack, SearchAddressView view, Composer composer, int changed, int defaults) {
        SearchAddressScreenKt.SearchAddress(mode, navigateBack, view, composer, changed, defaults);
    }
}
