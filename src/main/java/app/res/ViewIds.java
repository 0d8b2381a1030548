/*
 * Holds integer ids as public static final int fields of a final class, one per name, so other
 * code can refer to a resource element by name rather than by number. Most fields get their value
 * inline, which makes them compile-time constants that javac copies into each class that reads
 * them. Eighteen are blank finals set in the static initializer at the end, so their values are
 * read from this class at run time, and a read before the class is initialized triggers that
 * initialization. In name order, with uppercase names first, the values rise strictly, so no two
 * fields share an id.
 */
package app.res;

/**
 * Ids of the views and other elements declared in the xml resources.
*/
public final class ViewIds {

  /**
   * Uppercase names sort ahead of lowercase ones, so this group comes first and holds the lowest
   * values: BOTTOM_END is 2131361793 and BOTTOM_START is the next integer, 2131361794. Gaps
   * follow, such as the jump from 2131361794 straight to 2131361810 for Dark, so adding one to an
   * id does not reliably give the id of the next field.
   */
  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  public static final int Dark = 2131361810;

  /**
   * The six Gradient ids run without a gap from 2131361812 to 2131361817, in the alphabetical
   * order of their names. Light, at 2131361819, sits between them and the Solid group because L
   * sorts after G and before S. Each id is a distinct plain int, so code that compares a chosen
   * value against these fields with == or a switch can tell every gradient apart from every solid
   * and from Dark or Light.
   */
  public static final int GradientDarkblueLightblue = 2131361812;

  public static final int GradientFuchsiaViolet = 2131361813;

  public static final int GradientLightblueTurquoise = 2131361814;

  public static final int GradientLightgreenDarkgreen = 2131361815;

  public static final int GradientTurquoiseLightgreen = 2131361816;

  public static final int GradientVioletDarkblue = 2131361817;

  public static final int Light = 2131361819;

  /**
   * NO_DEBUG at 2131361821 and SHOW_ALL at 2131361823 are two apart. SHOW_ALL, SHOW_PATH and
   * SHOW_PROGRESS then follow one another from 2131361823 to 2131361825, and the order again
   * follows the names, since N sorts before S and ALL before PATH before PROGRESS.
   */
  public static final int NO_DEBUG = 2131361821;

  public static final int SHOW_ALL = 2131361823;

  public static final int SHOW_PATH = 2131361824;

  public static final int SHOW_PROGRESS = 2131361825;

  /**
   * The seven Solid ids run without a gap from 2131361827 for SolidDarkblue to 2131361833 for
   * SolidViolet. Each carries a color word that also appears in a Gradient name, but the two
   * groups share no value, so a solid id never equals a gradient one.
   */
  public static final int SolidDarkblue = 2131361827;

  public static final int SolidDarkgreen = 2131361828;

  public static final int SolidFuchsia = 2131361829;

  public static final int SolidLightblue = 2131361830;

  public static final int SolidLightgreen = 2131361831;

  public static final int SolidTurquoise = 2131361832;

  public static final int SolidViolet = 2131361833;

  /**
   * TOP_END and TOP_START close the uppercase names at 2131361834 and 2131361835. In both this
   * pair and the BOTTOM pair, the END name sorts before START and so holds the lower value.
   */
  public static final int TOP_END = 2131361834;

  public static final int TOP_START = 2131361835;

  /**
   * The lowercase names begin here at 2131361836, one past TOP_START. From this point the values
   * keep rising in the plain character order of the names, where an underscore sorts after every
   * uppercase letter and before every lowercase one: actionUp at 2131361878 comes just before
   * action_bar at 2131361879.
   */
  public static final int accelerate = 2131361836;

  public static final int accessibility_action_clickable_span = 2131361837;

  /**
   * The thirty-two accessibility_custom_action ids fill 2131361838 to 2131361869 without a gap,
   * but in the text order of their names, not the numeric order of the suffix. So _0 is
   * 2131361838, _1 is 2131361839 and _10 is 2131361840, while _2 comes only after _19, at
   * 2131361850. The id for suffix n is therefore not accessibility_custom_action_0 plus n: for n =
   * 2 that sum gives 2131361840, which is the value of _10. Code that maps an index to one of
   * these ids has to name each field or keep them in a table in index order.
   */
  public static final int accessibility_custom_action_0 = 2131361838;

  public static final int accessibility_custom_action_1 = 2131361839;

  public static final int accessibility_custom_action_10 = 2131361840;

  public static final int accessibility_custom_action_11 = 2131361841;

  public static final int accessibility_custom_action_12 = 2131361842;

  public static final int accessibility_custom_action_13 = 2131361843;

  public static final int accessibility_custom_action_14 = 2131361844;

  public static final int accessibility_custom_action_15 = 2131361845;

  public static final int accessibility_custom_action_16 = 2131361846;

  public static final int accessibility_custom_action_17 = 2131361847;

  public static final int accessibility_custom_action_18 = 2131361848;

  public static final int accessibility_custom_action_19 = 2131361849;

  /**
   * At 2131361850 this is the thirteenth value of the run, after _0, _1 and the ten ids _10 to
   * _19. That is why it lies twelve above accessibility_custom_action_0 rather than two.
   */
  public static final int accessibility_custom_action_2 = 2131361850;

