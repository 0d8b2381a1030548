/*
 * Connects DrawingActivity to DrawingViewModel in both directions. Lifecycle-bound flow collectors
 * turn view-model events into changes on the classic views: the plan draw view, the navigation bar
 * and the scroller. A single Compose tree inside composeView draws the bottom action bar, the
 * measurement list, undo/redo, the snackbar and the bottom-sheet dialogs, and all of them read and
 * write the same view-model. initObservers starts the collectors, requests the first measurement
 * list and then sets the Compose content. Measurements dragged from the Compose list are mapped
 * from window coordinates into sketch coordinates to select the wall under the finger, and the
 * dragged measurement is kept in activity fields for the drop.
 */
package com.bosch.ptmt.cysano.ui.drawing

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.bluetooth.BluetoothPermissionState
import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel
import com.bosch.ptmt.cysano.ui.fragment.bluetooth.BluetoothDialogListFragment
import com.bosch.ptmt.cysano.ui.fragment.bluetooth.DevicePageDialogFragment
import androidx.core.content.ContextCompat
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.enums.WallTouchPos
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.wall.WallModelConstraints
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.compose.components.ComposeUndoRedoButtons
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.ComposeBottomActionBar
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeAlertDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeBottomSheetRename
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeInputDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeOrChangeRoomObjectBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeWallObjectPositionBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeWallObjectPropertiesBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeWallObjectsBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.events.InputDialogEvent
import com.bosch.ptmt.cysano.ui.compose.components.measurement.ComposeMeasurementList
import com.bosch.ptmt.cysano.ui.compose.components.snackbar.ComposeInfoSnackBar
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.ComposeInteractionHintDialog
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.ComposeSelectedWallDialog
import com.bosch.ptmt.cysano.ui.home.compose.ComposeAnimatedFloatingButton
import com.bosch.ptmt.cysano.ui.sketch.SketchViewUiEvents
import com.bosch.ptmt.cysano.ui.view.runHighlightAnimation
import com.bosch.ptmt.cysano.ui.wall.undo.onRemoveDoorFromWall
import com.bosch.ptmt.cysano.ui.wall.undo.onRemoveUniversalWallObjectFromWall
import com.bosch.ptmt.cysano.ui.wall.undo.onRemoveWindowFromWall
import com.bosch.ptmt.cysano.utils.PaintUtils
import app.util.UndoManager
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils
import com.bosch.ptmt.cysano.wall.WallState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

private const val ADDITIONAL_MARGIN = 20f

/**
 * Initializes all LiveData/Flow observers for DrawingActivity.
 * 
 * The Compose UI reads directly from the ViewModel via collectAsState(),
 * so no additional observer wiring is needed for the snackbar or state.
 */
fun DrawingActivity.initObservers(lifecycleOwner: LifecycleOwner, viewModel: DrawingViewModel) {
    // ========== Set up Flow collection ==========
    observeViewModelEvents(lifecycleOwner, viewModel)
    
    // ========== Observe LiveData ==========
    observeLegacyLiveData(viewModel)

    // Initialize Compose measurement list for first launch
    viewModel.refreshMeasurementListForCompose()
    // setContent runs only after every collector is registered and the first list refresh has been
    // requested. Calling initObservers a second time would launch each collector again and replace
    // the Compose content.
    setupComposeContent(viewModel)
}

/**
 * Every observer below follows one pattern. flowWithLifecycle collects only while the owner is at
 * least STARTED, stops collecting upstream when it drops below and resumes on return. launchIn
 * ties the job to lifecycleScope, so it ends when the owner is destroyed.
 */
private fun DrawingActivity.observeViewModelEvents(lifecycleOwner: LifecycleOwner, viewModel: DrawingViewModel) {
    observeWallDeletion(lifecycleOwner, viewModel)
    observeAddObjectMode(lifecycleOwner, viewModel)
    observeResetSelectedObject(lifecycleOwner, viewModel)
    observeNavigationBarVisibility(lifecycleOwner, viewModel)
    observeSketchViewUiEvents(lifecycleOwner, viewModel)
    observeBottomSheetHeight(lifecycleOwner, viewModel)
    observeRoomObjectDialogData(lifecycleOwner, viewModel)
    observeWallWidthUpdated(lifecycleOwner, viewModel)
    observeBracketInfoDialog(lifecycleOwner, viewModel)
}

