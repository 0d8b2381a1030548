/*
 * Connects WallViewActivity to its view model. It mounts the Compose dialogs and snackbar into the
 * activity's compose view. It then collects several view-model flows, each only while the
 * lifecycle owner is at least STARTED, and turns their values into view actions. Measurement-type
 * changes open the numeric input with a starting value, UI events lead to duplicate, rotate,
 * delete and rename handling, and bottom-sheet height changes animate the wall content smaller and
 * upward. The two animators are file-level state shared by every call, so a new animation cancels
 * the one still running.
 */
package com.bosch.ptmt.cysano.ui.wall

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.actions.wall_objects.GetMeasurementInitialValueInput
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeAlertDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeBottomSheetRename
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeOrChangeRoomObjectBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeWallDetailsBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeWallObjectPositionBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeWallObjectPropertiesBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeWallObjectsBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.snackbar.ComposeInfoSnackBar
import com.bosch.ptmt.cysano.ui.wall.undo.onRemoveDoorFromWall
import com.bosch.ptmt.cysano.ui.wall.undo.onRemoveUniversalWallObjectFromWall
import com.bosch.ptmt.cysano.ui.wall.undo.onRemoveWindowFromWall
import com.bosch.ptmt.cysano.utils.showKeyboardWhenViewIsLaidOut
import com.github.michaelbull.result.fold
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Keeps the running translation animation so the next call can cancel it; being top-level, it is
 * shared by all WallViewActivity instances.
 */
private var offsetAnimator: ValueAnimator? = null
/**
 * Keeps the running scale animation for the same cancel-before-restart rule as offsetAnimator.
 */
private var scaleAnimator: ValueAnimator? = null

/**
 * Sets the Compose content first, then launches each collector in lifecycleOwner.lifecycleScope.
 * flowWithLifecycle stops collection below STARTED and restarts it on return, so a source that
 * holds a current value delivers it again after each restart.
 */
