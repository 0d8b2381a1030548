/*
 * Shows a full-width modal rename sheet whenever the view model's rename data holds a non-null
 * value, and hides it when that value turns null. The sheet keeps a local copy of the entity name
 * and passes every edit, together with the entity, to the rename interaction. Dismissal is
 * reported through the same interaction from four places: a swipe, an outside tap, the close label
 * and the view model's dismiss-all event. One effect keyed on the data drives focus, the
 * navigation bar colour, showing and hiding. A second effect listens for dismiss-all events for as
 * long as the composable stays composed.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.base.BaseInputUiItem
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.compose.components.AdaptiveWidthView
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeTitle
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetRenameInteraction
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.ComposeBoschTextInput
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschTextInputInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlinx.coroutines.launch

@Composable
fun ComposeBottomSheetRename(
    viewModel: BaseViewModel,
    interaction: BottomSheetRenameInteraction,
    boschTextInputInteraction: BoschTextInputInteraction
) {
    // Needed because the sheet state's show and hide suspend, while callbacks such as
    // onDismissRequest are not coroutines.
    val scope = rememberCoroutineScope()
    // Skipping the partial state makes show go straight to fully expanded, with no half-height
    // stop.
    val modalSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val systemUIController = rememberSystemUiController()
    val focusRequester = remember { FocusRequester() }

    // Each emission recomposes this function; a null value means no sheet is composed at all.
    val data = viewModel.bottomSheetRenameData.collectAsState()

    data.value?.let { bottomSheetData ->
        var name: String? by remember {
            mutableStateOf(
                bottomSheetData.inputData.entity?.data?.name
            )
        }

        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    // The interaction hears of the dismissal only after the hide animation has
                    // finished.
                    modalSheetState.hide()
                    interaction.dismissBottomSheetRename()
                }
            },
            modifier = Modifier
                .fillMaxWidth(),
            sheetState = modalSheetState,
            shape = RectangleShape,
            containerColor = Color.White
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AdaptiveWidthView {
                    Column(
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            ComposeBottomSheetRenameTitle(bottomSheetData, interaction)
                            ComposeBoschTextInput(
                                value = name.orEmpty(),
                                data = bottomSheetData.inputData,
                                onValueChange = { newName ->
                                    name = newName
                                    interaction.onBottomSheetEntityNameChange(
                                        name.orEmpty(), bottomSheetData.inputData.entity
                                    )
                                },
                                focusRequester = focusRequester,
                                interaction = boschTextInputInteraction
                            )
                        }
                    }
                }
            }
        }
    }

    // Runs again whenever the collected value changes by equality, for example when it goes from
    // null to data or from data back to null.
    LaunchedEffect(data.value) {
        if (data.value != null) {
            focusRequester.requestFocus()
        }
        // Launching in the remembered scope lets the show or hide animation keep running even if a
        // new value restarts this effect.
        scope.launch {
            if (data.value != null) {
                // The navigation bar is set to white with dark icons only when showing, so it
                // matches the sheet's white container.
                systemUIController.setNavigationBarColor(color = Color.White, darkIcons = true)
                modalSheetState.show()
            } else {
                modalSheetState.hide()
            }
        }
    }

    // Keyed on Unit, so collection starts once and lasts until the composable leaves composition.
    LaunchedEffect(Unit) {
        viewModel.dismissAllDrawersEvent.collect {
            modalSheetState.hide()
            interaction.dismissBottomSheetRename()
        }
    }
}

@Composable
private fun ComposeBottomSheetRenameTitle(
    data: BaseInputUiItem.BottomSheetRenameData,
    interaction: BottomSheetRenameInteraction
) {
    // A zero resource id for either string drops the whole row. For example, a valid title with a
    // close id of 0 shows neither the title nor the close label.
    if (data.titleRes == 0 || data.closeBtnRes == 0) {
        return
    }

    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ComposeTitle(
            stringResource(data.titleRes),
            Modifier
                .alignByBaseline()
                // Title takes the remaining width so the close button stays at the end.
                .weight(1f)
        )

        // Passing a remembered source with no indication makes the label clickable without a
        // ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Text(
            text = stringResource(data.closeBtnRes),
            modifier = Modifier
                .alignByBaseline()
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Unlike the swipe path, this calls the interaction directly without hiding
                    // the sheet first.
                    interaction.dismissBottomSheetRename()
                },
            color = Color.Black,
            textAlign = TextAlign.End,
            style = LocalBoschTypography.current.labelM,
        )
    }
}