private fun DrawingActivity.observeWallDeletion(lifecycleOwner: LifecycleOwner, viewModel: DrawingViewModel) {
    viewModel.onWallDeletedEvent
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .onEach {
            val sketch = viewModel.currentSketch
            // A null sketch counts as zero walls, so the share button is hidden. For example,
            // deleting the only wall leaves a count of 0 and hides it.
            val wallCount = sketch?.allWalls?.size ?: 0
            binding.meonNavigationBar.shareBtn.visibility =
                if (wallCount > 0) View.VISIBLE else View.GONE
        }
        .launchIn(lifecycleOwner.lifecycleScope)
}

private fun DrawingActivity.observeAddObjectMode(lifecycleOwner: LifecycleOwner, viewModel: DrawingViewModel) {
    viewModel.addObjectMode
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .onEach { mode ->
            when (mode) {
                is AddObjectMode.WallObject -> {
                    // Both highlight calls pass the plan view's current highlight colour and the
                    // default and active paint colours. The wall variant passes true as the final
                    // flag and the room variant passes false.
                    binding.planDrawView.runHighlightAnimation(
                        true,
                        binding.planDrawView.wallHighlightColor,
                        PaintUtils.getWallHighlightDefaultPaint().color,
                        PaintUtils.getWallHighlightActivePaint().color,
                        true
                    )
                }
                is AddObjectMode.RoomObject -> {
                    binding.planDrawView.runHighlightAnimation(
                        true,
                        binding.planDrawView.roomHighlightColor,
                        PaintUtils.getRoomHighlightDefaultPaint().color,
                        PaintUtils.getRoomHighlightActivePaint().color,
                        false
                    )
                }
                else -> {
                    // Any other mode starts no highlight animation and only requests a redraw.
                    binding.planDrawView.invalidate()
                }
            }
        }
        .launchIn(lifecycleOwner.lifecycleScope)
}

private fun DrawingActivity.observeResetSelectedObject(lifecycleOwner: LifecycleOwner, viewModel: DrawingViewModel) {
    // The filter lets only true emissions through, so a false value never triggers doRefresh.
    viewModel.shouldResetSelectedObject
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .filter { it }
        .onEach {
            doRefresh()
        }
        .launchIn(lifecycleOwner.lifecycleScope)
}

private fun DrawingActivity.observeNavigationBarVisibility(lifecycleOwner: LifecycleOwner, viewModel: DrawingViewModel) {
    // INVISIBLE keeps the view's layout space, so surrounding views do not shift when the bar is
    // hidden.
    viewModel.shouldHideNavigationBar
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .onEach { shouldHide ->
            binding.sketchInterface.visibility = if (shouldHide) View.INVISIBLE else View.VISIBLE
        }
        .launchIn(lifecycleOwner.lifecycleScope)
}

private fun DrawingActivity.observeSketchViewUiEvents(lifecycleOwner: LifecycleOwner, viewModel: DrawingViewModel) {
    viewModel.eventFlow
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .onEach { event ->
            when (event) {
                is SketchViewUiEvents.ChangeWallObjectType -> {
                    // A null objectType is passed on as an empty string.
                    viewModel.changeWallObjectType(event.objectType ?: "")
                }
                
                is SketchViewUiEvents.RotateDoor -> {
                    onDoorRotationChanged()
                }
                
                is SketchViewUiEvents.DeleteObject -> {
                    deleteObject(viewModel)
                }
                
                is SketchViewUiEvents.ObjectAdded -> {
                    updateUiOnObjectAdded(viewModel)
                }
                
                is SketchViewUiEvents.UniversalWallObjectPlacementUpdate -> {
                    // Placement and measurement updates of wall objects need only a redraw of the
                    // plan view.
                    binding.planDrawView.invalidate()
                }
                
                is SketchViewUiEvents.WallObjectMeasurementUpdated -> {
                    binding.planDrawView.invalidate()
                }
                
                else -> {}
            }
        }
        .launchIn(lifecycleOwner.lifecycleScope)
}

private fun DrawingActivity.observeBottomSheetHeight(lifecycleOwner: LifecycleOwner, viewModel: DrawingViewModel) {
    // distinctUntilChanged keeps a repeated equal height from scrolling the drawing again. Only a
    // height that differs from the previous one reaches handleBottomSheetHeightChange.
    viewModel.bottomSheetHeight
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .distinctUntilChanged()
        .onEach { sheetHeight ->
            handleBottomSheetHeightChange(sheetHeight)
        }
        .launchIn(lifecycleOwner.lifecycleScope)
}