  public static final int accessibility_custom_action_20 = 2131361851;

  public static final int accessibility_custom_action_21 = 2131361852;

  public static final int accessibility_custom_action_22 = 2131361853;

  public static final int accessibility_custom_action_23 = 2131361854;

  public static final int accessibility_custom_action_24 = 2131361855;

  public static final int accessibility_custom_action_25 = 2131361856;

  public static final int accessibility_custom_action_26 = 2131361857;

  public static final int accessibility_custom_action_27 = 2131361858;

  public static final int accessibility_custom_action_28 = 2131361859;

  public static final int accessibility_custom_action_29 = 2131361860;

  /**
   * Likewise _3, at 2131361861, lies eleven past _2, because _20 to _29 come between them. Then
   * _30 and _31 follow at 2131361862 and 2131361863, before _4 at 2131361864.
   */
  public static final int accessibility_custom_action_3 = 2131361861;

  public static final int accessibility_custom_action_30 = 2131361862;

  public static final int accessibility_custom_action_31 = 2131361863;

  public static final int accessibility_custom_action_4 = 2131361864;

  public static final int accessibility_custom_action_5 = 2131361865;

  public static final int accessibility_custom_action_6 = 2131361866;

  public static final int accessibility_custom_action_7 = 2131361867;

  public static final int accessibility_custom_action_8 = 2131361868;

  /**
   * The value 2131361869 ends the accessibility run. The next field, actionDown, jumps to
   * 2131361876, so the run can be bounded by its first and last ids, but no id beyond it can be
   * derived from them.
   */
  public static final int accessibility_custom_action_9 = 2131361869;

  public static final int actionDown = 2131361876;

  public static final int actionDownUp = 2131361877;

  public static final int actionUp = 2131361878;

  public static final int action_bar = 2131361879;

  public static final int action_bar_activity_content = 2131361880;

  public static final int action_bar_container = 2131361881;

  public static final int action_bar_root = 2131361882;

  public static final int action_bar_spinner = 2131361883;

  public static final int action_bar_subtitle = 2131361884;

  public static final int action_bar_title = 2131361885;

  public static final int action_container = 2131361886;

  public static final int action_context_bar = 2131361887;

  public static final int action_divider = 2131361888;

  public static final int action_image = 2131361890;

  public static final int action_menu_divider = 2131361892;

  public static final int action_menu_presenter = 2131361893;

  public static final int action_mode_bar = 2131361894;

  public static final int action_mode_bar_stub = 2131361895;

  public static final int action_mode_close_button = 2131361896;

  public static final int action_text = 2131361898;

  public static final int actions = 2131361899;

  public static final int activity_chooser_view_content = 2131361902;

  public static final int add = 2131361905;

  public static final int alertTitle = 2131361918;

  public static final int aligned = 2131361920;

  public static final int allStates = 2131361922;

  public static final int animateToEnd = 2131361929;

  /**
   * animateToEnd and animateToStart are adjacent at 2131361929 and 2131361930, and End sorts
   * before Start here as well. The same holds for autoCompleteToEnd and autoCompleteToStart at
   * 2131361952 and 2131361953, which follow autoComplete at 2131361951.
   */
  public static final int animateToStart = 2131361930;

  public static final int antiClockwise = 2131361931;

  public static final int anticipate = 2131361932;

  public static final int arc = 2131361939;

  public static final int arrow_down = 2131361940;

  public static final int arrow_left = 2131361941;

  public static final int arrow_right = 2131361942;

  public static final int arrow_up = 2131361943;

  public static final int asConfigured = 2131361944;

  public static final int async = 2131361945;

  public static final int auto = 2131361950;

  public static final int autoComplete = 2131361951;

  public static final int autoCompleteToEnd = 2131361952;

  public static final int autoCompleteToStart = 2131361953;

  public static final int barrier = 2131361963;

  public static final int baseline = 2131361966;

  public static final int bestChoice = 2131361973;

  public static final int blocking = 2131362010;

  public static final int blur_view = 2131362014;

  public static final int bold = 2131362015;

  /**
   * The icon ids from this field down to the zoomout icon form one run of 155 values, 2131362028
   * through 2131362182, with no gap and in name order. Within the run, an id minus 2131362028
   * gives the field's zero-based place in that order: the close icon, at 2131362055, sits at place
   * 27. The field bottom then follows at once with 2131362183.
   */
  public static final int bosch_ic_abort_frame = 2131362028;

  public static final int bosch_ic_add = 2131362029;

  public static final int bosch_ic_address_consumer_data = 2131362030;

  public static final int bosch_ic_alert_error = 2131362031;

  public static final int bosch_ic_alert_error_filled = 2131362032;

  public static final int bosch_ic_alert_success = 2131362033;

  public static final int bosch_ic_alert_success_filled = 2131362034;

  public static final int bosch_ic_alert_warning = 2131362035;

  public static final int bosch_ic_alert_warning_filled = 2131362036;

  public static final int bosch_ic_anchor = 2131362037;

  public static final int bosch_ic_apas = 2131362038;

  public static final int bosch_ic_asiapacific_frame = 2131362039;

  public static final int bosch_ic_back_left = 2131362040;

  public static final int bosch_ic_bookmark = 2131362041;

