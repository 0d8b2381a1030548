package app.util

import com.bosch.ptmt.cysano.utils.DecimalDigitsFilter

/**
 * Input filter of the length fields: digits and one decimal separator, with at most decimalPlaces
 * digits after it and no limit before it.
 */
class DecimalInputFilter(decimalPlaces: Int) :
    DecimalDigitsFilter(Int.MAX_VALUE, decimalPlaces, Double.POSITIVE_INFINITY)
