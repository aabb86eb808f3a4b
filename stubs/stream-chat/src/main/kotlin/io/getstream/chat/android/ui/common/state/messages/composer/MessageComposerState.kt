// Stands in for MessageComposerState of Stream's chat SDK (io.getstream.chat.android.ui.common.state.messages.composer):
// the state that the message input hands to its placeholder label. The app's label reads nothing of it.
package io.getstream.chat.android.ui.common.state.messages.composer

class MessageComposerState
