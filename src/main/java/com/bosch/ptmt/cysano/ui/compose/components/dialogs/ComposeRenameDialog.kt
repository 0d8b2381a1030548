/*
 * Shows a modal rename dialog whose visibility and content come from two state flows on a
 * BaseViewModel, and reports every user action through a RenameDialogInteraction. The top-level
 * composable keeps the edited name locally and forwards each change to the interaction. It also
 * passes that name to the confirm button. Validity is never computed here: it arrives as
 * data.hasValidEntityName and drives the error icon, the error banner and whether confirm is
 * enabled. Closing happens only through interaction callbacks, so the view model must flip
 * shouldShowRenameDialog back to false for the dialog to disappear.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.RenameDialogData
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.RenameDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

@Composable
fun ComposeRenameDialog(
    viewModel: BaseViewModel,
    interaction: RenameDialogInteraction
) {
    // collectAsState recomposes this function whenever either flow emits, so the dialog opens and
    // closes purely by following view model state.
    val shouldShowDialog by viewModel.shouldShowRenameDialog.collectAsState()
    val dialogData by viewModel.renameDialogData.collectAsState()

    if (shouldShowDialog) {
        val textFiledFocusRequester = remember { FocusRequester() }
        // Created inside the if block, this state is discarded when the dialog hides, so each
        // reopening seeds it again from the entity name current at that moment.
        val editedEntityName = remember(dialogData?.entity?.data?.name) {
            mutableStateOf(dialogData?.entity?.data?.name.orEmpty())
        }

        // A back press or outside tap is routed to the same dismiss callback as the close icon and
        // the negative button.
        Dialog(onDismissRequest = { interaction.onRenameDialogDismiss() }) {
            Box(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(4.dp))
                    .background(color = Color.White)
            ) {
                // When the data is null, only the empty white box is drawn, with no fields or
                // buttons.
                dialogData?.let { data ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        ComposeDialogTitle(data)

                        // Each edit is stored locally first and then reported, so the confirm
                        // button below always receives the latest typed text, even before the view
                        // model reacts.
                        ComposeDialogEditText(
                            data.hasValidEntityName,
                            editedEntityName.value.toString(),
                            data.descriptionRes,
                            onValueChange = {
                                editedEntityName.value = it
                                interaction.onEntityNameChangeInDialog(editedEntityName.value.toString())
                            },
                            focusRequester = textFiledFocusRequester
                        )

                        ComposeDialogButtons(
                            data = data,
                            updatedEntityName = editedEntityName.value.toString(),
                            interaction = interaction
                        )
                    }

                    // Passing null indication with a dedicated interaction source makes the close
                    // icon clickable without a ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    Image(
                        painterResource(data.closeBtnRes),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clickable(interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    interaction.onRenameDialogDismiss()
                                })
                    )
                }
            }
        }
        // Keyed on Unit, this runs once each time the dialog enters composition, and pairs with
        // the onFocusChanged handler in the text field to raise the keyboard.
        LaunchedEffect(Unit) {
            textFiledFocusRequester.requestFocus()
        }
        // This collection lives only while the dialog is shown and is cancelled when it leaves
        // composition, so any dismissAllDrawersEvent emitted while the dialog is open closes it.
        LaunchedEffect(Unit) {
            viewModel.dismissAllDrawersEvent.collect {
                interaction.onRenameDialogDismiss()
            }
        }
    }
}

@Composable
private fun ComposeDialogButtons(
    data: RenameDialogData,
    updatedEntityName: String,
    interaction: RenameDialogInteraction
) {
    Column(
        modifier = Modifier.padding(top = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Confirmation is sent only when the dialog data carries an entity; with no entity, the
        // tap does nothing.
        ComposeDialogButton(
            onClick = {
                data.entity?.let { interaction.onRenameDialogConfirmation(updatedEntityName, it) }
            },
            textRes = data.positiveBtnRes,
            textColor = if (data.hasValidEntityName) {
                colorResource(R.color.white)
            } else {
                colorResource(R.color.disabled_btn_text_color)
            },
            backgroundColor = colorResource(R.color.boschBlue50),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            isEnabled = data.hasValidEntityName
        )

        ComposeDialogButton(
            onClick = {
                interaction.onRenameDialogDismiss()
            },
            textRes = data.negativeBtnRes,
            textColor = colorResource(R.color.boschBlue50),
            backgroundColor = Color.White,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun ComposeDialogTitle(data: RenameDialogData) {
    Text(
        text = stringResource(data.titleRes),
        modifier = Modifier.padding(8.dp),
        textAlign = TextAlign.Start,
        style = LocalBoschTypography.current.labelLHeadline
    )
}

/**
 * Owns its TextFieldValue so that it can control cursor placement, and reports only plain text
 * upward through onValueChange.
 */
