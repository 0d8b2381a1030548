/*
 * Shows wall details in a standard bottom sheet that starts hidden and has no peek height, with a
 * shadow overlay drawn over the empty scaffold body. The entry composable collects nullable dialog
 * data from the view model's state flow. Each change of that value restarts an effect that passes
 * the scaffold state, the data and the system UI controller to updateSystemUiAppearance. A
 * snapshot flow of the sheet's settled value calls the dismissal callback when the sheet reaches
 * Hidden while data is present. The sheet content stacks an optional title row, one row per detail
 * item and a shared action bar, and reports its height once expanded.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.compose.components.AdaptiveWidthView
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.ComposeBottomActionBar
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.BottomSheetShadowOverlay
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeItemIcon
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeTitle
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallDetailsDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.wall.BottomSheetWallDetailsDialogData
import com.bosch.ptmt.cysano.ui.wall.BottomSheetWallDetailsItem
import com.bosch.ptmt.cysano.ui.wall.WallViewModel
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The view model serves two roles: it supplies the dialog data and it is the model for the action
 * bar. The three interaction objects are only passed on: one to the title, the items and the
 * dismissal path, one to the action bar and one for height reports.
 */
@Composable
fun ComposeWallDetailsBottomSheetDialog(
    viewModel: WallViewModel,
    bottomSheetWallDetailsDialogInteraction: BottomSheetWallDetailsDialogInteraction,
    bottomActionBarInteraction: BottomActionBarInteraction,
    presentationInteraction: BottomSheetPresentationInteraction
) {
    // Remembered across recompositions and cancelled when this composable leaves composition, so
    // coroutines launched on it outlive any single LaunchedEffect run.
    val scope = rememberCoroutineScope()

    // System UI controller
    val systemUiController = rememberSystemUiController()

    // Collect dialog data from the ViewModel
    val dialogData by viewModel.bottomSheetWallDetailsDialogData.collectAsState()

    // Define the bottom sheet state
    val bottomSheetState = rememberStandardBottomSheetState(
        initialValue = androidx.compose.material3.SheetValue.Hidden,
        skipHiddenState = false
    )

    // Create the scaffold state for the Bottom Sheet Scaffold
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = bottomSheetState)

    // Main Box that holds the scaffold and the shadow overlay
    Box(contentAlignment = Alignment.TopStart) {

        // Scaffold for the custom BottomSheet
        BottomSheetScaffold(
            modifier = Modifier,
            sheetContent = {
                ComposeBottomSheetContent(
                    data = dialogData,
                    model = viewModel,
                    interaction = bottomSheetWallDetailsDialogInteraction,
                    bottomActionBarInteraction = bottomActionBarInteraction,
                    presentationInteraction = presentationInteraction,
                    scaffoldState = scaffoldState
                )
            },
            scaffoldState = scaffoldState,
            sheetPeekHeight = 0.dp,
            sheetShape = RectangleShape, // No rounded corners
            sheetContainerColor = Color.White,
            containerColor = Color.Transparent,
        ) {
            // Empty content as the bottom sheet is used for displaying details
        }

        // Shadow overlay on top of content when the bottom sheet is visible
        BottomSheetShadowOverlay(
            sheetState = bottomSheetState,
            isVisible = dialogData != null
        )
    }

    // React to dialog data changes
    LaunchedEffect(key1 = dialogData) {
        // The effect is keyed on dialogData, so every new value restarts it, including a switch to
        // null. The launch goes to the remembered scope, so this job is not a child of the effect
        // and is not cancelled when the key changes again.
        scope.launch {
            updateSystemUiAppearance(
                scaffoldState = scaffoldState,
                dialogData = dialogData,
                systemUiController = systemUiController
            )
        }
    }

    // Monitor bottom sheet state (Hidden <-> Expanded)
    LaunchedEffect(key1 = bottomSheetState) {
        // Keyed on the remembered sheet state, so collection starts once and lasts for the
        // composable's lifetime. snapshotFlow emits the current value first and then only distinct
        // changes.
        snapshotFlow { scaffoldState.bottomSheetState.currentValue }
            // Skip the initial value so only real changes of the sheet are handled
            .drop(1)
            .collect { sheetValue ->
                // Dismiss when the sheet gets hidden while data is still shown
                if (sheetValue == SheetValue.Hidden && dialogData != null) {
                    // Example: the user swipes the sheet down and it settles at Hidden while data
                    // is still non-null, so the owner is told to dismiss.
                    bottomSheetWallDetailsDialogInteraction.dismissWallDetailsBottomSheetDialog()
                }
            }
    }
}

