package app.chatapi;

import io.getstream.chat.android.models.Device;
import io.getstream.chat.android.models.DraftMessage;
import io.getstream.chat.android.models.FilterObject;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.PollConfig;
import io.getstream.chat.android.models.Reaction;
import io.getstream.chat.android.models.querysort.QuerySorter;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ChatApi {
    Qe.a_2 addDevice(Device device);

    Qe.a_2 addMembers(List members, String channelId);

    Qe.a_2 addPollOption(String messageId, String pollId, String option);

    Qe.a_2 addReaction(String channelType, String channelId, String messageId, String reactionType);

    Qe.a_2 createDraft(String channelType, String channelId, DraftMessage draftMessage);

    Qe.a_2 createPoll(PollConfig pollConfig);

    Qe.a_2 deleteChannel(String channelId);

    Qe.a_2 deleteMessage(String channelId, String messageId);

    Qe.a_2 deleteReaction(String messageId, String reactionType);

    Qe.a_2 disconnect();

    Qe.a_2 downloadFile(String url);

    /**
     * Unlike most calls here, this returns nothing, so callers get no result to wait on.
     */
    void hideChannel(String channelType, String channelId);

    Qe.a_2 markRead(String channelType, String channelId, String messageId);

    Qe.a_2 getReplies2(String messageId);

    Qe.a_2 getMessage(String messageId);

    Qe.a_2 getNewerReplies(String parentId, int limit, String lastId);

    Qe.a_2 getReplies(String messageId, int limit);

    Qe.a_2 queryChannel(String channelId);

    Qe.a_2 queryChannels(Pa.f_2 request);

    Qe.a_2 queryMembers(Pa.g_2 request);

    Qe.a_2 queryMessages(String channelType, String channelId, int offset, int limit, FilterObject filter, QuerySorter sort, List members);

    Qe.a_2 queryPolls(String channelType, String channelId, Pa.e_2 request);

    /**
     * The limit is a boxed Integer, so callers may pass null.
     */
    Qe.a_2 queryReplies(FilterObject filter, Integer limit, String next, QuerySorter sort);

    Qe.a_2 removeDevice(Device device);

    Qe.a_2 removePoll(String channelType, String channelId, String pollId);

    Qe.a_2 removePollVote(String messageId, String pollId, String voteId);

    Qe.a_2 searchMessages(String channelId, String query, int limit);

    Qe.a_2 sendFile(String channelType, String channelId, File file, Rb.d_2 callback);

    Qe.a_2 sendMessage(String channelType, String channelId, Message message);

    Qe.a_2 sendReaction(Reaction reaction, boolean enforceUnique);

    /**
     * The cooldown is a boxed Integer, so callers may pass null.
     */
    Qe.a_2 setCooldown(String channelType, String channelId, Integer cooldown);

    Qe.a_2 unpinMessage(String channelType, String channelId, String messageId);

    Qe.a_2 updateChannel(String channelType, String channelId, String name, Map extraData);

    Qe.a_2 updateDraft(String channelType, String channelId, DraftMessage draftMessage);

    Qe.a_2 updateMessage(Message message);

    Qe.a_2 updatePoll(String channelType, String pollId, Map fields);

    Qe.a_2 uploadFile(String channelType, String channelId, File file, Rb.d_2 callback);

    void warmUp();

    Qe.a_2 watchChannel(String channelId);

    void resetCache();

    Qe.a_2 flagMessage(String messageId, String reason);

    Qe.a_2 pinMessage(String channelType, String channelId, String messageId);

    Qe.a_2 partialUpdateMessage(String messageId, Map set, List unset, boolean flag);

    Qe.a_2 muteChannel(String channelId, boolean mute);

    /* Helpers that fill in default arguments. */
    public static abstract class DefaultImpls {
        /**
         * The mask marks omitted arguments by bit, where argument i after api is 1 << i. Bit 4 is
         * messageId, which becomes "", so mask 4 calls markRead(channelType, channelId, ""). Other
         * bits are ignored.
         */
        public static Qe.a_2 markRead(ChatApi api, String channelType, String channelId, String messageId, int mask, Object superCall) {
            // A non-null superCall is always rejected, so this helper serves only direct calls.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: markRead");
            }
            return api.markRead(channelType, channelId, (mask & 4) != 0 ? "" : messageId);
        }

        /**
         * With the same bit scheme, bit 8 is the flag, which then becomes false. For example, mask
         * 8 with flag true still sends false. The other arguments are always passed through.
         */
        public static Qe.a_2 partialUpdateMessage(ChatApi api, String messageId, Map set, List unset, boolean flag, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: partialUpdateMessage");
            }
            return api.partialUpdateMessage(messageId, set, unset, (mask & 8) != 0 ? false : flag);
        }
    }
}
