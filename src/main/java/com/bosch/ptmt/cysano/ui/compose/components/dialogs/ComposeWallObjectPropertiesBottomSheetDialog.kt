/*
 * Shows a modal bottom sheet where the user edits a wall object's placement and turns on or off
 * whether it is subtracted from wall area and wall volume. The top-level composable collects a
 * nullable data flow from the view model. Non-null data composes the sheet, and a keyed effect
 * shows it; null hides it. The body reports its measured height to an optional presentation
 * callback, then lays out a title row, a description, a row of placement buttons and two switch
 * rows. Every user action goes out through the interaction interfaces, and the sheet keeps no
 * state of its own beyond remembered interaction sources.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObjectPlacement
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.BottomSheetWallObjectPropertiesDialogData
import com.bosch.ptmt.cysano.ui.compose.components.AdaptiveWidthView
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeTitle
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPropertiesDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.settings.ComposeBoschSwitchRow
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlinx.coroutines.launch

/**
 * The sheet is only in composition while the collected dialog data is non-null, so what the view
 * model emits decides both the content and whether the sheet exists at all.
 */
@Composable
fun ComposeWallObjectPropertiesBottomSheetDialog(
    viewModel: BaseViewModel,
    interaction: BottomSheetWallObjectPropertiesDialogInteraction,
    presentationInteraction: BottomSheetPresentationInteraction? = null,
    switchInteraction: BoschSwitchRowInteraction
) {

    val scope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()
    val bottomSheetData = viewModel.bottomSheetWallObjectPropertiesDialogData.collectAsState()
    // Passing true skips the partially expanded state, so show() takes the sheet straight to full
    // height instead of stopping halfway.
    val sheetState = rememberModalBottomSheetState(true)

    if (bottomSheetData.value != null) {
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    // hide() suspends until the hide animation ends, so the dismiss callback with
                    // false runs only after the sheet has slid away.
                    sheetState.hide()
                    interaction.dismissWallObjectPropertiesBottomSheetDialog(false)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            sheetState = sheetState,
            shape = RectangleShape,
            containerColor = Color.White
        ) {
            ComposeBottomSheetBody(bottomSheetData.value, interaction, presentationInteraction, switchInteraction)
        }
    }

    // Keyed on the data value, so the effect restarts each time a different data object arrives or
    // the value becomes null, and then runs the show or hide branch for the new value.
    LaunchedEffect(bottomSheetData.value) {
        scope.launch {
            // show the sheet while there is data, hide it otherwise
            if (bottomSheetData.value != null) {
                // The navigation bar is tinted white before showing so it matches the sheet's
                // white container.
                systemUiController.setNavigationBarColor(Color.White)
                sheetState.show()
            } else {
                sheetState.hide()
            }
        }
    }
}


@Composable
private fun ComposeBottomSheetBody(
    data: BottomSheetWallObjectPropertiesDialogData?,
    interaction: BottomSheetWallObjectPropertiesDialogInteraction,
    presentationInteraction: BottomSheetPresentationInteraction?,
    switchInteraction: BoschSwitchRowInteraction
) {

    // Padding of 16dp on each side keeps the content off the screen edges, and the whole body
    // stays centred horizontally.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .onGloballyPositioned { layoutCoordinates: LayoutCoordinates ->
                val realHeight = layoutCoordinates.size.height - 80
                // This runs on every global positioning pass, so the presentation callback can be
                // called many times while the sheet animates or its content changes.
                if (data != null && realHeight > 0 && presentationInteraction != null) {
                    presentationInteraction.onBottomSheetExpandedTo(realHeight)
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AdaptiveWidthView {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With null data the inner column stays empty, and the height report above is
                // skipped too.
                if(data != null) {
                    ComposeBottomSheetDialogTitle(data, interaction)
                    ComposeBottomSheetContent(data, interaction, switchInteraction)
                }
            }
        }
    }
}

