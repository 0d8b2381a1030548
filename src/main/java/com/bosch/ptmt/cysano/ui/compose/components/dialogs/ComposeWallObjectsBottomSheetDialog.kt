/*
 * Shows a list of wall-object values in a Material 3 bottom sheet whose visibility follows the
 * view model's dialog data: non-null data expands the sheet, null data hides it, and a sheet that
 * reaches Hidden reports a dismiss back through the interaction. A single shared expand flag
 * decides whether the list shows two full rows plus a half-clipped third, or every row with
 * animation. The drag handle and a vertical drag on the content can both change that flag. Once
 * expanded, the content measures itself and passes its height to the presentation interaction,
 * while clicks on rows and on the done label go to the wall-objects interaction.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.BottomSheetWallObjectItem
import com.bosch.ptmt.cysano.ui.base.BottomSheetWallObjectsDialogData
import com.bosch.ptmt.cysano.ui.compose.components.AdaptiveWidthView
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.ComposeBottomActionBar
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.BottomSheetShadowOverlay
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeBottomSheetDialogDragHandler
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeBottomSheetItemRow
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeItemIcon
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeTitle
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectsDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.extensions.handleBottomSheetVerticalDrag
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry composable. It owns the sheet state, the expand flag and the two effects that keep the
 * sheet position and the dialog data in step, and it hands the sheet body to
 * ComposeBottomSheetContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeWallObjectsBottomSheetDialog(
    viewModel : BaseViewModel,
    bottomSheetWallObjectsDialogInteraction: BottomSheetWallObjectsDialogInteraction,
    bottomActionBarInteraction : BottomActionBarInteraction,
    presentationInteraction: BottomSheetPresentationInteraction? = null,
) {
    // One scope is passed to both the drag handle and the content drag modifier, so sheet
    // animations they start are not tied to a single recomposition.
    val coroutineScope = rememberCoroutineScope()
    // With partial expansion skipped, the sheet has only Hidden and Expanded, so the effects below
    // need to handle only those two values.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The scaffold wraps the same sheetState object that the effects and the drag handle use, so
    // expanding or hiding through any of them moves the one sheet.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)

    val systemUiController = rememberSystemUiController()

    // Collected as state, so every new dialog data value recomposes the sheet body and restarts
    // the show/hide effect keyed on it.
    val bottomSheetWallObjectsDialogData = viewModel.bottomSheetWallObjectsDialogData.collectAsState()
    // Shared expand flag: false shows the short list and true shows all rows. It is reset to false
    // whenever the sheet becomes hidden.
    val shouldExpandBottomDrawer = remember { mutableStateOf(false) }

    Box(modifier = Modifier) {
        // A peek height of 0 means a hidden sheet takes no space at all, and the empty content
        // slot leaves the scaffold hosting only the sheet. The handle's toggleCounter dismisses
        // through the same interaction as the Done label.
        BottomSheetScaffold(
            sheetContent = {
                ComposeBottomSheetContent(
                    viewModel,
                    bottomSheetWallObjectsDialogData.value,
                    bottomSheetWallObjectsDialogInteraction,
                    bottomActionBarInteraction,
                    presentationInteraction,
                    shouldExpandBottomDrawer,
                    coroutineScope,
                    bottomSheetScaffoldState
                )
            },
            scaffoldState = bottomSheetScaffoldState,
            sheetPeekHeight = 0.dp,
            sheetMaxWidth = Dp.Unspecified,
            sheetShape = RectangleShape,
            sheetContainerColor = Color.White,
            containerColor = Color.Transparent,
            sheetDragHandle = {
                ComposeBottomSheetDialogDragHandler(
                    isExpanded = shouldExpandBottomDrawer.value,
                    onExpandChange = { newValue ->
                        shouldExpandBottomDrawer.value = newValue
                    },
                    coroutineScope = coroutineScope,
                    sheetState = sheetState,
                    dismissAction = {
                        bottomSheetWallObjectsDialogInteraction.dismissWallObjectsBottomSheetDialog()
                    },
                )
            },
            content = { },
        )
        // Declared after the scaffold, so the Box draws it on top. It is shown only while dialog
        // data is present.
        BottomSheetShadowOverlay(
            sheetState, isVisible = bottomSheetWallObjectsDialogData.value != null
        )
    }

    // Show or hide the sheet whenever the dialog data changes
    LaunchedEffect(bottomSheetWallObjectsDialogData.value) {
        // expand and hide suspend until their animation ends. Because the effect is keyed on the
        // data, a new value cancels a running animation and starts the other one.
        launch {
            if (bottomSheetWallObjectsDialogData.value != null) {
                // The navigation bar is set to white, matching the sheet container colour, only on
                // the show path. The hide path leaves the bar colour as it is.
                systemUiController.setNavigationBarColor(Color.White)
                sheetState.expand()
            } else {
                sheetState.hide()
            }
        }
    }

    // React to changes of the sheet's current value
    LaunchedEffect(sheetState) {
        // snapshotFlow emits the current value when collection starts and then every change. A
        // sheet that starts Hidden therefore triggers this branch once right away, and any later
        // close, by drag or by hide(), triggers it again.
        snapshotFlow { sheetState.currentValue }.collect { sheetValue ->
            if (sheetValue == SheetValue.Hidden) {
                // Reset before the dismiss, so the next time the sheet opens it starts with the
                // short list. The selection stays while a label of it is being typed (a row's
                // Width or Height) or another sheet of it shows.
                shouldExpandBottomDrawer.value = false
                bottomSheetWallObjectsDialogInteraction.dismissWallObjectsBottomSheetDialog(bottomSheetWallObjectsDialogInteraction.shouldResetSelectObject())
            }
        }
    }
}

/**
 * Sheet body: header and item list inside a drag-aware column, followed by a divider and the
 * bottom action bar, all wrapped in a column that reports its own height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ComposeBottomSheetContent(
    staticInjector: BaseViewModel,
    bottomSheetWallObjectsDialogData: BottomSheetWallObjectsDialogData?,
    bottomSheetWallObjectsDialogInteraction: BottomSheetWallObjectsDialogInteraction,
    bottomActionBarInteraction: BottomActionBarInteraction,
    bottomSheetPresentationInteraction: BottomSheetPresentationInteraction?,
    shouldExpandBottomDrawer: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    bottomSheetScaffoldState: BottomSheetScaffoldState
) {
    // onGloballyPositioned runs after every layout pass, so the nested checks below limit when the
    // height is actually reported.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .onGloballyPositioned { coordinates ->
                with(staticInjector) {
                    // Only a view model that also implements BottomSheetPresentationInteraction
                    // exposes bottomSheetHeight here. For any other view model nothing is
                    // reported.
                    if (this is BottomSheetPresentationInteraction) {
                        // keep track of the bottom sheet height
                        if (bottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
                            // A report happens only while the sheet is settled at Expanded, the
                            // stored height still reads 0 and data is present. Layout passes in
                            // any other state send nothing.
                            if (bottomSheetHeight.value.toInt() == 0) {
                                if (bottomSheetWallObjectsDialogData != null) {
                                    // minus the top padding of the sheet
                                    val ctrlHeight: Int = (coordinates.size.height) - 32
                                    // The callback goes to the passed presentation interaction,
                                    // not to the view model checked above. When that parameter is
                                    // null, nothing is sent even if every check passed.
                                    bottomSheetPresentationInteraction?.onBottomSheetExpandedTo(
                                        ctrlHeight
                                    )
                                }
                            }
                        }
                    }
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AdaptiveWidthView {
            Column() {
                // Header and items sit in this column, so the vertical drag modifier covers only
                // them. The divider and action bar below are outside it and do not react to the
                // drag.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        // handle the pull up gesture of the bottom sheet
                        .handleBottomSheetVerticalDrag(
                            isExpanded = shouldExpandBottomDrawer.value,
                            onExpandChange = { newValue ->
                                shouldExpandBottomDrawer.value = newValue
                            },
                            coroutineScope = coroutineScope,
                            sheetState = bottomSheetScaffoldState.bottomSheetState,
                            dismissAction = {
                                bottomSheetWallObjectsDialogInteraction.dismissWallObjectsBottomSheetDialog()
                            },
                        )
                ) {

                    // Without data, only the divider and the action bar are drawn, which is what
                    // the sheet holds while it hides after the data turns null.
                    bottomSheetWallObjectsDialogData?.let {
                        // doneRes is resolved to a string here, so the title composable deals only
                        // with text.
                        ComposeWallObjectsBottomSheetDialogTitle(
                            it.title,
                            stringResource(it.doneRes),
                            bottomSheetWallObjectsDialogInteraction
                        )

                        ComposeWallObjectsBottomSheetItems(
                            it,
                            bottomSheetWallObjectsDialogInteraction,
                            shouldExpandBottomDrawer.value,
                        )
                    }
                }
                Column {
                    // The extra gap between the list and the divider appears only in expanded
                    // mode.
                    if (shouldExpandBottomDrawer.value) {
                        Spacer(Modifier.height(16.dp))
                    }
                    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                        //use box to padd the left and right padding of the divider
                        HorizontalDivider(
                            thickness = 1.dp, color = Color.Black
                        )
                    }
                    // Sits below the divider, outside the drag-aware column, and receives the same
                    // view model the sheet was given.
                    ComposeBottomActionBar(
                        staticInjector,
                        bottomActionBarInteraction,
                        Modifier
                    )
                }
            }
        }
    }
}

/**
 * Chooses by index how each row is drawn. The collapsed sheet shows at most two full rows and a
 * clipped third, while the expanded sheet shows all rows.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun ComposeWallObjectsBottomSheetItems(
    bottomSheetWallObjectsDialogData: BottomSheetWallObjectsDialogData,
    bottomSheetWallObjectsDialogInteraction: BottomSheetWallObjectsDialogInteraction,
    shouldExpandBottomDrawer: Boolean
) {
    // animateContentSize smooths the column height change over 180 ms when rows appear or vanish.
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .animateContentSize(tween(180, easing = FastOutSlowInEasing)),
        horizontalAlignment = Alignment.Start,
    ) {
        // Animations
        val enter = remember {
            // Enter combines a 100 ms fade with a 160 ms expand anchored at the top, so rows grow
            // downward from their top edge. remember keeps one instance across recompositions.
            fadeIn(
                tween(
                    durationMillis = 100,
                    easing = LinearOutSlowInEasing
                )
            ) +
                    expandVertically(
                        expandFrom = Alignment.Top,
                        animationSpec = tween(
                            durationMillis = 160,
                            easing = FastOutSlowInEasing,
                        ),
                    )
        }

        val exit = remember {
            // Exit mirrors enter with a 140 ms shrink toward the top and a faster 90 ms fade, so a
            // row is faded out before it finishes collapsing.
            shrinkVertically(
                shrinkTowards = Alignment.Top,
                animationSpec = tween(
                    durationMillis = 140,
                    easing = FastOutLinearInEasing
                ),
            ) +
                    fadeOut(
                        tween(
                            durationMillis = 90,
                            easing = FastOutLinearInEasing
                        )
                    )
        }

        // Iterating over wallObjectItems
        bottomSheetWallObjectsDialogData.wallObjectItems.forEachIndexed { index, item ->
            when {
                // Render the first two items directly
                (index < 2) && !shouldExpandBottomDrawer -> {
                    // With five items and the flag off, indices 0 and 1 land here, index 2 goes to
                    // the half-visible branch, and indices 3 and 4 fall to the else branch with
                    // visible false, so they are not shown. Indices count every item, including
                    // any whose label id is 0.
                    ComposeBottomSheetItemRow {
                        ComposeWallObjectsBottomSheetItem(
                            bottomSheetWallObjectsDialogData.wallObjectType,
                            item,
                            bottomSheetWallObjectsDialogInteraction
                        )
                    }
                }

                // Render the third item (index == 2) with a half-height
                index == 2 && !shouldExpandBottomDrawer -> {
                    // The clipped row hints that more rows exist below, and tapping it still
                    // triggers the normal item click.
                    ComposeWallObjectsBottomSheetItemHalfVisible(
                        bottomSheetWallObjectsDialogData.wallObjectType,
                        item,
                        bottomSheetWallObjectsDialogInteraction
                    )
                }

                // Handle all items when expanded
                else -> {
                    // Rows from index 3 up stay composed here in both modes, so switching the flag
                    // animates them in and out. Rows 0 to 2 instead move between branches, and
                    // their AnimatedVisibility is created already visible, so they appear without
                    // the enter animation.
                    AnimatedVisibility(
                        visible = shouldExpandBottomDrawer,
                        enter = enter,
                        exit = exit
                    ) {
                        ComposeBottomSheetItemRow {
                            ComposeWallObjectsBottomSheetItem(
                                bottomSheetWallObjectsDialogData.wallObjectType,
                                item,
                                bottomSheetWallObjectsDialogInteraction
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * One full-height row: the label on the left, and the status icon, value and edit icon on the
 * right, all drawn in the item's text colour.
 */
