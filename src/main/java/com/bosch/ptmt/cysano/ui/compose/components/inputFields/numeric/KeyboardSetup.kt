/*
 * Groups the keyboard options with the decimal separator, a device flag and an optional input
 * type.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields.numeric

import androidx.compose.foundation.text.KeyboardOptions

data class KeyboardSetup(
    val keyboardOptions: KeyboardOptions,
    val decimalSeparator: Char,
    val isSamsung: Boolean,
    val inputType: Int? = null
)
