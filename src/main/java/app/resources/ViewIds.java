/*
 * Holds a flat table of int identifiers, one public static final field per name, so other code can
 * refer to a view or option by field name instead of by number. Most fields have a constant
 * initializer, so javac copies their values into each class that reads them. Sixteen blank finals
 * get their values in the static block at the end and are read from this class at run time. Every
 * value shares the same upper sixteen bits, and the lower bits mostly rise in the ASCII order of
 * the field names, with gaps where no field is declared.
 */
package app.resources;

/**
 * The class is final and has only static fields, so it keeps no instance state and serves purely
 * as a namespace. When adding a field, pick a value that no other field here uses, because code
 * that compares ids by value cannot tell two equal fields apart.
 */
public final class ViewIds {

    /**
     * BOTTOM_END (0x7f0a0001) and BOTTOM_START (0x7f0a0002) hold the two lowest values in the
     * class. Upper-case names come first because 'B' (0x42) sorts below every lower-case letter in
     * ASCII, and END sorts before START because 'E' comes before 'S'.
     */
    public static final int BOTTOM_END = 0x7f0a0001;

    public static final int BOTTOM_START = 0x7f0a0002;

    /**
     * Dark jumps from 0x7f0a0002 to 0x7f0a0012, so 0x7f0a0003 through 0x7f0a0011 name no field
     * here. A range check built from the smallest and largest values in this class would still
     * accept numbers like these, which match nothing.
     */
    public static final int Dark = 0x7f0a0012;

    /**
     * The six Gradient fields hold the consecutive values 0x7f0a0014 to 0x7f0a0019 in name order.
     * For example, GradientVioletDarkblue minus GradientDarkblueLightblue is 0x19 - 0x14 = 5, so
     * an offset from the first one runs from 0 to 5.
     */
    public static final int GradientDarkblueLightblue = 0x7f0a0014;

    public static final int GradientFuchsiaViolet = 0x7f0a0015;

    public static final int GradientLightblueTurquoise = 0x7f0a0016;

    public static final int GradientLightgreenDarkgreen = 0x7f0a0017;

    public static final int GradientTurquoiseLightgreen = 0x7f0a0018;

    public static final int GradientVioletDarkblue = 0x7f0a0019;

    /**
     * Light is 0x7f0a001b, which leaves 0x7f0a001a between GradientVioletDarkblue and Light unused
     * by any field here.
     */
    public static final int Light = 0x7f0a001b;

    /**
     * NO_DEBUG is 0x7f0a001d, but the SHOW_ fields start at 0x7f0a001f, so 0x7f0a001e falls inside
     * this group and names no field.
     */
    public static final int NO_DEBUG = 0x7f0a001d;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are consecutive (0x1f, 0x20, 0x21 in the low bits), in
     * the same order as their names.
     */
    public static final int SHOW_ALL = 0x7f0a001f;

    public static final int SHOW_PATH = 0x7f0a0020;

    public static final int SHOW_PROGRESS = 0x7f0a0021;

    /**
     * The seven Solid fields run without a break from 0x7f0a0023 to 0x7f0a0029. That is one more
     * than the six Gradient fields, so an offset in one group does not line up one-to-one with an
     * offset in the other.
     */
    public static final int SolidDarkblue = 0x7f0a0023;

    public static final int SolidDarkgreen = 0x7f0a0024;

    public static final int SolidFuchsia = 0x7f0a0025;

    public static final int SolidLightblue = 0x7f0a0026;

    public static final int SolidLightgreen = 0x7f0a0027;

    public static final int SolidTurquoise = 0x7f0a0028;

    public static final int SolidViolet = 0x7f0a0029;

    /**
     * TOP_END (0x2a) and TOP_START (0x2b) end the upper-case names, and the lower-case accelerate
     * follows at 0x2c with no gap in between.
     */
    public static final int TOP_END = 0x7f0a002a;

    public static final int TOP_START = 0x7f0a002b;

    public static final int accelerate = 0x7f0a002c;

    public static final int accessibility_action_clickable_span = 0x7f0a002d;

    /**
     * The 32 accessibility_custom_action fields run from 0x7f0a002e to 0x7f0a004d, but their
     * values follow the string order of the names, not the numeric suffix. You therefore cannot
     * turn a suffix n into an id by adding n to the value of _0.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a002e;

    public static final int accessibility_custom_action_1 = 0x7f0a002f;

    /**
     * Suffix 10 comes right after suffix 1 in string order, so this field holds 0x7f0a0030, which
     * is _0's value plus 2, not plus 10.
     */
    public static final int accessibility_custom_action_10 = 0x7f0a0030;

    public static final int accessibility_custom_action_11 = 0x7f0a0031;

    public static final int accessibility_custom_action_12 = 0x7f0a0032;

    public static final int accessibility_custom_action_13 = 0x7f0a0033;

    public static final int accessibility_custom_action_14 = 0x7f0a0034;

    public static final int accessibility_custom_action_15 = 0x7f0a0035;

    public static final int accessibility_custom_action_16 = 0x7f0a0036;

    public static final int accessibility_custom_action_17 = 0x7f0a0037;

    public static final int accessibility_custom_action_18 = 0x7f0a0038;

    public static final int accessibility_custom_action_19 = 0x7f0a0039;

    /**
     * Suffix 2 only appears after 10 through 19 in string order, so its value is 0x7f0a003a, not
     * 0x7f0a0030 (that value belongs to _10 above).
     */
    public static final int accessibility_custom_action_2 = 0x7f0a003a;

    public static final int accessibility_custom_action_20 = 0x7f0a003b;

    public static final int accessibility_custom_action_21 = 0x7f0a003c;

    public static final int accessibility_custom_action_22 = 0x7f0a003d;

    public static final int accessibility_custom_action_23 = 0x7f0a003e;

    public static final int accessibility_custom_action_24 = 0x7f0a003f;

    public static final int accessibility_custom_action_25 = 0x7f0a0040;

    public static final int accessibility_custom_action_26 = 0x7f0a0041;

    public static final int accessibility_custom_action_27 = 0x7f0a0042;

    public static final int accessibility_custom_action_28 = 0x7f0a0043;

    public static final int accessibility_custom_action_29 = 0x7f0a0044;

    public static final int accessibility_custom_action_3 = 0x7f0a0045;

    public static final int accessibility_custom_action_30 = 0x7f0a0046;

    public static final int accessibility_custom_action_31 = 0x7f0a0047;