  public static final int bosch_ic_bookmark_add = 2131362042;

  public static final int bosch_ic_bookmark_delete = 2131362043;

  public static final int bosch_ic_building = 2131362044;

  public static final int bosch_ic_calendar = 2131362045;

  public static final int bosch_ic_calendar_add = 2131362046;

  public static final int bosch_ic_calendar_settings = 2131362047;

  public static final int bosch_ic_call = 2131362048;

  public static final int bosch_ic_call_wifi = 2131362049;

  public static final int bosch_ic_car = 2131362050;

  public static final int bosch_ic_cash_frame = 2131362051;

  public static final int bosch_ic_checkmark = 2131362052;

  public static final int bosch_ic_checkmark_frame = 2131362053;

  public static final int bosch_ic_clock = 2131362054;

  public static final int bosch_ic_close = 2131362055;

  public static final int bosch_ic_cloud = 2131362056;

  public static final int bosch_ic_colors = 2131362057;

  public static final int bosch_ic_compare = 2131362058;

  public static final int bosch_ic_configuration = 2131362059;

  public static final int bosch_ic_confirmation = 2131362060;

  public static final int bosch_ic_consumer_goods = 2131362061;

  public static final int bosch_ic_copyright_frame = 2131362062;

  public static final int bosch_ic_customerservice = 2131362063;

  public static final int bosch_ic_dealer_details = 2131362064;

  public static final int bosch_ic_delete = 2131362065;

  public static final int bosch_ic_delivery = 2131362066;

  public static final int bosch_ic_devices = 2131362067;

  public static final int bosch_ic_document = 2131362068;

  public static final int bosch_ic_document_delete = 2131362069;

  public static final int bosch_ic_dome = 2131362070;

  public static final int bosch_ic_down = 2131362071;

  public static final int bosch_ic_download_frame = 2131362072;

  public static final int bosch_ic_dragdrop = 2131362073;

  public static final int bosch_ic_edit = 2131362074;

  public static final int bosch_ic_europe_frame = 2131362075;

  public static final int bosch_ic_externallink = 2131362076;

  public static final int bosch_ic_facebook_frame = 2131362077;

  public static final int bosch_ic_folder = 2131362078;

  public static final int bosch_ic_forward_right = 2131362079;

  public static final int bosch_ic_glossary = 2131362080;

  public static final int bosch_ic_googleplus_frame = 2131362081;

  public static final int bosch_ic_grid_view = 2131362082;

  public static final int bosch_ic_home = 2131362083;

  public static final int bosch_ic_imagery = 2131362084;

  public static final int bosch_ic_industry = 2131362085;

  public static final int bosch_ic_info_i = 2131362086;

  public static final int bosch_ic_instagram_frame = 2131362087;

  public static final int bosch_ic_keyboard = 2131362088;

  public static final int bosch_ic_label = 2131362089;

  public static final int bosch_ic_layout = 2131362090;

  public static final int bosch_ic_less_minimize = 2131362091;

  public static final int bosch_ic_lightbulb = 2131362092;

  public static final int bosch_ic_lightbulb_off = 2131362093;

  public static final int bosch_ic_lineapp_frame = 2131362094;

  public static final int bosch_ic_linkedin_frame = 2131362095;

  public static final int bosch_ic_list_arrow = 2131362096;

  public static final int bosch_ic_list_view = 2131362097;

  public static final int bosch_ic_list_view_mobile = 2131362098;

  public static final int bosch_ic_livechat = 2131362099;

  public static final int bosch_ic_locator = 2131362100;

  public static final int bosch_ic_logout = 2131362101;

  public static final int bosch_ic_maximize = 2131362102;

  public static final int bosch_ic_minimize = 2131362103;

  public static final int bosch_ic_more_maximize = 2131362104;

  public static final int bosch_ic_mouse = 2131362105;

  public static final int bosch_ic_mouse_left = 2131362106;

  public static final int bosch_ic_mouse_right = 2131362107;

  public static final int bosch_ic_my_brand_frame = 2131362108;

  public static final int bosch_ic_my_product = 2131362109;

  public static final int bosch_ic_newsletter = 2131362110;

  public static final int bosch_ic_northamerica_frame = 2131362111;

  public static final int bosch_ic_notification = 2131362112;

  public static final int bosch_ic_options = 2131362113;

  public static final int bosch_ic_page_add = 2131362114;

  public static final int bosch_ic_paperclip = 2131362115;

  public static final int bosch_ic_pause = 2131362116;

  public static final int bosch_ic_payment = 2131362117;

  public static final int bosch_ic_pdf = 2131362118;

  public static final int bosch_ic_people = 2131362119;

  public static final int bosch_ic_pinterest_frame = 2131362120;

  public static final int bosch_ic_play = 2131362121;

  public static final int bosch_ic_postal_code = 2131362122;

  public static final int bosch_ic_print = 2131362123;

  public static final int bosch_ic_problem_frame = 2131362124;

  public static final int bosch_ic_promotion_frame = 2131362125;

  public static final int bosch_ic_question = 2131362126;

  public static final int bosch_ic_question_frame = 2131362127;

  public static final int bosch_ic_reference = 2131362128;

  public static final int bosch_ic_refresh = 2131362129;

