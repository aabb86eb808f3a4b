/*
 * Turns each chat list tab into a Stream chat query filter, a ContactCategory and a display label.
 * Every filter excludes disabled channels. All but the public-groups filter also require the
 * signed-in user as a member. toFilter reads that user from ChatClient on each call rather than
 * caching it, so the filter follows whoever is signed in at that moment. toListType and getLabel
 * are plain switches with no shared state.
 */
package app.chat;

import app.analytics2.ContactCategory;

import io.getstream.chat.android.client.ChatClient;

import app.display.ChannelExtensionsKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.NoWhenBranchMatchedException;

import io.getstream.chat.android.models.FilterObject;
import io.getstream.chat.android.models.Filters;
import io.getstream.chat.android.models.User;

public enum ChannelFilter {
    Personal,
    Events,
    Merchants,
    GroupChats,
    PublicGroupChats;

    /**
     * Built once from values() when the class loads, in declaration order; getEntries returns this
     * same shared instance on every call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    public final FilterObject toFilter() {
        return switch (this) {
            case Personal -> {
                // The user is read inside each case, so two calls made across a sign-in change
                // produce different membership conditions.
                User user = ChatClient.instance().getClientState().getUser().getValue();
                // With no signed-in user the id stays null, and the members condition below then
                // receives an empty string instead of null.
                String userId = user != null ? user.getId() : null;

                yield Filters.and(
                        Filters.eq("disabled", Boolean.FALSE),
                        Filters.in(
                                "members",
                                userId != null ? userId : ""
                        ),
                        Filters.eq(
                                "type",
                                "messaging"
                        )
                );
            }
            // Differs from Personal only in requiring channel type event instead of messaging.
            case Events -> {
                User user = ChatClient.instance().getClientState().getUser().getValue();
                String userId = user != null ? user.getId() : null;

                yield Filters.and(
                        Filters.eq("disabled", Boolean.FALSE),
                        Filters.in(
                                "members",
                                userId != null ? userId : ""
                        ),
                        Filters.eq("type", "event")
                );
            }
            // Same membership and messaging-type conditions as Personal, plus a merchantCount
            // condition.
            case Merchants -> {
                User user = ChatClient.instance().getClientState().getUser().getValue();
                String userId = user != null ? user.getId() : null;

                // merchantCount is 2 when the current user passes isMerchant, otherwise 1; for
                // example, a non-merchant user or no user at all gives merchantCount == 1.
                yield Filters.and(
                        Filters.eq("disabled", Boolean.FALSE),
                        Filters.in(
                                "members",
                                userId != null ? userId : ""
                        ),
                        Filters.eq("type", "messaging"),
                        Filters.eq(
                                "merchantCount",
                                user != null && ChannelExtensionsKt.isMerchant(user) ? 2 : 1
                        )
                );
            }
            // Same membership rule as Personal, restricted to channels of type group.
            case GroupChats -> {
                User user = ChatClient.instance().getClientState().getUser().getValue();
                String userId = user != null ? user.getId() : null;

                yield Filters.and(
                        Filters.eq("disabled", Boolean.FALSE),
                        Filters.in(
                                "members",
                                userId != null ? userId : ""
                        ),
                        Filters.eq(
                                "type",
                                "group"
                        )
                );
            }
            // The only case that never reads the current user: it matches public group channels
            // whether or not the user is a member.
            case PublicGroupChats -> Filters.and(
                    Filters.eq("disabled", Boolean.FALSE),
                    Filters.eq("public", Boolean.TRUE),
                    Filters.eq("type", "group")
            );
        };
    }

    /**
     * Maps each constant to the ContactCategory of the same name. The default branch throws
     * NoWhenBranchMatchedException, which only a constant added without its own case here could
     * reach.
     */
    public final ContactCategory toListType() {
        ContactCategory category;
        switch (this) {
            case Personal:
                category = ContactCategory.Personal;
                break;
            case Events:
                category = ContactCategory.Events;
                break;
            case PublicGroupChats:
                category = ContactCategory.PublicGroupChats;
                break;
            case GroupChats:
                category = ContactCategory.GroupChats;
                break;
            case Merchants:
                category = ContactCategory.Merchants;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return category;
    }

    /**
     * Hard-coded English labels. Only GroupChats and PublicGroupChats differ from their constant
     * names, showing as Groups and Public Groups.
     */
    public final String getLabel() {
        String label;
        switch (this) {
            case Personal:
                label = "Personal";
                break;
            case Events:
                label = "Events";
                break;
            case PublicGroupChats:
                label = "Public Groups";
                break;
            case GroupChats:
                label = "Groups";
                break;
            case Merchants:
                label = "Merchants";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return label;
    }

}