@Composable
private fun ComposeBottomSheetDialogTitle(
    data: BottomSheetWallObjectPropertiesDialogData,
    interaction: BottomSheetWallObjectPropertiesDialogInteraction
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A back icon id of exactly 0 returns from the row content early, so the title and done
        // text are not drawn either. Only the empty padded row remains.
        if (data.backIconRes == 0) {
            return
        }
        // A negative id skips only the icon, while the title and done text still appear.
        if (data.backIconRes > 0) {
            // dismiss dialog
            val source = remember { MutableInteractionSource() }
            Image(painter = painterResource(id = data.backIconRes),
                contentDescription = null,
                modifier = Modifier
                    .alignByBaseline()
                    .size(24.dp)
                    .clickable(
                        interactionSource = source, indication = null
                    ) { interaction.dismissWallObjectPropertiesBottomSheetDialog(false) }
            )
        }

        if (data.titleRes > 0) {
            // weight(1f) lets the title take the remaining width, which pushes the done text to
            // the right end of the row.
            ComposeTitle(
                title = stringResource(id = data.titleRes),
                parentModifier = Modifier
                    .alignByBaseline()
                    .weight(1f)
                    .padding(start = 16.dp)
            )
        }

        if (data.doneRes > 0) {
            // confirm and dismiss dialog
            val source = remember { MutableInteractionSource() }
            Text(
                text = stringResource(id = data.doneRes),
                modifier = Modifier
                    .alignByBaseline()
                    .clickable(
                        interactionSource = source, indication = null
                    ) { interaction.dismissWallObjectPropertiesBottomSheetDialog(true) },
                color = Color.Black,
                textAlign = TextAlign.End,
                style = LocalBoschTypography.current.labelM
            )
        }
    }
}

@Composable
private fun ComposeBottomSheetContent(
    data: BottomSheetWallObjectPropertiesDialogData,
    interaction: BottomSheetWallObjectPropertiesDialogInteraction,
    switchInteraction: BoschSwitchRowInteraction
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The description comes from the data's resource id with no check for a positive value,
        // unlike the optional parts of the title row.
        Text(
            text = stringResource(id = data.placementDescriptionRes),
            color = Color.Black,
            style = LocalBoschTypography.current.labelM
        )

        ComposePlacementTypes(data, interaction)

        ComposeSwitchOptions(data, switchInteraction)
    }
}

@Composable
private fun ComposePlacementTypes(data: BottomSheetWallObjectPropertiesDialogData, interaction: BottomSheetWallObjectPropertiesDialogInteraction) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        // Each placement button appears only when its icon id is positive. A button is highlighted
        // when data.placement equals that enum's value, so at most one is selected, and none is
        // selected if placement matches none of the three.
        if (data.onWallIconRes > 0) {
            ComposePlacementTypeButton(data.onWallIconRes, R.string.label_onWall, data.placement == UniversalWallObjectPlacement.ON_WALL.value) {
                // Selecting a button only reports the chosen enum. The highlight changes only when
                // new data with an updated placement arrives.
                interaction.wallObjectPropertiesUpdatePlacement(UniversalWallObjectPlacement.ON_WALL)
            }
        }

        if (data.inWallIconRes > 0) {
            ComposePlacementTypeButton(data.inWallIconRes, R.string.label_inWall, data.placement == UniversalWallObjectPlacement.IN_WALL.value) {
                interaction.wallObjectPropertiesUpdatePlacement(UniversalWallObjectPlacement.IN_WALL)
            }
        }

        if (data.throughWallIconRes > 0) {
            ComposePlacementTypeButton(data.throughWallIconRes, R.string.label_throughWall, data.placement == UniversalWallObjectPlacement.THROUGH_WALL.value) {
                interaction.wallObjectPropertiesUpdatePlacement(UniversalWallObjectPlacement.THROUGH_WALL)
            }
        }
    }
}

@Composable
private fun ComposePlacementTypeButton(@DrawableRes iconRes: Int, @StringRes textRes: Int, isSelected: Boolean, onClick: () -> Unit) {

    // A selected button gets the btn_color_normal fill with a white icon. An unselected one gets
    // g_gray_90 with a black icon.
    val btnColor = if (isSelected) LocalBoschColorScheme.current.btn_color_normal else LocalBoschColorScheme.current.g_gray_90
    val iconColor = if (isSelected) Color.White else Color.Black

    val source = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier.clickable(interactionSource = source, indication = null) { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(50))
                .background(btnColor),
            contentAlignment = Alignment.TopStart
        ) {

            // The 28dp icon is centred inside the 56dp circle and tinted with iconColor, so the
            // drawable's own colours are replaced.
            Image(painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .align(Alignment.Center),
                colorFilter = ColorFilter.tint(iconColor)
            )
        }

        // The label is left out when the string id is not positive.
        if (textRes > 0) {
            Text(
                text = stringResource(id = textRes),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = LocalBoschTypography.current.labelM
            )
        }
    }
}

@Composable
private fun ComposeSwitchOptions(data: BottomSheetWallObjectPropertiesDialogData, interaction: BoschSwitchRowInteraction) {

    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both switch rows share the same interaction. Their on or off state comes from the data's
        // subtract flags, and their text comes from the matching resource ids.
        ComposeBoschSwitchRow(data.subtractFromWallArea, data.wallAreaSubtractTextRes, interaction = interaction)
        ComposeBoschSwitchRow(data.subtractFromWallVolume, data.wallVolumeSubtractTextRes, interaction = interaction)
    }
}