/**
 * Builds the sheet body: a full-width column with 16dp bottom padding that also measures itself
 * for the presentation callback.
 */
@Composable
private fun ComposeBottomSheetContent(
    data: BottomSheetWallDetailsDialogData?,
    model: WallViewModel,
    interaction: BottomSheetWallDetailsDialogInteraction,
    bottomActionBarInteraction: BottomActionBarInteraction,
    presentationInteraction: BottomSheetPresentationInteraction,
    scaffoldState: BottomSheetScaffoldState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            // Report the content height once the sheet is expanded
            .onGloballyPositioned { coordinates ->
                if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded && data != null)
                    // The height is in pixels. This callback can run on many layout passes, for
                    // example on each frame while the item column animates its size, so several
                    // equal or changing heights may arrive in a row.
                    presentationInteraction.onBottomSheetExpandedTo(coordinates.size.height)
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AdaptiveWidthView {
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                // With null data the title and item rows are skipped and only the action bar
                // remains.
                data?.let {
                    ComposeBottomSheetDialogBody(
                        data = it,
                        interaction = interaction
                    )
                }
                // Rendered whether or not data is present, so the sheet always has the action bar
                // at its bottom.
                ComposeBottomSheetActionBar(
                    model = model,
                    interaction = bottomActionBarInteraction
                )
            }
        }
    }
}

@Composable
private fun ComposeBottomSheetDialogBody(
    data: BottomSheetWallDetailsDialogData,
    interaction: BottomSheetWallDetailsDialogInteraction,
) {
    // The 16dp horizontal inset here also applies to the item dividers below, which sit inside
    // this column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ComposeBottomSheetDialogTitle(
            data = data,
            interaction = interaction
        )
        ComposeBottomSheetContentItems(data)
    }
}

@Composable
private fun ComposeBottomSheetDialogTitle(
    data: BottomSheetWallDetailsDialogData,
    interaction: BottomSheetWallDetailsDialogInteraction,
) {
    // A done resource of 0 suppresses the whole row, title included. Resource id 0 is never valid,
    // so stringResource would throw on it.
    if (data.doneRes == 0) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the width left after the done label. alignByBaseline on
        // both texts keeps their baselines level despite different styles.
        ComposeTitle(
            title = data.title,
            parentModifier = Modifier
                .alignByBaseline()
                .weight(1f)
        )
        val doneText = stringResource(data.doneRes)
        // Remembered so the same source survives recomposition. Together with indication = null
        // below, tapping the label shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Tapping uses the same dismissal callback that the sheet-state collector calls when the
        // sheet is swiped to Hidden.
        Text(
            modifier = Modifier
                .alignByBaseline()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        interaction.dismissWallDetailsBottomSheetDialog()
                    }
                ),
            text = doneText,
            color = Color.Black,
            style = LocalBoschTypography.current.labelM,
            textAlign = TextAlign.End
        )
    }
}