    public static final int accessibility_custom_action_4 = 0x7f0a0048;

    public static final int accessibility_custom_action_5 = 0x7f0a0049;

    public static final int accessibility_custom_action_6 = 0x7f0a004a;

    public static final int accessibility_custom_action_7 = 0x7f0a004b;

    public static final int accessibility_custom_action_8 = 0x7f0a004c;

    /**
     * Suffix 9 sorts last, so it takes the top of the range, 0x7f0a004d. That is _0's value 0x2e
     * plus 31, which makes 32 fields with no gaps.
     */
    public static final int accessibility_custom_action_9 = 0x7f0a004d;

    /**
     * actionDown, actionDownUp and actionUp come before every action_ field because 'D' (0x44) and
     * 'U' (0x55) sort below '_' (0x5f) in ASCII. The values agree: actionUp is 0x56 and action_bar
     * is 0x57.
     */
    public static final int actionDown = 0x7f0a0054;

    public static final int actionDownUp = 0x7f0a0055;

    public static final int actionUp = 0x7f0a0056;

    public static final int action_bar = 0x7f0a0057;

    public static final int action_bar_activity_content = 0x7f0a0058;

    public static final int action_bar_container = 0x7f0a0059;

    public static final int action_bar_root = 0x7f0a005a;

    public static final int action_bar_spinner = 0x7f0a005b;

    public static final int action_bar_subtitle = 0x7f0a005c;

    public static final int action_bar_title = 0x7f0a005d;

    public static final int action_container = 0x7f0a005e;

    public static final int action_context_bar = 0x7f0a005f;

    public static final int action_divider = 0x7f0a0060;

    /**
     * action_image is 0x62, one past action_divider's 0x60, so 0x61 names no field here. The same
     * skip appears from action_menu_presenter up to action_text's 0x6a.
     */
    public static final int action_image = 0x7f0a0062;

    public static final int action_menu_divider = 0x7f0a0064;

    public static final int action_menu_presenter = 0x7f0a0065;

    public static final int action_mode_bar = 0x7f0a0066;

    public static final int action_mode_bar_stub = 0x7f0a0067;

    public static final int action_mode_close_button = 0x7f0a0068;

    public static final int action_text = 0x7f0a006a;

    public static final int actions = 0x7f0a006b;

    public static final int activity_chooser_view_content = 0x7f0a006e;

    /**
     * add (0x71) is the last constant before the blank finals for the alert names. Those blank
     * finals get 0x7b, 0x7c and 0x7d in the static block, so 0x72 to 0x7a name no field here.
     */
    public static final int add = 0x7f0a0071;

    /**
     * This is a blank final. Its value, 0x7f0a007b, is set in the static block. Because it is not
     * a constant expression, it cannot appear as a case label in a switch or as an annotation
     * element value; use if/else comparisons to test against it.
     */
    public static final int alertCodeLabel;

    /**
     * This is a blank final set to 0x7f0a007c in the static block. It sits one above
     * alertCodeLabel and one below alertIcon.
     */
    public static final int alertColorMarker;

    /**
     * This is a blank final set to 0x7f0a007d in the static block. It is numerically next to
     * alertTitle (0x7e), but unlike alertTitle it is not inlined into callers.
     */
    public static final int alertIcon;

    /**
     * alertTitle is a true constant, while its three numeric neighbours just above are not. A
     * switch could therefore list alertTitle as a case, but it could not list alertCodeLabel,
     * alertColorMarker or alertIcon.
     */
    public static final int alertTitle = 0x7f0a007e;

    public static final int aligned = 0x7f0a0080;

    public static final int allStates = 0x7f0a0082;

    public static final int animateToEnd = 0x7f0a0089;

    public static final int animateToStart = 0x7f0a008a;

    public static final int antiClockwise = 0x7f0a008b;

    public static final int anticipate = 0x7f0a008c;

    public static final int arc = 0x7f0a0093;

    public static final int arrow_down = 0x7f0a0094;

    public static final int arrow_left = 0x7f0a0095;

    public static final int arrow_right = 0x7f0a0096;

    public static final int arrow_up = 0x7f0a0097;

    public static final int asConfigured = 0x7f0a0098;

    public static final int async = 0x7f0a0099;

    public static final int auto = 0x7f0a009e;

    public static final int autoComplete = 0x7f0a009f;

    public static final int autoCompleteToEnd = 0x7f0a00a0;

    public static final int autoCompleteToStart = 0x7f0a00a1;

    /**
     * barrier (0xab) and baseline (0xae) are three apart, and bestChoice jumps to 0xb5. The gaps
     * between lower-case groups vary, so do not assume alphabetically adjacent names differ by
     * one.
     */
    public static final int barrier = 0x7f0a00ab;

    public static final int baseline = 0x7f0a00ae;

    public static final int bestChoice = 0x7f0a00b5;

    public static final int blocking = 0x7f0a00da;

    public static final int blur_view = 0x7f0a00de;

    public static final int bold = 0x7f0a00df;

    /**
     * The _ic_ fields from 0x7f0a00ec to 0x7f0a0186 form one unbroken run: 0x186 - 0xec + 1 = 155
     * values for 155 fields, rising in name order. Any value in that closed range therefore names
     * exactly one field of this group.
     */
    public static final int bosch_ic_abort_frame = 0x7f0a00ec;

    public static final int bosch_ic_add = 0x7f0a00ed;

    public static final int bosch_ic_address_consumer_data = 0x7f0a00ee;

    public static final int bosch_ic_alert_error = 0x7f0a00ef;

    /**
     * Each _filled field directly follows its plain partner. For example, alert_error is 0xef and
     * alert_error_filled is 0xf0, so the pairs differ by exactly one.
     */
    public static final int bosch_ic_alert_error_filled = 0x7f0a00f0;

    public static final int bosch_ic_alert_success = 0x7f0a00f1;

    public static final int bosch_ic_alert_success_filled = 0x7f0a00f2;

    public static final int bosch_ic_alert_warning = 0x7f0a00f3;

    public static final int bosch_ic_alert_warning_filled = 0x7f0a00f4;

    public static final int bosch_ic_anchor = 0x7f0a00f5;

    public static final int bosch_ic_apas = 0x7f0a00f6;

    public static final int bosch_ic_asiapacific_frame = 0x7f0a00f7;

    public static final int bosch_ic_back_left = 0x7f0a00f8;

    public static final int bosch_ic_bookmark = 0x7f0a00f9;

