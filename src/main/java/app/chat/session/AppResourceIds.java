/*
 * Holds resource ids as public, non-final static ints, so any code can read them or reassign them.
 * The first block sets fixed literals in lettered groups. The second block copies ids from the
 * generated R class when this class is first initialized. The class is abstract and has no
 * instance members, so callers use it only through its static fields. SearchAddressLambda1Content
 * and SearchAddressLambda2Content pass fields from the first block to painterResource.
 */
package app.chat.session;

import app.R;

public abstract class AppResourceIds {

    /**
     * Each capital letter from A to X has three fields: the bare name and the 0 and 1 suffixes. Y
     * and Z have only the bare and 0 forms.
     */
    public static int resourceIdA = 2131230993;
    public static int resourceIdA0 = 2131231063;
    public static int resourceIdA1 = 2131231116;

    public static int resourceIdB = 2131230994;
    public static int resourceIdB0 = 2131231064;
    public static int resourceIdB1 = 2131231117;

    public static int resourceIdC = 2131230995;
    public static int resourceIdC0 = 2131231065;
    public static int resourceIdC1 = 2131231118;

    public static int resourceIdD = 2131230996;
    public static int resourceIdD0 = 2131231066;
    public static int resourceIdD1 = 2131231192;

    public static int resourceIdE = 2131231003;
    public static int resourceIdE0 = 2131231067;
    public static int resourceIdE1 = 2131231193;

    public static int resourceIdF = 2131231004;
    public static int resourceIdF0 = 2131231068;
    public static int resourceIdF1 = 2131231194;

    public static int resourceIdG = 2131231005;
    public static int resourceIdG0 = 2131231069;
    public static int resourceIdG1 = 2131231195;

    public static int resourceIdH = 2131231006;
    public static int resourceIdH0 = 2131231070;
    public static int resourceIdH1 = 2131231196;

    public static int resourceIdI = 2131231007;
    public static int resourceIdI0 = 2131231071;
    public static int resourceIdI1 = 2131231197;

    public static int resourceIdJ = 2131231009;
    public static int resourceIdJ0 = 2131231072;
    public static int resourceIdJ1 = 2131231198;

    public static int resourceIdK = 2131231011;
    public static int resourceIdK0 = 2131231073;
    public static int resourceIdK1 = 2131231199;

    public static int resourceIdL = 2131231012;
    public static int resourceIdL0 = 2131231074;
    public static int resourceIdL1 = 2131231200;

    public static int resourceIdM = 2131231013;
    public static int resourceIdM0 = 2131231075;
    public static int resourceIdM1 = 2131231201;

    public static int resourceIdN = 2131231014;
    public static int resourceIdN0 = 2131231076;
    public static int resourceIdN1 = 2131231202;

    public static int resourceIdO = 2131231015;
    public static int resourceIdO0 = 2131231077;
    public static int resourceIdO1 = 2131231203;

    public static int resourceIdP = 2131231017;
    public static int resourceIdP0 = 2131231079;
    public static int resourceIdP1 = 2131231204;

    public static int resourceIdQ = 2131231018;
    public static int resourceIdQ0 = 2131231080;
    public static int resourceIdQ1 = 2131231205;

    public static int resourceIdR = 2131231019;
    public static int resourceIdR0 = 2131231081;
    public static int resourceIdR1 = 2131231206;

    public static int resourceIdS = 2131231020;
    public static int resourceIdS0 = 2131231082;
    public static int resourceIdS1 = 2131231207;

    public static int resourceIdT = 2131231021;
    public static int resourceIdT0 = 2131231083;
    public static int resourceIdT1 = 2131231208;

    public static int resourceIdU = 2131231022;
    public static int resourceIdU0 = 2131231084;
    public static int resourceIdU1 = 2131231352;

    public static int resourceIdV = 2131231023;
    public static int resourceIdV0 = 2131231085;
    public static int resourceIdV1 = 2131231353;

    public static int resourceIdW = 2131231024;
    public static int resourceIdW0 = 2131231086;
    public static int resourceIdW1 = 2131231357;

    public static int resourceIdX = 2131231025;
    public static int resourceIdX0 = 2131231087;
    public static int resourceIdX1 = 2131231358;

    /**
     * No resourceIdY1 or resourceIdZ1 exists, so code that refers to the 1 suffix for these
     * letters will not compile.
     */
    public static int resourceIdY = 2131231026;
    public static int resourceIdY0 = 2131231088;

    public static int resourceIdZ = 2131231027;
    public static int resourceIdZ0 = 2131231089;


