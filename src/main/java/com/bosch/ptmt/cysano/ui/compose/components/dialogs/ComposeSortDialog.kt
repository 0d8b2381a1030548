/*
 * Shows a sort-options bottom sheet driven by two view-model flows. shouldShowSortDialog decides
 * whether the sheet is composed and whether it is shown or hidden, and sortDialogData supplies the
 * title, the cancel label and one row per option. There are three ways to dismiss it: the sheet's
 * own dismiss request, the cancel text, and the view model's dismissAllDrawersEvent. Each of them
 * ends in interaction.dismissSortDialog. Tapping a row calls onSortOptionSelected with that row's
 * text resource. The selected marker only reflects each item's isSelected flag, and nothing here
 * changes it.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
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
import com.bosch.ptmt.cysano.ui.base.SortDialogData
import com.bosch.ptmt.cysano.ui.base.SortDialogItem
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.SortDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.sort.ComposeSortItemText
import com.bosch.ptmt.cysano.ui.compose.components.sort.ComposeSortSelectedRadioButton
import com.bosch.ptmt.cysano.ui.compose.components.sort.ComposeSortUnSelectedRadioButton
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlinx.coroutines.launch

/**
 * Sort Compose Dialog
 *
 * @param interaction SortDialogInteraction callback to handle user interactions
 * @param viewModel BaseViewModel containing sort dialog data and state
 */
@Composable
fun ComposeSortDialog(
    interaction: SortDialogInteraction,
    viewModel: BaseViewModel
) {

    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded true, the sheet moves straight between hidden and fully expanded,
    // with no half-height stop.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val systemUiController = rememberSystemUiController()

    // collectAsState recomposes this function on every emission, so both values here are always
    // the latest snapshot of their flows.
    val shouldShowSortDialog by viewModel.shouldShowSortDialog.collectAsState()
    val sortDialogData by viewModel.sortDialogData.collectAsState()

    // Show the bottom sheet while the sort dialog is requested
    if (shouldShowSortDialog) {

        // The sheet is in composition only while the flag is true; once it turns false, the sheet
        // leaves composition along with its content.
        ModalBottomSheet(
            sheetState = state,
            containerColor = Color.White,
            shape = RectangleShape,
            onDismissRequest = {
                scope.launch {
                    // hide suspends until the slide-out finishes, so the interaction is told of
                    // the dismissal only after the sheet is gone.
                    state.hide()
                    interaction.dismissSortDialog()
                }
            }
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // If the data is null, the sheet still opens, but its column stays empty.
                sortDialogData?.let { sortDialogData ->

                    ComposeSortHeaderSection(
                        title = sortDialogData.titleRes, cancel = sortDialogData.cancelRes, interaction = interaction
                    )

                    ComposeSortDataItems(sortDialogData, interaction)
                }

            }

        }
    }

    // Sync state with shouldShowSortDialog
    LaunchedEffect(shouldShowSortDialog) {
        // This launches on the remembered scope rather than the effect's own scope, so a show or
        // hide already started keeps running even if the flag changes again before it finishes.
        scope.launch {
            if (shouldShowSortDialog) {
                // White navigation bar with dark icons, to match the sheet's white container.
                systemUiController.setNavigationBarColor(
                    color = Color.White, darkIcons = true
                )
                state.show()
            } else state.hide()
        }
    }

    // Collect dismiss events from viewModel
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collector starts once when the dialog enters composition and runs
        // until it leaves. Every event hides the sheet and reports a dismissal, even when the
        // sheet is not showing.
        viewModel.dismissAllDrawersEvent.collect {
            state.hide()
            interaction.dismissSortDialog()
        }
    }

}

/**
 * Header section with title and cancel button
 */
@Composable
private fun ComposeSortHeaderSection(
    @StringRes title: Int, @StringRes cancel: Int, interaction: SortDialogInteraction
) {

    // SpaceBetween pushes the title to the start and the cancel label to the end. alignByBaseline
    // on both texts lines up their baselines even though their styles differ.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(title),
            Modifier.alignByBaseline(),
            color = Color.Black,
            textAlign = TextAlign.Start,
            style = LocalBoschTypography.current.labelLHeadline
        )
        // Cancel calls dismissSortDialog directly, without the animated state.hide used by the
        // other two dismissal paths. indication null removes the ripple.
        Text(
            text = stringResource(cancel),
            modifier = Modifier
                .alignByBaseline()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { interaction.dismissSortDialog() }),
            color = Color.Black,
            textAlign = TextAlign.End,
            style = LocalBoschTypography.current.labelM
        )
    }
}

/**
 * Column containing all sort dialog items
 */
@Composable
private fun ComposeSortDataItems(
    sortDialogData: SortDialogData, interaction: SortDialogInteraction
) {

    Column(
        modifier = Modifier.padding(vertical = 8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Items are drawn in list order; an empty list leaves only the vertical padding.
        sortDialogData.items.forEach { sortDialogItem ->
            ComposeSortDataItem(sortDialogItem, interaction)
        }
    }
}

/**
 * Individual sort item row with text, radio button, and divider
 */
@Composable
private fun ComposeSortDataItem(
    data: SortDialogItem, interaction: SortDialogInteraction
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The whole padded row is the tap target. It reports textRes as the option's identity, so
        // two items sharing a textRes could not be told apart by the callback.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        interaction.onSortOptionSelected(data.textRes)
                    }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
            ) {
                ComposeSortItemText(data.textRes)
                Box(
                    modifier = Modifier.padding(end = 16.dp)
                ) {
                    // The radio button is display only: it shows isSelected and has no click
                    // handling of its own.
                    if (data.isSelected) ComposeSortSelectedRadioButton()
                    else ComposeSortUnSelectedRadioButton()
                }
            }
        }
        // A divider is drawn under every item, the last one included.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = LocalBoschColorScheme.current.sort_radio_btn_background
        )
    }
}