private fun DrawingActivity.observeRoomObjectDialogData(lifecycleOwner: LifecycleOwner, viewModel: DrawingViewModel) {
    // The plan view is redrawn once per distinct dialog data value; the value itself is not read
    // here.
    viewModel.bottomSheetRoomObjectDialogData
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .distinctUntilChanged()
        .onEach {
            binding.planDrawView.invalidate()
        }
        .launchIn(lifecycleOwner.lifecycleScope)
}

private fun DrawingActivity.observeWallWidthUpdated(lifecycleOwner: LifecycleOwner, viewModel: DrawingViewModel) {
    viewModel.wallWidthUpdatedEvent
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .onEach { data ->
            handleWallUpdateUI(data.wallModel, data.convertedValue, data.isManual)
        }
        .launchIn(lifecycleOwner.lifecycleScope)
}

private fun DrawingActivity.observeBracketInfoDialog(lifecycleOwner: LifecycleOwner, viewModel: DrawingViewModel) {
    // Only true emissions pass the filter.
    viewModel.shouldShowBracketInfoDialog
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .filter { it }
        .onEach {
            // After a true emission the collector waits 300 ms. If bracketInfoPopup is null at
            // that point, nothing is shown and the shown flag is not written.
            delay(300)
            bracketInfoPopup?.let { popup ->
                popup.showPopup(false)
                MMPreference.getInstance().setBracketShownFlag(true)
            }
        }
        .launchIn(lifecycleOwner.lifecycleScope)
}

private fun DrawingActivity.observeLegacyLiveData(viewModel: DrawingViewModel) {
    // The LiveData is observed with the activity as owner. Each snackbar undo calls onUndo(true),
    // the same call the undo buttons make.
    viewModel.onSnackbarUndo.observe(this) { onUndo(true) }
}

/**
 * Switches the plan between diagonal mode and plain drawing.
 */
private fun DrawingActivity.diagonalModeEffect(isDiagonalModeEnabled: Boolean) {
    if (isDiagonalModeEnabled) enableDiagonalMode() else enableDrawingMode()
}

/**
 * Once the wall dialog is closed and no input dialog is open for the wall, clears the
 * wall-tapped highlight and redraws the plan.
 */
private fun DrawingActivity.wallDialogEffect(showWallDialog: Boolean, eventInput: InputDialogEvent) {
    if (showWallDialog || eventInput is InputDialogEvent.ShowInputDialog) return
    binding.planDrawView.setIsWallTapped(false)
    binding.planDrawView.invalidate()
}

/**
 * Compose entry point for DrawingActivity: bottom action bar, snackbar, selected wall dialog
 * and the Compose dialogs.
 */
