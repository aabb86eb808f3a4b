/*
 * Abstraction over a Stream chat client that covers channel, message, reaction, poll, draft, file,
 * member and device operations. Most methods return a Call from the Stream result library, and
 * callers decide when to run it. hideChannel, warmUp and resetCache return void, so they report
 * neither a result nor an error. The nested DefaultImpls mimic Kotlin default arguments for
 * markRead and partialUpdateMessage. In each, a bit mask picks which arguments take their
 * defaults, and a non-null superCall is rejected.
 */
package app.chatapi;

import io.getstream.chat.android.client.api.models.QueryChannelRequest;
import io.getstream.chat.android.client.api.models.QueryChannelsRequest;
import io.getstream.chat.android.client.api.models.QueryUsersRequest;
import io.getstream.chat.android.client.utils.ProgressCallback;
import io.getstream.chat.android.models.Device;
import io.getstream.chat.android.models.DraftMessage;
import io.getstream.chat.android.models.FilterObject;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.PollConfig;
import io.getstream.chat.android.models.Reaction;
import io.getstream.chat.android.models.querysort.QuerySorter;
import io.getstream.result.call.Call;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ChatApi {
    Call addDevice(Device device);

    Call addMembers(List members, String channelId);

    Call addPollOption(String messageId, String pollId, String option);

    Call addReaction(String channelType, String channelId, String messageId, String reactionType);

    Call createDraft(String channelType, String channelId, DraftMessage draftMessage);

    Call createPoll(PollConfig pollConfig);

    Call deleteChannel(String channelId);

    Call deleteMessage(String channelId, String messageId);

    Call deleteReaction(String messageId, String reactionType);

    Call disconnect();

    Call downloadFile(String url);

    void hideChannel(String channelType, String channelId);

    /**
     * A caller that omits messageId goes through DefaultImpls.markRead, which supplies the
     * default.
     */
    Call markRead(String channelType, String channelId, String messageId);

    Call getReplies2(String messageId);

    Call getMessage(String messageId);

    Call getNewerReplies(String parentId, int limit, String lastId);

    Call getReplies(String messageId, int limit);

    Call queryChannel(String channelId);

    Call queryChannels(QueryChannelsRequest request);

    Call queryMembers(QueryUsersRequest request);

    Call queryMessages(String channelType, String channelId, int offset, int limit, FilterObject filter, QuerySorter sort, List members);

    Call queryPolls(String channelType, String channelId, QueryChannelRequest request);

    Call queryReplies(FilterObject filter, Integer limit, String next, QuerySorter sort);

    Call removeDevice(Device device);

    Call removePoll(String channelType, String channelId, String pollId);

    Call removePollVote(String messageId, String pollId, String voteId);

    Call searchMessages(String channelId, String query, int limit);

    Call sendFile(String channelType, String channelId, File file, ProgressCallback callback);

    Call sendMessage(String channelType, String channelId, Message message);

    Call sendReaction(Reaction reaction, boolean enforceUnique);

    Call setCooldown(String channelType, String channelId, Integer cooldown);

    Call unpinMessage(String channelType, String channelId, String messageId);

    Call updateChannel(String channelType, String channelId, String name, Map extraData);

    Call updateDraft(String channelType, String channelId, DraftMessage draftMessage);

    Call updateMessage(Message message);

    Call updatePoll(String channelType, String pollId, Map fields);

    Call uploadFile(String channelType, String channelId, File file, ProgressCallback callback);

    void warmUp();

    Call watchChannel(String channelId);

    void resetCache();

    Call flagMessage(String messageId, String reason);

    Call pinMessage(String channelType, String channelId, String messageId);

    /**
     * A caller that omits flag goes through DefaultImpls.partialUpdateMessage, which passes false.
     */
    Call partialUpdateMessage(String messageId, Map set, List unset, boolean flag);

    Call muteChannel(String channelId, boolean mute);

    /* Helpers that fill in default arguments. */
    public static abstract class DefaultImpls {
        /**
         * Bit 4 of mask stands for the third parameter, messageId. When that bit is set, the
         * default is forwarded in place of the caller's value. For example, mask 4 ignores the
         * given messageId, while mask 0 forwards it; no other bits are read.
         */
        public static Call markRead(ChatApi api, String channelType, String channelId, String messageId, int mask, Object superCall) {
            // A non-null superCall signals a super call with defaults, which this bridge refuses
            // by throwing UnsupportedOperationException.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: markRead");
            }
            return api.markRead(channelType, channelId, (mask & 4) != 0 ? "" : messageId);
        }

        /**
         * Same scheme, with bit 8 standing for the fourth parameter, flag. Mask 8 with flag true
         * still forwards false, while mask 0 forwards true. messageId, set and unset always pass
         * through unchanged.
         */
        public static Call partialUpdateMessage(ChatApi api, String messageId, Map set, List unset, boolean flag, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: partialUpdateMessage");
            }
            return api.partialUpdateMessage(messageId, set, unset, (mask & 8) != 0 ? false : flag);
        }
    }
}
