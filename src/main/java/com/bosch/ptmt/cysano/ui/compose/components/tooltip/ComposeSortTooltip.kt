/*
 * Content of the sort tooltip shown on tablets in place of the sort dialog: the dialog's title and
 * one row per sort option with its radio button. A tap on a row reports the option's label
 * resource, as the sort dialog does.
 */
package com.bosch.ptmt.cysano.ui.compose.components.tooltip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.base.SortDialogData
import com.bosch.ptmt.cysano.ui.base.SortDialogItem
import com.bosch.ptmt.cysano.ui.compose.components.sort.ComposeSortItemText
import com.bosch.ptmt.cysano.ui.compose.components.sort.ComposeSortSelectedRadioButton
import com.bosch.ptmt.cysano.ui.compose.components.sort.ComposeSortUnSelectedRadioButton
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

/**
 * SortDialogData comes in once and is laid out as a single padded column, and the composable keeps
 * no state of its own. Each SortDialogItem becomes a private row whose radio button follows
 * item.isSelected, and a tap only hands item.textRes to onSortOptionSelected. The highlighted
 * option therefore changes only when the caller recomposes this tooltip with updated data.
 */
@Composable
fun ComposeSortTooltip(
    sortDialogData: SortDialogData,
    onSortOptionSelected: (Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A titleRes of 0 counts as no title, so stringResource is never asked to resolve it.
        if (sortDialogData.titleRes != 0) {
            Text(
                text = stringResource(sortDialogData.titleRes),
                modifier = Modifier.padding(bottom = 8.dp),
                color = Color.Black,
                style = LocalBoschTypography.current.labelLHeadline
            )
        }
        // Rows appear in the list's order; an empty list leaves only the title, or nothing at all.
        sortDialogData.items.forEach { item ->
            ComposeSortTooltipItem(item, onSortOptionSelected)
        }
    }
}

/**
 * The label sits at the start and the radio button at the end, pushed apart by SpaceBetween.
 */
@Composable
private fun ComposeSortTooltipItem(item: SortDialogItem, onSortOptionSelected: (Int) -> Unit) {
    // The whole row width is the tap target. A null indication turns off the press ripple, and the
    // remembered interaction source survives recomposition.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onSortOptionSelected(item.textRes) }
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ComposeSortItemText(item.textRes)
        // Selection comes only from item.isSelected, so if several items are selected, each shows
        // a filled button.
        if (item.isSelected) ComposeSortSelectedRadioButton() else ComposeSortUnSelectedRadioButton()
    }
}
