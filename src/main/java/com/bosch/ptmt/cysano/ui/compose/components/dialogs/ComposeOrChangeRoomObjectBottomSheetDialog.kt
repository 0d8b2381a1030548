/*
 * Shows a bottom sheet of room-object options while the view model publishes dialog data, and
 * reports the user's choices and dismissals through an interaction object. The top-level
 * composable collects the view model's nullable dialog data. It expands the sheet when data
 * arrives, collapses it to a zero peek height when the data returns to null, and switches the
 * status bar icon tint to match. A second effect watches the sheet's own state so that a drag-down
 * also reports dismissal. The private composables draw the title row and a row of selectable items
 * from that same data, and pass the dialog type with every callback.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.BottomSheetOpeningTypeItem
import com.bosch.ptmt.cysano.ui.base.BottomSheetRoomObjectDialogData
import com.bosch.ptmt.cysano.ui.compose.components.AdaptiveWidthView
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.BottomSheetShadowOverlay
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeTitle
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ComposeOrChangeRoomObjectInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.GenericObjectDialogType
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlinx.coroutines.launch

/**
 * Hosts the sheet and owns its state. Callers open or close it only by setting or clearing the
 * view model's dialog data.
 */
@Composable
fun ComposeOrChangeRoomObjectBottomSheetDialog(
    viewModel: BaseViewModel,
    interaction: ComposeOrChangeRoomObjectInteraction,
) {
    val coroutineScope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()
    val dialogData = viewModel.bottomSheetRoomObjectDialogData.collectAsState()
    // Starts hidden, so the first composition shows nothing. Later closes go through
    // partialExpand, which, with a 0.dp peek height, leaves nothing of the sheet visible.
    val sheetState = rememberStandardBottomSheetState(SheetValue.Hidden, skipHiddenState = false)
    val bottomSheetState = rememberBottomSheetScaffoldState(sheetState)

    Box(contentAlignment = Alignment.TopStart) {
        // The content slot is empty because this scaffold carries only the sheet.
        BottomSheetScaffold(
            sheetContent = { ComposeBottomSheetContent(dialogData.value, interaction) },
            scaffoldState = bottomSheetState,
            sheetPeekHeight = 0.dp,
            sheetMaxWidth = Dp.Unspecified,
            sheetShape = RectangleShape,
            sheetContainerColor = Color.White,
            containerColor = Color.Transparent,
            content = {},
        )

        // Drawn after the scaffold in the same Box, so it sits above it. It receives the sheet
        // state and a flag telling whether dialog data is present.
        BottomSheetShadowOverlay(sheetState, dialogData.value != null)
    }

    // Keyed on the data value, so it reruns on every new emission. Swapping one non-null value for
    // another calls expand again.
    LaunchedEffect(dialogData.value) {
        // The job runs in the remembered composition scope, not the effect's own scope, so it is
        // not cancelled when the key changes and this effect restarts.
        coroutineScope.launch {
            if (dialogData.value == null) {
                bottomSheetState.bottomSheetState.partialExpand()
                systemUiController.statusBarDarkContentEnabled = false
            } else {
                bottomSheetState.bottomSheetState.expand()
                // Dark status bar icons are turned on only while the white sheet is shown.
                systemUiController.statusBarDarkContentEnabled = true
            }
        }
    }
    // Keyed on the sheet state object, which stays the same across recompositions, so this
    // collector starts once and keeps running.
    LaunchedEffect(bottomSheetState.bottomSheetState) {
        snapshotFlow { bottomSheetState.bottomSheetState.currentValue }
            .collect { sheetValue ->
                val data = dialogData.value
                // A partially expanded sheet that still has data means it closed without the view
                // model clearing the data first, for example after a drag-down. When the data is
                // already null, the collapse came from the effect above, and nothing is reported.
                if (sheetValue == SheetValue.PartiallyExpanded && data != null) {
                    // Called without the second argument, which the back icon passes as true.
                    interaction.dismissRoomObjectBottomSheet(data.genericObjectDialogType)
                }
            }
    }
}

/**
 * Sheet body. With null data it still emits a 1dp spacer rather than nothing.
 */
@Composable
private fun ComposeBottomSheetContent(
    data: BottomSheetRoomObjectDialogData?,
    interaction: ComposeOrChangeRoomObjectInteraction,
) {
    if (data == null)
        Spacer(Modifier.height(1.dp))
    else {
        // Padding for the navigation bar insets keeps the items above the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.navigationBars)
            , verticalArrangement = Arrangement.Top
            , horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AdaptiveWidthView {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Titles are resolved from resource ids here, so the title composable takes
                    // plain strings. A backIconRes of 0 means no back icon.
                    ComposeOpeningTypeBottomSheetDialogTitle(
                        stringResource(data.titleRes), stringResource(data.doneRes),
                        data.backIconRes
                        , data.genericObjectDialogType,
                        interaction = interaction
                    )
                    ComposeOpeningTypeBottomSheetItems(data, interaction)
                }
            }
        }
    }
}