private fun DrawingActivity.setupComposeContent(viewModel: DrawingViewModel) {
    binding.composeView.setContent {
        // scrollTrigger starts at 0, so the measurement list's isCollapseVisible stays false until
        // the value rises above 0.
        val scrollTrigger = remember { mutableStateOf(0) }
        val shouldScrollToStart = remember { mutableStateOf(false) }
        
        // ========== Diagonal Mode State ==========
        // Collect the diagonal mode enabled state from the ViewModel
        val isDiagonalModeEnabled by viewModel.shouldEnableDiagonalMode.collectAsState()
        val showWallDialog by viewModel.shouldShowWallDialog.collectAsState()
        // Keyed on the flag, so every change cancels the running diagonalModeEffect and starts a
        // new one with the new value.
        LaunchedEffect(isDiagonalModeEnabled) {
            diagonalModeEffect(isDiagonalModeEnabled)
        }
        
        val eventInput by viewModel.eventInputFlow.collectAsState()
        // Keyed only on showWallDialog. eventInput is read when the effect starts, so a change of
        // eventInput alone does not relaunch wallDialogEffect.
        LaunchedEffect(showWallDialog) {
            wallDialogEffect(showWallDialog, eventInput)
        }

        drawBottomActionBarWithBLEIconOnTop(
            viewModel = viewModel,
            shouldScrollToStart = shouldScrollToStart,
            scrollTrigger = scrollTrigger
        )

        // This cast and the interface casts below succeed only if DrawingViewModel is that type.
        // Otherwise Kotlin's as throws ClassCastException during composition.
        val baseViewModel = viewModel as BaseViewModel

        // Snackbar overlay, positioned above the bottom action bar.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 175.dp)
        ) {
            ComposeInfoSnackBar(
                viewModel = baseViewModel,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }

        // Selected wall dialog — inside setContent so it's part of the same composition tree.
        Box(modifier = Modifier.fillMaxWidth()) {
            val currentSketch = viewModel.currentSketch
            // The selected wall dialog is composed only when a sketch exists at the time of this
            // composition.
            if (currentSketch != null) {
                ComposeSelectedWallDialog(
                    viewModel = viewModel,
                    interaction = viewModel as com.bosch.ptmt.cysano.ui.drawing.compose.dialog.SelectedWallIDialogInteraction,
                    sketchModel = currentSketch,
                    undoManager = undoManager,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        }

        // remember keyed on the activity returns the same lambda instance across recompositions,
        // so ComposeInputDialog receives stable callbacks. A null device page model is ignored.
        val onConnectedDeviceTap = remember(this@setupComposeContent) {
            { devicePageModel: DevicePageModel? ->
                if (devicePageModel != null) showConnectedDevice(devicePageModel)
            }
        }
        val onShowBluetoothDialog = remember(this@setupComposeContent) {
            { showBluetoothDialog() }
        }
        ComposeInputDialog(
            vm = baseViewModel,
            showConnectedDevice = onConnectedDeviceTap,
            showBluetoothDialog = onShowBluetoothDialog,
            useOverlayMode = true,
        )

        // Each dialog below is always composed. It receives the view-model twice: once as
        // BaseViewModel and once cast to the interaction interface it uses.
        ComposeBottomSheetDialog(
            viewModel = baseViewModel,
            interaction = viewModel as com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction,
        )
        ComposeWallObjectsBottomSheetDialog(
            viewModel = baseViewModel,
            bottomSheetWallObjectsDialogInteraction = viewModel as com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectsDialogInteraction,
            bottomActionBarInteraction = viewModel as com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction,
            presentationInteraction = viewModel as com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction,
        )
        ComposeOrChangeRoomObjectBottomSheetDialog(
            viewModel = baseViewModel,
            interaction = viewModel as com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ComposeOrChangeRoomObjectInteraction,
        )
        ComposeWallObjectPositionBottomSheetDialog(
            viewModel = baseViewModel,
            interaction = viewModel as com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPositionDialogInteraction,
        )
        ComposeWallObjectPropertiesBottomSheetDialog(
            viewModel = baseViewModel,
            interaction = viewModel as com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPropertiesDialogInteraction,
            switchInteraction = viewModel as com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction,
        )
        ComposeBottomSheetRename(
            viewModel = baseViewModel,
            interaction =
                viewModel as com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetRenameInteraction,
            boschTextInputInteraction =
                viewModel as com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschTextInputInteraction,
        )
        ComposeAlertDialog(
            viewModel = baseViewModel,
            interaction = viewModel as com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.AlertDialogInteraction,
        )
        ComposeInteractionHintDialog(
            viewModel = baseViewModel,
            interaction = viewModel as com.bosch.ptmt.cysano.ui.drawing.compose.dialog.InteractionHintInteraction,
        )
    }
}

@Composable
private fun DrawingActivity.drawBottomActionBarWithBLEIconOnTop(
    viewModel: DrawingViewModel,
    shouldScrollToStart: MutableState<Boolean>,
    scrollTrigger: MutableState<Int>,
) {
    // The collected value is an input dialog event, not a boolean. anyInputModalVisible is true
    // only for ShowInputDialog.
    val isInputSheetVisible by viewModel.eventInputFlow.collectAsState()
    val anyInputModalVisible = isInputSheetVisible is InputDialogEvent.ShowInputDialog
    var bottomBarTargetVisible by remember { mutableStateOf(false) }
    // When a modal opens, the bar's target is hidden at once. When it closes, the hidden state is
    // reset in the view-model, and the bar becomes visible after a 150 ms pause.
    LaunchedEffect(anyInputModalVisible) {
        if (anyInputModalVisible) {
            bottomBarTargetVisible = false
        } else {
            viewModel.resetBottomBarHidden()
            delay(150)
            bottomBarTargetVisible = true
        }
    }
    // Hiding snaps the alpha to 0 with no animation. Showing fades it in over 250 ms, so after a
    // modal closes the bar starts fading at about 150 ms and is fully opaque at about 400 ms.
    val bottomBarAlpha by animateFloatAsState(
        targetValue = if (bottomBarTargetVisible) 1f else 0f,
        animationSpec = if (bottomBarTargetVisible) {
            tween(durationMillis = 250, easing = FastOutSlowInEasing)
        } else {
            snap()
        },
        label = "bottomBarAlpha",
    )
    // Runs on every change of the animated alpha. The view-model is notified only once the bar has
    // actually reached 0 while a modal is up.
    LaunchedEffect(bottomBarAlpha) {
        if (bottomBarAlpha == 0f && anyInputModalVisible) {
            viewModel.notifyBottomBarHidden()
        }
    }

    // ── Push bar up while the measurement readout drawer is taller than the bar ──
    val barWidthPx = remember { mutableIntStateOf(0) }
    // Upward shift shared by the undo/redo row and the BLE row: drawer height minus the bar's
    // measured height, never below 0. For example, a 400 px drawer over a 250 px bar gives 150 px,
    // and a 200 px drawer gives 0. It is a lambda read inside offset {}, so the value is taken at
    // placement time.
    val drawerOffsetPx = remember(viewModel) {
        { (viewModel.measurementReadoutDrawerHeightPx - barWidthPx.intValue).coerceAtLeast(0) }
    }

    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .alpha(bottomBarAlpha),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // While a modal is open, these children leave composition at once, so the snap to
            // alpha 0 is what hides them. On close they return while alpha is still 0 and then
            // fade in.
            if (!anyInputModalVisible) {
                val measurementListForFooter = viewModel.measurementList.collectAsState().value
                val measurementFooterEmpty = measurementListForFooter.isEmpty()

                // Undo/redo gets its own row only when the list has items. With an empty list the
                // undo manager goes to BleAndMeasurementRow instead, so exactly one set of buttons
                // is ever shown.
                if (!measurementFooterEmpty) {
                    // 0px when closed, -drawerOffsetPx vertically when the drawer is open.
                    ComposeUndoRedoButtons(
                        undoManager = undoManager,
                        pdfViewModel = viewModel,
                        onUndoClick = { onUndo(true) },
                        onRedoClick = { onRedo() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .offset { IntOffset(x = 0, y = -drawerOffsetPx()) }
                    )
                }

                // FAB + Undo/Redo + measurement list.
                BleAndMeasurementRow(
                    viewModel = viewModel,
                    scrollTrigger = scrollTrigger,
                    undoManager = if (measurementFooterEmpty) undoManager else null,
                    onUndo = { onUndo(true) },
                    onRedo = { onRedo() },
                    drawerOffsetPx = drawerOffsetPx
                )

                // onSizeChanged stores the bar's height in barWidthPx, which drawerOffsetPx
                // subtracts from the drawer height.
                ComposeBottomActionBar(
                    vm = viewModel as BaseViewModel,
                    interaction = viewModel as com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged { barWidthPx.intValue = it.height }
                )
            }
        }
    }
}

/**
 * Drawing BLE row: FAB, undo/redo and measurement list.
 */
@Composable
private fun DrawingActivity.BleAndMeasurementRow(
    viewModel: DrawingViewModel,
    scrollTrigger: MutableState<Int>,
    undoManager: UndoManager? = null,
    onUndo: () -> Unit = {},
    onRedo: () -> Unit = {},
    drawerOffsetPx: () -> Int = { 0 }
) {
    // The offset is applied after the pass-through layout, and the padding sits inside the offset
    // box. The whole row, FAB and list included, therefore moves up with the drawer.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            // Pass-through layout: measure with the incoming constraints and place at the origin.
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                layout(placeable.width, placeable.height) {
                    placeable.placeRelative(0, 0)
                }
            }
            .offset { IntOffset(x = 0, y = -drawerOffsetPx()) }
            .padding(horizontal = 16.dp, vertical = 20.dp)
    ) {
        // A drawer tap calls debugTriggerDrawer. A Bluetooth tap opens the connected device page
        // when connected and the Bluetooth dialog when not.
        ComposeAnimatedFloatingButton(
            vm = viewModel as BaseViewModel,
            modifier = Modifier.align(Alignment.CenterStart),
            onLongClick = {
                viewModel.debugTriggerDrawer()
            },
            onClick = { isConnected ->
                if (isConnected) {
                    showConnectedDevice(viewModel.devicePageModel)
                } else {
                    showBluetoothDialog()
                }
            }
        )
        // undoManager is non-null only when the measurement list is empty, as decided by the
        // caller.
        if (undoManager != null) {
            ComposeUndoRedoButtons(
                undoManager = undoManager,
                pdfViewModel = viewModel,
                onUndoClick = onUndo,
                onRedoClick = onRedo,
                modifier = Modifier.align(Alignment.CenterEnd)
            )
            // SideEffect runs after every successful composition of this branch, so the plan view
            // is redrawn each time the row recomposes with inline undo/redo.
            SideEffect {
                binding.planDrawView.invalidate()
            }
        }
        // The highlighted id is read from newMeasurementUuid at composition time. The drag and
        // drop callbacks receive window coordinates, which the activity functions below convert.
        val measurementList = viewModel.measurementList.collectAsState().value
        ComposeMeasurementList(
            measurements = measurementList,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth()
                .padding(start = 64.dp),
            newMeasurementUuid = viewModel.newMeasurementUuid,
            onMeasurementLongPressed = { onMeasurementLongPressed() },
            onMeasurementDragStarted = { onMeasurementDragStarted(it) },
            onMeasurementDragMoved = { x, y -> onMeasurementDragMoved(viewModel, x, y) },
            onMeasurementDropped = { measurement, x, y -> onMeasurementDropped(measurement, x, y) },
            onShowAllPressed = { viewModel.onMeasurementMenuItemPressed() },
            shouldScrollToStart = scrollTrigger.value > 0
        )
    }
}