@Composable
private fun ComposeBottomSheetContentItems(
    data: BottomSheetWallDetailsDialogData,
) {
    // Remembered so the same transition objects are reused. The fade (100 ms) and the downward
    // expansion (160 ms) start together, so a row is fully opaque at 100 ms and reaches full
    // height at 160 ms.
    val enterTransition = remember {
        fadeIn(
            animationSpec = tween(
                100,
                easing = LinearOutSlowInEasing,
            ),
        ) + expandVertically(
            animationSpec = tween(
                160,
                easing = FastOutSlowInEasing,
            ),
            expandFrom = Alignment.Top
        )
    }
    // Shrinking toward the top takes 140 ms, while the fade runs in parallel and finishes at 90
    // ms, so the row is invisible before it has fully collapsed.
    val exitTransition = remember {
        shrinkVertically(
            animationSpec = tween(
                140,
                easing = FastOutLinearInEasing,
            ),
            shrinkTowards = Alignment.Top
        ) + fadeOut(
            animationSpec = tween(
                90,
                easing = FastOutLinearInEasing,
            ),
        )
    }
    // animateContentSize eases the column height over 180 ms when the item list grows or shrinks,
    // so the sheet does not jump in size.
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .animateContentSize(
                animationSpec = tween(
                    180,
                    easing = FastOutSlowInEasing,
                )
            ),
        horizontalAlignment = Alignment.Start
    ) {
        // Items are drawn in list order, each through the shared enter and exit transitions.
        data.wallDetailsItems.forEach { walDataItem ->
            AnimatedVisibility(
                visible = true,
                enter = enterTransition,
                exit = exitTransition,
            ) {
                // Every item is followed by a 1dp black divider from the wrapper.
                ComposeBottomSheetItemWallDetailsRow {
                    ComposeBottomSheetWallDetailsItem(walDataItem)
                }
            }
        }
    }
}

@Composable
private fun ComposeBottomSheetItemWallDetailsRow(
    content: @Composable () -> Unit
) {
    Column(horizontalAlignment = Alignment.Start) {
        content()
        HorizontalDivider(
            thickness = 1.dp,
            color = Color.Black
        )
    }
}

@Composable
private fun ComposeBottomSheetWallDetailsItem(data: BottomSheetWallDetailsItem) {
    // Both resource ids are resolved below, so an item whose label or colour id is 0 draws nothing
    // rather than throwing.
    if (data.textLabelRes == 0 || data.textResColor == 0) return
    // Fixed 49dp height. SpaceBetween puts the label at the start and the icon-plus-value group at
    // the end.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .height(49.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label and the value share the item's colour resource.
        Text(
            text = stringResource(data.textLabelRes),
            color = colorResource(data.textResColor),
            style = LocalBoschTypography.current.labelM,
        )
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The status icon comes before the value, and both are pushed to the end of the row.
            ComposeItemIcon(data.measurementStatusIconRes)
            Text(
                modifier = Modifier
                    .padding(horizontal = 8.dp),
                text = data.textValue,
                color = colorResource(data.textResColor),
                style = LocalBoschTypography.current.labelMHeadline
            )
        }
    }
}

/**
 * Typed to BaseViewModel so any subclass can drive the bar; here it receives the WallViewModel.
 */
@Composable
private fun ComposeBottomSheetActionBar(
    model: BaseViewModel,
    interaction: BottomActionBarInteraction,
) {
    Column(
        modifier = Modifier.padding(top = 16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // This column has no horizontal padding of its own, so the Box insets the divider by 16dp
        // on each side to line it up with the item dividers.
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            HorizontalDivider(
                thickness = 1.dp,
                color = Color.Black
            )
        }
        ComposeBottomActionBar(
            vm = model,
            interaction = interaction,
            modifier = Modifier
        )
    }
}

/**
 * Shows the sheet with a white navigation bar (dark icons) while there is dialog data, and hides
 * it when the data is gone; the navigation bar colour is left as it is then.
 */
private suspend fun updateSystemUiAppearance(
    scaffoldState: BottomSheetScaffoldState,
    dialogData: BottomSheetWallDetailsDialogData?,
    systemUiController: SystemUiController
) {
    if (dialogData != null) {
        systemUiController.setNavigationBarColor(color = Color.White, darkIcons = true)
        scaffoldState.bottomSheetState.expand()
    } else {
        scaffoldState.bottomSheetState.hide()
    }
}