@Composable
private fun ComposeOpeningTypeBottomSheetItems(
    data: BottomSheetRoomObjectDialogData,
    interaction: ComposeOrChangeRoomObjectInteraction,
) {
    Row(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth()
        ,horizontalArrangement = Arrangement.Center
        , verticalAlignment = Alignment.Top
    ) {
        // Items are drawn in list order. Entries whose text id is 0 draw nothing, so fewer items
        // may show than the list holds.
        data.openingTypes.forEach { item ->
            ComposeOpeningTypeBottomSheetItem(item, interaction, data.genericObjectDialogType)
        }
    }
}

@Composable
private fun ComposeOpeningTypeBottomSheetItem(
    item: BottomSheetOpeningTypeItem,
    interaction: ComposeOrChangeRoomObjectInteraction,
    type: GenericObjectDialogType,
) {
    // A text resource id of 0 marks an empty slot. The whole item is skipped, including its click
    // handler.
    if(item.textResId == 0) return
    val colors = LocalBoschColorScheme.current
    // The click lambda is remembered with item, interaction and type as keys, so it is rebuilt
    // only when one of them changes. A null indication removes the ripple.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clickable(
                onClick = remember(item, interaction, type) {
                    {
                        // Disabled items stay clickable, but a click on one does nothing.
                        if (item.isDisabled.not()) {
                            // The selection is reported by its text resource id together with the
                            // dialog type, so the receiver tells items apart by that id.
                            interaction.onRoomObjectSheetItemSelected(item.textResId, type)
                        }
                    }
                },
                indication = null,
                interactionSource = remember { MutableInteractionSource() })
        ,horizontalArrangement = Arrangement.Center
        , verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ComposeOpeningTypeItemIcon(item.iconResId)
            // Disabled items get a fixed grey from the theme's color scheme. Enabled items use the
            // item's own color resource.
            Text(
                text = stringResource(item.textResId),
                modifier = Modifier.padding(8.dp),
                style = LocalBoschTypography.current.labelM, color = if(item.isDisabled) colors.g_gray_65 else colorResource(item.textResColor),
            )
        }
    }
}

@Composable
private fun ComposeOpeningTypeItemIcon(@DrawableRes iconRes: Int) {
    // An icon id of 0 means no icon, leaving the column with only its label.
    if(iconRes == 0) return
    Image(painterResource(id = iconRes), contentDescription = null, modifier = Modifier.size(56.dp))
}

/**
 * Title row with an optional back icon, a title that fills the remaining width, and a done label
 * at the end, all aligned by baseline.
 */
@Composable
private fun ComposeOpeningTypeBottomSheetDialogTitle(
    title: String,
    doneTitle: String,
    @DrawableRes backIconRes: Int,
    type: GenericObjectDialogType,
    interaction: ComposeOrChangeRoomObjectInteraction,
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if(backIconRes != 0) {
            Image(painterResource(backIconRes), contentDescription = null,
                modifier = Modifier
                    .alignByBaseline()
                    .size(24.dp)
                    .clickable(
                        onClick = remember(interaction, type) {
                            {
                                // Passes true as the second argument, which the done label and the
                                // drag-down path leave out, so the receiver can tell a back press
                                // apart.
                                interaction.dismissRoomObjectBottomSheet(type, true)
                            }
                        },
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null
                    ))
            // Added only with the icon, so without one the title starts at the row's left edge.
            Spacer(modifier = Modifier.width(24.dp))
        }
        // weight(1F) gives the title all leftover width and pushes the done label to the end.
        ComposeTitle(title, parentModifier = Modifier
            .alignByBaseline()
            .weight(1F))
        Text(
            text = doneTitle,
            modifier = Modifier
                .alignByBaseline()
                .clickable(
                    onClick = remember(interaction, type) {
                        {
                            // Done makes the same call as the drag-down dismissal path.
                            interaction.dismissRoomObjectBottomSheet(type)
                        }
                    },
                    indication = null,
                    interactionSource = remember {
                        MutableInteractionSource()
                    }),
            textAlign = TextAlign.End,
            color = Color.Black,
            style = LocalBoschTypography.current.labelM,
        )
    }
}
