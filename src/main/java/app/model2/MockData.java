/*
 * Builds a fixed set of sample profiles, events, a group chat, wallet records and send targets
 * once, in one static initializer, and hands some of them out through static getters. Every field
 * is static final and is assigned exactly once in that block, in source order. Several later
 * objects embed earlier ones, so moving an assignment above a value it reads would put a null into
 * the built object or, for placeLocation.getName(), throw. The class is abstract and has no
 * instance members, so it only holds these shared instances, and each getter returns the same
 * object on every call.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlinx.datetime.Instant;

public abstract class MockData {
    /**
     * A Pleb profile, not an event despite the name; it is reused as all ten members of groupChat
     * and inside two WalletTransactionActor records.
     */
    private static final Pleb meetupEvent;

    /**
     * Attachment3 built from an image URL, the "image/jpeg" type string and two short strings;
     * this one object sits in both event attachment lists.
     */
    private static final Attachment3 meetupEventRecord;

    private static final EventsBanner linkPreview;

    /**
     * Event and its EventPreview counterpart below get the same title, description, venue strings
     * and coordinates; they differ in the zone string, "GMT" versus "UTC", and only the Event gets
     * an EventOrganizer.
     */
    private static final Event bitcoinWalkEvent;

    private static final EventPreview bitcoinWalkEventAlt;

    /**
     * GroupChat whose member list is ten references to meetupEvent and whose second list is empty.
     */
    private static final GroupChat groupChat;

    private static final Geofence cityLocation;

    /**
     * Its first value, 14000000L, equals the first argument of both SendTarget.Lnurl targets.
     */
    private static final Wallet wallet;

    /**
     * Five WalletTransaction records below all use the Success status held in transactionTime; the
     * third argument is positive for transactionReceived and transactionSent and negative for the
     * sent and bulk ones.
     */
    private static final WalletTransaction transactionReceived;

    /**
     * Despite its name, this record gets the id "tx-received-1" and the label "Received payment",
     * with its actor in the tenth constructor slot rather than the eleventh.
     */
    private static final WalletTransaction transactionSent;

    private static final WalletTransaction transactionSentAlt;

    /**
     * transactionBulk and transactionBulkCity share the id "tx-bulk-1" and every scalar value;
     * only their WalletTransactionBulk differs, Group versus City recipient type.
     */
    private static final WalletTransaction transactionBulk;

    private static final WalletTransaction transactionBulkCity;

    /**
     * Shared WalletUser, embedded in lightningInvoice, userPaymentItem and balanceItemZero.
     */
    private static final WalletUser userProfile;

    /**
     * Its first string also serves as paymentDetailItem's id, and paymentDetailItem's label is
     * read from it.
     */
    private static final WalletRecipientCity placeLocation;

    /**
     * A WalletLatestRecipient, not an invoice: it pairs the "lnurl" kind string and an address
     * with userProfile and a timestamp.
     */
    private static final WalletLatestRecipient lightningInvoice;

    /**
     * Three search recipients, one per SuggestionType; each fills only the slot after the type
     * that matches it (user, bulk payment or city) and leaves the others null, and the last slot
     * is null in all three.
     */
    private static final WalletSearchRecipient userPaymentItem;

    private static final WalletSearchRecipient bulkSpecialPaymentItem;

    private static final WalletSearchRecipient cityPaymentItem;

    /**
     * Its timestamp value differs from the single value every other Instant in this class uses; it
     * is attached only to balanceItemHalf.
     */
    private static final WalletLockedFunds withdrawalRecord;

    /**
     * The two Lnurl targets match except for the fifth value, 0.0 versus 0.5, and which trailing
     * slot is filled: userProfile here, withdrawalRecord in balanceItemHalf.
     */
    private static final SendTarget balanceItemZero;

    private static final SendTarget balanceItemHalf;

    /**
     * Invoice target reusing the same payment-request string as transactionReceived's actor and
     * lightningRequest.
     */
    private static final SendTarget lightningPaymentItem;

    /**
     * Bulk target keyed to placeLocation's id and name, with the City recipient type.
     */
    private static final SendTarget paymentDetailItem;

    /**
     * Its last string, "bulk-florence", matches the bulk id inside transactionBulkCity.
     */
    private static final WalletInvoice lightningRequest;

    static {
        // Three avatar URLs for the profile; the third reappears as MerchantOwner's single photo.
        List photos = CollectionsKt.listOf(new String[]{"https://i.pravatar.cc/1000?img=1", "https://i.pravatar.cc/1000?img=10", "https://i.pravatar.cc/1000?img=19"});
        Gender gender = Gender.Female;
        // nostrEvent holds the RelationState.Declined singleton, not an event; the profile
        // constructor receives it.
        RelationState nostrEvent = RelationState.Declined.INSTANCE;
        // The array length has to match the three indices filled below, or an unset slot would
        // reach mapOf as a null pair.
        Pair[] pairs = new Pair[3];
        // "mon" gets the true flag and no slots; "tue" and "wed" get false with one and two
        // OpeningTimeSlot entries.
        List mon = CollectionsKt.emptyList();
        pairs[0] = TuplesKt.to("mon", new OpeningTimeDay(true, mon));
        List tue = CollectionsKt.listOf(new OpeningTimeSlot(8, 0, 12, 0));
        pairs[1] = TuplesKt.to("tue", new OpeningTimeDay(false, tue));
        List wed = CollectionsKt.listOf(new OpeningTimeSlot[]{new OpeningTimeSlot(8, 0, 12, 0), new OpeningTimeSlot(14, 0, 18, 0)});
        pairs[2] = TuplesKt.to("wed", new OpeningTimeDay(false, wed));
        // mapOf keys by day string; if a key were repeated, only its last pair would survive.
        Map openingTimes = MapsKt
                .mapOf(pairs);
        // merchantProfile is an Instant, not a profile, built from the epoch-millisecond value
        // shared by most timestamps here.
        Instant merchantProfile = Instant.Companion.fromEpochMilliseconds(1677326400000L);
        MerchantOwner customSat = new MerchantOwner(
                "2",
                "Business Owner",
                "businessowner",
                CollectionsKt.listOf("https://i.pravatar.cc/1000?img=19")
        );
        // Arguments are positional, so adding or reordering a Pleb constructor parameter would
        // silently shift these literals; the locals above fill the photo list, relation state,
        // opening-time map, timestamp and owner slots.
        meetupEvent = new Pleb(
                "1",
                "Jessica Hodler",
                "jessica-hodler",
                false,
                "Coder by day, bitcoiner by night. #bitcoin is hope.\nWe need more men in Bitcoin.",
                "Marketing Director",
                "https://google.com",
                photos,
                "https://i.pravatar.cc/1000?img=1",
                "https://i.pravatar.cc/1000?img=1",
                3,
                "jessica-hodler",
                1990,
                gender,
                false,
                null,
                nostrEvent,
                false,
                null,
                null,
                false,
                "Los Angeles",
                null,
                null,
                false,
                45.0,
                45,
                45,
                null,
                "npub1ay7ju3tkl8hd2dgdh4lhhpwwl5kujh96mucggmqmw8r0kdntl3uqrg4h0v",
                "Sailing, Soccer, Cooking",
                false,
                null,
                null,
                openingTimes,
                "zapaddress@domain.com",
                merchantProfile,
                7105,
                CollectionsKt.emptyList(),
                customSat,
                0,
                true,
                false
        );
        meetupEventRecord = new Attachment3(
                "https://www.civitatis.com/f/paises-bajos/arnhem/arnhem.jpg",
                "image/jpeg",
                "opa",
                "secret"
        );
        linkPreview = new EventsBanner(
                "https://www.civitatis.com/f/paises-bajos/arnhem/arnhem.jpg",
                "https://www.google.com"
        );
        Instant event = Instant.Companion.fromEpochMilliseconds(1677326400000L);
        // Each event gets its own one-element list, but both lists hold the same
        // meetupEventRecord, which has to be assigned before this line.
        List attachments5 = CollectionsKt.listOf(meetupEventRecord);
        // The description is joined from string literals, with a blank line between its two
        // paragraphs.
        bitcoinWalkEvent = new Event(
                "1",
                "Bitcoin Walk Arnheim (NL)",
                "Are you looking for cool Bitcoiners in Oakland? " + "Do you like chicken wings, beer, and retro arcade games? " + "Then our Bitcoin meetup is for you!" + "\n\n" + "Our meetups take place once every two months on Wednesdays, " + "typically the last Wednesday of the month at the Gala Convention Center " + "in Amsterdam.",
                new EventOrganizer(
                        "1",
                        "Jessica Hodler",
                        "https://i.pravatar.cc/1000?img=1",
                        false
                ),
                false,
                event,
                null,
                "GMT",
                "Gala Convention Center",
                "Zijpendaalseweg 24A, 6814 CL Arnhem, Netherland",
                new Coordinates(51.9917172649831, 5.904728965535389),
                true,
                false,
                77L,
                "2",
                attachments5,
                "https://www.civitatis.com/f/paises-bajos/arnhem/arnhem.jpg",
                "https://www.meetup.com",
                7500.0,
                7500,
                false,
                "1",
                true
        );
        Instant eventPreview = Instant.Companion.fromEpochMilliseconds(1677326400000L);
        List attachments3 = CollectionsKt.listOf(meetupEventRecord);
        bitcoinWalkEventAlt = new EventPreview(
                "1",
                "Bitcoin Walk Arnheim (NL)",
                "Are you looking for cool Bitcoiners in Oakland? " + "Do you like chicken wings, beer, and retro arcade games? " + "Then our Bitcoin meetup is for you!" + "\n\n" + "Our meetups take place once every two months on Wednesdays, " + "typically the last Wednesday of the month at the Gala Convention Center " + "in Amsterdam.",
                false,
                eventPreview,
                null,
                "UTC",
                "Gala Convention Center",
                "Zijpendaalseweg 24A, 6814 CL Arnhem, Netherland",
                new Coordinates(51.9917172649831, 5.904728965535389),
                true,
                false,
                attachments3,
                "https://i.pravatar.cc/1000?img=1",
                7500.0,
                7500,
                "https://www.google.com",
                "1",
                true
        );
        // the same profile ten times as the chat's members
        ArrayList list = new ArrayList<>(10);
        // Capacity 10 matches the loop count, so the list never grows; every element is the same
        // reference, not a copy.
        for (int index = 0; index < 10; index++) {
            list.add(meetupEvent);
        }
        List emptyList = CollectionsKt.emptyList();
        // The five-element list built above becomes the member list, and emptyList fills the slot
        // after it.
        groupChat = new GroupChat(
                "1",
                "group:grouchatid",
                "Sample Studio",
                "https://www.civitatis.com/f/paises-bajos/arnhem/arnhem.jpg",
                list,
                emptyList,
                true,
                false
        );
        // Lists two ContentType values, FEED and EVENTS.
        cityLocation = new Geofence(
                "los-angeles",
                "Los Angeles",
                CollectionsKt.listOf(new ContentType[]{ContentType.FEED, ContentType.EVENTS}),
                "https://images.unsplash.com/photo-1580655653885-65763b2597d0?q=80&w=3540&auto=format&fit=crop&ixlib=rb-4.0.3&ixid=M3wxMjA3fDB8MHxwaG90by1wYWdlfHx8fGVufDB8fHx8fA%3D%3D",
                Instant.Companion.fromEpochMilliseconds(1677326400000L)
        );
        wallet = new Wallet(
                14000000L,
                "user@wallet.example"
        );
        // transactionTime is a RequestStatus, not a time; the same Success constant goes to all
        // five transactions.
        RequestStatus transactionTime = RequestStatus.Success;
        // Its actor carries only the payment-request string, with null address and profile, and
        // the three values after the amount are equal.
        transactionReceived = new WalletTransaction(
                "a",
                transactionTime,
                1000000L,
                10000L,
                10000L,
                10000L,
                "Test",
                Instant.Companion.fromEpochMilliseconds(1677326400000L),
                true,
                null,
                new WalletTransactionActor(
                        null,
                        "lnbc10n1pnmmjxcpp5a5qdcdczw0mh0nwmf6h56lzfjxqavz6ytxgvh3xc7jlts9m037aqdqqcqzzsxqyz5vqsp5fmua0a2n7dauancgafle0w7cwf28rp5jsqzm8jv2wj9wcsar3pns9qxpqysgqufdq2z5txv3vverplk7d783h7jhf3l35uh0v8uvxh2ke0wnjpnuy62vlfzs2s6t07rzzzukutm88lggg3kyj0cx56a37cf2249g47jqprser98",
                        null
                ),
                null,
                null
        );
        Instant nsfw = Instant.Companion.fromEpochMilliseconds(1677326400000L);
        // metroCard is a WalletTransactionActor, not a card, pairing an address with meetupEvent.
        WalletTransactionActor metroCard = new WalletTransactionActor(
                "sender@example.com",
                null,
                meetupEvent
        );
        transactionSent = new WalletTransaction("tx-received-1", transactionTime, 1000000000L, 100L, null, null, "Received payment", nsfw, false, metroCard, null, null, null);
        Instant instant = Instant.Companion.fromEpochMilliseconds(1677326400000L);
        WalletTransactionActor walletTransactionActor = new WalletTransactionActor(
                "recipient@example.com",
                null,
                meetupEvent
        );
        transactionSentAlt = new WalletTransaction("tx-sent-1", transactionTime, -50000L, 50L, null, null, "Sent payment", instant, true, null, walletTransactionActor, null, null);
        // Its WalletTransactionBulk uses the Group recipient type and the same chat label as
        // groupChat.
        transactionBulk = new WalletTransaction("tx-bulk-1", transactionTime, -200000L, 200L, null, null, "Bulk payment", Instant.Companion.fromEpochMilliseconds(1677326400000L), true, null, null, new WalletTransactionBulk("bulk-appstyx", RecipientType.Group, "Sample Studio", 10L, 10L, 0L, 20000L, null), null);
        // This City value is shared by transactionBulkCity and paymentDetailItem.
        RecipientType recipientType = RecipientType.City;
        transactionBulkCity = new WalletTransaction("tx-bulk-1", transactionTime, -200000L, 200L, null, null, "Bulk payment", Instant.Companion.fromEpochMilliseconds(1677326400000L), true, null, null, new WalletTransactionBulk("bulk-florence", recipientType, "Florence", 10L, 10L, 0L, 20000L, null), null);
        userProfile = new WalletUser(
                "user-1",
                "John Doe",
                "john-doe",
                "https://i.pravatar.cc/1000?img=2",
                "john.doe@example.com"
        );
        // Has to be assigned before cityPaymentItem and paymentDetailItem read it; otherwise
        // getName() below would throw.
        placeLocation = new WalletRecipientCity(
                "ChIJrdbSgKZWKhMRAyrH7xd51ZM",
                "Firenze, Metropolitan City of Florence, Italy",
                "Firenze",
                "Metropolitan City of Florence, Italy",
                null
        );
        Instant walletRecipientLatest = Instant.Companion.fromEpochMilliseconds(1677326400000L);
        lightningInvoice = new WalletLatestRecipient(
                "lnurl",
                "john.doe@example.com",
                userProfile,
                walletRecipientLatest
        );
        userPaymentItem = new WalletSearchRecipient(
                SuggestionType.User,
                userProfile,
                null,
                null,
                null
        );
        bulkSpecialPaymentItem = new WalletSearchRecipient(
                SuggestionType.BulkSpecial,
                null,
                new WalletBulkPayment(
                        "bulk-special",
                        "Bulk Payment Group",
                        RecipientType.Special,
                        5L
                ),
                null,
                null
        );
        cityPaymentItem = new WalletSearchRecipient(
                SuggestionType.City,
                null,
                null,
                placeLocation,
                null
        );
        // walletLockedFunds is an Instant, not a funds record; only withdrawalRecord uses it.
        Instant walletLockedFunds = Instant.Companion.fromEpochMilliseconds(1699926400000L);
        withdrawalRecord = new WalletLockedFunds(
                1000000L,
                walletLockedFunds
        );
        // Depends on userProfile already being set, or a null profile is stored.
        balanceItemZero = new SendTarget.Lnurl(
                14000000L,
                0L,
                "john.doe@example.com",
                250L,
                0.0,
                userProfile,
                null
        );
        // Depends on withdrawalRecord already being set; the profile slot is null here instead.
        balanceItemHalf = new SendTarget.Lnurl(
                14000000L,
                0L,
                "john.doe@example.com",
                250L,
                0.5,
                null,
                withdrawalRecord
        );
        lightningPaymentItem = new SendTarget.Invoice(
                1500000L,
                "lnbc10n1pnmmjxcpp5a5qdcdczw0mh0nwmf6h56lzfjxqavz6ytxgvh3xc7jlts9m037aqdqqcqzzsxqyz5vqsp5fmua0a2n7dauancgafle0w7cwf28rp5jsqzm8jv2wj9wcsar3pns9qxpqysgqufdq2z5txv3vverplk7d783h7jhf3l35uh0v8uvxh2ke0wnjpnuy62vlfzs2s6t07rzzzukutm88lggg3kyj0cx56a37cf2249g47jqprser98",
                250L,
                0.5,
                null
        );
        // Label comes from placeLocation.getName() at build time, so it will not follow later
        // changes to placeLocation.
        paymentDetailItem = new SendTarget.Bulk(
                "ChIJrdbSgKZWKhMRAyrH7xd51ZM",
                recipientType,
                placeLocation.getName(),
                5L,
                150000L,
                250L,
                0.0,
                null
        );
        lightningRequest = new WalletInvoice(
                100L,
                "lnbc10n1pnmmjxcpp5a5qdcdczw0mh0nwmf6h56lzfjxqavz6ytxgvh3xc7jlts9m037aqdqqcqzzsxqyz5vqsp5fmua0a2n7dauancgafle0w7cwf28rp5jsqzm8jv2wj9wcsar3pns9qxpqysgqufdq2z5txv3vverplk7d783h7jhf3l35uh0v8uvxh2ke0wnjpnuy62vlfzs2s6t07rzzzukutm88lggg3kyj0cx56a37cf2249g47jqprser98",
                "bulk-florence"
        );
    }

    /**
     * Getters return the single instance built in the static block, so every caller shares one
     * object.
     */
    public static final WalletInvoice getLightningRequest() {
        return lightningRequest;
    }

    public static final SendTarget getPaymentDetailItem() {
        return paymentDetailItem;
    }

    public static final Event getBitcoinWalkEvent() {
        return bitcoinWalkEvent;
    }

    public static final WalletLatestRecipient getLightningInvoice() {
        return lightningInvoice;
    }

    public static final GroupChat getGroupChat() {
        return groupChat;
    }

    public static final EventsBanner getLinkPreview() {
        return linkPreview;
    }

    public static final WalletSearchRecipient getBulkSpecialPaymentItem() {
        return bulkSpecialPaymentItem;
    }

    public static final Pleb getMeetupEvent() {
        return meetupEvent;
    }

    public static final Wallet getWallet() {
        return wallet;
    }

    public static final WalletSearchRecipient getCityPaymentItem() {
        return cityPaymentItem;
    }

    public static final WalletSearchRecipient getUserPaymentItem() {
        return userPaymentItem;
    }

    public static final WalletTransaction getTransactionBulkCity() {
        return transactionBulkCity;
    }

    public static final EventPreview getBitcoinWalkEventAlt() {
        return bitcoinWalkEventAlt;
    }
}