    public static final int bosch_ic_bookmark_add = 0x7f0a00fa;

    public static final int bosch_ic_bookmark_delete = 0x7f0a00fb;

    public static final int bosch_ic_building = 0x7f0a00fc;

    public static final int bosch_ic_calendar = 0x7f0a00fd;

    public static final int bosch_ic_calendar_add = 0x7f0a00fe;

    public static final int bosch_ic_calendar_settings = 0x7f0a00ff;

    public static final int bosch_ic_call = 0x7f0a0100;

    public static final int bosch_ic_call_wifi = 0x7f0a0101;

    public static final int bosch_ic_car = 0x7f0a0102;

    public static final int bosch_ic_cash_frame = 0x7f0a0103;

    public static final int bosch_ic_checkmark = 0x7f0a0104;

    public static final int bosch_ic_checkmark_frame = 0x7f0a0105;

    public static final int bosch_ic_clock = 0x7f0a0106;

    public static final int bosch_ic_close = 0x7f0a0107;

    public static final int bosch_ic_cloud = 0x7f0a0108;

    public static final int bosch_ic_colors = 0x7f0a0109;

    public static final int bosch_ic_compare = 0x7f0a010a;

    public static final int bosch_ic_configuration = 0x7f0a010b;

    public static final int bosch_ic_confirmation = 0x7f0a010c;

    public static final int bosch_ic_consumer_goods = 0x7f0a010d;

    public static final int bosch_ic_copyright_frame = 0x7f0a010e;

    public static final int bosch_ic_customerservice = 0x7f0a010f;

    public static final int bosch_ic_dealer_details = 0x7f0a0110;

    public static final int bosch_ic_delete = 0x7f0a0111;

    public static final int bosch_ic_delivery = 0x7f0a0112;

    public static final int bosch_ic_devices = 0x7f0a0113;

    public static final int bosch_ic_document = 0x7f0a0114;

    public static final int bosch_ic_document_delete = 0x7f0a0115;

    public static final int bosch_ic_dome = 0x7f0a0116;

    public static final int bosch_ic_down = 0x7f0a0117;

    public static final int bosch_ic_download_frame = 0x7f0a0118;

    public static final int bosch_ic_dragdrop = 0x7f0a0119;

    public static final int bosch_ic_edit = 0x7f0a011a;

    public static final int bosch_ic_europe_frame = 0x7f0a011b;

    public static final int bosch_ic_externallink = 0x7f0a011c;

    public static final int bosch_ic_facebook_frame = 0x7f0a011d;

    public static final int bosch_ic_folder = 0x7f0a011e;

    public static final int bosch_ic_forward_right = 0x7f0a011f;

    public static final int bosch_ic_glossary = 0x7f0a0120;

    public static final int bosch_ic_googleplus_frame = 0x7f0a0121;

    public static final int bosch_ic_grid_view = 0x7f0a0122;

    public static final int bosch_ic_home = 0x7f0a0123;

    public static final int bosch_ic_imagery = 0x7f0a0124;

    public static final int bosch_ic_industry = 0x7f0a0125;

    public static final int bosch_ic_info_i = 0x7f0a0126;

    public static final int bosch_ic_instagram_frame = 0x7f0a0127;

    public static final int bosch_ic_keyboard = 0x7f0a0128;

    public static final int bosch_ic_label = 0x7f0a0129;

    public static final int bosch_ic_layout = 0x7f0a012a;

    public static final int bosch_ic_less_minimize = 0x7f0a012b;

    public static final int bosch_ic_lightbulb = 0x7f0a012c;

    public static final int bosch_ic_lightbulb_off = 0x7f0a012d;

    public static final int bosch_ic_lineapp_frame = 0x7f0a012e;

    public static final int bosch_ic_linkedin_frame = 0x7f0a012f;

    public static final int bosch_ic_list_arrow = 0x7f0a0130;

    public static final int bosch_ic_list_view = 0x7f0a0131;

    public static final int bosch_ic_list_view_mobile = 0x7f0a0132;

    public static final int bosch_ic_livechat = 0x7f0a0133;

    public static final int bosch_ic_locator = 0x7f0a0134;

    public static final int bosch_ic_logout = 0x7f0a0135;

    public static final int bosch_ic_maximize = 0x7f0a0136;

    public static final int bosch_ic_minimize = 0x7f0a0137;

    public static final int bosch_ic_more_maximize = 0x7f0a0138;

    public static final int bosch_ic_mouse = 0x7f0a0139;

    public static final int bosch_ic_mouse_left = 0x7f0a013a;

    public static final int bosch_ic_mouse_right = 0x7f0a013b;

    public static final int bosch_ic_my_brand_frame = 0x7f0a013c;

    public static final int bosch_ic_my_product = 0x7f0a013d;

    public static final int bosch_ic_newsletter = 0x7f0a013e;

    public static final int bosch_ic_northamerica_frame = 0x7f0a013f;

    public static final int bosch_ic_notification = 0x7f0a0140;

    public static final int bosch_ic_options = 0x7f0a0141;

    public static final int bosch_ic_page_add = 0x7f0a0142;

    public static final int bosch_ic_paperclip = 0x7f0a0143;

    public static final int bosch_ic_pause = 0x7f0a0144;

    public static final int bosch_ic_payment = 0x7f0a0145;

    public static final int bosch_ic_pdf = 0x7f0a0146;

    public static final int bosch_ic_people = 0x7f0a0147;

    public static final int bosch_ic_pinterest_frame = 0x7f0a0148;

    public static final int bosch_ic_play = 0x7f0a0149;

    public static final int bosch_ic_postal_code = 0x7f0a014a;

    public static final int bosch_ic_print = 0x7f0a014b;

    public static final int bosch_ic_problem_frame = 0x7f0a014c;

    public static final int bosch_ic_promotion_frame = 0x7f0a014d;

    public static final int bosch_ic_question = 0x7f0a014e;

    public static final int bosch_ic_question_frame = 0x7f0a014f;

    public static final int bosch_ic_reference = 0x7f0a0150;

    public static final int bosch_ic_refresh = 0x7f0a0151;

    public static final int bosch_ic_registration = 0x7f0a0152;

    public static final int bosch_ic_reset = 0x7f0a0153;

    public static final int bosch_ic_rocket = 0x7f0a0154;

    public static final int bosch_ic_rotation = 0x7f0a0155;

    public static final int bosch_ic_route = 0x7f0a0156;

