/*
 * Shows a modal rename sheet whose visibility and content come from two view-model state flows:
 * the show flag and the rename data. While the sheet is open, the typed name lives in a local
 * state that is seeded from the entity's current name, and each edit is forwarded to the
 * interaction. A swipe, an outside tap or the close label all end in
 * interaction.dismissBottomSheetRename. A LaunchedEffect keyed on the flag then requests focus,
 * colours the navigation bar, and shows or hides the sheet state.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.details.compose.bottomSheet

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
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.compose.components.AdaptiveWidthView
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeTitle
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.ComposeBoschTextInput
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.base.BaseInputUiItem.BottomSheetRenameData
import com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsInteraction
import com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlinx.coroutines.launch

@Composable
fun ComposeBottomSheetRename(viewModel: MeasurementGroupDetailsViewModel, interaction: MeasurementGroupDetailsInteraction){
    val scope = rememberCoroutineScope()
    // Skipping the partial state makes show() expand the sheet fully, with no half-height stop.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val systemUiController = rememberSystemUiController()
    val focusRequester = remember { FocusRequester() }

    val mShouldShowBottomSheetRename: State<Boolean> = viewModel.shouldShowBottomSheetRename.collectAsState()
    val renameData: State<BottomSheetRenameData?> = viewModel.bottomSheetRenameData.collectAsState()
    if(mShouldShowBottomSheetRename.value){
        // This is remembered inside the if, so it is created each time the sheet enters
        // composition and dropped when the flag turns false. Reopening therefore reseeds it from
        // the current name. While the sheet is open, later changes to renameData do not reset it.
        val tmpName = remember{ mutableStateOf(renameData.value?.inputData?.entity?.data?.name)  }
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch{
                    // Awaiting hide() first lets the slide-out animation finish before the
                    // interaction is told. If the flag flipped first, the sheet would leave
                    // composition mid-animation.
                    state.hide()
                    interaction.dismissBottomSheetRename()
                }
            },
            modifier = Modifier.fillMaxWidth(),
            sheetState = state,
            shape = RectangleShape,
            containerColor = Color.White
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally){
                AdaptiveWidthView {
                    Column(
                        horizontalAlignment = Alignment.Start
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // With null rename data the sheet still opens, but it holds only the
                            // bottom padding and no title or input.
                            renameData.value?.let{
                                ComposeBottomSheetRenameTitle(
                                    data = it, interaction = interaction
                                )
                                // A null entity name shows as an empty field. Each keystroke
                                // updates the local copy first, so the field redraws with it, and
                                // then the text is passed on with the entity metadata.
                                ComposeBoschTextInput(
                                    text = tmpName.value ?: "",
                                    metadata = it.inputData,
                                    onChange = { text -> tmpName.value = text; interaction.onBottomSheetEntityNameChange(text = tmpName.value ?: "", entityMetadata = it.inputData.entity) },
                                    focusRequester = focusRequester,
                                    interaction = interaction
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // The effect restarts on every change of the flag, so opening and closing each run this block
    // once.
    LaunchedEffect(mShouldShowBottomSheetRename.value){
        if(mShouldShowBottomSheetRename.value){
            focusRequester.requestFocus()
        }

        // This launches in the composition's remembered scope, not the effect's own scope. The
        // show or hide call is therefore not cancelled if the key changes again and the effect
        // restarts.
        scope.launch{
            if(mShouldShowBottomSheetRename.value){
                // The navigation bar gets the sheet's white container colour, with dark icons
                // requested through the true argument so they stay visible.
                systemUiController.setNavigationBarColor(Color.White, true)
                state.show()
            } else {
                state.hide()
            }
        }
    }
}

/**
 * Renders the heading row with a tappable close label at its end.
 */
@Composable
private fun ComposeBottomSheetRenameTitle(data: BottomSheetRenameData, interaction: MeasurementGroupDetailsInteraction){
    // A resource id of 0 for either string removes the whole row, so both ids must be set for the
    // title to appear.
    if(data.titleRes == 0 || data.closeBtnRes == 0) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all width left over after the close label, pushing the label
        // to the end. Both children align by text baseline.
        ComposeTitle(text = stringResource(data.titleRes), modifier = Modifier
            .alignByBaseline()
            .weight(1f))

        // The remembered interaction source, together with a null indication, makes the label
        // clickable without a ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Text(text = stringResource(data.closeBtnRes),
            modifier = Modifier
                .alignByBaseline()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ){
                    // Unlike onDismissRequest, this does not await state.hide(). The sheet
                    // disappears as soon as the flag turns false and the if above removes it.
                    interaction.dismissBottomSheetRename()
                },
            color = Color.Black,
            style = LocalBoschTypography.current.labelM,
            textAlign = TextAlign.End
        )
    }
}
