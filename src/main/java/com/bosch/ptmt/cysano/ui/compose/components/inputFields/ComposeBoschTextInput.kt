/*
 * Renders a single-line labelled text input with an optional square confirm button beside it and a
 * validation message beneath it. ComposeBoschTextInput lays these out, and ComposeBoschTextField
 * keeps its own TextFieldValue state, reporting each edit to the caller as a plain String.
 * Confirmation reaches interaction.onTextChangeConfirmation from the keyboard action or the
 * confirm button, but only when data.entity is non-null and data.hasValidValue is true. In both
 * cases it sends the caller's current value, not the field's local state. The caller therefore
 * must feed each onValueChange result back as value so that confirmation reports the latest text.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseInputUiItem
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschTextInputInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

/**
 * The defaults tie the error message to data.hasValidValue and request focus on first composition.
 * Callers can override either, for example to show the message only after a first edit.
 */
@Composable
fun ComposeBoschTextInput(
    value: String,
    data: BaseInputUiItem.BoschTextInputData,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
    interaction: BoschTextInputInteraction? = null,
    autoFocus: Boolean = true,
    showValidationError: Boolean = !data.hasValidValue,
    showConfirmButton: Boolean = true,
    fieldBackgroundColor: Color? = null,
    underlineThickness: Dp = 3.dp,
    onFocusChanged: (Boolean) -> Unit = {},
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The text field takes weight 1f, so it fills whatever width the fixed 48dp confirm button
        // leaves in this row.
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            ComposeBoschTextField(
                data = data,
                value = value,
                interaction = interaction,
                onValueChange = onValueChange,
                focusRequester = focusRequester,
                autoFocus = autoFocus,
                modifier = Modifier.weight(1f),
                backgroundColor = fieldBackgroundColor,
                underlineThickness = underlineThickness,
                onFocusChanged = onFocusChanged
            )
            if (showConfirmButton) ComposeConfirmButton(value, data, interaction)
        }

        // When showValidationError is false this passes null rather than a string, so the message
        // composable receives no text.
        ComposeInputValidationMessage(
            if (showValidationError) stringResource(R.string.errors_validation_invalidInput) else null
        )
    }
}

@Composable
private fun ComposeBoschTextField(
    data: BaseInputUiItem.BoschTextInputData,
    value: String,
    interaction: BoschTextInputInteraction?,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
    autoFocus: Boolean,
    modifier: Modifier,
    backgroundColor: Color?,
    underlineThickness: Dp,
    onFocusChanged: (Boolean) -> Unit,
) {

    val keyboardController = LocalSoftwareKeyboardController.current

    // The state is remembered without a key, so value seeds it only on first composition. After
    // that the field shows its own edits, and a later change to value from the caller does not
    // replace the displayed text. The selection starts as a collapsed cursor at the end, so "abc"
    // starts with the cursor at index 3.
    val valueMutableState = remember {
        mutableStateOf(
            TextFieldValue(
                text = value,
                selection = TextRange(value.length),
            )
        )
    }
    // Remembered so that the same interaction source survives recomposition of the BasicTextField.
    val interactionSource = remember { MutableInteractionSource() }

    // Shared by all three keyboard actions. It mirrors the confirm button's check, so an invalid
    // value or a null entity makes the keyboard action do nothing.
    val onConfirm = {
        data.entity?.let { entity ->
            if (data.hasValidValue) {
                interaction?.onTextChangeConfirmation(value, entity)
            }
        }
    }

    // Done, Go and Next all confirm, so the result does not depend on which IME action the
    // keyboard shows.
    val keyboardActions = KeyboardActions(
        onDone = { onConfirm() },
        onGo = { onConfirm() },
        onNext = { onConfirm() },
    )

    // Keyed on Unit, so this runs once when the field enters composition. autoFocus is read only
    // then, and changing it later has no effect. The soft keyboard is shown after focus is
    // requested so it attaches to this field.
    LaunchedEffect(Unit) {
        if (autoFocus) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    // Local state is updated before the caller is notified, which keeps cursor and selection
    // intact while the caller only ever sees text. The background falls back to boschBlue90 when
    // no color is given.
    BasicTextField(
        value = valueMutableState.value,
        onValueChange = { newValue ->
            valueMutableState.value = newValue
            onValueChange(newValue.text)
        },
        modifier = modifier
            .height(48.dp)
            .focusRequester(focusRequester)
            .onFocusChanged { onFocusChanged(it.isFocused) }
            .background(backgroundColor ?: colorResource(R.color.boschBlue90)),
        textStyle = LocalBoschTypography.current.labelM,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            Text(
                text = data.labelText,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                color = colorResource(R.color.black),
                style = LocalBoschTypography.current.labelS,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // The inner text area takes the row's remaining width, so the 48dp clear button
                // sits at the end.
                ComposeTextFieldContent(valueMutableState.value, data, Modifier.weight(1f), innerTextField)
                // A clearImgRes of 0 means no clear button; otherwise it appears only while the
                // field holds text.
                if (valueMutableState.value.text.isNotEmpty() && data.clearImgRes != 0) {
                    // Clearing resets the text and collapses the cursor to position 0, then
                    // reports an empty string to the caller. It does not confirm anything.
                    Button(
                        onClick = {
                            valueMutableState.value = TextFieldValue("", TextRange.Zero)
                            onValueChange(valueMutableState.value.text)
                        },
                        modifier = Modifier.size(48.dp),
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        Image(
                            painter = painterResource(id = data.clearImgRes),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(Color.Black)
                        )
                    }
                }
            }
            Box(
                contentAlignment = Alignment.BottomCenter
            ) {
                // The underline is drawn last in the decoration box, beneath the label and the
                // text row, with the caller-chosen thickness.
                HorizontalDivider(
                    thickness = underlineThickness,
                    color = Color.Black
                )
            }
        }
    )
}