/**
 * A long press only changes the plan view's measurement state; no activity field is set until a
 * drag starts.
 */
private fun DrawingActivity.onMeasurementLongPressed() {
    // Set the measurement state to LONG_PRESSED for visual feedback
    binding.planDrawView.measurementState = com.bosch.ptmt.cysano.mtmeasurement.enums.MeasurementState.LONG_PRESSED
}

/**
 * Formats the value in metres with the configured decimal places and returns it without its final
 * character. An empty result is returned unchanged; a 6-character result such as 12,345 becomes 5
 * characters.
 */
private fun DrawingActivity.convertMeasurementToDisplayValue(measurement: MTMeasurement): String {
    val convertedStr = UnitFormatterUtils.getConvertedUnitValue(
        measurement.value,
        true,
        false,
        BaseUnit.m,
        settings.decimalPlaces
    )
    return if (convertedStr.isNotEmpty()) convertedStr.substring(
        0,
        convertedStr.length - 1) else convertedStr
}

/**
 * Sets the dragged measurement and its display string in activity fields so they are available
 * while the drag moves over the sketch.
 */
private fun DrawingActivity.onMeasurementDragStarted(measurement: MTMeasurement) {
    // Set state to DRAGGING
    binding.planDrawView.measurementState = com.bosch.ptmt.cysano.mtmeasurement.enums.MeasurementState.DRAGGING

    // Get converted value for the measurement
    measurementValue = convertMeasurementToDisplayValue(measurement)

    // Store which measurement is being dragged
    mtMeasurementModel = measurement
}