    public static final int bosch_ic_search = 0x7f0a0157;

    public static final int bosch_ic_settings = 0x7f0a0158;

    public static final int bosch_ic_share = 0x7f0a0159;

    public static final int bosch_ic_share_frame = 0x7f0a015a;

    /**
     * shopping_cart (0x15b) and shoppingcart (0x15c) are separate fields with separate values even
     * though their names differ only by an underscore. Code must pick one explicitly, because
     * comparing against one never matches the other.
     */
    public static final int bosch_ic_shopping_cart = 0x7f0a015b;

    public static final int bosch_ic_shoppingcart = 0x7f0a015c;

    public static final int bosch_ic_shoppingcart_add = 0x7f0a015d;

    public static final int bosch_ic_shoppingcart_switch = 0x7f0a015e;

    public static final int bosch_ic_signpost = 0x7f0a015f;

    public static final int bosch_ic_snapchat_frame = 0x7f0a0160;

    public static final int bosch_ic_southamerica_frame = 0x7f0a0161;

    public static final int bosch_ic_standby = 0x7f0a0162;

    public static final int bosch_ic_start_play_frame = 0x7f0a0163;

    public static final int bosch_ic_subtitles = 0x7f0a0164;

    public static final int bosch_ic_subtitles_off = 0x7f0a0165;

    public static final int bosch_ic_summary = 0x7f0a0166;

    public static final int bosch_ic_surveillance = 0x7f0a0167;

    public static final int bosch_ic_switch = 0x7f0a0168;

    public static final int bosch_ic_tablet = 0x7f0a0169;

    public static final int bosch_ic_team = 0x7f0a016a;

    /**
     * transscript, transscript_off and transscript_on are consecutive at 0x16b, 0x16c and 0x16d,
     * with the bare name first because a shorter prefix sorts ahead.
     */
    public static final int bosch_ic_transscript = 0x7f0a016b;

    public static final int bosch_ic_transscript_off = 0x7f0a016c;

    public static final int bosch_ic_transscript_on = 0x7f0a016d;

    public static final int bosch_ic_tumblr_frame = 0x7f0a016e;

    public static final int bosch_ic_twitter_frame = 0x7f0a016f;

    public static final int bosch_ic_typography = 0x7f0a0170;

    public static final int bosch_ic_up = 0x7f0a0171;

    public static final int bosch_ic_up_down = 0x7f0a0172;

    public static final int bosch_ic_user = 0x7f0a0173;

    public static final int bosch_ic_vimeo_frame = 0x7f0a0174;

    public static final int bosch_ic_volume_disabled = 0x7f0a0175;

    public static final int bosch_ic_volume_high = 0x7f0a0176;

    public static final int bosch_ic_volume_low = 0x7f0a0177;

    public static final int bosch_ic_volume_off = 0x7f0a0178;

    public static final int bosch_ic_watch_off = 0x7f0a0179;

    public static final int bosch_ic_watch_on = 0x7f0a017a;

    public static final int bosch_ic_wechat_frame = 0x7f0a017b;

    public static final int bosch_ic_weibo_frame = 0x7f0a017c;

    public static final int bosch_ic_welcome = 0x7f0a017d;

    public static final int bosch_ic_whatsapp_frame = 0x7f0a017e;

    public static final int bosch_ic_wishlist = 0x7f0a017f;

    public static final int bosch_ic_world_frame = 0x7f0a0180;

    public static final int bosch_ic_wrench = 0x7f0a0181;

    public static final int bosch_ic_xing_frame = 0x7f0a0182;

    public static final int bosch_ic_youku_frame = 0x7f0a0183;

    public static final int bosch_ic_youtube_frame = 0x7f0a0184;

    public static final int bosch_ic_zoomin = 0x7f0a0185;

    public static final int bosch_ic_zoomout = 0x7f0a0186;

    /**
     * bottom (0x187) follows straight after the last _ic_ value (0x186), and bounce then jumps to
     * 0x19d, leaving 0x188 to 0x19c unnamed here.
     */
    public static final int bottom = 0x7f0a0187;

    public static final int bounce = 0x7f0a019d;

    /**
     * This is a blank final set to 0x7f0a01fa in the static block, exactly one below buttonPanel's
     * 0x7f0a01fb. A value test such as id == buttonPanel - 1 happens to match it, but compare
     * against the field itself.
     */
    public static final int buttonGroup;

    public static final int buttonPanel = 0x7f0a01fb;

    public static final int cancel_button = 0x7f0a020a;

    public static final int carryVelocity = 0x7f0a021e;

    public static final int center = 0x7f0a021f;

    public static final int chain = 0x7f0a0224;

    public static final int checkbox = 0x7f0a022b;

    public static final int checked = 0x7f0a0232;

    public static final int chip = 0x7f0a0235;

    /**
     * chip, chip1, chip2 and chip3 run from 0x235 to 0x238 in a row, with chip_group at 0x239. The
     * bare name sorts first because it is a prefix of the others.
     */
    public static final int chip1 = 0x7f0a0236;

    public static final int chip2 = 0x7f0a0237;

    public static final int chip3 = 0x7f0a0238;

    public static final int chip_group = 0x7f0a0239;

    public static final int chronometer = 0x7f0a023a;

    public static final int circle_center = 0x7f0a023c;

    public static final int clear_text = 0x7f0a0248;

    public static final int clockwise = 0x7f0a024c;

    /**
     * This is a blank final set to 0x7f0a024e in the static block. Numerically it falls between
     * clockwise (0x24c) and closest (0x251).
     */
    public static final int closeButton;

    public static final int closest = 0x7f0a0251;

    public static final int column = 0x7f0a025b;

    public static final int column_reverse = 0x7f0a025c;

    public static final int compress = 0x7f0a0260;

    public static final int confirm_button = 0x7f0a0263;

    public static final int constraint = 0x7f0a026e;

    public static final int container = 0x7f0a0275;

    public static final int content = 0x7f0a0279;

    /**
     * This is a blank final set to 0x7f0a027b in the static block, one below contentPanel (0x27c).
     * Only the constant neighbour can be used in a switch label.
     */
    public static final int contentLabel;

    public static final int contentPanel = 0x7f0a027c;

    public static final int contiguous = 0x7f0a0280;

    public static final int continuousVelocity = 0x7f0a0281;

    public static final int coordinator = 0x7f0a0283;

    public static final int cos = 0x7f0a0285;

    public static final int counterclockwise = 0x7f0a0286;