  public static final int bosch_ic_registration = 2131362130;

  public static final int bosch_ic_reset = 2131362131;

  public static final int bosch_ic_rocket = 2131362132;

  public static final int bosch_ic_rotation = 2131362133;

  public static final int bosch_ic_route = 2131362134;

  public static final int bosch_ic_search = 2131362135;

  public static final int bosch_ic_settings = 2131362136;

  public static final int bosch_ic_share = 2131362137;

  public static final int bosch_ic_share_frame = 2131362138;

  public static final int bosch_ic_shopping_cart = 2131362139;

  /**
   * The shopping_cart and shoppingcart names differ only by the underscore, yet they hold
   * different values, 2131362139 and 2131362140, so an id read back from one never matches the
   * other field. The underscore also places shopping_cart first, because it sorts before lowercase
   * letters.
   */
  public static final int bosch_ic_shoppingcart = 2131362140;

  public static final int bosch_ic_shoppingcart_add = 2131362141;

  public static final int bosch_ic_shoppingcart_switch = 2131362142;

  public static final int bosch_ic_signpost = 2131362143;

  public static final int bosch_ic_snapchat_frame = 2131362144;

  public static final int bosch_ic_southamerica_frame = 2131362145;

  public static final int bosch_ic_standby = 2131362146;

  public static final int bosch_ic_start_play_frame = 2131362147;

  public static final int bosch_ic_subtitles = 2131362148;

  public static final int bosch_ic_subtitles_off = 2131362149;

  public static final int bosch_ic_summary = 2131362150;

  public static final int bosch_ic_surveillance = 2131362151;

  public static final int bosch_ic_switch = 2131362152;

  public static final int bosch_ic_tablet = 2131362153;

  public static final int bosch_ic_team = 2131362154;

  public static final int bosch_ic_transscript = 2131362155;

  public static final int bosch_ic_transscript_off = 2131362156;

  public static final int bosch_ic_transscript_on = 2131362157;

  public static final int bosch_ic_tumblr_frame = 2131362158;

  public static final int bosch_ic_twitter_frame = 2131362159;

  public static final int bosch_ic_typography = 2131362160;

  public static final int bosch_ic_up = 2131362161;

  public static final int bosch_ic_up_down = 2131362162;

  public static final int bosch_ic_user = 2131362163;

  public static final int bosch_ic_vimeo_frame = 2131362164;

  public static final int bosch_ic_volume_disabled = 2131362165;

  public static final int bosch_ic_volume_high = 2131362166;

  public static final int bosch_ic_volume_low = 2131362167;

  public static final int bosch_ic_volume_off = 2131362168;

  public static final int bosch_ic_watch_off = 2131362169;

  public static final int bosch_ic_watch_on = 2131362170;

  public static final int bosch_ic_wechat_frame = 2131362171;

  public static final int bosch_ic_weibo_frame = 2131362172;

  public static final int bosch_ic_welcome = 2131362173;

  public static final int bosch_ic_whatsapp_frame = 2131362174;

  public static final int bosch_ic_wishlist = 2131362175;

  public static final int bosch_ic_world_frame = 2131362176;

  public static final int bosch_ic_wrench = 2131362177;

  public static final int bosch_ic_xing_frame = 2131362178;

  public static final int bosch_ic_youku_frame = 2131362179;

  public static final int bosch_ic_youtube_frame = 2131362180;

  public static final int bosch_ic_zoomin = 2131362181;

  public static final int bosch_ic_zoomout = 2131362182;

  /**
   * bottom and BOTTOM_END are separate fields with unrelated values, 2131362183 and 2131361793,
   * because Java names are case-sensitive. Using one where the other was meant still compiles but
   * compares against a different id.
   */
  public static final int bottom = 2131362183;

  public static final int bounce = 2131362205;

  public static final int buttonPanel = 2131362299;

  public static final int cancel_button = 2131362314;

  public static final int carryVelocity = 2131362334;

  public static final int center = 2131362335;

  public static final int chain = 2131362340;

  public static final int checkbox = 2131362347;

  public static final int checked = 2131362354;

  public static final int chip = 2131362357;

  /**
   * chip1 to chip3 take the three integers right after chip, 2131362358 to 2131362360. chip_group
   * follows at 2131362361 because digits sort before the underscore.
   */
  public static final int chip1 = 2131362358;

  public static final int chip2 = 2131362359;

  public static final int chip3 = 2131362360;

  public static final int chip_group = 2131362361;

  public static final int chronometer = 2131362362;

  public static final int circle_center = 2131362364;

  public static final int clear_text = 2131362376;

  public static final int clockwise = 2131362380;

  public static final int closest = 2131362385;

  public static final int confirm_button = 2131362403;

  public static final int constraint = 2131362414;

  public static final int container = 2131362421;

  public static final int content = 2131362425;

  public static final int contentPanel = 2131362428;

  public static final int contiguous = 2131362432;

  public static final int continuousVelocity = 2131362433;

  public static final int coordinator = 2131362435;

  public static final int cos = 2131362437;

  public static final int counterclockwise = 2131362438;

  public static final int currentState = 2131362444;

  public static final int custom = 2131362445;

  public static final int customPanel = 2131362447;

  public static final int cut = 2131362452;

  public static final int date_picker_actions = 2131362457;