private fun DrawingActivity.onMeasurementDragMoved(
    viewModel: DrawingViewModel,
    windowX: Int,
    windowY: Int
) {
    // Two steps: window to sketch-interface-local coordinates, then local to sketch coordinates
    // that account for scroll and zoom.
    val (x, y) = windowToSketchInterfaceLocal(windowX, windowY)
    val tapPoint = sketchInterfaceLocalToSketchCord(x, y)

    val sketch = viewModel.currentSketch
        if (sketch != null){
            // All walls are deselected first, so at most one wall ends up selected. The loop stops
            // at the first wall in allWalls order that is hit at its centre or line. A MEASURED
            // wall keeps its state but is still marked as tapped. selectedWallModel is assigned
            // only when a wall is hit.
            sketch.deSelectAllWalls()
            for (wallModel in sketch.allWalls) {
                val hitPos = wallModel.hitLineTest(tapPoint, sketch.zoomScale)
                if (hitPos == WallTouchPos.CENTER || hitPos == WallTouchPos.WALL) {
                    viewModel.selectedWallModel = wallModel
                    wallModel.isWallTapped = true
                    if (wallModel.wallState != WallState.MEASURED) {
                        wallModel.wallState = WallState.SELECTED
                    }
                    break
                }
            }
        }
    // The plan view is redrawn after every move, even when no sketch is present.
    binding.planDrawView.invalidate()
}

