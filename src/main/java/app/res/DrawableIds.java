/*
 * Maps drawable names to fixed int identifiers, one public static final constant per drawable, so
 * other code can name a drawable instead of writing a bare number. The class holds no state and no
 * logic, and no constant depends on another. Every member is a compile-time constant, which the
 * Java compiler copies into each class that reads it, so a changed value reaches a caller only
 * after that caller is recompiled too. Names run in alphabetical order and the values rise
 * strictly down the list, which keeps every identifier distinct, though the numbering jumps
 * between several groups.
 */
package app.res;

/**
 * All members are static, so nothing here needs an instance. Because the values are plain ints,
 * the compiler cannot tell one of these identifiers from any other int, so passing a constant from
 * here where a different kind of number is expected still compiles. Keep each name unique, which
 * Java enforces, and keep each value unique, which only this list's care enforces: two names
 * sharing one value would make them indistinguishable to whatever receives the number.
 */
public final class DrawableIds {
    /**
     * The abc_ group is one unbroken run from 2131230920 to 2131230998, rising by one per
     * constant: 2131230998 minus 2131230920 is 78, so the run holds 79 constants. Several names
     * differ only by a numeric suffix such as _000 or _015. Each suffix still has its own value,
     * so picking the wrong one selects another drawable without any compile error.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230920;
    public static final int abc_action_bar_item_background_material = 2131230921;
    public static final int abc_btn_borderless_material = 2131230922;
    public static final int abc_btn_check_material = 2131230923;
    public static final int abc_btn_check_material_anim = 2131230924;
    /**
     * These two names differ only in the suffixes _000 and _015 and hold neighbouring values,
     * 2131230925 and 2131230926. The same pattern repeats for the radio and switch names below.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230925;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230926;
    public static final int abc_btn_colored_material = 2131230927;
    public static final int abc_btn_default_mtrl_shape = 2131230928;
    public static final int abc_btn_radio_material = 2131230929;
    public static final int abc_btn_radio_material_anim = 2131230930;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230931;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230932;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230933;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230934;
    public static final int abc_cab_background_internal_bg = 2131230935;
    public static final int abc_cab_background_top_material = 2131230936;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230937;
    public static final int abc_control_background_material = 2131230938;
    public static final int abc_dialog_material_background = 2131230939;
    public static final int abc_edit_text_material = 2131230940;
    public static final int abc_ic_ab_back_material = 2131230941;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230942;
    public static final int abc_ic_clear_material = 2131230943;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230944;
    public static final int abc_ic_go_search_api_material = 2131230945;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230946;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230947;
    public static final int abc_ic_menu_overflow_material = 2131230948;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230949;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230950;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230951;
    public static final int abc_ic_search_api_material = 2131230952;
    public static final int abc_ic_voice_search_api_material = 2131230953;
    public static final int abc_item_background_holo_dark = 2131230954;
    public static final int abc_item_background_holo_light = 2131230955;
    public static final int abc_list_divider_material = 2131230956;
    public static final int abc_list_divider_mtrl_alpha = 2131230957;
    public static final int abc_list_focused_holo = 2131230958;
    public static final int abc_list_longpressed_holo = 2131230959;
    public static final int abc_list_pressed_holo_dark = 2131230960;
    public static final int abc_list_pressed_holo_light = 2131230961;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230962;
    public static final int abc_list_selector_background_transition_holo_light = 2131230963;
    public static final int abc_list_selector_disabled_holo_dark = 2131230964;
    public static final int abc_list_selector_disabled_holo_light = 2131230965;
    public static final int abc_list_selector_holo_dark = 2131230966;
    public static final int abc_list_selector_holo_light = 2131230967;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230968;
    public static final int abc_popup_background_mtrl_mult = 2131230969;
    public static final int abc_ratingbar_indicator_material = 2131230970;
    public static final int abc_ratingbar_material = 2131230971;
    public static final int abc_ratingbar_small_material = 2131230972;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230973;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230974;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230975;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230976;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230977;
    public static final int abc_seekbar_thumb_material = 2131230978;
    public static final int abc_seekbar_tick_mark_material = 2131230979;
    public static final int abc_seekbar_track_material = 2131230980;
    public static final int abc_spinner_mtrl_am_alpha = 2131230981;
    public static final int abc_spinner_textfield_background_material = 2131230982;
    public static final int abc_star_black_48dp = 2131230983;
    public static final int abc_star_half_black_48dp = 2131230984;
    public static final int abc_switch_thumb_material = 2131230985;
    public static final int abc_switch_track_mtrl_alpha = 2131230986;
    public static final int abc_tab_indicator_material = 2131230987;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230988;
    public static final int abc_text_cursor_material = 2131230989;
    public static final int abc_text_select_handle_left_mtrl = 2131230990;
    public static final int abc_text_select_handle_middle_mtrl = 2131230991;
    public static final int abc_text_select_handle_right_mtrl = 2131230992;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230993;
    public static final int abc_textfield_default_mtrl_alpha = 2131230994;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230995;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230996;
    public static final int abc_textfield_search_material = 2131230997;
    /**
     * This is the last value of the first run, 2131230998. Adding one to it gives 2131230999,
     * which no constant here holds, so ids should be taken by name and never computed from a
     * neighbour.
     */
    public static final int abc_vector_test = 2131230998;
    /**
     * The numbering jumps by 8 here, from 2131230998 to 2131231006. The three constants from here
     * through background_empty then rise by one each, ending at 2131231008.
     */
    public static final int avd_hide_password = 2131231006;
    public static final int avd_show_password = 2131231007;
    public static final int background_empty = 2131231008;
    /**
     * After background_empty at 2131231008, the values jump by 31 to 2131231039. From here an
     * unbroken run of 186 constants rises by one each and ends at 2131231224, because 2131231224
     * minus 2131231039 is 185.
     */
    public static final int bosch_bottom_navigationbar_background = 2131231039;
    public static final int bosch_button_checkbox_checked = 2131231040;
    public static final int bosch_button_checkbox_indeterminate = 2131231041;
    public static final int bosch_button_checkbox_unchecked = 2131231042;
    public static final int bosch_button_radio = 2131231043;
    public static final int bosch_button_radio_checked = 2131231044;
    public static final int bosch_button_radio_unchecked = 2131231045;
    public static final int bosch_button_secondary_shape = 2131231046;
    public static final int bosch_checkbox_icon = 2131231047;
    public static final int bosch_checkbox_icon_indeterminate = 2131231048;
    public static final int bosch_dropdown_icon = 2131231049;
    public static final int bosch_gallery_placeholder = 2131231050;
    /**
     * The _ic_ names sit in the middle of the same unbroken run, from 2131231051 to 2131231209.
     * Their alphabetical order is what fixes each value, so the values do not group related icons
     * together.
     */
    public static final int bosch_ic_abort_frame = 2131231051;
    public static final int bosch_ic_add = 2131231052;
    public static final int bosch_ic_address_consumer_data = 2131231053;
    public static final int bosch_ic_alert_error = 2131231054;
    public static final int bosch_ic_alert_error_filled = 2131231055;
    public static final int bosch_ic_alert_success = 2131231056;
    public static final int bosch_ic_alert_success_filled = 2131231057;
    public static final int bosch_ic_alert_warning = 2131231058;
    public static final int bosch_ic_alert_warning_filled = 2131231059;
    public static final int bosch_ic_anchor = 2131231060;
    public static final int bosch_ic_apas = 2131231061;
    public static final int bosch_ic_asiapacific_frame = 2131231062;
    public static final int bosch_ic_back_left = 2131231063;
    public static final int bosch_ic_bookmark = 2131231064;
    public static final int bosch_ic_bookmark_add = 2131231065;
    public static final int bosch_ic_bookmark_delete = 2131231066;
    public static final int bosch_ic_building = 2131231067;
    public static final int bosch_ic_calendar = 2131231068;
    public static final int bosch_ic_calendar_add = 2131231069;
    public static final int bosch_ic_calendar_settings = 2131231070;
    public static final int bosch_ic_call = 2131231071;
    public static final int bosch_ic_call_wifi = 2131231072;
    public static final int bosch_ic_car = 2131231073;
    public static final int bosch_ic_cash_frame = 2131231074;
    public static final int bosch_ic_checkmark = 2131231075;
    public static final int bosch_ic_checkmark_bold = 2131231076;
    public static final int bosch_ic_checkmark_frame = 2131231077;
    public static final int bosch_ic_clock = 2131231078;
    public static final int bosch_ic_close = 2131231079;
    public static final int bosch_ic_cloud = 2131231080;
    public static final int bosch_ic_colors = 2131231081;
    public static final int bosch_ic_compare = 2131231082;
    public static final int bosch_ic_configuration = 2131231083;
    public static final int bosch_ic_confirmation = 2131231084;
    public static final int bosch_ic_consumer_goods = 2131231085;
    public static final int bosch_ic_copyright_frame = 2131231086;
    public static final int bosch_ic_customerservice = 2131231087;
    public static final int bosch_ic_dealer_details = 2131231088;
    public static final int bosch_ic_delete = 2131231089;
    public static final int bosch_ic_delivery = 2131231090;
    public static final int bosch_ic_devices = 2131231091;
    public static final int bosch_ic_document = 2131231092;
    public static final int bosch_ic_document_delete = 2131231093;
    public static final int bosch_ic_dome = 2131231094;
    public static final int bosch_ic_down = 2131231095;
    public static final int bosch_ic_download_frame = 2131231096;
    public static final int bosch_ic_dragdrop = 2131231097;
    public static final int bosch_ic_edit = 2131231098;
    public static final int bosch_ic_europe_frame = 2131231099;
    public static final int bosch_ic_externallink = 2131231100;
    public static final int bosch_ic_facebook_frame = 2131231101;
    public static final int bosch_ic_folder = 2131231102;
    public static final int bosch_ic_forward_right = 2131231103;
    public static final int bosch_ic_glossary = 2131231104;
    public static final int bosch_ic_googleplus_frame = 2131231105;
    public static final int bosch_ic_grid_view = 2131231106;
    public static final int bosch_ic_home = 2131231107;
    public static final int bosch_ic_imagery = 2131231108;
    public static final int bosch_ic_imprint = 2131231109;
    public static final int bosch_ic_industry = 2131231110;
    public static final int bosch_ic_info_i = 2131231111;
    public static final int bosch_ic_instagram_frame = 2131231112;
    public static final int bosch_ic_keyboard = 2131231113;
    public static final int bosch_ic_label = 2131231114;
    public static final int bosch_ic_layout = 2131231115;
    /**
     * The _bold variants are separate constants one apart, 2131231116 and 2131231117, so a plain
     * name and its bold form never resolve to the same drawable.
     */
    public static final int bosch_ic_less_minimize = 2131231116;
    public static final int bosch_ic_less_minimize_bold = 2131231117;
    public static final int bosch_ic_lightbulb = 2131231118;
    public static final int bosch_ic_lightbulb_off = 2131231119;
    public static final int bosch_ic_lineapp_frame = 2131231120;
    public static final int bosch_ic_linkedin_frame = 2131231121;
    public static final int bosch_ic_list_arrow = 2131231122;
    public static final int bosch_ic_list_view = 2131231123;
    public static final int bosch_ic_list_view_mobile = 2131231124;
    public static final int bosch_ic_livechat = 2131231125;
    public static final int bosch_ic_locator = 2131231126;
    public static final int bosch_ic_logout = 2131231127;
    public static final int bosch_ic_maximize = 2131231128;
    public static final int bosch_ic_minimize = 2131231129;
    public static final int bosch_ic_more_maximize = 2131231130;
    public static final int bosch_ic_mouse = 2131231131;
    public static final int bosch_ic_mouse_left = 2131231132;
    public static final int bosch_ic_mouse_right = 2131231133;
    public static final int bosch_ic_my_brand_frame = 2131231134;
    public static final int bosch_ic_my_product = 2131231135;
    public static final int bosch_ic_newsletter = 2131231136;
    public static final int bosch_ic_northamerica_frame = 2131231137;
    public static final int bosch_ic_notification = 2131231138;
    public static final int bosch_ic_options = 2131231139;
    public static final int bosch_ic_page_add = 2131231140;
    public static final int bosch_ic_paperclip = 2131231141;
    public static final int bosch_ic_pause = 2131231142;
    public static final int bosch_ic_payment = 2131231143;
    public static final int bosch_ic_pdf = 2131231144;
    public static final int bosch_ic_people = 2131231145;
    public static final int bosch_ic_pinterest_frame = 2131231146;
    public static final int bosch_ic_play = 2131231147;
    public static final int bosch_ic_postal_code = 2131231148;
    public static final int bosch_ic_print = 2131231149;
    public static final int bosch_ic_problem_frame = 2131231150;
    public static final int bosch_ic_promotion_frame = 2131231151;
    public static final int bosch_ic_question = 2131231152;
    public static final int bosch_ic_question_frame = 2131231153;
    public static final int bosch_ic_reference = 2131231154;
    public static final int bosch_ic_refresh = 2131231155;
    public static final int bosch_ic_registration = 2131231156;
    public static final int bosch_ic_reset = 2131231157;
    public static final int bosch_ic_rocket = 2131231158;
    public static final int bosch_ic_rotation = 2131231159;
    public static final int bosch_ic_route = 2131231160;
    public static final int bosch_ic_search = 2131231161;
    public static final int bosch_ic_settings = 2131231162;
    public static final int bosch_ic_share = 2131231163;
    public static final int bosch_ic_share_frame = 2131231164;
    /**
     * shopping_cart and shoppingcart are different constants with different values, 2131231165 and
     * 2131231166. They look alike but neither can stand in for the other.
     */
    public static final int bosch_ic_shopping_cart = 2131231165;
    public static final int bosch_ic_shoppingcart = 2131231166;
    public static final int bosch_ic_shoppingcart_add = 2131231167;
    public static final int bosch_ic_shoppingcart_switch = 2131231168;
    public static final int bosch_ic_signpost = 2131231169;
    public static final int bosch_ic_snapchat_frame = 2131231170;
    public static final int bosch_ic_southamerica_frame = 2131231171;
    public static final int bosch_ic_standby = 2131231172;
    public static final int bosch_ic_start_play_frame = 2131231173;
    public static final int bosch_ic_subtitles = 2131231174;
    public static final int bosch_ic_subtitles_off = 2131231175;
    public static final int bosch_ic_summary = 2131231176;
    public static final int bosch_ic_surveillance = 2131231177;
    public static final int bosch_ic_switch = 2131231178;
    public static final int bosch_ic_tablet = 2131231179;
    public static final int bosch_ic_team = 2131231180;
    public static final int bosch_ic_thumb_up = 2131231181;
    public static final int bosch_ic_transscript = 2131231182;
    public static final int bosch_ic_transscript_off = 2131231183;
    /**
     * These three names share a stem but carry three distinct values, 2131231182, 2131231183 and
     * 2131231184, one for each suffix.
     */
    public static final int bosch_ic_transscript_on = 2131231184;
    public static final int bosch_ic_tumblr_frame = 2131231185;
    public static final int bosch_ic_twitter_frame = 2131231186;
    public static final int bosch_ic_typography = 2131231187;
    public static final int bosch_ic_up = 2131231188;
    public static final int bosch_ic_up_down = 2131231189;
    public static final int bosch_ic_user = 2131231190;
    public static final int bosch_ic_vimeo_frame = 2131231191;
    public static final int bosch_ic_volume_disabled = 2131231192;
    public static final int bosch_ic_volume_high = 2131231193;
    public static final int bosch_ic_volume_low = 2131231194;
    public static final int bosch_ic_volume_off = 2131231195;
    public static final int bosch_ic_watch_off = 2131231196;
    public static final int bosch_ic_watch_on = 2131231197;
    public static final int bosch_ic_wechat_frame = 2131231198;
    public static final int bosch_ic_weibo_frame = 2131231199;
    public static final int bosch_ic_welcome = 2131231200;
    public static final int bosch_ic_whatsapp_frame = 2131231201;
    public static final int bosch_ic_wishlist = 2131231202;
    public static final int bosch_ic_world_frame = 2131231203;
    public static final int bosch_ic_wrench = 2131231204;
    public static final int bosch_ic_xing_frame = 2131231205;
    public static final int bosch_ic_youku_frame = 2131231206;
    public static final int bosch_ic_youtube_frame = 2131231207;
    public static final int bosch_ic_zoomin = 2131231208;
    public static final int bosch_ic_zoomout = 2131231209;
    /**
     * The constants from here on close the unbroken run that began at 2131231039. Its last value
     * is 2131231224 on the tab navigation background.
     */
    public static final int bosch_list_divider = 2131231210;
    public static final int bosch_master_brand_supergraphic = 2131231211;
    public static final int bosch_navigationbar_sub_background = 2131231212;
    public static final int bosch_option_bar_background = 2131231213;
    public static final int bosch_page_indicator_default_dot = 2131231214;
    public static final int bosch_page_indicator_selected_dot = 2131231215;
    public static final int bosch_page_indicator_selector = 2131231216;
    public static final int bosch_popover_arrow = 2131231217;
    public static final int bosch_slider_background = 2131231218;
    public static final int bosch_slider_progress = 2131231219;
    public static final int bosch_slider_thumb = 2131231220;
    public static final int bosch_slider_track = 2131231221;
    public static final int bosch_switch_thumb = 2131231222;
    public static final int bosch_switch_track = 2131231223;
    public static final int bosch_tab_navigation_background = 2131231224;
    /**
     * The btn_ group starts 8 above the end of the previous run, at 2131231232, and holds eight
     * consecutive values through 2131231239. Static names and their _animation partners alternate,
     * so each has its own id.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231232;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231233;
    public static final int btn_checkbox_unchecked_mtrl = 2131231234;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231235;
    public static final int btn_radio_off_mtrl = 2131231236;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231237;
    public static final int btn_radio_on_mtrl = 2131231238;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231239;
    /**
     * The design_ group is five consecutive values, 2131231296 to 2131231300. It follows a jump of
     * 57 from 2131231239.
     */
    public static final int design_fab_background = 2131231296;
    public static final int design_ic_visibility = 2131231297;
    public static final int design_ic_visibility_off = 2131231298;
    public static final int design_password_eye = 2131231299;
    public static final int design_snackbar_background = 2131231300;
    /**
     * These two constants stand alone, at 2131231400 and 2131231510, 110 apart. Neither has a
     * neighbour one above or below it in this class.
     */
    public static final int ic_clock_black_24dp = 2131231400;
    public static final int ic_keyboard_black_24dp = 2131231510;
    /**
     * Four consecutive values follow, 2131231545 to 2131231548, beginning 35 above 2131231510.
     */
    public static final int ic_mtrl_checked_circle = 2131231545;
    public static final int ic_mtrl_chip_checked_black = 2131231546;
    public static final int ic_mtrl_chip_checked_circle = 2131231547;
    public static final int ic_mtrl_chip_close_circle = 2131231548;
    /**
     * The material_ group is ten consecutive values, 2131231723 to 2131231732. 2131231732 minus
     * 2131231723 is 9, which matches ten constants.
     */
    public static final int material_cursor_drawable = 2131231723;
    public static final int material_ic_calendar_black_24dp = 2131231724;
    public static final int material_ic_clear_black_24dp = 2131231725;
    public static final int material_ic_edit_black_24dp = 2131231726;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231727;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231728;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231729;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231730;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231731;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231732;
    /**
     * Eight mtrl_ constants run consecutively from 2131231736 to 2131231743, four above the end of
     * the material_ group.
     */
    public static final int mtrl_dialog_background = 2131231736;
    public static final int mtrl_dropdown_arrow = 2131231737;
    public static final int mtrl_ic_arrow_drop_down = 2131231738;
    public static final int mtrl_ic_arrow_drop_up = 2131231739;
    public static final int mtrl_ic_cancel = 2131231740;
    public static final int mtrl_ic_error = 2131231741;
    public static final int mtrl_navigation_bar_item_background = 2131231742;
    public static final int mtrl_popupmenu_background = 2131231743;
    /**
     * The run breaks here: 2131231744 is skipped, so this value is 2131231745.
     * navigation_empty_icon then skips 2131231746 as well.
     */
    public static final int mtrl_tabs_default_indicator = 2131231745;
    public static final int navigation_empty_icon = 2131231747;
    /**
     * The notification_ constants run from 2131231754 to 2131231761, eight values rising by one
     * each.
     */
    public static final int notification_action_background = 2131231754;
    public static final int notification_bg = 2131231755;
    public static final int notification_bg_low = 2131231756;
    public static final int notification_bg_low_normal = 2131231757;
    public static final int notification_bg_low_pressed = 2131231758;
    public static final int notification_bg_normal = 2131231759;
    public static final int notification_bg_normal_pressed = 2131231760;
    public static final int notification_icon_background = 2131231761;
    /**
     * The run skips 2131231762 here. The last four notification names hold 2131231763 through
     * 2131231766.
     */
    public static final int notification_template_icon_bg = 2131231763;
    public static final int notification_template_icon_low_bg = 2131231764;
    public static final int notification_tile_bg = 2131231765;
    public static final int notify_panel_notification_icon_bg = 2131231766;
    /**
     * The two shadow values are consecutive, 2131231838 and 2131231839. The three side_navigation_
     * values follow after a gap of 9, running 2131231848 to 2131231850.
     */
    public static final int shadow = 2131231838;
    public static final int shadow_clear = 2131231839;
    public static final int side_navigation_group_indicator = 2131231848;
    public static final int side_navigation_item_background = 2131231849;
    public static final int side_navigation_item_background_selected = 2131231850;
    /**
     * This value, 2131231872, stands alone, 22 above 2131231850.
     */
    public static final int test_custom_background = 2131231872;
    /**
     * The two tooltip frames close the list at 2131231881 and 2131231882. 2131231882 is the
     * largest value here, and 2131230920 at the top is the smallest, so every id in this class
     * lies within that range.
     */
    public static final int tooltip_frame_dark = 2131231881;
    public static final int tooltip_frame_light = 2131231882;
}
