/*
 * Screen identifiers, each mapped to a readable label that getLabel returns. Labels mostly split
 * the camel-case name into spaced words, so WalletTab gives "Wallet Tab". Callers that need this
 * text must use getLabel, since name() gives the constant identifier instead.
 */
package app.labels;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenName {
    NearYou("Near You"),
    NearYouAll("Near You All"),
    NearYouPeople("Near You People"),
    NearYouEvents("Near You Events"),
    NearYouMerchants("Near You Merchants"),
    NewMembers("New Members"),
    SearchPeople("Search People"),
    SearchEvent("Search Event"),
    SearchMerchants("Search Merchants"),
    SearchPartners("Search Partners"),
    Chats("Chats"),
    ChatInfoPopUp("Chat Info Pop Up"),
    ChatProfilePicture("Chat Profile Picture"),
    ChatMessageReaction("Chat Message Reaction"),
    ChatMessageMention("Chat Message Mention"),
    ChatTitle("Chat Title"),
    ChatNavigationProfilePicture("Chat Navigation Profile Picture"),
    /**
     * Here the label differs from a plain word split: ThreeDots becomes "3 Dots".
     */
    ChatNavigationThreeDots("Chat Navigation 3 Dots"),
    ChatNavigationZapButton("Chat Navigation Zap Button"),
    CreateGroupChat("Create Group Chat"),
    GroupChatDetails("Group Chat Details"),
    GroupChatEdit("Group Chat Edit"),
    GroupChatMemberList("Group Chat Member List"),
    GroupChatMemberPopUp("Group Chat Pop Up"),
    EventOrganizer("Event Organizer"),
    ConnectionsList("Connections List"),
    /**
     * DeepLink keeps its label as one word, with no space.
     */
    DeepLink("DeepLink"),
    Settings("Settings"),
    Onboarding("Onboarding"),
    ProfileDetails("Profile Details"),
    EventDetails("Event Details"),
    EventList("Event List"),
    EventListNearby("Event List Nearby"),
    EventListUpcoming("Event List Upcoming"),
    EventListGeofence("Event List Geofence"),
    EventListConferences("Event List Conferences"),
    EventListMyEvents("Event List My Events"),
    EventMap("Event Map"),
    Merchants("Merchants"),
    PushNotification("Push Notification"),
    LocalFeed("Local Feed"),
    WalletTab("Wallet Tab"),
    WalletTransactionDetails("Wallet Transaction Details"),
    WalletReceiveBitcoin("Wallet Receive Bitcoin"),
    /**
     * QR-code and copy-button variants join the base screen and the element with " - ", so "Wallet
     * Receive Bitcoin - QR Code" extends "Wallet Receive Bitcoin".
     */
    WalletReceiveBitcoinQRCode("Wallet Receive Bitcoin - QR Code"),
    WalletReceiveBitcoinCopyButton("Wallet Receive Bitcoin - Copy Button"),
    WalletSendBitcoinConfirmation("Wallet Send Bitcoin Confirmation"),
    WalletReceiveBitcoinInvoiceQRCode("Wallet Receive Bitcoin Invoice - QR Code"),
    WalletReceiveBitcoinInvoiceCopyButton("Wallet Receive Bitcoin Invoice - Copy Button");

    /**
     * Built once from values(), so it lists all constants in declaration order, with NearYou
     * first.
     */
    private static final EnumEntries<ScreenName> lookup = EnumEntriesKt.enumEntries(values());

    /**
     * Final and set only by the constructor, so each constant's label never changes.
     */
    private final String label;

    ScreenName(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
