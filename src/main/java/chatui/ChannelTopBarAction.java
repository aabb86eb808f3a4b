package chatui;

import io.getstream.chat.android.models.Channel;

import ti.Function0;
import ti.l_2;

/**
 * Captures its arguments at construction and defers the channel action until invoked.
 */
public final class ChannelTopBarAction implements Function0 {
    public final E0 viewModel;
    public final Channel channel;
    public final l_2 onAction;
    public final Function0 onDismiss;
    public final l_2 onDone;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public ChannelTopBarAction(E0 viewModel, Channel channel, l_2 onAction, Function0 onDismiss, l_2 onDone) {
        this.viewModel = viewModel;
        this.channel = channel;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onDone = onDone;
    }

    @Override // ti.Function0
    public final Object invoke() {
        // Each call runs the action again with the same captured values.
        return ChatTopBarKt.onChannelAction(viewModel, channel, onAction, onDismiss, onDone);
    }
}
