/*
 * A numeric entry row in which a text field filters keystrokes into a decimal number with a capped
 * count of fraction digits. It shows that number with the device's decimal separator and reports
 * it upward in a standard format. ComposeBoschNumericInput keeps a standard-format copy for the
 * confirm button, while ComposeBoschNumericField keeps the displayed TextFieldValue and its
 * selection. Both copies resync whenever data.value changes. Each edit travels from the field to
 * onValueChanged and then to interaction.onNumericValueChanged, and the keyboard's Done, Go and
 * Next actions end in onNumericConfirm. The field takes focus and opens the soft keyboard when
 * first composed, and selects all of its text whenever it gains focus.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseInputUiItem
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschNumericInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.numeric.convertFromStandardFormat
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.numeric.convertToStandardFormat
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.numeric.filterDecimalInput
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.numeric.filterSamsungInput
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.numeric.rememberKeyboardSetup
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.numeric.ComposeConfirmNumericButton
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.numeric.ComposeNumericTextFieldDecorationBox
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

@Composable
fun ComposeBoschNumericInput(
    data: BaseInputUiItem.BoschNumericInputData,
    interaction: BoschNumericInputInteraction
) {
    val focusRequester = remember { FocusRequester() }
    val decimalSeparator = rememberKeyboardSetup().decimalSeparator
    // The remember has no key, so typed text persists across recompositions and is replaced only
    // by the effect below.
    val inputValue =
        remember { mutableStateOf(data.value.convertToStandardFormat(decimalSeparator)) }

    // Keyed on data.value, so a new value from the caller overwrites local edits, while
    // recompositions with an unchanged value leave them in place.
    LaunchedEffect(data.value) {
        inputValue.value = data.value.convertToStandardFormat(decimalSeparator)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // Local state is updated before the interaction is called, so the confirm button shows
            // the typed text without waiting for the parent to send a new data.value.
            val onValueChanged = remember(data, interaction) {
                { newValue: String ->
                    inputValue.value = newValue // Instant UI Update
                    interaction.onNumericValueChanged(data.inputType, newValue)
                }
            }

            ComposeBoschNumericField(
                data = data,
                onValueChange = onValueChanged,
                focusRequester = focusRequester,
                modifier = Modifier.weight(1f), interaction = interaction
            )

            // When the field is empty the button falls back to data.value, so confirming after a
            // clear submits the last supplied value instead of an empty string.
            ComposeConfirmNumericButton(
                value = if (inputValue.value.isEmpty()) data.value else inputValue.value,
                data = data,
                interaction = interaction
            )
        }

        ComposeInputValidationMessage(
            message = data.errorMessage
        )
    }
}

@Composable
private fun ComposeBoschNumericField(
    data: BaseInputUiItem.BoschNumericInputData,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier,
    interaction: BoschNumericInputInteraction,
) {
    // The separator controls both the displayed form and the filters, and isSamsung chooses which
    // filter runs.
    val (keyboardOptions,decimalSeparator, isSamsung) = rememberKeyboardSetup()

    // TextFieldValue for precise selection control
    val inputTextValue = remember {
        // The display uses the device separator, and the initial selection spans the whole text so
        // the first keystroke replaces it.
        val initialText = data.value.convertFromStandardFormat(decimalSeparator)
        mutableStateOf(
            TextFieldValue(
                text = initialText,
                selection = TextRange(0, initialText.length) // Select all for initial focus
            )
        )
    }

    LaunchedEffect(data.value) {
        val displayedText = data.value.convertFromStandardFormat(decimalSeparator)
        // The comparison skips echoes: once an edit is reported in standard form and comes back as
        // data.value, converting it gives the text already shown, so the cursor is not reset to
        // select-all.
        if (displayedText != inputTextValue.value.text) {
            inputTextValue.value = TextFieldValue(
                text = displayedText,
                selection = TextRange(0, displayedText.length) // select all if reset
            )
        }
    }

    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    val onTextFieldValueChange = remember(isSamsung,decimalSeparator, data, onValueChange) {
        { newValue: TextFieldValue ->
            val filtered = if (isSamsung) {
                // Both filter branches receive the same separator and data.maxDecimalPlaces limit
                // and differ only in the filter function.
                newValue.text.filterSamsungInput(decimalSeparator, data.maxDecimalPlaces)
            } else {
                newValue.text.filterDecimalInput(decimalSeparator, data.maxDecimalPlaces)
            }

            // Filtering can shorten the text, so the raw cursor may point past its end. For
            // example, a cursor at 6 on text filtered to 5 characters becomes 5, and the selection
            // collapses to that point.
            val fixedCursorIndex = newValue.selection.end.coerceAtMost(filtered.length)

            inputTextValue.value = TextFieldValue(
                text = filtered,
                selection = TextRange(fixedCursorIndex)
            )
            // The parent always receives the standard format, never the localized display text.
            onValueChange(filtered.convertToStandardFormat(decimalSeparator))
        }
    }

    // Done, Go and Next run the same conversion and confirm. Each reads inputTextValue when it is
    // called, so the newest text is sent even though the lambda is remembered.
    val onDone = remember(decimalSeparator,interaction,data) {
        { _: KeyboardActionScope ->
            val standardValue =
                inputTextValue.value.text.convertToStandardFormat(decimalSeparator)
            interaction.onNumericConfirm(data.inputType, standardValue)
        }
    }

    val onGo = remember(decimalSeparator,interaction, data) {
        { _: KeyboardActionScope ->
            val standardValue =
                inputTextValue.value.text.convertToStandardFormat(decimalSeparator)
            interaction.onNumericConfirm(data.inputType, standardValue)
        }
    }


    val onNext = remember(decimalSeparator,interaction, data) {
        { _: KeyboardActionScope ->
            val standardValue =
                inputTextValue.value.text.convertToStandardFormat(decimalSeparator)
            interaction.onNumericConfirm(data.inputType, standardValue)
        }
    }

    val keyboardActions = KeyboardActions(
        onDone = onDone,
        onGo = onGo,
        onNext = onNext
    )


    BasicTextField(
        value = inputTextValue.value,
        onValueChange = onTextFieldValueChange,
        modifier = modifier
            .height(48.dp)
            .focusRequester(focusRequester)
            .background(color = colorResource(id = R.color.boschBlue90)),
        enabled = true,
        readOnly = false,
        textStyle = LocalBoschTypography.current.labelM,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            val value = inputTextValue.value
            val onChange = remember(onValueChange) {
                {
                    // Clearing resets both the text and the cursor and reports an empty string,
                    // which makes the outer row fall back to data.value for its confirm button.
                    inputTextValue.value = TextFieldValue("", TextRange.Zero)
                    onValueChange("")
                }
            }
            ComposeNumericTextFieldDecorationBox(
                data, value, innerTextField, onChange
            )
        }
    )

    // Placed after the BasicTextField, so the requester is already attached through the modifier
    // when the effect asks for focus.
    RequestFocusWithKeyboard(focusRequester)

    // Each time focus is gained the whole text is selected so the next input overwrites it. Only
    // the selection changes, and nothing is reported upward.
    LaunchedEffect(isFocused) {
        if (isFocused) {
            inputTextValue.value = inputTextValue.value.copy(
                selection = TextRange(0, inputTextValue.value.text.length)
            )
        }
    }

}

@Composable
private fun RequestFocusWithKeyboard(focusRequester: FocusRequester) {
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so this runs once per time the composable enters composition. If there is no
    // keyboard controller, focus is still requested but the keyboard is not shown.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()

        keyboardController?.show() // Show the keyboard
    }
}