    /**
     * Lowercase groups a to z each have the bare, 0 and 1 forms. All are fixed literals, not
     * references to R, so they do not follow later changes to R.
     */
    public static int resourceIdLowerA = 2131230846;
    public static int resourceIdLowerA0 = 2131231028;
    public static int resourceIdLowerA1 = 2131231090;

    public static int resourceIdLowerB = 2131230847;
    public static int resourceIdLowerB0 = 2131231029;
    public static int resourceIdLowerB1 = 2131231091;

    public static int resourceIdLowerC = 2131230852;
    public static int resourceIdLowerC0 = 2131231030;
    public static int resourceIdLowerC1 = 2131231092;

    public static int resourceIdLowerD = 2131230853;
    public static int resourceIdLowerD0 = 2131231031;
    public static int resourceIdLowerD1 = 2131231093;

    public static int resourceIdLowerE = 2131230854;
    public static int resourceIdLowerE0 = 2131231032;
    public static int resourceIdLowerE1 = 2131231094;

    public static int resourceIdLowerF = 2131230882;
    public static int resourceIdLowerF0 = 2131231033;
    public static int resourceIdLowerF1 = 2131231095;

    public static int resourceIdLowerG = 2131230883;
    public static int resourceIdLowerG0 = 2131231034;
    public static int resourceIdLowerG1 = 2131231096;

    public static int resourceIdLowerH = 2131230889;
    public static int resourceIdLowerH0 = 2131231037;
    public static int resourceIdLowerH1 = 2131231097;

    public static int resourceIdLowerI = 2131230974;
    public static int resourceIdLowerI0 = 2131231038;
    public static int resourceIdLowerI1 = 2131231098;

    public static int resourceIdLowerJ = 2131230975;
    public static int resourceIdLowerJ0 = 2131231039;
    public static int resourceIdLowerJ1 = 2131231099;

    public static int resourceIdLowerK = 2131230976;
    public static int resourceIdLowerK0 = 2131231040;
    public static int resourceIdLowerK1 = 2131231100;

    public static int resourceIdLowerL = 2131230977;
    public static int resourceIdLowerL0 = 2131231041;
    public static int resourceIdLowerL1 = 2131231101;

    public static int resourceIdLowerM = 2131230979;
    public static int resourceIdLowerM0 = 2131231045;
    public static int resourceIdLowerM1 = 2131231102;

    public static int resourceIdLowerN = 2131230980;
    public static int resourceIdLowerN0 = 2131231046;
    /**
     * resourceIdLowerN1 is loaded with painterResource in SearchAddressLambda2Content, so it must
     * name a resource that painterResource can load, or that render fails.
     */
    public static int resourceIdLowerN1 = 2131231103;

    public static int resourceIdLowerO = 2131230981;
    public static int resourceIdLowerO0 = 2131231047;
    public static int resourceIdLowerO1 = 2131231104;

    /**
     * resourceIdLowerP is loaded with painterResource for the Icon in SearchAddressLambda1Content,
     * so it must name a resource that painterResource can load, or that render fails.
     */
    public static int resourceIdLowerP = 2131230982;
    public static int resourceIdLowerP0 = 2131231048;
    public static int resourceIdLowerP1 = 2131231105;

    public static int resourceIdLowerQ = 2131230983;
    public static int resourceIdLowerQ0 = 2131231049;
    public static int resourceIdLowerQ1 = 2131231106;

    public static int resourceIdLowerR = 2131230984;
    public static int resourceIdLowerR0 = 2131231050;
    public static int resourceIdLowerR1 = 2131231107;

    public static int resourceIdLowerS = 2131230985;
    public static int resourceIdLowerS0 = 2131231051;
    public static int resourceIdLowerS1 = 2131231108;

    public static int resourceIdLowerT = 2131230986;
    public static int resourceIdLowerT0 = 2131231056;
    public static int resourceIdLowerT1 = 2131231109;

    public static int resourceIdLowerU = 2131230987;
    public static int resourceIdLowerU0 = 2131231057;
    public static int resourceIdLowerU1 = 2131231110;

    public static int resourceIdLowerV = 2131230988;
    public static int resourceIdLowerV0 = 2131231058;
    public static int resourceIdLowerV1 = 2131231111;

    public static int resourceIdLowerW = 2131230989;
    public static int resourceIdLowerW0 = 2131231059;
    public static int resourceIdLowerW1 = 2131231112;

    public static int resourceIdLowerX = 2131230990;
    public static int resourceIdLowerX0 = 2131231060;
    public static int resourceIdLowerX1 = 2131231113;

