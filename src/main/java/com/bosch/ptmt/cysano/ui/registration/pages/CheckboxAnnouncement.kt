package com.bosch.ptmt.cysano.ui.registration.pages

import android.content.Context
import com.bosch.ptmt.measrOn.R

/**
 * What a screen reader says for a consent checkbox: its label, followed by checkedDescription
 * while it is checked.
 */
fun Context.buildCheckboxAnnouncementMessage(
    checkedDescription: String,
    checkboxLabel: String,
    isChecked: Boolean
): String = if (isChecked) "$checkboxLabel, $checkedDescription" else checkboxLabel

/**
 * The announcement for a checkbox described by checkboxDescription, with the standard "checked"
 * wording.
 */
fun buildCheckboxAnnouncementMessage(
    context: Context,
    checkboxDescription: String,
    isChecked: Boolean
): String = context.buildCheckboxAnnouncementMessage(
    context.getString(R.string.accessibility_content_description_checked),
    checkboxDescription,
    isChecked
)
