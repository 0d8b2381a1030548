/*
 * Bundles the settings for a fraction input field: its placeholder and clear-icon resources, unit
 * data, focus requester, flags for focus, keyboard and filtering, and optional external and
 * cleared values.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.focus.FocusRequester

import com.bosch.ptmt.cysano.ui.base.BaseInputUiItem

data class FractionFieldConfig(
    @StringRes val placeholderTextRes: Int,
    @DrawableRes val clearImgRes: Int,
    val unitInputData: BaseInputUiItem.UnitInputData,
    val focusRequester: FocusRequester,
    val requestFocusOnStart: Boolean = false,
    val suppressKeyboard: Boolean = false,
    val filterInput: Boolean = true,
    val externalValue: String? = null,
    val clearValue: String = ""
)
