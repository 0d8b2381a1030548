/*
 * Declares the fixed palette as top-level Color constants written as 0xAARRGGBB, all fully opaque
 * except one. The theme file copies them into a single light color scheme. @file:JvmName keeps the
 * JVM class that holds them named ColorKt.
 */
@file:JvmName("ColorKt")

package com.bosch.ptmt.cysano.ui.compose.theme

import androidx.compose.ui.graphics.Color

//Light Mode Colors.
val app_background = Color(0xFFEFF1F2)
val btn_normal_light = Color(0xFF007BC0)
val btn_pressed_light = Color(0xFF9DC9FF)
val btn_disabled_light  = Color(0xFFEFF1F2)
val btn_txt_disabled_light   = Color(0xFF979EA4)
val btn_white_light  = Color(0xFFFFFFFF)
val btn_tertiary_light = Color(0xFFFF2124)
/**
 * destructive and btn_tertiary_light hold the same value but are separate constants, so changing
 * one leaves the other as it is.
 */
val destructive  = Color(0xFFFF2124)

//Text Colors.
val txt_default = Color(0xFF000000)
val txt_link_default = Color(0xFF007BC0)

val bgn_sync_info_dialog = Color(0xFF2E3033)

val bgn_non_selected_default_option_in_edit_mode = Color(0xFFEFF1F2)
val bgn_selected_default_option_in_edit_mode = Color(0xFFC1C7CC)
val bgn_is_selected = Color(0xFF007BC0)
val  txt_non_selected_default_option_in_edit_mode  = Color(0xFF7D8389)
val txt_non_selected_option_in_edit_mode  = Color(0xFF656A6F)

val trash_entity_background = Color(0xFFD0D4D8)
val project_default_image_background = Color(0xFF8A9097)
val project_details_blue = Color(0xFF007BC0)
val project_tap_to_edit = Color(0xFF979EA4)
val trash_entity_title = Color(0xFF979EA4)

val erased_after_x_days = Color(0xFF383B3E)
val sort_radio_btn_background = Color(0xFF71767C)
val divider_color = Color(0xFF8B9096)
val pro_badge_color = Color(0xFF004975)

val g_yellow_85 = Color(0xFFFFCF00)
val g_gray_50 = Color(0xFF71767C)
val g_gray_65 = Color(0xFF979EA4)
val g_gray_90 = Color(0xFFE0E2E5)
val g_gray_95 = Color(0xFFEFF1F2)
/**
 * 0xFF007BC0 appears under five names in this file, so editing g_blue_50 alone leaves the button,
 * link, selection and project blues unchanged.
 */
val g_blue_50 = Color(0xFF007BC0)
val g_blue_90 = Color(0xFFD1E4FF)
val g_blue_95 = Color(0xFFE8F1FF)
val g_blue_ripple = Color(0xFF9DC9FF)
val g_red_50 = Color(0xFFED0007)
val g_red_90 = Color(0xFFFFD9D9)
val g_gray_60 = Color(0xFF48444F)
val g_purple_40 = Color(0xFF9E2896)
/**
 * Alpha byte 0x1A is 26 of 255, about 10 percent opacity, over the same RGB as g_purple_40.
 */
val g_purple_40_alpha = Color(0x1A9E2896)
