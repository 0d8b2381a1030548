/*
 * Shows a white sheet pinned to the bottom of the screen that asks the user to confirm moving an
 * entity. ComposeMoveDialog reads two state flows from the view model: a visibility flag and the
 * dialog data. The sheet appears only while the flag is true, and it shows the title and buttons
 * only when the data is non-null. Taps on the buttons are passed to MoveDialogInteraction. Nothing
 * here ever resets the flag, so the sheet stays on screen until other code clears
 * shouldShowMoveDialog.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.MoveDialogData
import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposeSecondaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.MoveDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

@Composable
fun ComposeMoveDialog(
    viewModel: BaseViewModel,
    interaction: MoveDialogInteraction
) {
    // collectAsState makes this composable recompose whenever either flow emits, so showing or
    // hiding the sheet follows the view model's state.
    val shouldShowMoveDialog = viewModel.shouldShowMoveDialog.collectAsState()
    val data = viewModel.moveDialogData.collectAsState()

    if (shouldShowMoveDialog.value) {
        ExposedTouchModalBottomSheet (
            isVisible = shouldShowMoveDialog.value,
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp, horizontal = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // If the flag is true but the data is null, the sheet still appears as an
                    // empty white strip with only its 16dp vertical padding.
                    data.value?.let {
                        ComposeMoveDialogTitle(it.entityName)
                        ComposeDialogButtons(it, interaction)
                    }
                }
            }
        )
    }
}

@Composable
private fun ExposedTouchModalBottomSheet(
    isVisible: Boolean,
    content: @Composable () -> Unit
) {
    if (isVisible) {
        // The outer full-screen Box only places the sheet at the bottom and has no pointer
        // handler, so touches outside the sheet are not intercepted by it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RectangleShape)
                    .pointerInput(Unit) {
                        // The empty tap handler consumes taps that land on the sheet, so they
                        // never reach whatever is drawn behind it.
                        detectTapGestures(onTap = { /* Consume touch events */ })
                    },
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }
    }
}


@Composable
private fun ComposeDialogButtons(dialogData: MoveDialogData, interaction: MoveDialogInteraction) {
    Column(
        modifier = Modifier
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ComposeSecondaryBoschButton(
            dialogData.negativeBtnRes,
            onClick = {
                interaction.dismissMoveDialog()
            }
        )
        Spacer(modifier = Modifier.height(16.dp))
        // If projectEntityUUID is null, it is passed to moveConfirmed as an empty string rather
        // than as null.
        ComposePrimaryBoschButton(
            dialogData.positiveBtnRes,
            onClick = {
                interaction.moveConfirmed(dialogData.entityUUID, dialogData.projectEntityUUID ?: "")
            }
        )
    }
}

@Composable
private fun ComposeMoveDialogTitle(entityName: String?) {
    val typography = LocalBoschTypography.current
    // A null entity name is shown as empty text, so the headline slot stays in the layout above
    // the buttons.
    Text(
        text = entityName ?: "",
        color = Color.Black,
        textAlign = TextAlign.Center,
        style = typography.labelLHeadline
    )
}
