/*
 * Builds a keyboard configuration for numeric text fields and offers string helpers that clean
 * typed numbers and switch them between the locale decimal separator and '.'.
 * rememberKeyboardSetup reads the locale separator and the device manufacturer once and packs them
 * with matching KeyboardOptions into a KeyboardSetup. The separator it returns fits the
 * decimalSeparator argument of the filter and conversion functions.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields.numeric

import android.content.Context
import android.os.Build
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import java.text.DecimalFormat
import java.util.Locale

/**
 * Creates and remembers a keyboard setup with device-specific configurations
 */
@Composable
fun rememberKeyboardSetup(): KeyboardSetup {
    // Get decimal separator for current locale
    val decimalSeparator = remember {
        // Because this sits inside remember with no keys, the separator is read once, and a locale
        // change while this composable stays in the composition is not seen.
        val locale = Locale.getDefault()
        val decimalFormat = DecimalFormat.getInstance(locale) as DecimalFormat
        decimalFormat.decimalFormatSymbols.decimalSeparator
    }

    // Samsung devices get a text keyboard, all others a decimal keyboard
    val isSamsungDevice = remember { Build.MANUFACTURER.equals("samsung", ignoreCase = true) }

    // No keys are given, so the chosen options are fixed for the composition's lifetime; the text
    // keyboard carries a null raw action, and the decimal keyboard carries the integer.
    val (keyboardOptions, rawImeAction) = remember {
        if (isSamsungDevice) {
            Pair(KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ), null)
        } else {
            Pair(KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Done
            ), 8194)
        }
    }

    // The arguments go in constructor order: options, separator, device flag, then the raw action
    // that may be null.
    return KeyboardSetup(keyboardOptions, decimalSeparator, isSamsungDevice, rawImeAction)
}

/**
 * Filters Samsung keyboard input to only allow valid numeric input with locale decimal separator
 *
 * Removes all non-numeric and non-decimal characters while preserving the current decimal
 * separator and limiting decimal places. For standard devices, use filterDecimalInput instead.
 *
 * The receiver is the raw input string from Samsung keyboard
 * @param decimalSeparator The locale-specific decimal separator ('.' or ',')
 * @param maxDecimalPlaces Maximum number of allowed decimal places
 * @return Filtered string with only valid numeric characters
 */
fun String.filterSamsungInput(decimalSeparator: Char, maxDecimalPlaces: Int = Int.MAX_VALUE): String {
    val allowedChars = "0123456789.,"
    // Both '.' and ',' survive this step so either can be normalized below, while signs, spaces
    // and letters are dropped, so a minus sign can never get through.
    var filtered = this.filter { it in allowedChars }

    // Replace alternate separator with locale separator
    val alternateSeparator = if (decimalSeparator == ',') '.' else ','
    // With ',' as the separator, "1a2.3,45" becomes "12.3,45" above and "12,3,45" here.
    filtered = filtered.replace(alternateSeparator, decimalSeparator)

    // Handle decimal places
    val decimalIndex = filtered.indexOf(decimalSeparator)
    if (decimalIndex >= 0) {
        // The prefix keeps the separator itself, so with maxDecimalPlaces 0 the input "12,5"
        // yields "12," with a trailing separator.
        val integerPart = filtered.substring(0, decimalIndex + 1)
        // Filtering to digits removes every later separator, so only the first one counts; a
        // negative maxDecimalPlaces makes take throw IllegalArgumentException.
        val decimalPart = filtered.substring(decimalIndex + 1)
            .filter { it.isDigit() }
            .take(maxDecimalPlaces)
        // Continuing "12,3,45" with maxDecimalPlaces 2 gives "12," plus "34", which is "12,34";
        // empty input returns "".
        filtered = integerPart + decimalPart
    }

    return filtered
}

/**
 * Filters decimal input to only allow valid numeric characters with locale decimal separator
 *
 * This is the standard version for non-Samsung devices that removes non-numeric characters
 * while preserving decimal separator and limiting decimal places.
 *
 * The receiver is the raw input string
 * @param decimalSeparator The locale-specific decimal separator ('.' or ',')
 * @param maxDecimalPlaces Maximum number of allowed decimal places
 * @return Filtered string with only valid numeric characters
 */
fun String.filterDecimalInput(decimalSeparator: Char, maxDecimalPlaces: Int = Int.MAX_VALUE): String {
    // This runs the same steps, in the same order, as filterSamsungInput above.
    val allowedChars = "0123456789.,"
    var filtered = this.filter { it in allowedChars }

    val alternateSeparator = if (decimalSeparator == ',') '.' else ','
    filtered = filtered.replace(alternateSeparator, decimalSeparator)

    val decimalIndex = filtered.indexOf(decimalSeparator)
    if (decimalIndex >= 0) {
        val integerPart = filtered.substring(0, decimalIndex + 1)
        val decimalPart = filtered.substring(decimalIndex + 1)
            .filter { it.isDigit() }
            .take(maxDecimalPlaces)
        filtered = integerPart + decimalPart
    }

    return filtered
}

/**
 * Converts input from locale format to standard format
 *
 * Converts from locale decimal separator to standard '.' format.
 *
 * The receiver is the input string in current locale format
 * @param decimalSeparator The current locale decimal separator
 * @return Standardized string with '.' as decimal separator
 */
fun String.convertToStandardFormat(decimalSeparator: Char): String {
    // "3,5" becomes "3.5"; when the separator is anything other than ',', the input comes back
    // unchanged, even if it holds commas.
    return if (decimalSeparator == ',') this.replace(',', '.') else this
}

/**
 * Converts input from standard format to locale format for display
 *
 * Converts from the standard '.' format to the user's current locale format.
 *
 * The receiver is the input string in standard format
 * @param decimalSeparator The target locale decimal separator
 * @return Locale-formatted string
 */
fun String.convertFromStandardFormat(decimalSeparator: Char): String {
    // "3.5" becomes "3,5" for a ',' locale; any other separator returns the input as is.
    return if (decimalSeparator == ',') this.replace('.', ',') else this
}

/**
 * Checks if the current keyboard is likely to be locale-aware
 *
 * Currently assumes that keyboards always follow the locale.
 *
 * @param context Android context (not used)
 * @return always `true`
 */
fun isKeyboardLikelyLocaleAware(context: Context): Boolean {
    // For most modern Android keyboards, assume they follow locale
    val isKnownGoodKeyboard = true
    // The result is true whatever context is passed in.
    return isKnownGoodKeyboard
}