    public static int resourceIdLowerY = 2131230991;
    public static int resourceIdLowerY0 = 2131231061;
    public static int resourceIdLowerY1 = 2131231114;

    public static int resourceIdLowerZ = 2131230992;
    public static int resourceIdLowerZ0 = 2131231062;
    public static int resourceIdLowerZ1 = 2131231115;

    // Named ids that the screens use, resolved from the app's resources.
    public static int EditProfileImageIcon = R.drawable.edit_profile_image_icon;
    /**
     * Each field from here on copies an R id at class initialization. Reassigning one changes what
     * callers read here but leaves R itself unchanged.
     */
    public static int aboutUsIcon = R.drawable.about_us_icon;
    public static int actionIcon = R.drawable.action_icon;
    public static int addIcon = R.drawable.add_icon;
    public static int addLocation = R.drawable.add_location;
    public static int addMembersIcon = R.drawable.add_members_icon;
    public static int arrowRightIcon = R.drawable.arrow_right_icon;
    public static int authBackground = R.drawable.auth_background;
    public static int authenticationBackground = R.drawable.authentication_background;
    public static int avatar_badge = R.drawable.avatar_badge;
    public static int backIcon = R.drawable.back_icon;
    /**
     * The badges come in pairs, a badge field and a badge label field, and each pair holds two
     * separate drawable ids.
     */
    public static int badge_founder = R.drawable.badge_founder;
    public static int badge_founder_label = R.drawable.badge_founder_label;
    public static int badge_gigachad = R.drawable.badge_gigachad;
    public static int badge_gigachad_label = R.drawable.badge_gigachad_label;
    public static int badge_lifetime = R.drawable.badge_lifetime;
    public static int badge_lifetime_label = R.drawable.badge_lifetime_label;
    public static int badge_nostr = R.drawable.badge_nostr;
    public static int badge_nostr_label = R.drawable.badge_nostr_label;
    public static int badge_sponsor = R.drawable.badge_sponsor;
    public static int badge_sponsor_label = R.drawable.badge_sponsor_label;
    public static int badge_veteran = R.drawable.badge_veteran;
    public static int badge_veteran_label = R.drawable.badge_veteran_label;
    public static int balanceBackground = R.drawable.balance_background;
    public static int bannerImage = R.drawable.banner_image;
    public static int blockIcon = R.drawable.block_icon;
    public static int bulletIcon = R.drawable.bullet_icon;
    public static int chatIcon = R.drawable.chat_icon;
    public static int chatInfoIcon = R.drawable.chat_info_icon;
    public static int chatsIcon = R.drawable.chats_icon;
    /**
     * Selected variants exist for the chats, events, nearby, search and wallet icons, and each
     * variant is a separate id from its plain form.
     */
    public static int chatsIconSelected = R.drawable.chats_icon_selected;
    public static int chevron = R.drawable.chevron;
    public static int chevronCompactUp = R.drawable.chevron_compact_up;
    public static int clockhrs = R.drawable.clockhrs;
    public static int congratulations_background = R.drawable.congratulations_background;
    public static int congratulations_illustration = R.drawable.congratulations_illustration;
    public static int contactUsIcon = R.drawable.contact_us_icon;
    public static int contactsIcon = R.drawable.contacts_icon;
    public static int copyIcon = R.drawable.copy_icon;
    /**
     * This is the one id here taken from R.string rather than R.drawable. It names a string
     * resource, so it belongs with string lookups rather than painterResource.
     */
    public static int copyable_profile_old_nostr_key = R.string.copyable_profile_old_nostr_key;
    public static int defaultAvatar = R.drawable.default_avatar;
    public static int deleteIcon = R.drawable.delete_icon;
    public static int editImageIcon = R.drawable.edit_image_icon;
    public static int editPictureIcon = R.drawable.edit_picture_icon;
    public static int editProfileIcon = R.drawable.edit_profile_icon;
    public static int emailIcon = R.drawable.email_icon;
    public static int eventCreateImage = R.drawable.event_create_image;
    public static int eventIcon = R.drawable.event_icon;
    public static int event_background = R.drawable.event_background;
    public static int event_image_placeholder = R.drawable.event_image_placeholder;
    public static int eventsIcon = R.drawable.events_icon;
    public static int eventsIconSelected = R.drawable.events_icon_selected;
    public static int eventsPrimaryIcon = R.drawable.events_primary_icon;
    public static int eventsSecondaryIcon = R.drawable.events_secondary_icon;
    public static int eventsTertiaryIcon = R.drawable.events_tertiary_icon;
    public static int faqsIcon = R.drawable.faqs_icon;
    public static int freeMarketsIcon = R.drawable.free_markets_icon;
    public static int globe = R.drawable.globe;
    public static int groupChatIcon = R.drawable.group_chat_icon;
    public static int groupPicturePlaceholder = R.drawable.group_picture_placeholder;
    public static int groupZapIcon = R.drawable.group_zap_icon;
    public static int ic_calendar = R.drawable.ic_calendar;
    public static int ic_invite_circle = R.drawable.ic_invite_circle;
    public static int ic_leave_chat = R.drawable.ic_leave_chat;
    public static int ic_location = R.drawable.ic_location;
    public static int ic_menu = R.drawable.ic_menu;
    public static int ic_share_event = R.drawable.ic_share_event;
    public static int ic_top_bar_action = R.drawable.ic_top_bar_action;
    public static int ic_top_bar_start = R.drawable.ic_top_bar_start;
    public static int ic_view_event = R.drawable.ic_view_event;
    public static int ic_zap = R.drawable.ic_zap;
    public static int iconImage = R.drawable.icon_image;
    public static int imageViewerIcon = R.drawable.image_viewer_icon;
    public static int image_placeholder = R.drawable.image_placeholder;
    public static int inviteLinkIcon = R.drawable.invite_link_icon;
    public static int joinIcon = R.drawable.join_icon;
    public static int knExtraLowTestPngContent = R.drawable.kn_extra_low_test_png_content;
    public static int leadingIcon = R.drawable.leading_icon;
    public static int leaveIcon = R.drawable.leave_icon;
    public static int locationButtonIcon = R.drawable.location_button_icon;
    public static int mapImage = R.drawable.map_image;
    public static int markReadIcon = R.drawable.mark_read_icon;
    public static int markUnreadIcon = R.drawable.mark_unread_icon;
    public static int membersIcon = R.drawable.members_icon;
    public static int membershipIcon = R.drawable.membership_icon;
    public static int moreIcon = R.drawable.more_icon;
    public static int muteIcon = R.drawable.mute_icon;
    public static int nearbyIcon = R.drawable.nearby_icon;
    public static int nearbyIconSelected = R.drawable.nearby_icon_selected;
    public static int noAdvertisersIcon = R.drawable.no_advertisers_icon;
    public static int noDataSellingIcon = R.drawable.no_data_selling_icon;
    public static int noRestrictionsIcon = R.drawable.no_restrictions_icon;
    public static int nostrIcon = R.drawable.nostr_icon;
    public static int openSourceIcon = R.drawable.open_source_icon;
    public static int placeholderImage = R.drawable.placeholder_image;
    public static int pleb = R.drawable.pleb;
    public static int plebsTabDescription = R.drawable.plebs_tab_description;
    public static int plebsTabTitle = R.drawable.plebs_tab_title;
    public static int privacyIcon = R.drawable.privacy_icon;
    public static int privacyPolicyIcon = R.drawable.privacy_policy_icon;
    public static int profileIcon = R.drawable.profile_icon;
    public static int profileImage = R.drawable.profile_image;
    public static int profilePicturePlaceholder = R.drawable.profile_picture_placeholder;
    public static int receiveIcon = R.drawable.receive_icon;
    public static int satsIcon = R.drawable.sats_icon;
    public static int satsTabDescription = R.drawable.sats_tab_description;
    public static int satsTabTitle = R.drawable.sats_tab_title;
    public static int searchIcon = R.drawable.search_icon;
    public static int searchIconSelected = R.drawable.search_icon_selected;
    public static int sendIcon = R.drawable.send_icon;
    public static int settingsIconPrimary = R.drawable.settings_icon_primary;
    public static int settingsIconSecondary = R.drawable.settings_icon_secondary;
    public static int shareIcon = R.drawable.share_icon;
    public static int signupBackground = R.drawable.signup_background;
    public static int termsIcon = R.drawable.terms_icon;
    public static int topBarIcon = R.drawable.top_bar_icon;
    public static int topBarImage = R.drawable.top_bar_image;
    public static int trailingIcon = R.drawable.trailing_icon;
    public static int unmuteIcon = R.drawable.unmute_icon;
    public static int walletIcon = R.drawable.wallet_icon;
    public static int walletIconSelected = R.drawable.wallet_icon_selected;
    public static int welcomeBackground = R.drawable.welcome_background;
    public static int welcomeLogo = R.drawable.welcome_logo;
    public static int zapIcon = R.drawable.zap_icon;
}
