/*
 * Shows a full-height bottom sheet for picking an image quality before export. It is driven by two
 * state flows on the view model: a visibility flag and the dialog data. When the flag turns true,
 * an effect makes the navigation bar white with dark icons and expands the sheet; when it turns
 * false, the effect hides the sheet. Every way of closing the sheet ends in
 * dismissImageQualityDialog: a drag or outside tap, the header's cancel text, or the view model's
 * dismiss-all event. Tapping a row reports the chosen option through the interaction, and the
 * button exports with the data's selectedQuality.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ImageQualityItem
import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.AdaptiveWidthView
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ImageQualityDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.sort.ComposeSortSelectedRadioButton
import com.bosch.ptmt.cysano.ui.compose.components.sort.ComposeSortUnSelectedRadioButton
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlinx.coroutines.launch

@Composable
fun ComposeImageQualityDialog(viewModel: BaseViewModel)
{
    val scope = rememberCoroutineScope()
    // With the partially expanded state skipped, show() opens the sheet straight to fully expanded
    // instead of stopping at half height.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    val systemUiController = rememberSystemUiController()
    // The sheet exists in composition only while this flag is true, so clearing it in the view
    // model removes the sheet outright.
    val showImageQualityDialog by viewModel.shouldShowImageQualityDialog.collectAsState()
    val imageQualityDialogData by viewModel.imageQualityDialogData.collectAsState()

    if(showImageQualityDialog)
    {
        ModalBottomSheet(
            modifier = Modifier.fillMaxWidth(),
            onDismissRequest = {
                scope.launch {
                    // Hiding first lets the slide-out animation finish before the flag is cleared;
                    // clearing the flag first would drop the sheet from composition mid-animation.
                    sheetState.hide()
                    viewModel.dismissImageQualityDialog()
                }
            },
            sheetState = sheetState,
            containerColor = Color.White,
            shape = RectangleShape
        ){
            Column(
                modifier = Modifier.fillMaxWidth().windowInsetsPadding(insets = WindowInsets.navigationBars),
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                AdaptiveWidthView{
                    Column {
                        // While the data is null, the sheet opens empty, with no header, items or
                        // button.
                        imageQualityDialogData?.let { sortDialogData ->
                            val dialogInteraction = viewModel as ImageQualityDialogInteraction
                            // The view model must also implement ImageQualityDialogInteraction, or
                            // the cast above throws during composition.
                            ComposeHeaderSection(sortDialogData.titleRes,sortDialogData.cancelRes,dialogInteraction)
                            Spacer(Modifier.height(8.dp))
                            // A null item set is replaced by an empty one, so the list shows no
                            // rows instead of failing.
                            ComposeImageQualityDataItems(sortDialogData.qualityItems ?: emptySet(), dialogInteraction)
                            Spacer(Modifier.height(16.dp))
                            // selectedQuality is read from the data collected at click time, so a
                            // choice shows up here only after the view model emits updated data.
                            ComposePrimaryBoschButton(sortDialogData.btnTitleRes,onClick = { viewModel.exportImageWithQuality(sortDialogData.selectedQuality) })
                        }
                    }
                }
            }
        }
    }

    // The effect restarts on every flag change. Its work runs in the remembered scope rather than
    // the effect's own, so a quick flag flip does not cancel a show or hide already in progress.
    LaunchedEffect(showImageQualityDialog) {
        scope.launch {
            if (showImageQualityDialog) {
                systemUiController.setNavigationBarColor(
                    color = Color.White,
                    darkIcons = true
                )
                // show() suspends until the expand animation ends; the navigation bar colour is
                // set before it so the bar matches the white sheet from the start.
                sheetState.show()
            } else {
                sheetState.hide()
            }
        }
    }

    // Keyed on Unit, this collector starts once and lives as long as the dialog composable does.
    // Each event hides the sheet and clears the flag, even when the sheet is already closed.
    LaunchedEffect(Unit) {
        viewModel.dismissAllDrawersEvent.collect {
            sheetState.hide()
            viewModel.dismissImageQualityDialog()
        }
    }

}

@Composable
private fun ComposeHeaderSection(titleRes: Int, cancelRes: Int, interaction: ImageQualityDialogInteraction) {
    // The title sits at the start and the cancel text at the end. Both align by baseline, so the
    // two type styles share one text line.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier.alignByBaseline(),
            color = Color.Black,
            style = LocalBoschTypography.current.labelLHeadline,
            textAlign = TextAlign.Start

        )

        Text(
            text = stringResource(id = cancelRes),
            modifier = Modifier.alignByBaseline().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    interaction.dismissImageQualityDialog()
                },
            color = Color.Black,
            style = LocalBoschTypography.current.labelM,
            textAlign = TextAlign.End
        )
    }
}

@Composable
private fun ComposeImageQualityDataItems(imageQualityDialogItems: Set<ImageQualityItem>, imageQualityDialogInteraction: ImageQualityDialogInteraction) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        // Rows appear in the set's iteration order. Because the source is a Set, an equal item
        // cannot appear twice.
        imageQualityDialogItems.forEach { imageQualityDataItem ->
            ComposeQualityDataItem(imageQualityDataItem, imageQualityDialogInteraction)
        }
    }
}

@Composable
private fun ComposeQualityDataItem(imageQualityDataItem: ImageQualityItem, imageQualityDialogInteraction: ImageQualityDialogInteraction) {
    Column (modifier = Modifier.fillMaxWidth()){
        Row(
            modifier = Modifier
                .padding(vertical = 4.dp,horizontal = 16.dp)
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Only the label and quality resource ids are sent. The radio state comes from
                    // isSelected in the data, so it changes only when the view model publishes new
                    // items.
                    imageQualityDialogInteraction.onQualityOptionSelected(imageQualityDataItem.labelRes,imageQualityDataItem.qualityRes)
                },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.padding(start = 16.dp),
                    text = stringResource(imageQualityDataItem.labelRes) + " " + imageQualityDataItem.value.removeSurrounding("(", ")"),
                    color = Color.Black,
                    style = LocalBoschTypography.current.labelM
                )

                Box(
                    modifier = Modifier.padding(end = 16.dp)
                ) {
                    if (imageQualityDataItem.isSelected)
                        ComposeSortSelectedRadioButton()
                    else
                        ComposeSortUnSelectedRadioButton()
                }
            }

        }

        // A divider is drawn under every row, including the last one.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = LocalBoschColorScheme.current.sort_radio_btn_background,
            thickness = 1.dp
        )

    }
}