    public static final int currentState = 0x7f0a028c;

    public static final int custom = 0x7f0a028d;

    public static final int customPanel = 0x7f0a028f;

    /**
     * This is a blank final set to 0x7f0a0290 in the static block, one above customPanel (0x28f)
     * and before cut (0x294).
     */
    public static final int customViewContainer;

    public static final int cut = 0x7f0a0294;

    public static final int date_picker_actions = 0x7f0a0299;

    public static final int decelerate = 0x7f0a029b;

    public static final int decelerateAndComplete = 0x7f0a029c;

    public static final int decor_content_parent = 0x7f0a029f;

    public static final int default_activity_button = 0x7f0a02a0;

    public static final int deltaRelative = 0x7f0a02aa;

    public static final int design_bottom_sheet = 0x7f0a02ad;

    public static final int design_menu_item_action_area = 0x7f0a02ae;

    public static final int design_menu_item_action_area_stub = 0x7f0a02af;

    public static final int design_menu_item_text = 0x7f0a02b0;

    public static final int design_navigation_view = 0x7f0a02b1;

    public static final int dialog_button = 0x7f0a02b4;

    public static final int disjoint = 0x7f0a02bc;

    /**
     * The eight drag fields occupy 0x2c3 to 0x2ca without gaps, in name order from
     * dragAnticlockwise to dragUp.
     */
    public static final int dragAnticlockwise = 0x7f0a02c3;

    public static final int dragClockwise = 0x7f0a02c4;

    public static final int dragDown = 0x7f0a02c5;

    public static final int dragEnd = 0x7f0a02c6;

    public static final int dragLeft = 0x7f0a02c7;

    public static final int dragRight = 0x7f0a02c8;

    public static final int dragStart = 0x7f0a02c9;

    public static final int dragUp = 0x7f0a02ca;

    public static final int dropdownLabel = 0x7f0a02cd;

    public static final int dropdownText = 0x7f0a02ce;

    public static final int dropdown_menu = 0x7f0a02cf;

    public static final int easeIn = 0x7f0a02d2;

    public static final int easeInOut = 0x7f0a02d3;

    public static final int easeOut = 0x7f0a02d4;

    public static final int east = 0x7f0a02d5;

    public static final int edit_query = 0x7f0a02db;

    public static final int edit_text = 0x7f0a02dc;

    public static final int elastic = 0x7f0a02de;

    public static final int end = 0x7f0a02e0;

    public static final int endToStart = 0x7f0a02e1;

    public static final int error = 0x7f0a02eb;

    public static final int expand_activities_button = 0x7f0a02f9;

    public static final int expandableListView = 0x7f0a02fa;

    public static final int expanded_menu = 0x7f0a02fc;

    public static final int fade = 0x7f0a030d;

    public static final int fill = 0x7f0a030f;

    public static final int filled = 0x7f0a0312;

    public static final int fixed = 0x7f0a0317;

    public static final int flex_end = 0x7f0a0319;

    public static final int flex_start = 0x7f0a031a;

    public static final int flip = 0x7f0a031b;

    public static final int floating = 0x7f0a031c;

    public static final int forever = 0x7f0a0324;

    public static final int fragment_container_view_tag = 0x7f0a0329;

    public static final int frost = 0x7f0a032c;

    public static final int gallery_background = 0x7f0a032d;

    public static final int gallery_image = 0x7f0a032e;

    public static final int gallery_subtitle = 0x7f0a032f;

    public static final int gallery_title = 0x7f0a0330;

    public static final int ghost_view = 0x7f0a0332;

    public static final int ghost_view_holder = 0x7f0a0333;

    public static final int gone = 0x7f0a0339;

    public static final int group_divider = 0x7f0a0340;

    public static final int guideline = 0x7f0a0346;

    public static final int header_title = 0x7f0a0355;

    /**
     * This is a blank final set to 0x7f0a0358 in the static block. It lies between header_title
     * (0x355) and home (0x360), neither of which is a blank final.
     */
    public static final int headlineLabel;

    public static final int home = 0x7f0a0360;

    public static final int honorRequest = 0x7f0a0363;

    public static final int horizontal_only = 0x7f0a0366;

    /**
     * This is a blank final set to 0x7f0a0376 in the static block, one below icon_group (0x377). A
     * read of it goes through this class at run time, so class initialization happens first.
     */
    public static final int icon;

    public static final int icon_group = 0x7f0a0377;

    public static final int ignore = 0x7f0a037c;

    public static final int ignoreRequest = 0x7f0a037d;

    public static final int image = 0x7f0a037e;

    public static final int immediateStop = 0x7f0a03ae;

    public static final int included = 0x7f0a03b6;

    public static final int info = 0x7f0a03b7;

    public static final int invisible = 0x7f0a03c7;

    public static final int inward = 0x7f0a03c8;

    public static final int italic = 0x7f0a03cc;

    public static final int item_touch_helper_previous_elevation = 0x7f0a03cf;

    public static final int jumpToEnd = 0x7f0a03e0;

    public static final int jumpToStart = 0x7f0a03e1;

    /**
     * This is a blank final set to 0x7f0a03e2 in the static block, directly below the constant
     * labeled (0x3e3).
     */
    public static final int label;

    public static final int labeled = 0x7f0a03e3;

    public static final int large = 0x7f0a03e4;

    public static final int layout = 0x7f0a03e6;

    public static final int left = 0x7f0a0436;

    public static final int leftToRight = 0x7f0a0438;

    /**
     * line1 (0x441) and line3 (0x442) are consecutive. No line2 field exists here, so code cannot
     * reach line3 by adding 2 to line1.
     */
    public static final int line1 = 0x7f0a0441;

    public static final int line3 = 0x7f0a0442;

    public static final int lineView = 0x7f0a0446;

    public static final int linear = 0x7f0a044d;

    public static final int linearLayout = 0x7f0a044e;

    public static final int listMode = 0x7f0a045b;

    public static final int list_checkbox = 0x7f0a045c;

    public static final int list_icon_left = 0x7f0a045d;

    public static final int list_icon_right = 0x7f0a045e;

    public static final int list_item = 0x7f0a0460;

    public static final int list_radio_button = 0x7f0a0464;

    public static final int list_status = 0x7f0a0465;

    public static final int list_status_icon = 0x7f0a0466;

    public static final int list_status_layout = 0x7f0a0467;

    public static final int list_subtitle = 0x7f0a0468;

    public static final int list_switch = 0x7f0a0469;

