/*
 * Gathers the palette from ColorKt into one color scheme object. It exposes that scheme, together
 * with a typography value, through static composition locals that composables read for colors and
 * text styles. The composable at the end wraps its body in MaterialTheme with default Material 3
 * settings and opens a provider for each local.
 */
@file:JvmName("ThemeKt")

package com.bosch.ptmt.cysano.ui.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Every argument is passed by name, so parameters whose names differ from the constants, such as
 * btn_normal taking btn_normal_light or btn_destructive taking destructive, match up whatever
 * their order.
 */
private val boschLightColorScheme = BoschColorScheme(
    app_background = app_background,
    btn_normal = btn_normal_light,
    btn_pressed = btn_pressed_light,
    btn_disabled = btn_disabled_light,
    btn_disabled_text = btn_txt_disabled_light,
    btn_white = btn_white_light,
    btn_tertiary = btn_tertiary_light,
    btn_destructive = destructive,
    txt_default = txt_default,
    txt_link_default = txt_link_default,
    bgn_sync_info_dialog = bgn_sync_info_dialog,
    bgn_non_selected_default_option_in_edit_mode = bgn_non_selected_default_option_in_edit_mode,
    bgn_selected_default_option_in_edit_mode = bgn_selected_default_option_in_edit_mode,
    bgn_is_selected = bgn_is_selected,
    txt_non_selected_default_option_in_edit_mode = txt_non_selected_default_option_in_edit_mode,
    txt_non_selected_option_in_edit_mode = txt_non_selected_option_in_edit_mode,
    project_default_image_background = project_default_image_background,
    project_details_blue = project_details_blue,
    project_tap_to_edit = project_tap_to_edit,
    trash_entity_title = trash_entity_title,
    erased_after_x_days = erased_after_x_days,
    sort_radio_btn_background = sort_radio_btn_background,
    trash_entity_background = trash_entity_background,
    divider_color = divider_color,
    pro_badge_color =  pro_badge_color,
    g_yellow_85 = g_yellow_85,
    g_gray_50 = g_gray_50,
    g_gray_60 = g_gray_60,
    g_gray_90 = g_gray_90,
    g_gray_95 = g_gray_95,
    g_gray_65 = g_gray_65,
    g_blue_50 = g_blue_50,
    g_blue_90 = g_blue_90,
    g_blue_95 = g_blue_95,
    g_red_50 = g_red_50,
    g_red_90 = g_red_90,
    g_blue_ripple = g_blue_ripple,
    g_purple_40 = g_purple_40,
    g_purple_40_alpha = g_purple_40_alpha,
)

/**
 * With a static local, any reader outside a provider gets this default. Changing a provided value
 * recomposes the whole subtree under the provider, not only the readers.
 */
val LocalBoschTypography = staticCompositionLocalOf { boschTypography }
/**
 * The default is the light scheme, so code that reads this local with no provider above it still
 * gets the light colors.
 */
val LocalBoschColorScheme = staticCompositionLocalOf { boschLightColorScheme }

@Composable
fun CysaNoTheme() {
    // MaterialTheme is called with no arguments, so Material components use the library's default
    // color scheme and typography, not the custom ones.
    MaterialTheme {
        // A provider affects only composables called inside its trailing lambda.
        CompositionLocalProvider(LocalBoschTypography provides boschTypography) { }
        CompositionLocalProvider(LocalBoschColorScheme provides boschLightColorScheme) { }
    }
}
