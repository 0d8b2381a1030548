/*
 * Renders a feet, inch and fraction entry row with a confirm button, a validation message,
 * previous/next navigation and a fraction number picker. Each field keeps a local text state
 * seeded from the input data. An edit updates its own state and reports all three current texts
 * through onFractionValueChanged, and a confirm reports them through onFractionConfirm. Focus is
 * tracked as an index into a list of two or three FocusRequesters, and that index drives the
 * navigation row, the keyboard and whether the picker is shown. Effects keyed on the incoming
 * values overwrite the local texts and restore the picker from "numerator/denominator" strings.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.base.BaseInputUiItem
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.fraction.ComposeBoschFractionField
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.fraction.ComposeConfirmFractionButton
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.fraction.ComposeFractionNumberPicker
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.fraction.ComposeNavigationRow
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.fraction.denominatorToMaxIndex
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.fraction.rememberFractionPickerState
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschFractionInputInteraction

/**
 * Composes a fraction input for feet, inch and fractional values.
 *
 * The feet field is only shown when [BaseInputUiItem.BoschFractionInputData.feet] is set, and the
 * fraction number picker is shown while the last field is focused. User actions are reported
 * through [BoschFractionInputInteraction].
 *
 * @param boschFractionInputData The model containing state and configuration for the fraction input.
 * @param interaction A callback handler for user actions and value changes.
 */
