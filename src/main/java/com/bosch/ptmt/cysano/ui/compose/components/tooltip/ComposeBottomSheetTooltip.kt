/*
 * Draws a bottom-sheet menu from one BottomSheetDialogData: a title row, then one clickable row
 * per visible item, all sharing the sheet's entity. Each click reports the item's text resource id
 * together with that entity to the caller's onClick, which acts as the item identifier. Disabled
 * items swallow clicks, except for a few actions on demo entities.
 */
package com.bosch.ptmt.cysano.ui.compose.components.tooltip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.BottomSheetItem
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeItemIcon
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeItemText
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeTitle

@Composable
fun ComposeBottomSheetTooltip(
    bottomSheetDialogData: BottomSheetDialogData,
    onClick: (Int, UIEntity?) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ComposeBottomSheetDialogTitle(bottomSheetDialogData.title)
        // The whole data object is passed so every item row receives the same entity alongside its
        // own settings.
        ComposeBottomSheetItems(bottomSheetDialogData, onClick)
    }
}

@Composable
private fun ComposeBottomSheetItems(bottomSheetDialogData: BottomSheetDialogData, onClick: (Int, UIEntity?) -> Unit) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        bottomSheetDialogData.items.forEach repeat@{
            ComposeBottomSheetItem(it, bottomSheetDialogData.entity, onClick)
        }
    }
}

@Composable
private fun ComposeBottomSheetItem(item: BottomSheetItem, entity: UIEntity?, onClick: (Int, UIEntity?) -> Unit) {
    // Hidden items emit nothing at all, so they take no space and cannot be clicked.
    if (!item.isItemVisible) {
        return // Item is not visible
    }
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on item, entity and onClick so the handler is rebuilt when any of them changes rather
    // than calling an outdated callback.
    val click = remember(item, entity, onClick) {
        {
            // Copy, rename and trash stay clickable on demo entities even when the item is disabled
            val demo = if (item.textRes == R.string.make_copy || item.textRes == R.string.rename_0 || item.textRes == R.string.action_moveToTrash) {
                // A null entity or null data counts as not demo, so a disabled item stays inert.
                entity?.data?.isDemo ?: false
            } else false
            // For example, a disabled rename item on a demo entity still calls
            // onClick(R.string.rename_0, entity), while any other disabled item does nothing.
            if (!item.isItemDisabled || demo) {
                onClick(item.textRes, entity)
            }
        }
    }
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null, onClick = click),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ComposeItemIcon(item.iconRes)
            ComposeItemText(item.textRes, item.textResAddOn, item.textResColor)
        }
    }
}

@Composable
private fun ComposeBottomSheetDialogTitle(s: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the title take all of the row's width.
        ComposeTitle(s, Modifier.alignByBaseline().weight(1f))
    }
}
