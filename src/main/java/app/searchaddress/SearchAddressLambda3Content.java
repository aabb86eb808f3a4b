package app.searchaddress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class SearchAddressLambda3Content implements Function2 {
    public static final SearchAddressLambda3Content INSTANCE = new SearchAddressLambda3Content();

    SearchAddressLambda3Content() { }

    private static final Unit emptyAction() {
        return Unit.INSTANCE;
    }

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(621799125, $changed, -1, "com.quanotra.ui.main.searchaddress.ComposableSingletons$SearchAddressKt.lambda-3.<anonymous> (SearchAddress.kt:154)");

        // Mode is fixed to EventCreate, so mode.getLabel() here gives "Search Locations".
        SearchAddressMode mode = SearchAddressMode.EventCreate;
        // remembered no-op callback
        $composer.startReplaceGroup(1136839519);
        // A callback is built only when rememberedValue() returns Composer.Companion.getEmpty(), and
        // is then handed to updateRememberedValue(). Otherwise the remembered value is reused as is.
        Object remembered = $composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0) () -> emptyAction();
            $composer.updateRememberedValue(remembered);
        }
        Function0 onBack = (Function0) remembered;
        // Closes the group opened by startReplaceGroup(1136839519), so the start and end calls must
        // stay paired around this block.
        $composer.endReplaceGroup();

        // A new PreviewSearchAddressView is built on every render, whereas onBack comes from the
        // block above.
        Launcher.SearchAddressScreen(
                mode,
                onBack,
                new PreviewSearchAddressView(),
                $composer, 54, 0);

        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
}
