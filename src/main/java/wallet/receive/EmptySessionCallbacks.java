package wallet.receive;

import qrcode.QrPainter;

import qrstyle.ErrorCorrectionLevel;
import qrstyle.QrCodeConfig;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.model2.MockData;

/**
 * A no-op implementation: lifecycle calls do nothing and getState returns a fixed state built from
 * MockData.
 */
public final class EmptySessionCallbacks implements SessionCallbacks {

    @Override
    public void reset() {

    }

    @Override
    public StateFlow getState() {
        // Builds a fresh state on each call. The same wallet id is both the shown value and the QR
        // content.
        WalletReceiveViewState state = new WalletReceiveViewState(
                MockData.getWallet().getId(),
                false,
                false,
                new QrPainter(
                        MockData.getWallet().getId(),
                        new QrCodeConfig(
                                null,
                                null,
                                null,
                                ErrorCorrectionLevel.MediumHigh,
                                false,
                                23,
                                null
                        )
                ),
                null,
                22,
                null
        );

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
