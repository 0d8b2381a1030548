/*
 * Binds each name to a fixed int and does nothing else: every member is a public static final int,
 * and the class has no methods. All but one field are compile-time constants, so the compiler
 * copies their numbers into any class that reads them. cloud_config_init_error is the exception:
 * it is set in a static block and read at run time.
 */
package app.resources2;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one,
 * though instances carry no state. No two fields share a number. The numbers rise in the order the
 * fields are declared, except cloud_config_init_error, which is the one field out of that order.
 */
public final class StringResources {
    /**
     * The first run holds 27 consecutive numbers with no gaps. It starts at 2131886092 here and
     * ends at 2131886118 on abc_toolbar_collapse_description, because 2131886118 minus 2131886092
     * is 26 and both ends count. These are compile-time constants, so changing one means
     * recompiling every class that uses it. Otherwise those classes keep the old number they were
     * compiled with.
     */
    public static final int abc_action_bar_home_description = 2131886092;
    public static final int abc_action_bar_up_description = 2131886093;
    public static final int abc_action_menu_overflow_description = 2131886094;
    public static final int abc_action_mode_done = 2131886095;
    public static final int abc_activity_chooser_view_see_all = 2131886096;
    public static final int abc_activitychooserview_choose_application = 2131886097;
    public static final int abc_capital_off = 2131886098;
    public static final int abc_capital_on = 2131886099;
    public static final int abc_menu_alt_shortcut_label = 2131886100;
    public static final int abc_menu_ctrl_shortcut_label = 2131886101;
    public static final int abc_menu_delete_shortcut_label = 2131886102;
    public static final int abc_menu_enter_shortcut_label = 2131886103;
    public static final int abc_menu_function_shortcut_label = 2131886104;
    public static final int abc_menu_meta_shortcut_label = 2131886105;
    public static final int abc_menu_shift_shortcut_label = 2131886106;
    public static final int abc_menu_space_shortcut_label = 2131886107;
    public static final int abc_menu_sym_shortcut_label = 2131886108;
    public static final int abc_prepend_shortcut_label = 2131886109;
    public static final int abc_search_hint = 2131886110;
    public static final int abc_searchview_description_clear = 2131886111;
    public static final int abc_searchview_description_query = 2131886112;
    public static final int abc_searchview_description_search = 2131886113;
    public static final int abc_searchview_description_submit = 2131886114;
    public static final int abc_searchview_description_voice = 2131886115;
    public static final int abc_shareactionprovider_share_with = 2131886116;
    public static final int abc_shareactionprovider_share_with_application = 2131886117;
    public static final int abc_toolbar_collapse_description = 2131886118;

    /**
     * Declared as a blank final, so the compiler demands exactly one assignment before class
     * initialization ends, and the static block below provides it. With no initializer expression
     * it is not a constant variable. It cannot appear in a switch case label or an annotation
     * value, and other classes fetch it at run time rather than holding a copied number.
     */
    public static final int cloud_config_init_error;

    static {
        // Runs when StringResources is first initialized. Reading an inline constant from another
        // class does not trigger that initialization, because the number is already copied into
        // the reader. Reading this field does trigger it, so the block runs before the value is
        // seen. Its number, 2131886329, lies between clear_text_end_icon_content_description
        // (2131886306) and consent_conflict (2131886373), though it is declared well before both.
        cloud_config_init_error = 2131886329;
    }

