/*
 * Renders a single-line numeric text field inside a fraction decoration box that shows the
 * placeholder and a clear action. The text and selection live in a local
 * TextFieldValue state. User edits update that state and are passed to onValueChange. An effect
 * keyed on config.externalValue pushes outside values back in. Focus changes drive the background
 * colour, the selection colours and a select-all on focus. When suppressKeyboard is set, the field
 * is read-only, shows no IME action and hides selection handles.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields.fraction

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.compose.components.inputFields.FractionFieldConfig
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

@Composable
fun ComposeBoschFractionField(
    config: FractionFieldConfig,
    modifier: Modifier,
    onValueChange: (String) -> Unit,
    onFocused: () -> Unit = {},
    onFractionConfirm: () -> Unit = {},
) {
    val focusRequester = config.focusRequester
    val inputField = config.unitInputData
    val resetButtonValue = config.clearValue
    val denominator = config.clearImgRes
    val numerator = config.placeholderTextRes
    // inputField.value is read on every recomposition, but it only seeds the state below once,
    // because that remember has no keys. Later changes reach the field only through
    // config.externalValue or reset.
    val initialValue = inputField.value
    val textFieldValue = remember {
        // The whole initial text starts selected, so the first typed digit replaces it instead of
        // appending.
        mutableStateOf(TextFieldValue(text = initialValue, selection = TextRange(0, initialValue.length)))
    }
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused: Boolean by interactionSource.collectIsFocusedAsState()
    // Recomputed only when suppressKeyboard changes. NumberPassword gives a digit keypad, and Done
    // routes to onFractionConfirm through the keyboard actions below.
    val keyboardOptions = remember(config.suppressKeyboard) {
        if (config.suppressKeyboard) {
            KeyboardOptions.Default.copy(imeAction = ImeAction.None)
        } else {
            KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done
            )
        }
    }
    val originalSelectionColors = LocalTextSelectionColors.current
    // Selection handles and highlight are made transparent while unfocused or while the keyboard
    // is suppressed. Otherwise the surrounding theme's colours are used.
    val effectiveSelectionColors = remember(isFocused, config.suppressKeyboard) {
        if (!isFocused || config.suppressKeyboard) {
            TextSelectionColors(handleColor = Color.Transparent, backgroundColor = Color.Transparent)
        } else {
            originalSelectionColors
        }
    }
    CompositionLocalProvider(LocalTextSelectionColors provides effectiveSelectionColors) {
        // Done, Go and Next all confirm the fraction, so whichever action the IME shows has the
        // same effect.
        val keyboardActions = KeyboardActions(
            onDone = { onFractionConfirm() },
            onGo = { onFractionConfirm() },
            onNext = { onFractionConfirm() }
        )
        BasicTextField(
            value = textFieldValue.value,
            onValueChange = { newValue ->
                if (config.filterInput) {
                    // Keep only digits and clamp the cursor to the filtered text
                    val filtered = newValue.text.filter { char -> char.isDigit() }
                    // The cursor is clamped because filtering can shorten the text. For example,
                    // "12a3" with the cursor at 4 filters to "123", and the cursor becomes 3.
                    val cursorPosition = newValue.selection.end.coerceAtMost(filtered.length)
                    textFieldValue.value = TextFieldValue(
                        text = filtered,
                        selection = TextRange(cursorPosition)
                    )
                    // The caller receives the filtered text, so it never sees non-digit characters
                    // in this branch.
                    onValueChange(filtered)
                } else {
                    // The raw value, selection included, is stored unchanged, and only its text is
                    // forwarded.
                    textFieldValue.value = newValue
                    onValueChange(newValue.text)
                }
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            readOnly = config.suppressKeyboard,
            textStyle = LocalBoschTypography.current.labelM,
            modifier =
                modifier
                    .height(48.dp)
                    .focusRequester(focusRequester)
                    .background(
                        if (isFocused) {
                            // A blue tint marks focus, and gray is used otherwise. Both come from
                            // the current colour scheme, so they follow theme changes.
                            LocalBoschColorScheme.current.g_blue_90
                        } else {
                            LocalBoschColorScheme.current.g_gray_90
                        }
                    )
                    .pointerInput(Unit) {
                        // Keyed on Unit, so this gesture detector starts once and is not restarted
                        // on recomposition.
                        detectTapGestures(onLongPress = {})
                    },
            singleLine = true,
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                ComposeFractionTextFieldDecorationBox(
                    isFocused = isFocused,
                    innerTextField = innerTextField,
                    textFieldValue = textFieldValue.value,
                    unitInputData = inputField,
                    placeholderTextRes = numerator,
                    clearImgRes = denominator,
                    onClear = {
                        textFieldValue.value = TextFieldValue(resetButtonValue, TextRange.Zero)
                        onValueChange(resetButtonValue)
                    }
                )
            }
        )
    }
    // Runs on every focus change but acts only on gaining focus. The caller is notified first,
    // then all text is selected so typing overwrites it. Select-all is skipped when the keyboard
    // is suppressed.
    LaunchedEffect(isFocused) {
        if (isFocused) {
            onFocused()
            if (!config.suppressKeyboard) {
                textFieldValue.value = textFieldValue.value.copy(
                    selection = TextRange(0, textFieldValue.value.text.length)
                )
            }
        }
    }
    // The constant key makes this run once when the field enters composition. Toggling
    // requestFocusOnStart afterwards does nothing.
    LaunchedEffect("requestFocusOnStart") {
        if (config.requestFocusOnStart) {
            focusRequester.requestFocus()
        }
    }
    LaunchedEffect(config.externalValue) {
        // The text comparison skips values equal to what the field already shows, such as the
        // caller echoing back an edit, so the user's cursor is not disturbed. If the config holds
        // "7" while the field shows "5", the text becomes "7" with the caret at 1.
        if (config.externalValue != null && textFieldValue.value.text != config.externalValue) {
            textFieldValue.value = TextFieldValue(
                text = config.externalValue,
                selection = TextRange(config.externalValue.length)
            )
        }
    }
}
