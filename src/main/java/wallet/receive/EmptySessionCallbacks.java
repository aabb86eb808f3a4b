/*
 * SessionCallbacks implementation backed by MockData. reset, pause, start and stop do nothing.
 * getState builds a receive-view state from the mock wallet's LNURL, with both boolean flags false
 * and the last field null. Its QR painter uses MediumHigh error correction.
 */
package wallet.receive;

import app.ui.painter.ErrorCorrectionLevel;
import app.ui.painter.QrCodeConfig;
import app.ui.painter.QrCodePainter;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.model2.MockData;

public final class EmptySessionCallbacks implements SessionCallbacks {

    @Override
    public void reset() {

    }

    @Override
    public StateFlow getState() {
        // Builds a fresh state on each call. The same wallet address is both the shown value and
        // the QR content.
        WalletReceiveViewState state = new WalletReceiveViewState(
                MockData.getWallet().getLnurl(),
                false,
                false,
                new QrCodePainter(
                        MockData.getWallet().getLnurl(),
                        new QrCodeConfig(ErrorCorrectionLevel.MediumHigh)
                ),
                null
        );

        // Each call wraps the state in a new MutableStateFlow, so separate callers get separate
        // flows, and nothing here emits a second value into any of them.
        return StateFlowKt.MutableStateFlow(state);
    }

    @Override
    public void pause() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