  public static final int decelerate = 2131362459;

  public static final int decelerateAndComplete = 2131362460;

  public static final int decor_content_parent = 2131362463;

  public static final int default_activity_button = 2131362464;

  public static final int deltaRelative = 2131362474;

  public static final int design_bottom_sheet = 2131362477;

  public static final int design_menu_item_action_area = 2131362478;

  public static final int design_menu_item_action_area_stub = 2131362479;

  public static final int design_menu_item_text = 2131362480;

  public static final int design_navigation_view = 2131362481;

  public static final int dialog_button = 2131362484;

  public static final int disjoint = 2131362492;

  public static final int dragAnticlockwise = 2131362499;

  public static final int dragClockwise = 2131362500;

  public static final int dragDown = 2131362501;

  public static final int dragEnd = 2131362502;

  public static final int dragLeft = 2131362503;

  public static final int dragRight = 2131362504;

  public static final int dragStart = 2131362505;

  public static final int dragUp = 2131362506;

  /**
   * This blank final is declared without an initializer and gets its value, 2131362509, only in
   * the static block, where Java requires exactly one assignment. Because it is not a constant
   * variable, it cannot serve as a switch case label or an annotation value, and every read goes
   * through this class at run time rather than being copied into the reading class.
   */
  public static final int dropdownLabel;

  /**
   * Set to 2131362510 in the static block, one above dropdownLabel, and like it not a compile-time
   * constant.
   */
  public static final int dropdownText;

  /**
   * The inline value 2131362511 continues straight after the two static-block values. The name
   * order therefore holds across both ways of assigning: dropdownLabel, dropdownText, then
   * dropdown_menu, since L and T sort before the underscore.
   */
  public static final int dropdown_menu = 2131362511;

  public static final int easeIn = 2131362514;

  public static final int easeInOut = 2131362515;

  public static final int easeOut = 2131362516;

  public static final int east = 2131362517;

  public static final int edit_query = 2131362523;

  /**
   * edit_text is a blank final set to 2131362524 in the static block, one above edit_query at
   * 2131362523 and two below elastic at 2131362526. Unlike the inline constants around it, its
   * value is not copied into reading classes, so those classes pick up a changed value without
   * being recompiled.
   */
  public static final int edit_text;

  public static final int elastic = 2131362526;

  public static final int end = 2131362528;

  public static final int endToStart = 2131362529;

  public static final int expand_activities_button = 2131362553;

  /**
   * Set in the static block to 2131362554, between expand_activities_button at 2131362553 and
   * expanded_menu at 2131362556. This keeps the name order expand_, then expandable, then
   * expanded, since the underscore sorts before a and a before e.
   */
  public static final int expandableListView;

  public static final int expanded_menu = 2131362556;

  public static final int fade = 2131362573;

  public static final int fill = 2131362575;

  public static final int filled = 2131362578;

  public static final int fixed = 2131362583;

  public static final int flip = 2131362587;

  public static final int floating = 2131362588;

  public static final int forever = 2131362596;

  public static final int fragment_container_view_tag = 2131362601;

  public static final int frost = 2131362604;

  public static final int gallery_background = 2131362605;

  public static final int gallery_image = 2131362606;

  public static final int gallery_subtitle = 2131362607;

  public static final int gallery_title = 2131362608;

  public static final int ghost_view = 2131362610;

  public static final int ghost_view_holder = 2131362611;

  public static final int gone = 2131362617;

  public static final int group_divider = 2131362624;

  public static final int guideline = 2131362630;

  public static final int header_title = 2131362645;

  public static final int home = 2131362656;

  public static final int honorRequest = 2131362659;

  public static final int horizontal_only = 2131362662;

  public static final int icon = 2131362678;

  public static final int icon_group = 2131362679;

  public static final int ignore = 2131362684;

  public static final int ignoreRequest = 2131362685;

  public static final int image = 2131362686;

  public static final int immediateStop = 2131362734;

  public static final int included = 2131362742;

  public static final int info = 2131362743;

  public static final int invisible = 2131362759;

  public static final int inward = 2131362760;

  public static final int italic = 2131362764;

  public static final int item_touch_helper_previous_elevation = 2131362767;

  public static final int jumpToEnd = 2131362784;

  public static final int jumpToStart = 2131362785;

  public static final int labeled = 2131362787;

  public static final int large = 2131362788;

  public static final int layout = 2131362790;

  public static final int left = 2131362870;

  public static final int leftToRight = 2131362872;

  /**
   * line1 and line3 hold adjacent values, 2131362881 and 2131362882, so the digit at the end of a
   * name is not an offset from some base id.
   */
  public static final int line1 = 2131362881;

  public static final int line3 = 2131362882;

  /**
   * lineView is set to 2131362886 in the static block. As with the other blank finals, a class
   * that reads it before ViewIds is initialized triggers that initialization, which runs the whole
   * static block once.
   */
  public static final int lineView;

  public static final int linear = 2131362893;

  public static final int linearLayout = 2131362894;

  public static final int listMode = 2131362907;

  public static final int list_checkbox = 2131362908;

  public static final int list_icon_left = 2131362909;

  public static final int list_icon_right = 2131362910;

  public static final int list_item = 2131362912;