fun WallViewActivity.initObservers(lifecycleOwner: LifecycleOwner) {

    binding.composeView.apply {
        // The same viewModel is passed for every parameter, so it is both the data source and the
        // interaction handler of each dialog.
        setContent {
            ComposeBottomSheetDialog(
                viewModel,
                viewModel,
            )

            ComposeWallObjectsBottomSheetDialog(
                viewModel = viewModel,
                bottomSheetWallObjectsDialogInteraction = viewModel,
                bottomActionBarInteraction = viewModel,
                presentationInteraction = viewModel,
            )

            ComposeWallDetailsBottomSheetDialog(
                viewModel = viewModel,
                bottomSheetWallDetailsDialogInteraction = viewModel,
                bottomActionBarInteraction = viewModel,
                presentationInteraction = viewModel,
            )

            ComposeOrChangeRoomObjectBottomSheetDialog(
                viewModel,
                viewModel,
            )

            ComposeWallObjectPositionBottomSheetDialog(
                viewModel,
                viewModel,
            )

            ComposeAlertDialog(
                viewModel,
                viewModel,
            )

            ComposeWallObjectPropertiesBottomSheetDialog(
                viewModel = viewModel,
                interaction = viewModel,
                presentationInteraction = viewModel,
                switchInteraction = viewModel
            )

            ComposeBottomSheetRename(
                viewModel,
                viewModel,
                viewModel
            )

            // The snackbar aligns to the bottom of a full-width box whose bottom edge sits 175 dp
            // above the compose view's bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 175.dp),
                contentAlignment = Alignment.TopStart
            ) {
                ComposeInfoSnackBar(
                    viewModel = viewModel,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        }
    }

    viewModel.shouldResetSelectedObject
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .filter { it }
        .onEach {
            wallDrawView?.apply {
                // The flag is set before resetWallObjectSelection is called; the measurement-input
                // path below sets it back to false.
                shouldResetSelectedObject = true
                resetWallObjectSelection()
            }
        }
        .launchIn(lifecycleOwner.lifecycleScope)

    viewModel.objectMeasurementType
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .onEach { type ->
            measurementLabelTouchPosition = type
            viewModel.setCurrentMeasurementType(type)

            // Picks a starting value. For wall height it comes straight from the selected wall;
            // for any other type getMeasurementInitialValueAction is asked for the selected
            // object, and a failure maps to null. A null from either branch skips the whole input
            // setup.
            when (type) {
                MeasurementLabelTouchPosition.WALL_HEIGHT ->
                    viewModel.selectedWall.value?.measuredHeight
                else -> {
                    // Called before the action reads viewModel.selectedObject.
                    viewModel.ensureObjectSizeInitialized()
                    viewModel.getMeasurementInitialValueAction(
                        input = GetMeasurementInitialValueInput(
                            type = type,
                            selectedWallObject = viewModel.selectedObject
                        )
                    ).fold(
                        success = { it },
                        failure = { null })
                }
            }?.let { initialValue ->
                setInputTitle(type)
                // The raw value is converted to the display unit before it is shown.
                showMeasurement(getConvertedUnitValue(initialValue))
                // Read before the dismiss on the next line, so it records whether the objects
                // sheet was open when input began.
                viewModel.shouldReopenBottomSheetAfterInput = viewModel.bottomSheetWallObjectsDialogData.value != null
                viewModel.dismissWallObjectsBottomSheetDialog(false)
                binding.valueInputLayout.input.requestFocus()
                wallDrawView?.shouldResetSelectedObject = false
                // Focus is requested first; the keyboard is shown only once the edit text has been
                // laid out.
                measurementEditText.showKeyboardWhenViewIsLaidOut(this)
            }
        }
        .launchIn(lifecycleOwner.lifecycleScope)

    viewModel.eventFlow
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .onEach { event ->
            when (event) {
                is WallViewUiEvents.ObjectAdded -> {
                    updateUiOnObjectAdded()
                }

                is WallViewUiEvents.AddObjectToWall -> {
                    addObjectToWall(event.objectType)
                }

                is WallViewUiEvents.ChangeWallObjectType -> {
                    // A null object type is passed on as an empty string, and the draw view is
                    // redrawn afterwards.
                    viewModel.changeWallObjectType(
                        objectType = event.objectType ?: ""
                    )
                    wallDrawView.invalidate()
                }

                is WallViewUiEvents.UniversalWallObjectPlacementUpdate -> {
                }

                is WallViewUiEvents.RotateDoor -> {
                    onDoorRotationChanged()
                }

                is WallViewUiEvents.DuplicateDoor -> {
                    // A duplicate reuses the selected object's start point and uuid, with
                    // duplicateObject = true, on the current wall path; with no selection nothing
                    // is added. The window and universal-object branches follow the same pattern.
                    viewModel.selectedObject?.let { wallObject ->
                        viewModel.addDoorToWall(
                            touchPoint = wallObject.startCGPoint,
                            wallPath = wallDrawView.wallPath,
                            idDuplicate = true,
                            existingDoorUUID = wallObject.uuid
                        )
                    }
                }

                is WallViewUiEvents.DuplicateWindow -> {
                    viewModel.selectedObject?.let { wallObject ->
                        viewModel.addWindowToWall(
                            touchPoint = wallObject.startCGPoint,
                            wallPath = wallDrawView.wallPath,
                            idDuplicate = true,
                            existingWindowUUID = wallObject.uuid
                        )
                    }
                }

                is WallViewUiEvents.DuplicateUniversalWallObject -> {
                    viewModel.selectedObject?.let { wallObject ->
                        viewModel.addUniversalWallObject(
                            touchPoint = wallObject.startCGPoint,
                            wallPath = wallDrawView.wallPath,
                            idDuplicate = true,
                            existingUniversalWallUUID = wallObject.uuid
                        )
                    }
                }

                is WallViewUiEvents.DeleteObject -> {
                    deleteWallObject()
                }

                is WallViewUiEvents.RenameInputDismissed -> {
                    dismissBottomDrawer()
                }
            }
        }
        .launchIn(lifecycleOwner.lifecycleScope)

    // Only the null case acts: when the wall-details sheet data is cleared, the bottom drawer is
    // dismissed as well.
    viewModel.bottomSheetWallDetailsDialogData
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .onEach { bottomSheetModel ->
            if (bottomSheetModel == null) dismissBottomDrawer()
        }
        .launchIn(lifecycleOwner.lifecycleScope)

    // distinctUntilChanged keeps a repeated height from restarting both animators.
    viewModel.bottomSheetHeight
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .distinctUntilChanged()
        .onEach { updateWallDrawViewTranslationScale(it) }
        .launchIn(lifecycleOwner.lifecycleScope)

    // Every emission opens the roof-slope handling; nothing is filtered out.
    viewModel.roofSlopeActionFlow
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .onEach { navigateToRoofSlope() }
        .launchIn(lifecycleOwner.lifecycleScope)

    // Redraws only when the lines are not hidden; distinctUntilChanged drops repeats, so several
    // false values in a row cause one redraw.
    viewModel.hideMeasurementLinesFlow
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .distinctUntilChanged()
        .filter { !it }
        .onEach { invalidateWallDrawView() }
        .launchIn(lifecycleOwner.lifecycleScope)
}

/**
 * Applies the draw view's translation. It then rebuilds the bottom action bar items only while the
 * wall-objects sheet has data, using the selected object's model type, or an empty string when
 * nothing is selected.
 */
private suspend fun WallViewActivity.updateUiOnObjectAdded() {
    wallDrawView.applyTranslation()
    viewModel.bottomSheetWallObjectsDialogData.value?.run {
        viewModel._bottomActionBarItems.value =
            viewModel.initWallObjectBottomActionBarItems(
                objectType = viewModel.selectedObject?.modelType ?: ""
            )
    }
}

private fun WallViewActivity.addObjectToWall(objectType: String) {
    when(objectType) {
        MMModelType.WINDOW.value -> viewModel.getSelectedWall()
        "door" -> viewModel.getSelectedWall()
        else -> null
    }
}

/**
 * Moves and scales the wall content for a bottom sheet sheetHeight pixels tall. A height of zero
 * or less targets translation 0 and scale 1, which returns the content to rest.
 */
private fun WallViewActivity.updateWallDrawViewTranslationScale(
    sheetHeight: Int
) {
    val container = binding.wallContentView.root // WallContentView container
    val yTranslation: Float
    val newScaleY: Float
    if (sheetHeight > 0) {
        // The display height minus the container's bottom edge and the sheet height; its sign
        // picks the branch below.
        val difference = displayHeightPx - container.bottom - sheetHeight // calculate translation
        yTranslation = if (difference > 0) {
            val deltaY = difference * -1f
            val paddingLimit = (if (isHighDensityDisplay) highDensityDisplayPadding else lowDensityDisplayPadding) * -1f
            // Both values are negative here, so a limit greater than deltaY means the upward move
            // would exceed the allowed padding, and the density-scaled limit is used instead.
            if (paddingLimit > deltaY) { // translation goes beyond the display padding?
                container.resources.displayMetrics.density * paddingLimit // cap translation
            } else {
                deltaY
            }
        } else {
            difference * container.resources.displayMetrics.density
        }
        // Scale follows the translation. For a 1000 px tall container and a yTranslation of -200,
        // newScaleY = 800 / 1000 = 0.8.
        newScaleY = (container.height + yTranslation) / container.height
    } else {
        yTranslation = 0f
        newScaleY = 1f
    }

    // Animations run only when the target scale is at most 1. A positive yTranslation, which gives
    // a scale above 1, leaves the view unchanged.
    if (newScaleY <= 1f) {
        applyTranslationYAnimation(container, yTranslation, 180L)
        applyWallDrawViewScaleAnimation(container, newScaleY, 180L)
    }
}

private fun WallViewActivity.applyTranslationYAnimation(
    uiElement: FrameLayout,
    targetPx: Float,
    animationDuration: Long
) {
    // Cancelling first keeps two animators from writing translationY at once. Starting from the
    // current translationY lets an interrupted animation continue from where it stopped.
    offsetAnimator?.cancel()

    val animator = ValueAnimator.ofFloat(uiElement.translationY, targetPx).apply {
        duration = animationDuration
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            uiElement.translationY = it.animatedValue as Float
        }
    }

    animator.start()
    // Kept so the next call can cancel this animation.
    offsetAnimator = animator
}