@Composable
private fun ComposeWallObjectsBottomSheetItem(
    type: MMModelType,
    item: BottomSheetWallObjectItem,
    bottomSheetWallObjectsDialogInteraction: BottomSheetWallObjectsDialogInteraction,
) {
    // 0 is not a valid resource id, so an item without a label emits nothing and takes no height.
    if (item.textLabelRes == 0) {
        return
    }
    // Fixed at 49 dp. The half-visible variant uses the same value for its full height, so both
    // must change together.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .height(49.dp)
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // The click passes the label resource id together with the wall-object type, so
                // the handler tells rows apart by label id. indication is null, so taps show no
                // ripple.
                bottomSheetWallObjectsDialogInteraction.onWallObjectsBottomSheetItemClicked(
                    item.textLabelRes, type
                )
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(item.textLabelRes),
            color = colorResource(item.textResColor),
            style = LocalBoschTypography.current.labelM
        )
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ComposeItemIcon(item.measurementStatusIconRes)
            Text(
                modifier = Modifier.padding(horizontal = 8.dp),
                text = item.textValue,
                color = colorResource(item.textResColor),
                style = LocalBoschTypography.current.labelMHeadline
            )
            ComposeItemIcon(item.editIconRes)
        }
    }
}

/**
 * Draws the same row as ComposeWallObjectsBottomSheetItem but reports only half its height and
 * clips the rest, so only the top half shows.
 */