@Composable
fun ComposeBoschFractionInput(
    boschFractionInputData: BaseInputUiItem.BoschFractionInputData,
    interaction: BoschFractionInputInteraction,
) {
    // Local state to track current values for each input field
    val feetText = remember { mutableStateOf(boschFractionInputData.feet?.value ?: "") }
    // Unkeyed remember means these initial values are read only on first composition; later
    // external values arrive through the LaunchedEffect below.
    val inchText = remember { mutableStateOf(boschFractionInputData.inch.value) }
    val fractionText = remember { mutableStateOf(boschFractionInputData.fraction.value) }

    // FocusRequesters to handle keyboard focus across input fields
    val feetFocus = boschFractionInputData.feet?.let { remember { FocusRequester() } }
    // Inch and fraction requesters always exist, while the feet requester above is created only
    // when feet data is present, so the requester count is two or three.
    val inchFocus = remember { FocusRequester() }
    val fractionFocus = remember { FocusRequester() }

    // listOfNotNull drops an absent feet requester, giving [feet, inch, fraction] with lastIndex 2
    // or [inch, fraction] with lastIndex 1; the fraction field is always last.
    val focusableRequesters = listOfNotNull(feetFocus, inchFocus, fractionFocus)
    val keyboardController = LocalSoftwareKeyboardController.current
    // Starts at 0, which is the feet field when present and otherwise the inch field.
    val currentFocusIndex = remember { mutableStateOf(0) }
    // Recomputed on every recomposition and true only while the fraction field holds the index,
    // since it is always last in the list.
    val isLastFocused = currentFocusIndex.value == focusableRequesters.lastIndex

    // The picker state is remembered, and its range comes from the fraction data's maxPickerIndex
    // converted by denominatorToMaxIndex.
    val fractionPickerState =
        rememberFractionPickerState(maxPickerIndex = denominatorToMaxIndex(boschFractionInputData.fraction.maxPickerIndex))
    
    // Helper function to handle focus changes
    val focusIndex: (Int) -> Unit = { newIndex ->
        if (newIndex in focusableRequesters.indices) {
            // Reached only for a valid index, so navigation asking for -1 or lastIndex + 1 does
            // nothing and the index stays in range; the index is set before focus is requested so
            // isLastFocused follows it.
            currentFocusIndex.value = newIndex
            focusableRequesters[newIndex].requestFocus()
        }
    }

    // Sync local UI text state with external input data
    LaunchedEffect(
        boschFractionInputData.feet?.value,
        boschFractionInputData.inch.value,
        boschFractionInputData.fraction.value
    ) {
        // orEmpty turns an absent feet value into "", matching the initial feetText.
        feetText.value = boschFractionInputData.feet?.value.orEmpty()
        inchText.value = boschFractionInputData.inch.value
        fractionText.value = boschFractionInputData.fraction.value
        // Sync picker when fraction changes externally
        boschFractionInputData.fraction.value.split("/").let { parts ->
            val numerator = parts.getOrNull(0)?.toIntOrNull()
            // Splitting "3/8" gives 3 and 8; "" or "3" leaves a null part and the restore is
            // skipped, and "3/8/2" still yields 3 and 8 because only the first two parts are read.
            val denominator = parts.getOrNull(1)?.toIntOrNull()
            if (numerator != null && denominator != null) {
                // Runs only when both parts parsed as integers, so a blank or malformed fraction
                // leaves the picker as it was.
                fractionPickerState.restoreFromFraction(numerator, denominator)
            }
        }
    }

    // Input fields, validation message, navigation row and picker
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Input row
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {

            // Feet input (optional)
            boschFractionInputData.feet?.let { feetInputData ->
                feetFocus?.let { feetRequester ->
                    ComposeBoschFractionField(
                        FractionFieldConfig(
                            boschFractionInputData.placeholderTextRes,
                            boschFractionInputData.clearImgRes,
                            feetInputData,
                            feetRequester,
                            false,
                            externalValue = feetText.value
                        ),
                        modifier = Modifier.weight(1f),
                        onValueChange = { newText ->
                            feetText.value = newText
                            interaction.onFractionValueChanged(
                                boschFractionInputData.inputType,
                                newText,
                                inchText.value,
                                fractionText.value
                            )
                        },
                        onFocused = { currentFocusIndex.value = focusableRequesters.indexOf(feetRequester) },
                        onFractionConfirm = {
                            interaction.onFractionConfirm(
                                boschFractionInputData.inputType,
                                feetText.value,
                                inchText.value,
                                fractionText.value
                            )
                        }
                    )
                }
            }

            // Inch input
            ComposeBoschFractionField(
                FractionFieldConfig(
                    boschFractionInputData.placeholderTextRes,
                    boschFractionInputData.clearImgRes,
                    boschFractionInputData.inch,
                    inchFocus,
                    false,
                    externalValue = inchText.value
                ),
                modifier = Modifier.weight(1f),
                onValueChange = { newText ->
                    inchText.value = newText
                    interaction.onFractionValueChanged(
                        boschFractionInputData.inputType,
                        feetText.value,
                        newText,
                        fractionText.value
                    )
                },
                onFocused = { currentFocusIndex.value = focusableRequesters.indexOf(inchFocus) },
                onFractionConfirm = {
                    interaction.onFractionConfirm(
                        boschFractionInputData.inputType,
                        feetText.value,
                        inchText.value,
                        fractionText.value
                    )
                }
            )

            // Fraction input
            val defaultFractionValue =
                if (fractionText.value.isEmpty()) boschFractionInputData.fraction.defaultValue
                else fractionText.value

            // The displayed value is defaultFractionValue, so an empty fraction shows the data's
            // default value. The default is also passed separately as the last argument.
            ComposeBoschFractionField(
                FractionFieldConfig(
                    boschFractionInputData.placeholderTextRes,
                    boschFractionInputData.clearImgRes,
                    boschFractionInputData.fraction,
                    fractionFocus,
                    false,
                    true,
                    false,
                    defaultFractionValue,
                    boschFractionInputData.fraction.defaultValue
                ),
                modifier = Modifier.weight(1f),
                onValueChange = { newFraction ->
                    fractionText.value = newFraction
                    if (newFraction.isEmpty() || newFraction == boschFractionInputData.fraction.defaultValue) {
                        // Clearing the fraction or typing exactly the default value resets the
                        // picker, so it does not keep the previous selection. Any other value
                        // leaves the picker untouched before the change is reported.
                        fractionPickerState.reset()
                    }
                    interaction.onFractionValueChanged(
                        boschFractionInputData.inputType,
                        feetText.value,
                        inchText.value,
                        newFraction
                    )
                },
                onFocused = { focusIndex(focusableRequesters.indexOf(fractionFocus)) },
                onFractionConfirm = {
                    interaction.onFractionConfirm(
                        boschFractionInputData.inputType,
                        feetText.value,
                        inchText.value,
                        fractionText.value
                    )
                }
            )

            // Confirm button
            ComposeConfirmFractionButton(feetText.value, inchText.value, fractionText.value, boschFractionInputData, interaction)
        }

        // Error message display
        ComposeInputValidationMessage(boschFractionInputData.errorMessage)

        // Navigation row (previous/next field)
        ComposeNavigationRow(
            currentFocusIndex.value,
            focusableRequesters.lastIndex,
            { focusIndex(currentFocusIndex.value - 1) },
            { focusIndex(currentFocusIndex.value + 1) }
        )

        // Number picker, only shown while the last field is focused
        if (isLastFocused) {
            // Composed only while the fraction field is focused, so moving focus back to inch or
            // feet removes the picker from the layout.
            Box(contentAlignment = Alignment.TopStart) {
                // The picker's callback only writes fractionText. The new value reaches the
                // interaction when the confirm button or the fraction field's confirm reads
                // fractionText, or when the fraction field itself reports a change.
                ComposeFractionNumberPicker(
                    state = fractionPickerState,
                    onFractionChanged = { newText ->
                        fractionText.value = newText
                    }
                )
            }
        }
    }

    // Auto-focus first field on launch
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the composable enters composition.
        currentFocusIndex.value = 0
        // Index 0 always exists because the list holds at least the inch and fraction requesters.
        focusableRequesters[0].requestFocus()
        // Shows the keyboard for typing into the first field.
        keyboardController?.show()
    }

    // Runs after each change of the focus index, including changes made by navigation and by the
    // fields' focus triggers.
    LaunchedEffect(currentFocusIndex.value) {
        // isLastFocused is captured from the composition that produced the new index, so it
        // matches the key of this effect.
        if (isLastFocused) {
            // Hides the keyboard once the fraction field is focused, since the number picker is
            // shown below for that field.
            keyboardController?.hide()
        }
    }
    // Sync picker from external fraction changes
    LaunchedEffect(boschFractionInputData.fraction.value) {
        // Keyed only on the fraction value, this runs on first composition and whenever that value
        // changes, and it parses the same way as the combined sync effect above.
        boschFractionInputData.fraction.value.split("/").let { parts ->
            val numerator = parts.getOrNull(0)?.toIntOrNull()
            // A missing or non-numeric denominator, as in "5" or "5/x", gives null and skips the
            // restore.
            val denominator = parts.getOrNull(1)?.toIntOrNull()
            if (numerator != null && denominator != null) {
                // The same numerator and denominator as the combined sync effect are passed, so
                // both effects restore the picker to the same position.
                fractionPickerState.restoreFromFraction(numerator, denominator)
            }
        }
    }
}