private fun WallViewActivity.applyWallDrawViewScaleAnimation(
    uiElement: FrameLayout,
    zoomScale: Float,
    animationDuration: Long
) {
    scaleAnimator?.cancel()

    // Animates from the current scaleY, so a cancelled scale animation continues from the value it
    // had reached.
    val animator = ValueAnimator.ofFloat(uiElement.scaleY, zoomScale).apply {
        duration = animationDuration
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            uiElement.scaleY = it.animatedValue as Float
            // Both axes take the same value so the content shrinks without distortion, although
            // the target comes from the height alone.
            uiElement.scaleX = it.animatedValue as Float
        }
    }

    animator.start()
    scaleAnimator = animator
}

private fun WallViewActivity.navigateToRoofSlope(
) {
    // Pro users get the roof-slope sheet after a forced zoom-out; others are tracked as restricted
    // and sent to the purchase overview.
    if (viewModel.featureManager.proFeature.isEnabled) {
        TealiumHelper.trackFeatureAccess("enabled", "roof_slope", "wall", false)
        enforceZoomOutOnRoofSlopeBottomSheetOpen()
        showRoofSlopeTypeBottomDrawer()
    } else {
        TealiumHelper.trackFeatureAccess("restricted", "roof_slope", "wall", false)
        viewModel.toIAPOverviewScreen()
    }

    // Runs in both branches, so the drawer closes whether the roof-slope sheet opens or the
    // purchase screen is shown.
    dismissBottomDrawer()
}

/**
 * Removes the selected object through the undo helper matching its runtime type, each given
 * undoManager. Nothing is removed when there is no selected wall, or when the selection is not a
 * Door, Window or UniversalWallObject.
 */
private fun WallViewActivity.deleteWallObject() {
    viewModel.selectedObject.let {
        when (it) {
            is Door -> {
                viewModel.getSelectedWall()?.let { wall ->
                    viewModel.onRemoveDoorFromWall(wall, it, undoManager)
                }
            }

            is Window -> {
                viewModel.getSelectedWall()?.let { wall ->
                    viewModel.onRemoveWindowFromWall(wall, it, undoManager)
                }
            }

            is UniversalWallObject -> {
                viewModel.getSelectedWall()?.let { wall ->
                    viewModel.onRemoveUniversalWallObjectFromWall(wall, it, undoManager)
                }
            }
        }
    }
    // doRefresh runs even when nothing was removed.
    doRefresh()
}