    public static final int list_title = 0x7f0a046a;

    public static final int masked = 0x7f0a0494;

    public static final int match_constraint = 0x7f0a0495;

    public static final int match_parent = 0x7f0a0496;

    /**
     * The material_ fields run from 0x497 to 0x4a9, rising in name order, with one value per
     * field.
     */
    public static final int material_clock_display = 0x7f0a0497;

    public static final int material_clock_face = 0x7f0a0498;

    public static final int material_clock_hand = 0x7f0a0499;

    public static final int material_clock_period_am_button = 0x7f0a049a;

    public static final int material_clock_period_pm_button = 0x7f0a049b;

    public static final int material_clock_period_toggle = 0x7f0a049c;

    public static final int material_hour_text_input = 0x7f0a049d;

    public static final int material_hour_tv = 0x7f0a049e;

    public static final int material_label = 0x7f0a049f;

    public static final int material_minute_text_input = 0x7f0a04a0;

    public static final int material_minute_tv = 0x7f0a04a1;

    public static final int material_textinput_timepicker = 0x7f0a04a2;

    public static final int material_timepicker_cancel_button = 0x7f0a04a3;

    public static final int material_timepicker_container = 0x7f0a04a4;

    public static final int material_timepicker_edit_text = 0x7f0a04a5;

    public static final int material_timepicker_mode_button = 0x7f0a04a6;

    public static final int material_timepicker_ok_button = 0x7f0a04a7;

    public static final int material_timepicker_view = 0x7f0a04a8;

    public static final int material_value_index = 0x7f0a04a9;

    public static final int menu_arrow = 0x7f0a04ba;

    public static final int menu_icon = 0x7f0a04bb;

    public static final int menu_text = 0x7f0a04bd;

    public static final int message = 0x7f0a04c9;

    public static final int middle = 0x7f0a04ca;

    public static final int mini = 0x7f0a04cb;

    public static final int mod_layout = 0x7f0a04cd;

    public static final int month_grid = 0x7f0a04cf;

    public static final int month_navigation_bar = 0x7f0a04d0;

    public static final int month_navigation_fragment_toggle = 0x7f0a04d1;

    public static final int month_navigation_next = 0x7f0a04d2;

    public static final int month_navigation_previous = 0x7f0a04d3;

    public static final int month_title = 0x7f0a04d4;

    public static final int motion_base = 0x7f0a04d8;

    /**
     * The mtrl_ fields run from 0x4d9 to 0x4ef, following the material_ group after a gap that
     * holds menu_, month_ and motion_base.
     */
    public static final int mtrl_anchor_parent = 0x7f0a04d9;

    public static final int mtrl_calendar_day_selector_frame = 0x7f0a04da;

    public static final int mtrl_calendar_days_of_week = 0x7f0a04db;

    public static final int mtrl_calendar_frame = 0x7f0a04dc;

    public static final int mtrl_calendar_main_pane = 0x7f0a04dd;

    public static final int mtrl_calendar_months = 0x7f0a04de;

    public static final int mtrl_calendar_selection_frame = 0x7f0a04df;

    public static final int mtrl_calendar_text_input_frame = 0x7f0a04e0;

    public static final int mtrl_calendar_year_selector_frame = 0x7f0a04e1;

    public static final int mtrl_card_checked_layer_id = 0x7f0a04e2;

    public static final int mtrl_child_content_container = 0x7f0a04e3;

    public static final int mtrl_internal_children_alpha_tag = 0x7f0a04e4;

    public static final int mtrl_motion_snapshot_view = 0x7f0a04e5;

    public static final int mtrl_picker_fullscreen = 0x7f0a04e6;

    public static final int mtrl_picker_header = 0x7f0a04e7;

    public static final int mtrl_picker_header_selection_text = 0x7f0a04e8;

    public static final int mtrl_picker_header_title_and_selection = 0x7f0a04e9;

    public static final int mtrl_picker_header_toggle = 0x7f0a04ea;

    public static final int mtrl_picker_text_input_date = 0x7f0a04eb;

    public static final int mtrl_picker_text_input_range_end = 0x7f0a04ec;

    public static final int mtrl_picker_text_input_range_start = 0x7f0a04ed;

    public static final int mtrl_picker_title_text = 0x7f0a04ee;

    public static final int mtrl_view_tag_bottom_padding = 0x7f0a04ef;

    public static final int multiply = 0x7f0a04f0;

    public static final int navigation_bar_item_active_indicator_view = 0x7f0a04f9;

    public static final int navigation_bar_item_icon_container = 0x7f0a04fa;

    public static final int navigation_bar_item_icon_view = 0x7f0a04fb;

    public static final int navigation_bar_item_labels_group = 0x7f0a04fc;

    public static final int navigation_bar_item_large_label_view = 0x7f0a04fd;

    public static final int navigation_bar_item_small_label_view = 0x7f0a04fe;

    public static final int navigation_header_container = 0x7f0a04ff;

    public static final int neutral = 0x7f0a0503;

    public static final int neverCompleteToEnd = 0x7f0a0505;

    public static final int neverCompleteToStart = 0x7f0a0506;

    public static final int noState = 0x7f0a050b;

    public static final int none = 0x7f0a050d;

    public static final int normal = 0x7f0a050e;

    public static final int north = 0x7f0a050f;

    public static final int notification_background = 0x7f0a0513;

    public static final int notification_icon = 0x7f0a0515;

    public static final int notification_main_column = 0x7f0a0516;

    public static final int notification_main_column_container = 0x7f0a0517;

    public static final int notification_text = 0x7f0a0519;

    public static final int nowrap = 0x7f0a051a;

    public static final int off = 0x7f0a051e;

    public static final int on = 0x7f0a0521;

    public static final int optionIcon = 0x7f0a052e;

    public static final int optionText = 0x7f0a052f;

    /**
     * This is a blank final set to 0x7f0a0530 in the static block, one above optionText (0x52f)
     * and before outline (0x535).
     */
    public static final int optionalButton;

    public static final int outline = 0x7f0a0535;

    public static final int outward = 0x7f0a0536;

    public static final int overshoot = 0x7f0a0538;

    public static final int packed = 0x7f0a0539;

    public static final int parallax = 0x7f0a0542;

    public static final int parent = 0x7f0a0543;

    /**
     * Declaration order differs from numeric order here: parentRelative (0x545) is declared before
     * parentPanel (0x544). Do not treat the field sequence as sorted by value.
     */
    public static final int parentRelative = 0x7f0a0545;