@Composable
fun ComposeDialogEditText(
    hasValidEntityName: Boolean,
    value: String,
    labelRes: Int,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester
) {

    val keyboardController = LocalSoftwareKeyboardController.current
    // The cursor starts at the end of the initial text: for "Room" the selection is TextRange(4),
    // so typing appends. Because this is remembered once, later changes to value do not reset the
    // field.
    var textFieldValueState = remember {
        mutableStateOf(TextFieldValue(text = value, selection = TextRange(value.length)))
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Local state is updated before the callback runs, so the field shows the keystroke even
        // if the caller ignores it.
        TextField(
            value = textFieldValueState.value,
            onValueChange = {
                textFieldValueState.value = it
                onValueChange(it.text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // Showing the keyboard on focus lets the focus request made by the dialog also
                    // open the soft keyboard; the controller can be null, in which case nothing is
                    // shown.
                    if (it.isFocused) {
                        keyboardController?.show()
                    }
                },
            textStyle = LocalBoschTypography.current.labelM,
            label = {
                Text(
                    text = stringResource(labelRes),
                    color = colorResource(R.color.black),
                    style = LocalBoschTypography.current.labelS
                )
            },
            trailingIcon = {
                if (!hasValidEntityName) {
                    Image(
                        painterResource(R.drawable.bosch_ic_alert_error_filled),
                        contentDescription = "Error"
                    )
                }
            },
            isError = !hasValidEntityName,
            singleLine = true,
            shape = RectangleShape,
            colors = TextFieldDefaults.colors(
                focusedTextColor = colorResource(R.color.black),
                focusedContainerColor = colorResource(R.color.boschBlue90),
                cursorColor = colorResource(R.color.boschBlue50),
                focusedIndicatorColor = colorResource(R.color.black),
                unfocusedIndicatorColor = colorResource(R.color.black)
            )
        )

        // The banner appears together with the trailing error icon and isError, all three keyed on
        // the same flag.
        if (!hasValidEntityName) {
            Box(
                modifier = Modifier
                    .background(color = colorResource(R.color.boschRed90))
                    .height(24.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(R.string.errors_validation_invalidInput),
                    modifier = Modifier.padding(start = 16.dp),
                    style = LocalBoschTypography.current.labelS,
                    color = colorResource(R.color.boschRed40)
                )
            }
        }
    }
}


/**
 * Shared by both dialog buttons; isEnabled defaults to true, so only the confirm button can ever
 * be disabled.
 */
@Composable
private fun ComposeDialogButton(
    onClick: () -> Unit,
    textRes: Int,
    textColor: Color,
    backgroundColor: Color,
    modifier: Modifier,
    isEnabled: Boolean = true
) {
    // The caller's modifier comes first, so its outer padding wraps this fixed size: with bottom
    // padding of 16.dp, the confirm button takes 64.dp of height, of which 48.dp is the button.
    val btnModifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .padding(horizontal = 8.dp)

    // The blue outline appears only while enabled, so a disabled button loses its border along
    // with its click handling.
    val border = if (isEnabled) {
        BorderStroke(1.dp, colorResource(R.color.boschBlue50))
    } else null

    Button(
        onClick = onClick,
        modifier = modifier
            .then(btnModifier),
        enabled = isEnabled,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
        border = border
    ) {
        Text(
            text = stringResource(id = textRes),
            color = textColor,
            textAlign = TextAlign.Center,
            style = LocalBoschTypography.current.labelM
        )
    }
}