private fun DrawingActivity.onMeasurementDropped(measurement: MTMeasurement, windowX: Int, windowY: Int) {
    // The fields are refreshed from the dropped measurement rather than relying on the drag start.
    // Any exception is logged and swallowed, and the later steps, including the reset to NONE, are
    // skipped.
    try {
        measurementValue = convertMeasurementToDisplayValue(measurement)
        mtMeasurementModel = measurement
        val (x, y) = windowToSketchInterfaceLocal(windowX, windowY)
        // handleDropItem receives sketch-interface-local coordinates, not sketch coordinates.
        handleDropItem(x, y)
        binding.planDrawView.measurementState = com.bosch.ptmt.cysano.mtmeasurement.enums.MeasurementState.NONE
        binding.planDrawView.invalidate()
        updateWallObjectPosition()

    } catch (e: Exception) {
        Log.e("MeasurementDrop", "Error: ${e.message}", e)
    }
}

/** Maps window coordinates into the local space of the sketch interface view. */
private fun DrawingActivity.windowToSketchInterfaceLocal(windowX: Int, windowY: Int): Pair<Int, Int> {
    // Subtracts the view's window position. For example, window point (500, 800) with the view at
    // (0, 200) gives (500, 600).
    val loc = IntArray(2)
    binding.sketchInterface.getLocationInWindow(loc)
    return windowX - loc[0] to windowY - loc[1]
}


private fun DrawingActivity.sketchInterfaceLocalToSketchCord(x: Int, y: Int): CGPoint {
    // Undoes scroll and zoom, then subtracts padding. For example, x = 100, scrollX = 200 and
    // scale 2 give 300 / 2 = 150 minus rlDraw's left padding.
    return CGPoint(
        ((x + binding.drawingScroller.scrollX).toFloat() / binding.drawingScroller.scale) - binding.rlDraw.paddingLeft,
        ((y + binding.drawingScroller.scrollY).toFloat() / binding.drawingScroller.scale) - binding.rlDraw.paddingTop
    )
}

private fun DrawingActivity.deleteObject(viewModel: DrawingViewModel) {
    // Without a selected wall the function returns early and doRefresh is not called. If the
    // selected object is none of the three types, nothing is removed but the refresh still runs.
    val currentSelectedWall = viewModel.selectedWallModel ?: return
    when (val currentWallObject = viewModel.selectedObject){
        is Door -> {
            (viewModel as com.bosch.ptmt.cysano.ui.base.BaseViewModel).onRemoveDoorFromWall(currentSelectedWall,
                currentWallObject,
                undoManager
            )
        }

        is Window -> {
            (viewModel as com.bosch.ptmt.cysano.ui.base.BaseViewModel).onRemoveWindowFromWall(currentSelectedWall,
                currentWallObject,
                undoManager
            )
        }


        is UniversalWallObject -> {
            (viewModel as com.bosch.ptmt.cysano.ui.base.BaseViewModel).onRemoveUniversalWallObjectFromWall(currentSelectedWall, currentWallObject, undoManager)
        }
    }

    // Update UI with new data
    doRefresh()
}

/**
 * The current sketch is reattached to the plan view before the redraw, so the added object is
 * drawn.
 */
private suspend fun DrawingActivity.updateUiOnObjectAdded(viewModel: DrawingViewModel) {
    // Update UI with new data
    viewModel.currentSketch?.let { binding.planDrawView.setSketch(it) }
    binding.planDrawView.invalidate()

    // Refresh bottom action bar items for the selected wall object
    viewModel.bottomSheetWallObjectsDialogData.value?.let {
        // Bottom action bar items are rebuilt only while the wall-objects dialog data has a value.
        // They use the selected object's modelType, or an empty string when nothing is selected.
        viewModel._bottomActionBarItems.value = viewModel.initWallObjectBottomActionBarItems(viewModel.selectedObject?.modelType ?: ""
        )
    }
}


// ==================================================================
// Bottom Sheet Height Changes
// ==================================================================

private fun DrawingActivity.handleBottomSheetHeightChange(sheetHeight: Int){
    // Without a recorded tap Y, nothing scrolls.
    val currentWallObjectY = binding.planDrawView.objectTapY ?: return

    val dialogHeight = sheetHeight
    // The visible limit is the scroller height minus the sheet height minus a further 300 px. For
    // example, 2000 - 800 - 300 = 900.
    val visibleAreaHeight = binding.drawingScroller.height - dialogHeight - 300

    val objectCenterY = currentWallObjectY
    val centerScreenY = visibleAreaHeight
    val verticalOffset = objectCenterY - centerScreenY

    // The drawing only scrolls down. A tap at Y 1100 against a limit of 900 scrolls by 200, and a
    // tap at Y 900 or less does not scroll.
    if (verticalOffset > 0){
        binding.drawingScroller.smoothScrollBy(0, verticalOffset.toInt())
    }
}

