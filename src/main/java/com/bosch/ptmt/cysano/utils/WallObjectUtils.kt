/*
 * Turns a user-typed, locale-formatted length string into a float, and converts float arrays and
 * CGSize values into UCSize. Parsing runs in three steps: locale number parsing, reformatting
 * without grouping separators (in metres, so the typed base-unit number is not converted), and a
 * final conversion of the result from the base unit to metres. A failure in either parse step is
 * logged and yields 0f instead of throwing.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.LocalSettings
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

class WallObjectUtils {

    companion object {

        fun getParsedValue(inputValue: String): Float {
            val format = NumberFormat.getInstance(Locale.getDefault())
            format.maximumFractionDigits = LocalSettings.getInstance().decimalPlaces

            return try {
                val number = format.parse(inputValue)
                // A null parse result is treated as 0.0.
                val valueAsStringWithoutGrouping: String =
                    UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(
                        number?.toDouble() ?: 0.0,
                        false,
                        false,
                        BaseUnit.m,
                        LocalSettings.getInstance().decimalPlaces
                    )

                val valueAsFloat: Float = getConvertedFloatValue(valueAsStringWithoutGrouping)
                LocalSettings.getInstance().baseUnit.toMeter(valueAsFloat.toDouble(), 1).toFloat()
            } catch (e: ParseException) {
                Logger.e(TAG, e.message, e)
                0f
            }
        }

        private fun getConvertedFloatValue(value: String): Float {
            return try {
                // Replacing commas with dots lets decimal-comma output such as "1,25" parse as
                // 1.25; a string that ends up with more than one dot still fails and returns 0f.
                value.replace(",", ".").toFloat()
            } catch (e: NumberFormatException) {
                Logger.e(TAG, e.message, e)
                0f
            }
        }

        fun FloatArray.toUCSize(): UCSize {
            // The array must hold at least two values, width then height; a shorter array throws
            // ArrayIndexOutOfBoundsException.
            return UCSize(this[0], this[1])
        }

        fun CGSize.toUCSize(): UCSize {
            return UCSize(this.width, this.height)
        }

        private const val TAG: String = "WallObjectUtils"
    }
}