  public static final int list_radio_button = 2131362916;

  public static final int list_status = 2131362917;

  public static final int list_status_icon = 2131362918;

  public static final int list_status_layout = 2131362919;

  public static final int list_subtitle = 2131362920;

  public static final int list_switch = 2131362921;

  public static final int list_title = 2131362922;

  public static final int masked = 2131362964;

  public static final int match_constraint = 2131362965;

  public static final int match_parent = 2131362966;

  public static final int material_clock_display = 2131362967;

  public static final int material_clock_face = 2131362968;

  public static final int material_clock_hand = 2131362969;

  public static final int material_clock_period_am_button = 2131362970;

  public static final int material_clock_period_pm_button = 2131362971;

  public static final int material_clock_period_toggle = 2131362972;

  public static final int material_hour_text_input = 2131362973;

  public static final int material_hour_tv = 2131362974;

  public static final int material_label = 2131362975;

  public static final int material_minute_text_input = 2131362976;

  public static final int material_minute_tv = 2131362977;

  public static final int material_textinput_timepicker = 2131362978;

  public static final int material_timepicker_cancel_button = 2131362979;

  public static final int material_timepicker_container = 2131362980;

  public static final int material_timepicker_edit_text = 2131362981;

  public static final int material_timepicker_mode_button = 2131362982;

  public static final int material_timepicker_ok_button = 2131362983;

  public static final int material_timepicker_view = 2131362984;

  public static final int material_value_index = 2131362985;

  public static final int menu_arrow = 2131363002;

  public static final int menu_icon = 2131363003;

  public static final int menu_text = 2131363005;

  public static final int message = 2131363017;

  public static final int middle = 2131363018;

  public static final int mini = 2131363019;

  public static final int mod_layout = 2131363021;

  public static final int month_grid = 2131363023;

  public static final int month_navigation_bar = 2131363024;

  public static final int month_navigation_fragment_toggle = 2131363025;

  public static final int month_navigation_next = 2131363026;

  public static final int month_navigation_previous = 2131363027;

  public static final int month_title = 2131363028;

  public static final int motion_base = 2131363032;

  public static final int mtrl_anchor_parent = 2131363033;

  public static final int mtrl_calendar_day_selector_frame = 2131363034;

  public static final int mtrl_calendar_days_of_week = 2131363035;

  public static final int mtrl_calendar_frame = 2131363036;

  public static final int mtrl_calendar_main_pane = 2131363037;

  public static final int mtrl_calendar_months = 2131363038;

  public static final int mtrl_calendar_selection_frame = 2131363039;

  public static final int mtrl_calendar_text_input_frame = 2131363040;

  public static final int mtrl_calendar_year_selector_frame = 2131363041;

  public static final int mtrl_card_checked_layer_id = 2131363042;

  public static final int mtrl_child_content_container = 2131363043;

  public static final int mtrl_internal_children_alpha_tag = 2131363044;

  public static final int mtrl_motion_snapshot_view = 2131363045;

  public static final int mtrl_picker_fullscreen = 2131363046;

  public static final int mtrl_picker_header = 2131363047;

  public static final int mtrl_picker_header_selection_text = 2131363048;

  public static final int mtrl_picker_header_title_and_selection = 2131363049;

  public static final int mtrl_picker_header_toggle = 2131363050;

  public static final int mtrl_picker_text_input_date = 2131363051;

  public static final int mtrl_picker_text_input_range_end = 2131363052;

  public static final int mtrl_picker_text_input_range_start = 2131363053;

  public static final int mtrl_picker_title_text = 2131363054;

  public static final int mtrl_view_tag_bottom_padding = 2131363055;

  public static final int multiply = 2131363056;

  public static final int navigation_bar_item_icon_view = 2131363067;

  public static final int navigation_bar_item_labels_group = 2131363068;

  public static final int navigation_bar_item_large_label_view = 2131363069;

  public static final int navigation_bar_item_small_label_view = 2131363070;

  public static final int navigation_header_container = 2131363071;

  public static final int neverCompleteToEnd = 2131363077;

  public static final int neverCompleteToStart = 2131363078;

  public static final int noState = 2131363083;

  public static final int none = 2131363085;

  public static final int normal = 2131363086;

  public static final int north = 2131363087;

  public static final int notification_background = 2131363091;

  /**
   * notification_icon (2131363093) and notification_text (2131363097) are set in the static block.
   * They interleave with the inline notification_background at 2131363091 and the two main_column
   * ids at 2131363094 and 2131363095, so the notification ids as a group are neither contiguous
   * nor all constants.
   */
  public static final int notification_icon;

  public static final int notification_main_column = 2131363094;

  public static final int notification_main_column_container = 2131363095;

  public static final int notification_text;

  public static final int off = 2131363102;

  public static final int on = 2131363105;

  /**
   * optionIcon and optionText are set in the static block to the adjacent values 2131363118 and
   * 2131363119, and outline follows inline at 2131363125.
   */
  public static final int optionIcon;

  public static final int optionText;

  public static final int outline = 2131363125;

  public static final int outward = 2131363126;

  public static final int overshoot = 2131363128;

  public static final int packed = 2131363129;

  public static final int parallax = 2131363138;

  public static final int parent = 2131363139;