    public static final int parentPanel = 0x7f0a0544;

    public static final int parent_matrix = 0x7f0a0546;

    public static final int password_toggle = 0x7f0a0547;

    public static final int path = 0x7f0a0548;

    public static final int pathRelative = 0x7f0a0549;

    public static final int percent = 0x7f0a054d;

    public static final int pin = 0x7f0a0559;

    public static final int popover = 0x7f0a055d;

    public static final int popover_close = 0x7f0a055e;

    public static final int popover_content = 0x7f0a055f;

    public static final int popover_title = 0x7f0a0560;

    public static final int position = 0x7f0a0561;

    public static final int postLayout = 0x7f0a0562;

    /**
     * This is a blank final set to 0x7f0a0567 in the static block. It falls between postLayout
     * (0x562) and progress (0x56c).
     */
    public static final int primaryButton;

    public static final int progress = 0x7f0a056c;

    public static final int progressBackground = 0x7f0a056d;

    public static final int progressIndeterminate = 0x7f0a056e;

    public static final int progress_circular = 0x7f0a0570;

    public static final int progress_horizontal = 0x7f0a0571;

    public static final int radio = 0x7f0a057f;

    public static final int rectangles = 0x7f0a0594;

    public static final int regular = 0x7f0a0598;

    public static final int reverseSawtooth = 0x7f0a05a3;

    public static final int right = 0x7f0a05a5;

    public static final int rightToLeft = 0x7f0a05a8;

    public static final int right_icon = 0x7f0a05a9;

    public static final int right_side = 0x7f0a05ab;

    public static final int rounded = 0x7f0a05b6;

    public static final int row = 0x7f0a05b7;

    public static final int row_index_key = 0x7f0a05b9;

    public static final int row_reverse = 0x7f0a05ba;

    public static final int save_non_transition_alpha = 0x7f0a05c7;

    public static final int save_overlay_view = 0x7f0a05c8;

    public static final int sawtooth = 0x7f0a05c9;

    public static final int scale = 0x7f0a05ca;

    public static final int screen = 0x7f0a05cc;

    public static final int scrollIndicatorDown = 0x7f0a05d0;

    public static final int scrollIndicatorUp = 0x7f0a05d1;

    public static final int scrollView = 0x7f0a05d2;

    public static final int scrollable = 0x7f0a05d6;

    /**
     * This is a blank final set to 0x7f0a05d7 in the static block, one above the constant
     * scrollable (0x5d6).
     */
    public static final int scrollableContent;

    public static final int search_badge = 0x7f0a05da;

    public static final int search_bar = 0x7f0a05db;

    public static final int search_button = 0x7f0a05dc;

    public static final int search_close_btn = 0x7f0a05dd;

    public static final int search_edit_frame = 0x7f0a05de;

    public static final int search_go_btn = 0x7f0a05df;

    public static final int search_mag_icon = 0x7f0a05e0;

    public static final int search_plate = 0x7f0a05e1;

    public static final int search_src_text = 0x7f0a05e2;

    public static final int search_voice_btn = 0x7f0a05e3;

    /**
     * This is a blank final set to 0x7f0a05e4 in the static block. It follows search_voice_btn
     * (0x5e3) and comes one before the unnamed 0x5e5 and then section_header (0x5e6).
     */
    public static final int secondaryButton;

    public static final int section_header = 0x7f0a05e6;

    public static final int select_dialog_listview = 0x7f0a05e8;

    public static final int selected = 0x7f0a05e9;

    public static final int selection_type = 0x7f0a05ea;

    public static final int sharedValueSet = 0x7f0a05f5;

    public static final int sharedValueUnset = 0x7f0a05f6;

    public static final int shortcut = 0x7f0a05f7;

    public static final int side_navigation_arrow = 0x7f0a0600;

    public static final int side_navigation_close = 0x7f0a0601;

    public static final int side_navigation_item_image = 0x7f0a0602;

    public static final int side_navigation_item_text = 0x7f0a0603;

    public static final int side_navigation_title = 0x7f0a0604;

    public static final int sin = 0x7f0a0605;

    public static final int skipped = 0x7f0a0612;

    public static final int slide = 0x7f0a0613;

    public static final int small = 0x7f0a0616;

    public static final int snackbar_action = 0x7f0a0617;

    public static final int snackbar_text = 0x7f0a0619;

    public static final int south = 0x7f0a061c;

    public static final int space_around = 0x7f0a061d;

    public static final int space_between = 0x7f0a061e;

    public static final int space_evenly = 0x7f0a061f;

    public static final int spacer = 0x7f0a0623;

    public static final int special_effects_controller_view_tag = 0x7f0a0624;

    public static final int spline = 0x7f0a0627;

    public static final int split_action_bar = 0x7f0a0628;

    public static final int spread = 0x7f0a0629;

    public static final int spread_inside = 0x7f0a062a;

    public static final int spring = 0x7f0a062b;

    public static final int square = 0x7f0a062d;

    public static final int squareOver = 0x7f0a062e;

    public static final int squareUnder = 0x7f0a062f;

    public static final int src_atop = 0x7f0a0630;

    public static final int src_in = 0x7f0a0631;

    public static final int src_over = 0x7f0a0632;

    public static final int standard = 0x7f0a0634;

    public static final int start = 0x7f0a0635;

    public static final int startHorizontal = 0x7f0a0636;

    public static final int startToEnd = 0x7f0a0638;

    public static final int startVertical = 0x7f0a0639;

    public static final int staticLayout = 0x7f0a063b;

    public static final int staticPostLayout = 0x7f0a063c;

    public static final int stop = 0x7f0a063e;

    public static final int stretch = 0x7f0a063f;

    public static final int submenuarrow = 0x7f0a0640;

    public static final int submit_area = 0x7f0a0641;

    public static final int success = 0x7f0a0649;

    public static final int tabIcon = 0x7f0a065e;

    public static final int tabLayout = 0x7f0a065f;

    /**
     * tabText (0x661) is declared before tabMode (0x660), so here too the source order is not the
     * numeric order.
     */
    public static final int tabText = 0x7f0a0661;

    public static final int tabMode = 0x7f0a0660;

    public static final int tag_accessibility_actions = 0x7f0a0662;

    public static final int tag_accessibility_clickable_spans = 0x7f0a0663;

    public static final int tag_accessibility_heading = 0x7f0a0664;