/**
 * Measurement modes treated as distance measurements.
 */
private val DISTANCE_MODES: Set<MTMeasurementMode> = setOf(
    MTMeasurementMode.distance,
    MTMeasurementMode.indirectHeight,
    MTMeasurementMode.indirectLength,
    MTMeasurementMode.doubleIndirectHeight,
    MTMeasurementMode.minMax,
    MTMeasurementMode.trapezoid,
)

/**
 * True when the measurement's mode is in DISTANCE_MODES.
 */
private fun MTMeasurement.isDistanceMode(): Boolean = measurementMode in DISTANCE_MODES

/**
 * Handles a GLM measurement on the main thread.
 *
 * - If the measurement is dispatched to the input dialog, the measurement list is refreshed once the
 *   measurement readout drawer is dismissed.
 * - **Distance** modes while a wall is selected: [WallModelConstraints.Helper.onValidWallWidth] is called
 *   with a callback that forwards the value to the wall width when the wall dialog is shown, and calls
 *   [callSuper] otherwise.
 * - Other modes: call [callSuper].
 */
fun DrawingActivity.handleGLMMeasurement(
    mtMeasurement: MTMeasurement?,
    viewModel: DrawingViewModel,
    constraintsHelper: WallModelConstraints.Helper,
    callSuper: () -> Unit,
) {
    // A null measurement is ignored and nothing is launched.
    if (mtMeasurement == null) return
    // Launched on Dispatchers.Main, so the view-model and UI calls run on the main thread
    // whichever thread delivers the measurement.
    lifecycleScope.launch(Dispatchers.Main) {
        if (viewModel.dispatchMeasurementToInputDialog(mtMeasurement)) {
            viewModel.runOnMeasurementReadoutDrawerDismissed { viewModel.refreshMeasurementListForCompose(true) }
            return@launch
        }
        // Wall-width handling requires both a distance mode and a selected wall. A distance
        // measurement with no wall selected goes straight to callSuper.
        if (mtMeasurement.isDistanceMode() && viewModel.selectedWallModel != null) {
            constraintsHelper.onValidWallWidth(mtMeasurement) {
                if (viewModel.shouldShowWallDialog.value) {
                    viewModel.handleLRFMeasurement(MeasurementLabelTouchPosition.WALL_WIDTH, mtMeasurement, true)
                } else {
                    callSuper()
                }
            }
        } else {
            callSuper()
        }
        // The list refresh is scheduled for the drawer's dismissal on every path that does not
        // return early, whichever branch handled the measurement.
        viewModel.runOnMeasurementReadoutDrawerDismissed { viewModel.refreshMeasurementListForCompose(true) }
    }
}

/**
 * Opens the device page of the connected tool with [devicePageModel] under "devicepage_bundle".
 */
internal fun DrawingActivity.showConnectedDevice(devicePageModel: DevicePageModel) {
    val pageBundle = Bundle()
    pageBundle.putSerializable("devicepage_bundle", devicePageModel)
    val deviceDialog = DevicePageDialogFragment()
    deviceDialog.arguments = pageBundle
    deviceDialog.show(supportFragmentManager.beginTransaction(), DevicePageDialogFragment::class.java.name)
}

/**
 * Opens the Bluetooth device list for this drawing. Without the scan permissions the list opens
 * marked DISABLED and the permissions are asked for.
 */
internal fun DrawingActivity.showBluetoothDialog() {
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    } else {
        listOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }
    val granted = permissions.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }
    val pageBundle = Bundle()
    pageBundle.putSerializable("devicepage_bundle", viewModel.devicePageModel)
    pageBundle.putInt(
        "Permission_Status",
        (if (granted) BluetoothPermissionState.ENABLED else BluetoothPermissionState.DISABLED).value
    )
    val listDialog = BluetoothDialogListFragment.newInstance()
    listDialog.arguments = pageBundle
    listDialog.show(supportFragmentManager.beginTransaction(), BluetoothDialogListFragment::class.java.name)
    if (!granted) checkPermissions()
}