  public static final int parentPanel = 2131363140;

  public static final int parentRelative = 2131363141;

  public static final int parent_matrix = 2131363142;

  public static final int password_toggle = 2131363143;

  public static final int path = 2131363144;

  public static final int pathRelative = 2131363145;

  public static final int percent = 2131363149;

  public static final int pin = 2131363161;

  public static final int popover = 2131363165;

  public static final int popover_close = 2131363166;

  public static final int popover_content = 2131363167;

  public static final int popover_title = 2131363168;

  public static final int position = 2131363169;

  public static final int postLayout = 2131363170;

  /**
   * progress (2131363180) and progressIndeterminate (2131363182) are blank finals, while
   * progressBackground between them, at 2131363181, is inline. Of the three, only
   * progressBackground may appear as a switch case label, so code that must tell all three apart
   * has to compare the other two with if statements.
   */
  public static final int progress;

  public static final int progressBackground = 2131363181;

  public static final int progressIndeterminate;

  public static final int progress_circular = 2131363184;

  public static final int progress_horizontal = 2131363185;

  public static final int radio = 2131363199;

  public static final int rectangles = 2131363220;

  public static final int regular = 2131363224;

  public static final int reverseSawtooth = 2131363235;

  public static final int right = 2131363237;

  public static final int rightToLeft = 2131363240;

  public static final int right_icon = 2131363241;

  public static final int right_side = 2131363243;

  public static final int rounded = 2131363254;

  public static final int row_index_key = 2131363257;

  public static final int save_non_transition_alpha = 2131363271;

  public static final int save_overlay_view = 2131363272;

  public static final int sawtooth = 2131363273;

  public static final int scale = 2131363274;

  public static final int screen = 2131363276;

  public static final int scrollIndicatorDown = 2131363280;

  public static final int scrollIndicatorUp = 2131363281;

  public static final int scrollView = 2131363282;

  public static final int scrollable = 2131363286;

  public static final int search_badge = 2131363290;

  public static final int search_bar = 2131363291;

  public static final int search_button = 2131363292;

  public static final int search_close_btn = 2131363293;

  public static final int search_edit_frame = 2131363294;

  public static final int search_go_btn = 2131363295;

  public static final int search_mag_icon = 2131363296;

  public static final int search_plate = 2131363297;

  public static final int search_src_text = 2131363298;

  public static final int search_voice_btn = 2131363299;

  public static final int section_header = 2131363302;

  public static final int select_dialog_listview = 2131363304;

  public static final int selected = 2131363305;

  public static final int selection_type = 2131363306;

  public static final int sharedValueSet = 2131363317;

  public static final int sharedValueUnset = 2131363318;

  public static final int shortcut = 2131363319;

  /**
   * The five side_navigation ids are all blank finals, set in the static block to the consecutive
   * values 2131363328 through 2131363332, so none of them is a compile-time constant. sin
   * continues the sequence inline at 2131363333.
   */
  public static final int side_navigation_arrow;

  public static final int side_navigation_close;

  public static final int side_navigation_item_image;

  public static final int side_navigation_item_text;

  public static final int side_navigation_title;

  public static final int sin = 2131363333;

  public static final int skipped = 2131363346;

  public static final int slide = 2131363347;

  public static final int small = 2131363350;

  public static final int snackbar_action = 2131363351;

  public static final int snackbar_text = 2131363353;

  public static final int south = 2131363356;

  public static final int spacer = 2131363363;

  public static final int special_effects_controller_view_tag = 2131363364;

  public static final int spline = 2131363367;

  public static final int split_action_bar = 2131363368;

  public static final int spread = 2131363369;

  public static final int spread_inside = 2131363370;

  public static final int spring = 2131363371;

  public static final int square = 2131363373;

  public static final int squareOver = 2131363374;

  public static final int squareUnder = 2131363375;

  /**
   * src_atop, src_in and src_over are three consecutive ids, 2131363376 to 2131363378. Like every
   * field here they are plain ints, so they can be compared only by value and carry no behavior of
   * their own.
   */
  public static final int src_atop = 2131363376;

  public static final int src_in = 2131363377;

  public static final int src_over = 2131363378;

  public static final int standard = 2131363380;

  public static final int start = 2131363381;

  public static final int startHorizontal = 2131363382;

  public static final int startToEnd = 2131363384;

  public static final int startVertical = 2131363385;

  public static final int staticLayout = 2131363387;

  public static final int staticPostLayout = 2131363388;

  public static final int stop = 2131363390;

  public static final int stretch = 2131363391;

  public static final int submenuarrow = 2131363392;

  public static final int submit_area = 2131363393;

  public static final int tabIcon = 2131363422;

  public static final int tabLayout = 2131363423;

  public static final int tabMode = 2131363424;

  public static final int tabText = 2131363425;

  /**
   * The thirteen tag_ ids run without a gap from 2131363426 to 2131363438. None of them equals the
   * value of any other field in the class.
   */
  public static final int tag_accessibility_actions = 2131363426;

  public static final int tag_accessibility_clickable_spans = 2131363427;

  public static final int tag_accessibility_heading = 2131363428;

  public static final int tag_accessibility_pane_title = 2131363429;

  public static final int tag_on_apply_window_listener = 2131363430;