@Composable
private fun ComposeWallObjectsBottomSheetItemHalfVisible(
    type: MMModelType,
    item: BottomSheetWallObjectItem,
    bottomSheetWallObjectsDialogInteraction: BottomSheetWallObjectsDialogInteraction,
) {
    if (item.textLabelRes == 0) {
        return
    }

    val density = LocalDensity.current
    // Heights are whole pixels: at density 2.75, 49 dp rounds to 135 px, and integer division
    // gives a partial height of 67 px.
    val fullHeight = with(density) { 49.dp.roundToPx() }
    val partialHeight = fullHeight / 2

    // Custom layout to measure content at full height but display only at 1/2 height
    Layout(
        modifier = Modifier
            .fillMaxWidth()
            .clipToBounds()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                bottomSheetWallObjectsDialogInteraction.onWallObjectsBottomSheetItemClicked(
                    item.textLabelRes,
                    type
                )
            },
        content = {
            // Full content measured at fullHeight
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(49.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(item.textLabelRes),
                    color = colorResource(item.textResColor),
                    style = LocalBoschTypography.current.labelM
                )
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ComposeItemIcon(item.measurementStatusIconRes)
                    Text(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        text = item.textValue,
                        color = colorResource(item.textResColor),
                        style = LocalBoschTypography.current.labelMHeadline
                    )
                    ComposeItemIcon(item.editIconRes)
                }
            }
        },
        measurePolicy = remember(fullHeight, partialHeight) {
            // Remembered on both heights, so the policy is rebuilt only when a density change
            // alters them.
            object : MeasurePolicy {
                /**
                 * Needs exactly one child, the Row above, which is forced to exactly fullHeight so
                 * its vertical centring matches a normal row. The layout width is the incoming max
                 * width, which fillMaxWidth keeps bounded.
                 */
                override fun MeasureScope.measure(
                    measurables: List<Measurable>, constraints: Constraints
                ): MeasureResult {
                    // Measure the content with full height constraints
                    val placeable = measurables.first()
                        .measure(
                            Constraints(
                                minWidth = constraints.minWidth,
                                maxWidth = constraints.maxWidth,
                                minHeight = fullHeight,
                                maxHeight = fullHeight
                            )
                        )

                    // Layout the content but only occupy half of its height
                    return layout(width = constraints.maxWidth, height = partialHeight) {
                        // Placed at the top-left. The child overflows the layout by fullHeight
                        // minus partialHeight, and clipToBounds on the modifier hides that lower
                        // part.
                        placeable.place(0, 0)
                    }
                }
            }
        })
}

/**
 * Header row: the title takes all spare width through weight 1f, and the done label sits at the
 * end. Both are aligned on their text baseline, so different font sizes line up.
 */
@Composable
private fun ComposeWallObjectsBottomSheetDialogTitle(
    title: String,
    doneTitle: String,
    bottomSheetWallObjectsDialogInteraction: BottomSheetWallObjectsDialogInteraction,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ComposeTitle(title, Modifier.alignByBaseline().weight(1f))

        val typography = LocalBoschTypography.current
        Text(
            modifier = Modifier
                .alignByBaseline()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Done only calls dismiss on the interaction. The sheet itself closes through
                    // the data-keyed effect once the collected data becomes null.
                    bottomSheetWallObjectsDialogInteraction.dismissWallObjectsBottomSheetDialog()
                },
            text = doneTitle,
            color = Color.Black,
            style = typography.labelM,
            textAlign = TextAlign.End,
        )
    }
}
