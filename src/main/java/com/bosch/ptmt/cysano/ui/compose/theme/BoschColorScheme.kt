/*
 * The app's named colors, filled by ThemeKt from the palette in ColorKt and read through
 * LocalBoschColorScheme. Callers name the button colors as btn_color_*, the destructive red as
 * destructive and the dark gray as G_gray_60: those read the same values as the constructor names.
 */
package com.bosch.ptmt.cysano.ui.compose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class BoschColorScheme(
    val app_background: Color,
    val btn_normal: Color,
    val btn_pressed: Color,
    val btn_disabled: Color,
    val btn_disabled_text: Color,
    val btn_white: Color,
    val btn_tertiary: Color,
    val btn_destructive: Color,
    val txt_default: Color,
    val txt_link_default: Color,
    val bgn_sync_info_dialog: Color,
    val bgn_non_selected_default_option_in_edit_mode: Color,
    val bgn_selected_default_option_in_edit_mode: Color,
    val bgn_is_selected: Color,
    val txt_non_selected_default_option_in_edit_mode: Color,
    val txt_non_selected_option_in_edit_mode: Color,
    val project_default_image_background: Color,
    val project_details_blue: Color,
    val project_tap_to_edit: Color,
    val trash_entity_title: Color,
    val erased_after_x_days: Color,
    val sort_radio_btn_background: Color,
    val trash_entity_background: Color,
    val divider_color: Color,
    val pro_badge_color: Color,
    val g_yellow_85: Color,
    val g_gray_50: Color,
    val g_gray_60: Color,
    val g_gray_90: Color,
    val g_gray_95: Color,
    val g_gray_65: Color,
    val g_blue_50: Color,
    val g_blue_90: Color,
    val g_blue_95: Color,
    val g_red_50: Color,
    val g_red_90: Color,
    val g_blue_ripple: Color,
    val g_purple_40: Color,
    val g_purple_40_alpha: Color,
) {
    val btn_color_normal: Color get() = btn_normal
    val btn_color_pressed: Color get() = btn_pressed
    val btn_color_disabled: Color get() = btn_disabled
    val btn_text_color_disabled: Color get() = btn_disabled_text
    val btn_color_white: Color get() = btn_white
    val btn_color_tertiary: Color get() = btn_tertiary
    val destructive: Color get() = btn_destructive
    // Its JVM getter would clash with g_gray_60's getG_gray_60.
    @get:JvmName("getCapitalG_gray_60")
    val G_gray_60: Color get() = g_gray_60
}

/**
 * Lower-case spelling of LocalBoschColorScheme that some screens import.
 */
val localBoschColorScheme get() = LocalBoschColorScheme
