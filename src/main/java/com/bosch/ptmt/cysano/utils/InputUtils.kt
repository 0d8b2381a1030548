/*
 * Parses user-entered measurement text: plain numbers with a unit, fractions such as "3/8", and
 * feet-inch strings. Feet-inch strings are split on the prime and double-prime marks into a
 * FeetInchFraction, with trailing unit letters cut off the fraction part. Invalid or partial input
 * yields 0.0 or empty fields rather than an exception. A label touch position is also mapped to a
 * title string resource.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition

fun String.isValidNumber(): Boolean {
    // A lone minus sign counts as invalid, so a negative value still being typed parses to 0.0.
    return isNotBlank() && this != "-"
}

fun String.parseUnit(unit: String, decimalPlaces: Int): Double {
    if (!isValidNumber()) return 0.0
    // The unit is treated as a regular expression. Example: for "12.5 cm" with unit "cm", the
    // first piece "12.5 " is passed to NumberUtil.
    val number = trim().split(unit.toRegex())
    if (number.isEmpty() || !number[0].isValidNumber()) return 0.0
    return NumberUtil.parseNumber(number[0], decimalPlaces)
}

fun String.parseFraction(decimalPlaces: Int, blankDash: String): Double {
    if (!isValidNumber()) return 0.0
    val number = trim().split("/".toRegex())
    val fraction = if (number.isNotEmpty()) {
        // Trailing empty pieces are dropped, so "3/" keeps only the numerator and returns 0.0.
        number.dropLastWhile { char -> char.isEmpty() }
    } else {
        emptyList()
    }
    val numerator = fraction.getOrNull(0)?.takeIf { it.isValidNumber() }
    val denominator = fraction.getOrNull(1)?.takeIf { it.isValidNumber() }
    if (denominator != null && numerator != null) {
        val denominatorValue = NumberUtil.parseNumber(denominator, decimalPlaces)
        if (denominatorValue != 0.0) {
            // Any piece equal to blankDash, including a third piece after the denominator, makes
            // the whole fraction 0.0.
            if (fraction.contains(blankDash)) {
                return 0.0
            }
            // Example: "3/8" gives 3 / 8 = 0.375. A zero denominator falls through to 0.0.
            return NumberUtil.parseNumber(numerator, decimalPlaces) / denominatorValue
        }
    }
    return 0.0
}

fun parseFractIn(measuredValue: String): FeetInchFraction {
    // Example: "5″ 3/8 in" gives inch "5" and fraction "3/8". Without the double-prime mark, the
    // whole trimmed text becomes the inch part.
    val inchNumber = measuredValue.split("\u2033".toRegex())
    val inch = inchNumber[0].trim()
    if (inchNumber.size <= 1) {
        return FeetInchFraction("", inch, "")
    }
    return FeetInchFraction("", inch, trimUnit(inchNumber[1].trim()))
}

fun parseFeetInchFraction(value: String): FeetInchFraction {
    // Example: "4′ 5″ 1/2" gives feet "4", inch "5" and fraction "1/2". Without the prime mark,
    // the whole trimmed text becomes the feet part.
    val feetNumber = value.split("\u2032".toRegex())
    val feet = feetNumber[0].trim()
    if (feetNumber.size <= 1) {
        return FeetInchFraction(feet, "", "")
    }
    val inchNumber = feetNumber[1].split("\u2033".toRegex())
    val inch = inchNumber[0].trim()
    if (inchNumber.size <= 1) {
        return FeetInchFraction(feet, inch, "")
    }
    return FeetInchFraction(feet, inch, trimUnit(inchNumber[1].trim()))
}

private fun trimUnit(value: String): String {
    var inputValue = value
    // Cuts at the first letter and keeps only what precedes it, so "1/2 in" becomes "1/2". Text
    // without letters is only trimmed.
    for (index in inputValue.indices) {
        if (!inputValue[index].isLetter()) {
            continue
        }
        inputValue = inputValue.substring(0, index)
        break
    }
    return inputValue.trim()
}

fun getTitleRes(inputType: MeasurementLabelTouchPosition): Int {
    // Any other touch position falls back to R.string.none.
    return when (inputType) {
        MeasurementLabelTouchPosition.WALL_HEIGHT -> R.string.room_height
        MeasurementLabelTouchPosition.WALL_WIDTH -> R.string.wall_length
        MeasurementLabelTouchPosition.OBJECT_HEIGHT -> R.string.height
        MeasurementLabelTouchPosition.OBJECT_WIDTH -> R.string.width
        MeasurementLabelTouchPosition.REVEAL_DEPTH -> R.string.depth_label
        else -> R.string.none
    }
}