    /**
     * From here the numbers keep rising but leave gaps: app_name is 2131886196 and the next field
     * is 2131886201, five higher. No field of this class takes the skipped numbers, so code cannot
     * assume neighbouring fields differ by one.
     */
    public static final int app_name = 2131886196;
    public static final int appbar_scrolling_view_behavior = 2131886201;
    public static final int bottom_sheet_behavior = 2131886248;
    public static final int bottomsheet_action_expand_halfway = 2131886249;
    public static final int character_counter_content_description = 2131886291;
    public static final int character_counter_overflowed_content_description = 2131886292;
    public static final int character_counter_pattern = 2131886293;
    public static final int chip_text = 2131886297;
    public static final int ciam_registration = 2131886303;
    public static final int clear_text_end_icon_content_description = 2131886306;
    public static final int consent_conflict = 2131886373;
    public static final int dummyString = 2131886527;
    public static final int error_icon_content_description = 2131886579;
    public static final int ex_token_enable_to_download = 2131886588;
    public static final int ex_token_not_found = 2131886589;
    public static final int exposed_dropdown_menu_content_description = 2131886606;
    public static final int fab_transformation_scrim_behavior = 2131886610;
    public static final int fab_transformation_sheet_behavior = 2131886611;
    public static final int forbidden_access = 2131886643;
    public static final int gotologin = 2131886671;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886679;
    public static final int icon_content_description = 2131886708;
    public static final int internal_server_error = 2131886750;
    public static final int item_view_role_description = 2131886755;
    /**
     * The 25 fields from here to m3_sys_typescale_title_small_font run without gaps, from
     * 2131886858 to 2131886882.
     */
    public static final int m3_ref_typeface_brand_display_regular = 2131886858;
    public static final int m3_ref_typeface_brand_medium = 2131886859;
    public static final int m3_ref_typeface_brand_regular = 2131886860;
    public static final int m3_ref_typeface_plain_medium = 2131886861;
    public static final int m3_ref_typeface_plain_regular = 2131886862;
    public static final int m3_sys_motion_easing_accelerated = 2131886863;
    public static final int m3_sys_motion_easing_decelerated = 2131886864;
    public static final int m3_sys_motion_easing_emphasized = 2131886865;
    public static final int m3_sys_motion_easing_linear = 2131886866;
    public static final int m3_sys_motion_easing_standard = 2131886867;
    public static final int m3_sys_typescale_body_large_font = 2131886868;
    public static final int m3_sys_typescale_body_medium_font = 2131886869;
    public static final int m3_sys_typescale_body_small_font = 2131886870;
    public static final int m3_sys_typescale_display_large_font = 2131886871;
    public static final int m3_sys_typescale_display_medium_font = 2131886872;
    public static final int m3_sys_typescale_display_small_font = 2131886873;
    public static final int m3_sys_typescale_headline_large_font = 2131886874;
    public static final int m3_sys_typescale_headline_medium_font = 2131886875;
    public static final int m3_sys_typescale_headline_small_font = 2131886876;
    public static final int m3_sys_typescale_label_large_font = 2131886877;
    public static final int m3_sys_typescale_label_medium_font = 2131886878;
    public static final int m3_sys_typescale_label_small_font = 2131886879;
    public static final int m3_sys_typescale_title_large_font = 2131886880;
    public static final int m3_sys_typescale_title_medium_font = 2131886881;
    public static final int m3_sys_typescale_title_small_font = 2131886882;
    /**
     * Another gapless run of 20 fields goes from 2131886904 here to 2131886923 on
     * material_timepicker_text_input_mode_description.
     */
    public static final int material_clock_display_divider = 2131886904;
    public static final int material_clock_toggle_content_description = 2131886905;
    public static final int material_hour_selection = 2131886906;
    public static final int material_hour_suffix = 2131886907;
    public static final int material_minute_selection = 2131886908;
    public static final int material_minute_suffix = 2131886909;
    public static final int material_motion_easing_accelerated = 2131886910;
    public static final int material_motion_easing_decelerated = 2131886911;
    public static final int material_motion_easing_emphasized = 2131886912;
    public static final int material_motion_easing_linear = 2131886913;
    public static final int material_motion_easing_standard = 2131886914;
    public static final int material_slider_range_end = 2131886915;
    public static final int material_slider_range_start = 2131886916;
    public static final int material_timepicker_am = 2131886917;
    public static final int material_timepicker_clock_mode_description = 2131886918;
    public static final int material_timepicker_hour = 2131886919;
    public static final int material_timepicker_minute = 2131886920;
    public static final int material_timepicker_pm = 2131886921;
    public static final int material_timepicker_select_time = 2131886922;
    public static final int material_timepicker_text_input_mode_description = 2131886923;
    /**
     * The 36 fields through mtrl_timepicker_confirm run from 2131887026 to 2131887061 with no gap.
     * The run starts 103 above the 2131886923 just before it.
     */
    public static final int mtrl_badge_numberless_content_description = 2131887026;
    public static final int mtrl_chip_close_icon_content_description = 2131887027;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131887028;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131887029;
    public static final int mtrl_picker_a11y_next_month = 2131887030;
    public static final int mtrl_picker_a11y_prev_month = 2131887031;
    public static final int mtrl_picker_announce_current_selection = 2131887032;
    public static final int mtrl_picker_cancel = 2131887033;
    public static final int mtrl_picker_confirm = 2131887034;
    public static final int mtrl_picker_date_header_selected = 2131887035;
    public static final int mtrl_picker_date_header_title = 2131887036;
    public static final int mtrl_picker_date_header_unselected = 2131887037;
    public static final int mtrl_picker_day_of_week_column_header = 2131887038;
    public static final int mtrl_picker_invalid_format = 2131887039;
    public static final int mtrl_picker_invalid_format_example = 2131887040;
    public static final int mtrl_picker_invalid_format_use = 2131887041;
    public static final int mtrl_picker_invalid_range = 2131887042;
    public static final int mtrl_picker_navigate_to_year_description = 2131887043;
    public static final int mtrl_picker_out_of_range = 2131887044;
    public static final int mtrl_picker_range_header_only_end_selected = 2131887045;
    public static final int mtrl_picker_range_header_only_start_selected = 2131887046;
    public static final int mtrl_picker_range_header_selected = 2131887047;
    public static final int mtrl_picker_range_header_title = 2131887048;
    public static final int mtrl_picker_range_header_unselected = 2131887049;
    public static final int mtrl_picker_save = 2131887050;
    public static final int mtrl_picker_text_input_date_hint = 2131887051;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131887052;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131887053;
    public static final int mtrl_picker_text_input_day_abbr = 2131887054;
    public static final int mtrl_picker_text_input_month_abbr = 2131887055;
    public static final int mtrl_picker_text_input_year_abbr = 2131887056;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887057;
    public static final int mtrl_picker_toggle_to_day_selection = 2131887058;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131887059;
    public static final int mtrl_picker_toggle_to_year_selection = 2131887060;
    public static final int mtrl_timepicker_confirm = 2131887061;
    /**
     * Past the last long run the gaps return: no_internet_permission at 2131887099 is followed by
     * no_mqtt_configuration at 2131887102, skipping two numbers.
     */
    public static final int no_internet_connection = 2131887098;
    public static final int no_internet_permission = 2131887099;
    public static final int no_mqtt_configuration = 2131887102;
    public static final int no_network_configuration = 2131887103;
    /**
     * Five consecutive numbers, 2131887205 to 2131887209, cover this field and the four
     * path_password fields after it.
     */
    public static final int password_toggle_content_description = 2131887205;
    public static final int path_password_eye = 2131887206;
    public static final int path_password_eye_mask_strike_through = 2131887207;
    public static final int path_password_eye_mask_visible = 2131887208;
    public static final int path_password_strike_through = 2131887209;
    public static final int search_menu_title = 2131887442;
    public static final int status_bar_notification_info_overflow = 2131887539;
    public static final int storage_error = 2131887543;
    public static final int token_not_found_storage_error = 2131887783;
    public static final int token_not_refreshed = 2131887784;
    public static final int unauthorized_user = 2131887855;
    public static final int unknown_error = 2131887875;
    /**
     * user_not_found carries the largest number in the class, 2131887902, so a field appended
     * after it keeps the rising order only with a larger number.
     */
    public static final int user_not_found = 2131887902;
}