/**
 * Chooses between the placeholder and the real text area inside the padded box.
 */
@Composable
private fun ComposeTextFieldContent(
    value: TextFieldValue,
    data: BaseInputUiItem.BoschTextInputData,
    modifier: Modifier,
    innerTextField: @Composable () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The placeholder replaces innerTextField only when the text is empty and a placeholder
        // resource (non-zero) is set. If placeholderTextRes is 0, the empty editable area is shown
        // instead.
        if (value.text.isEmpty() && data.placeholderTextRes != 0) {
            Text(
                text = stringResource(id = data.placeholderTextRes),
                color = Color.Black.copy(alpha = 0.5f),
                style = LocalBoschTypography.current.labelM,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        } else {
            innerTextField()
        }
    }
}

/**
 * Sends the caller's value to the interaction when pressed. Its look follows data.hasValidValue.
 */
@Composable
private fun ComposeConfirmButton(
    value: String,
    data: BaseInputUiItem.BoschTextInputData,
    interaction: BoschTextInputInteraction?
) {
    // Holds white for a valid value and the disabled text color otherwise. The tint below chooses
    // the same way.
    val confirmIcon = if (data.hasValidValue) Color.White else LocalBoschColorScheme.current.btn_text_color_disabled
    // enabled follows data.hasValidValue, so a disabled button cannot fire onClick. The check
    // inside onClick also covers data.entity being null, in which case the press does nothing.
    Button(
        onClick = {
            data.entity?.let { entity ->
                if (data.hasValidValue) {
                    interaction?.onTextChangeConfirmation(value, entity)
                }
            }
        },
        modifier = Modifier.size(48.dp),
        enabled = data.hasValidValue,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.boschBlue50),
            disabledContainerColor = LocalBoschColorScheme.current.g_gray_90
        ),
        border = if (data.hasValidValue) BorderStroke(1.dp, colorResource(id = R.color.boschBlue50)) else null,
        contentPadding = PaddingValues(0.dp)
    ) {
        Image(
            painter = painterResource(id = data.confirmBtnImgRes),
            contentDescription = stringResource(R.string.done),
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(if (data.hasValidValue) Color.White else confirmIcon)
        )
    }
}
