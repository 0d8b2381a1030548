/*
 * Holds a fraction picker's selection as Compose state: a denominator index into
 * DENOMINATOR_VALUES, and a numerator index into the list that numeratorValuesForDenominatorIndex
 * returns for that denominator. Derived reads such as fractionText are computed on each access, so
 * they always follow the current indices. The indices change only through the methods, which clamp
 * the denominator and remap the numerator whenever the denominator moves.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields.fraction

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

class FractionPickerState(
    initialDenominatorIndex: Int = 0,
    initialNumeratorIndex: Int = 0,
    val maxPickerIndex: Int = DENOMINATOR_VALUES.lastIndex
) {
    var denominatorIndex by mutableIntStateOf(initialDenominatorIndex.coerceIn(0, maxPickerIndex))
        private set

    /**
     * The initial numerator is stored unclamped; selectedNumerator shows "-" when it is out of
     * range.
     */
    var numeratorIndex by mutableIntStateOf(initialNumeratorIndex)
        private set

    val numeratorValues: List<String>
        get() = numeratorValuesForDenominatorIndex(denominatorIndex)

    val selectedDenominator: String
        get() = DENOMINATOR_VALUES[denominatorIndex]

    val selectedNumerator: String
        get() {
            val values = numeratorValues
            return if (numeratorIndex in values.indices) values[numeratorIndex] else "-"
        }

    val fractionText: String
        get() = "$selectedNumerator/$selectedDenominator"

    fun onDenominatorChanged(newIndex: Int) {
        // Captured before the denominator changes, because selectedNumerator depends on it.
        val previousNumerator = selectedNumerator
        denominatorIndex = newIndex.coerceIn(0, maxPickerIndex)
        val numerators = numeratorValuesForDenominatorIndex(denominatorIndex)
        // Keep the previous numerator if the new denominator offers it, else select the last one
        val matchIndex = numerators.indexOfFirst { it == previousNumerator }
        numeratorIndex = if (matchIndex != -1) matchIndex else numerators.lastIndex
    }

    fun onNumeratorChanged(newIndex: Int) {
        // Clamped against the numerator list of the current denominator.
        numeratorIndex = newIndex.coerceIn(0, numeratorValues.lastIndex)
    }

    fun reset() {
        denominatorIndex = 0
        numeratorIndex = 0
    }

    fun restoreFromFraction(numerator: Int, denominator: Int) {
        val denIndex = DENOMINATOR_VALUES.indexOfFirst { it.toIntOrNull() == denominator }
        if (denIndex != -1) {
            // A match beyond maxPickerIndex is pulled down to the limit.
            denominatorIndex = denIndex.coerceAtMost(maxPickerIndex)
        }
        // Searched in the list for the denominator now selected; an unmatched value leaves
        // numeratorIndex unchanged.
        val numIndex = numeratorValues.indexOfFirst { it.toIntOrNull() == numerator }
        if (numIndex != -1) {
            numeratorIndex = numIndex
        }
    }
}