  public static final int tag_on_receive_content_listener = 2131363431;

  public static final int tag_on_receive_content_mime_types = 2131363432;

  public static final int tag_screen_reader_focusable = 2131363433;

  public static final int tag_state_description = 2131363434;

  public static final int tag_transition_group = 2131363435;

  public static final int tag_unhandled_key_event_manager = 2131363436;

  public static final int tag_unhandled_key_listeners = 2131363437;

  public static final int tag_window_insets_animation_callback = 2131363438;

  /**
   * The four test_ ids are consecutive, 2131363443 to 2131363446, and the checkbox pair sorts
   * before the radiobutton pair.
   */
  public static final int test_checkbox_android_button_tint = 2131363443;

  public static final int test_checkbox_app_button_tint = 2131363444;

  public static final int test_radiobutton_android_button_tint = 2131363445;

  public static final int test_radiobutton_app_button_tint = 2131363446;

  /**
   * text at 2131363448 and text2 at 2131363449 are separate ids. text_and_icon and the text_field
   * and text_input ids sit much higher, from 2131363480, so the text names do not form one run.
   */
  public static final int text = 2131363448;

  public static final int text2 = 2131363449;

  public static final int textSpacerNoButtons = 2131363451;

  public static final int textSpacerNoTitle = 2131363452;

  public static final int text_and_icon = 2131363480;

  public static final int text_field_layout = 2131363494;

  public static final int text_input_end_icon = 2131363499;

  public static final int text_input_error_icon = 2131363500;

  public static final int text_input_start_icon = 2131363501;

  public static final int textinput_counter = 2131363528;

  public static final int textinput_error = 2131363529;

  public static final int textinput_helper_text = 2131363530;

  public static final int textinput_placeholder = 2131363531;

  public static final int textinput_prefix_text = 2131363532;

  public static final int textinput_suffix_text = 2131363533;

  public static final int time = 2131363549;

  public static final int title = 2131363551;

  public static final int titleDividerNoCustom = 2131363553;

  public static final int title_template = 2131363563;

  public static final int toolbar = 2131363566;

  public static final int top = 2131363568;

  public static final int topPanel = 2131363569;

  public static final int touch_outside = 2131363570;

  public static final int transition_current_scene = 2131363574;

  public static final int transition_layout_save = 2131363575;

  public static final int transition_position = 2131363576;

  public static final int transition_scene_layoutid_cache = 2131363577;

  public static final int transition_transform = 2131363578;

  public static final int triangle = 2131363579;

  public static final int unchecked = 2131363730;

  public static final int uniform = 2131363732;

  public static final int unlabeled = 2131363734;

  public static final int up = 2131363735;

  /**
   * value_down and value_up are set in the static block to 2131363746 and 2131363748, two apart,
   * and vertical_only follows inline at 2131363750.
   */
  public static final int value_down;

  public static final int value_up;

  public static final int vertical_only = 2131363750;

  public static final int view_offset_helper = 2131363757;

  public static final int view_transition = 2131363761;

  public static final int view_tree_lifecycle_owner = 2131363762;

  public static final int view_tree_saved_state_registry_owner = 2131363764;

  public static final int view_tree_view_model_store_owner = 2131363765;

  public static final int visible = 2131363768;

  public static final int visible_removing_fragment_view_tag = 2131363769;

  public static final int west = 2131363796;

  public static final int withinBounds = 2131363800;

  public static final int wrap = 2131363807;

  public static final int wrap_content = 2131363808;

  public static final int wrap_content_constrained = 2131363809;

  public static final int x_left = 2131363814;

  public static final int x_right = 2131363815;

  /**
   * zero_corner_chip holds the highest inline value, 2131363816. Every field of the class,
   * including those set in the static block, lies between 2131361793 for BOTTOM_END and this
   * value.
   */
  public static final int zero_corner_chip = 2131363816;

  // Assigned here rather than inline, so these are not compile-time constants
  static {
    // Runs once when the class is initialized and gives each of the eighteen blank finals declared
    // above its only value; the compiler rejects the class if any one is left unassigned or
    // assigned twice. The assignments follow the same rising name order as the fields, from
    // 2131362509 for dropdownLabel to 2131363748 for value_up. Each value falls between those of
    // its inline neighbours, so the two forms together still give one strictly rising sequence.
    dropdownLabel = 2131362509;
    dropdownText = 2131362510;
    edit_text = 2131362524;
    expandableListView = 2131362554;
    lineView = 2131362886;
    notification_icon = 2131363093;
    notification_text = 2131363097;
    optionIcon = 2131363118;
    optionText = 2131363119;
    progress = 2131363180;
    progressIndeterminate = 2131363182;
    // These five consecutive values, 2131363328 to 2131363332, are assigned in name order: arrow,
    // close, item_image, item_text, then title.
    side_navigation_arrow = 2131363328;
    side_navigation_close = 2131363329;
    side_navigation_item_image = 2131363330;
    side_navigation_item_text = 2131363331;
    side_navigation_title = 2131363332;
    // value_down and value_up are the last assignments and, at 2131363746 and 2131363748, the
    // highest static-block values. Java class initialization finishes this block before code
    // outside the class can read any of these fields.
    value_down = 2131363746;
    value_up = 2131363748;
  }

}