    public static final int tag_accessibility_pane_title = 0x7f0a0665;

    public static final int tag_on_apply_window_listener = 0x7f0a0666;

    public static final int tag_on_receive_content_listener = 0x7f0a0667;

    public static final int tag_on_receive_content_mime_types = 0x7f0a0668;

    public static final int tag_screen_reader_focusable = 0x7f0a0669;

    public static final int tag_state_description = 0x7f0a066a;

    public static final int tag_transition_group = 0x7f0a066b;

    public static final int tag_unhandled_key_event_manager = 0x7f0a066c;

    public static final int tag_unhandled_key_listeners = 0x7f0a066d;

    public static final int tag_window_insets_animation_callback = 0x7f0a066e;

    public static final int test_checkbox_android_button_tint = 0x7f0a0673;

    public static final int test_checkbox_app_button_tint = 0x7f0a0674;

    public static final int test_radiobutton_android_button_tint = 0x7f0a0675;

    public static final int test_radiobutton_app_button_tint = 0x7f0a0676;

    public static final int text = 0x7f0a0678;

    public static final int textSpacerNoButtons = 0x7f0a067b;

    public static final int textSpacerNoTitle = 0x7f0a067c;

    /**
     * text2 is 0x679, right after text (0x678), even though it is declared below textSpacerNoTitle
     * (0x67c). Its numeric neighbours are text and textSpacerNoButtons (0x67b).
     */
    public static final int text2 = 0x7f0a0679;

    public static final int text_and_icon = 0x7f0a0698;

    public static final int text_field_layout = 0x7f0a06a6;

    public static final int text_input_end_icon = 0x7f0a06ab;

    public static final int text_input_error_icon = 0x7f0a06ac;

    public static final int text_input_start_icon = 0x7f0a06ad;

    public static final int textinput_counter = 0x7f0a06c8;

    public static final int textinput_error = 0x7f0a06c9;

    public static final int textinput_helper_text = 0x7f0a06ca;

    public static final int textinput_placeholder = 0x7f0a06cb;

    public static final int textinput_prefix_text = 0x7f0a06cc;

    public static final int textinput_suffix_text = 0x7f0a06cd;

    public static final int time = 0x7f0a06dd;

    public static final int title = 0x7f0a06df;

    /**
     * This is a blank final set to 0x7f0a06e0 in the static block, sitting between title (0x6df)
     * and titleDividerNoCustom (0x6e1).
     */
    public static final int titleDivider;

    public static final int titleDividerNoCustom = 0x7f0a06e1;

    /**
     * This is a blank final set to 0x7f0a06e3 in the static block. 0x6e2 names no field here.
     */
    public static final int titleLabel;

    public static final int title_template = 0x7f0a06eb;

    public static final int toolbar = 0x7f0a06ee;

    /**
     * topPanel (0x6f1) is declared before top (0x6f0), so source order and numeric order differ
     * once more.
     */
    public static final int topPanel = 0x7f0a06f1;

    public static final int top = 0x7f0a06f0;

    public static final int touch_outside = 0x7f0a06f2;

    public static final int transition_current_scene = 0x7f0a06f6;

    public static final int transition_layout_save = 0x7f0a06f7;

    public static final int transition_position = 0x7f0a06f8;

    public static final int transition_scene_layoutid_cache = 0x7f0a06f9;

    public static final int transition_transform = 0x7f0a06fa;

    public static final int triangle = 0x7f0a06fb;

    /**
     * unchecked jumps from triangle's 0x6fb to 0x792, the largest gap between neighbouring names
     * in the class.
     */
    public static final int unchecked = 0x7f0a0792;

    public static final int uniform = 0x7f0a0794;

    public static final int unlabeled = 0x7f0a0796;

    public static final int up = 0x7f0a0797;

    public static final int value_down = 0x7f0a07a2;

    public static final int value_up = 0x7f0a07a4;

    public static final int vertical_only = 0x7f0a07a6;

    public static final int view_offset_helper = 0x7f0a07ad;

    public static final int view_transition = 0x7f0a07b1;

    public static final int view_tree_lifecycle_owner = 0x7f0a07b2;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a07b3;

    public static final int view_tree_saved_state_registry_owner = 0x7f0a07b4;

    public static final int view_tree_view_model_store_owner = 0x7f0a07b5;

    public static final int visible = 0x7f0a07b8;

    public static final int visible_removing_fragment_view_tag = 0x7f0a07b9;

    public static final int warning = 0x7f0a07cc;

    public static final int west = 0x7f0a07d4;

    public static final int withinBounds = 0x7f0a07d8;

    public static final int wrap = 0x7f0a07df;

    public static final int wrap_content = 0x7f0a07e0;

    public static final int wrap_content_constrained = 0x7f0a07e1;

    public static final int wrap_reverse = 0x7f0a07e2;

    public static final int x_left = 0x7f0a07e6;

    public static final int x_right = 0x7f0a07e7;

    /**
     * zero_corner_chip holds 0x7f0a07e8, the highest value in the class.
     */
    public static final int zero_corner_chip = 0x7f0a07e8;

    // These ids are assigned at class initialization, so they are not compile-time constants.
    static {
        // Each blank final must be assigned exactly once in this block. Deleting a line fails
        // compilation because the field would be left unassigned, and repeating one fails because
        // it would be assigned twice. Because these values are read at run time, changing one here
        // takes effect for callers without recompiling them, which is not true of the constant
        // fields above.
        alertCodeLabel = 0x7f0a007b;
        alertColorMarker = 0x7f0a007c;
        alertIcon = 0x7f0a007d;
        buttonGroup = 0x7f0a01fa;
        closeButton = 0x7f0a024e;
        contentLabel = 0x7f0a027b;
        customViewContainer = 0x7f0a0290;
        headlineLabel = 0x7f0a0358;
        // The first read of icon, or of any blank final here, from another class triggers
        // initialization of this class. That runs the whole block, so every one of the sixteen
        // fields is set before any of them can be read.
        icon = 0x7f0a0376;
        label = 0x7f0a03e2;
        optionalButton = 0x7f0a0530;
        primaryButton = 0x7f0a0567;
        scrollableContent = 0x7f0a05d7;
        secondaryButton = 0x7f0a05e4;
        titleDivider = 0x7f0a06e0;
        // titleLabel is the last assignment. Its value, 0x7f0a06e3, lies inside the range of the
        // constant fields, like every other value set in this block.
        titleLabel = 0x7f0a06e3;
    }

}
