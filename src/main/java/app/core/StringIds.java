/*
 * Copies string resource ids into static fields at class initialization. The ids cover store
 * errors, chat prompts and sending, profile texts and invites. The fields are not final, so any
 * code can reassign them.
 */
package app.core;

import app.R;

public abstract class StringIds {
    public static int storeErrorNetworkMandatory = R.string.store_error_network_mandatory;
    public static int chatEnterPrompt = R.string.chat_enter_prompt;
    public static int storeErrorStoreUnavailable = R.string.store_error_store_unavailable;
    public static int chatSend = R.string.chat_send;
    public static int profileRespectAll = R.string.profile_respect_all;
    public static int profileCreate = R.string.profile_create;
    public static int chatChannelSentImage = R.string.chat_channel_sent_image;
    public static int chatToday = R.string.chat_today;
    public static int chatInviteOpenStore = R.string.chat_invite_open_store;
}
