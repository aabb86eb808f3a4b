/*
 * Captures a view model, a channel and three callbacks so that a later call with no arguments can
 * pass them all to ChatTopBarKt.onChannelAction and return its result.
 */
package chatui;

import io.getstream.chat.android.models.Channel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChannelTopBarAction implements Function0 {
    public final E0 viewModel;
    public final Channel channel;
    public final Function1 onAction;
    public final Function0 onDismiss;
    public final Function1 onDone;

    public ChannelTopBarAction(E0 viewModel, Channel channel, Function1 onAction, Function0 onDismiss, Function1 onDone) {
        this.viewModel = viewModel;
        this.channel = channel;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onDone = onDone;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All five fields are final, so every call passes the same values and returns whatever
        // onChannelAction yields.
        return ChatTopBarKt.onChannelAction(viewModel, channel, onAction, onDismiss, onDone);
    }
}
