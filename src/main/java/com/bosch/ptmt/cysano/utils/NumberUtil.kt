/*
 * Parses numbers from user text and converts price amounts. Integer parsing returns null on bad
 * input, while decimal parsing rounds the text through a locale-aware NumberFormat and returns 1.0
 * on failure.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.language.LocaleManager
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException

object NumberUtil {
    @JvmStatic
    fun parseInteger(sValue: String?): Int? {
        if (sValue == null) {
            return null
        }
        try {
            return Integer.parseInt(sValue)
        } catch (e: Exception) {
            // The value is not an int
        }
        return null
    }

    @JvmStatic
    fun parseNumber(value: String, decimalPlaces: Int): Double {
        try {
            val format =
                NumberFormat.getInstance(
                    LocaleManager.getCurrentLocale(Measr.getContext())
                )
            format.maximumFractionDigits = decimalPlaces
            val defaultDecimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator
                .toString()
            val sanitizedValue: String =
                if (defaultDecimalSeparator == "," && value.contains(defaultDecimalSeparator)) {
                    value.replace(defaultDecimalSeparator, ".")
                } else {
                    value
                }
            return checkNotNull(format.parse(format.format(sanitizedValue.toFloat()))).toDouble()
        } catch (exception: NumberFormatException) {
            Logger.e("NumberUtil", exception)
        } catch (exception: ParseException) {
            Logger.e("NumberUtil", exception)
        }
        return 1.0
    }

    /**
     * Divides micro-units by one million, so 1_990_000 becomes 1.99.
     */
    fun Long.amountInMicrosToOriginalPrice(): Double {
        return this / 1e6
    }
}
