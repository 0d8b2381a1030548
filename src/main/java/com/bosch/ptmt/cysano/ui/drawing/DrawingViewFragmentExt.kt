/*
 * Connects a DrawingViewFragment to its view model by registering observers and flow collectors,
 * building the Compose overlay and turning view-model requests into dialogs, input fields and plan
 * redraws. initObservers is the entry point: it launches collectors in the fragment's
 * lifecycleScope, observes LiveData, sets the Compose content and starts STARTED-gated flows on
 * the given lifecycle owner. The private helpers below are reached only from those collectors or
 * the composable body. All of them read and write the shared viewModel and binding, especially
 * selectedWallModel, currentSketch and the plan view.
 */
package com.bosch.ptmt.cysano.ui.drawing

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.ui.actions.wall_objects.GetMeasurementInitialValueInput
import com.bosch.ptmt.cysano.ui.base.model.ShowBoschAlertDialog
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.ComposeBottomActionBar
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeAlertDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeOrChangeRoomObjectBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeWallObjectPositionBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeWallObjectsBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.snackbar.ComposeInfoSnackBar
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.ComposeInteractionHintDialog
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.ComposeSelectedWallDialog
import com.bosch.ptmt.cysano.ui.sketch.SketchViewUiEvents
import com.bosch.ptmt.cysano.ui.wall.undo.onRemoveDoorFromWall
import com.bosch.ptmt.cysano.ui.wall.undo.onRemoveWindowFromWall
import com.bosch.ptmt.cysano.utils.KeyBoardUtils
import com.bosch.ptmt.cysano.utils.getMaxSlopeHeightFromWalls
import com.bosch.ptmt.cysano.utils.isSlopedRoom
import com.bosch.ptmt.cysano.utils.setPaddingDp
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Each call launches a new set of collectors and observers, so calling it twice handles every
 * event twice. Collectors launched directly in lifecycleScope keep running while that scope lives,
 * while the flowWithLifecycle collectors further down pause whenever the owner drops below
 * STARTED.
 */
fun DrawingViewFragment.initObservers(lifecycleOwner: LifecycleOwner) {
  lifecycleScope.launch {
    viewModel.onWallDeletedEvent.collect(ShareButtonCollector(this@initObservers))
  }

  lifecycleScope.launch {
    viewModel.bottomSheetRoomObjectDialogData.collect(RoomObjectDialogDataCollector(this@initObservers))
  }

  lifecycleScope.launch {
    viewModel.addObjectMode.collect(AddObjectModeCollector(this@initObservers))
  }

  // Only ShowBoschAlertDialog requests are handled; every other request type is ignored.
  viewModel.userRequestLiveData.observe(this@initObservers) { result ->
    when (result) {
      is ShowBoschAlertDialog -> {
        showBoschAlertDialog(result)
      }

      else -> {}
    }
  }

  viewModel.shouldContinueWithSloopHeightInput.observe(this@initObservers) { shouldOpen ->
    if (shouldOpen) {
      // When the current thread has no Looper, nothing is posted. Otherwise, after 200 ms the
      // largest slope height across all walls is shown, and the edit-height info message is made
      // visible even if there is no sketch.
      Looper.myLooper()?.let { looper ->
        Handler(looper).postDelayed(Runnable {
          viewModel.currentSketch?.let { sketch ->
            sketch.allWalls?.let { walls ->
              showMeasurement(walls.getMaxSlopeHeightFromWalls())
            }
          }
          setEditHeightInfoMessageVisibility(true)
        }, 200)
      }
    }
  }

  // Every emission runs undo with true, whatever the emitted value is.
  viewModel.onSnackbarUndo.observe(this@initObservers) {
    onUndo(true)
  }

  lifecycleScope.launch {
    viewModel.shouldShowBottomActionBar.collect(ContainerPaddingCollector(this@initObservers))
  }
  // The composable body can re-run on any recomposition, so enableDiagonalMode and
  // enableDrawingMode run again each time it recomposes while their state holds, not once per
  // change.
  binding.composeView.setContent {
    ComposeBottomSheetDialog(viewModel, viewModel)

    val shouldEnableDiagonalMode = viewModel.shouldEnableDiagonalMode.collectAsState()
    val shouldShowHeightInput = viewModel.shouldShowHeightInput.collectAsState()
    val shouldShowWallDialog = viewModel.shouldShowWallDialog.collectAsState()
    if (shouldEnableDiagonalMode.value) {
      enableDiagonalMode()
    } else {
      enableDrawingMode()
    }
    LaunchedEffect(shouldShowHeightInput.value) {
      if (shouldShowHeightInput.value) {
        showHeightInput()
      }
    }
    // When the wall dialog is closed, the wall-tapped highlight is cleared and the plan is
    // redrawn.
    if (!shouldShowWallDialog.value) {
      binding.planDrawView.setIsWallTapped(false)
      binding.planDrawView.invalidate()
    }
    Box(
      modifier = Modifier.fillMaxWidth(),
    ) {
       ComposeBottomActionBar(
         viewModel,
         viewModel,
         modifier = Modifier.align(Alignment.BottomCenter)
       )
    }

    Box(
      modifier = Modifier.fillMaxWidth(),
    ) {
      // The selected-wall dialog is composed only while a sketch exists.
      viewModel.currentSketch?.let {
        ComposeSelectedWallDialog(
          viewModel,
          viewModel,
          it,
          undoManager,
          modifier = Modifier.align(Alignment.BottomCenter)
        )
      }
    }

    ComposeWallObjectsBottomSheetDialog(
      viewModel,
      viewModel,
      viewModel
    )

    ComposeOrChangeRoomObjectBottomSheetDialog(
      viewModel,
      viewModel
    )

    ComposeWallObjectPositionBottomSheetDialog(
      viewModel,
      viewModel
    )

    ComposeAlertDialog(viewModel, viewModel)

    ComposeInteractionHintDialog(viewModel, viewModel)

    // The 175 dp bottom padding keeps the info snackbar that far above the bottom edge of the box.
    Box(
      modifier = Modifier.fillMaxWidth().padding(bottom = 175.dp),
    ) {
      ComposeInfoSnackBar(
        viewModel,
        modifier = Modifier.align(Alignment.BottomCenter)
      )
    }

    // With Unit as the key, drawingEffect starts once when this content enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
      collectWallLengthClicks(this@initObservers)
    }
  }
  viewModel.objectMeasurementType.flowWithLifecycle(
    lifecycleOwner.lifecycle,
    Lifecycle.State.STARTED
  ).onEach {
    // The input is built from the new type and the current selected object before the type is
    // stored. If the action returns Err or Ok(null), the handler stops and the UI stays unchanged.
    val input = GetMeasurementInitialValueInput(it, viewModel.selectedObject)
    viewModel.setCurrentMeasurementType(it)
    val value = when (val result = viewModel.getMeasurementInitialValueAction.invoke(input)) {
      is Ok -> result.value
      is Err -> null
    } ?: return@onEach
    // Only when an initial value exists: the sheet closes without saving, the action bar hides,
    // and a measurement starts for the selected wall, with an empty identifier when no wall is
    // selected.
    viewModel.dismissWallObjectsBottomSheetDialog(shouldResetSelectObject = false)
    viewModel.hideSketchBottomActionBar()
    onAddMeasurement(
      viewModel.selectedWallModel?.identifier ?: ""
    )
    binding.valueInputLayout.input.apply {
      visibility = View.VISIBLE
      // Focus and the soft keyboard come 400 ms after the input becomes visible.
      postDelayed(
        {
          requestFocus()
          KeyBoardUtils.showSoftKeyboard(
            context, editText
          )
        }, 400L
      )
    }
    binding.containerInputMeasurementList.setPaddingDp(0, 0, 0, 16)
  }.launchIn(lifecycleOwner.lifecycleScope)

  // False emissions are filtered out, so only true triggers a refresh.
  viewModel.shouldResetSelectedObject.flowWithLifecycle(
    lifecycleOwner.lifecycle,
    Lifecycle.State.STARTED
  ).filter { it }.onEach {
    doRefresh()
  }.launchIn(lifecycleOwner.lifecycleScope)


  viewModel.shouldHideNavigationBar.flowWithLifecycle(
    lifecycleOwner.lifecycle,
    Lifecycle.State.STARTED
  )
    .onEach {
      // INVISIBLE hides the sketch interface but keeps its layout space.
      binding.sketchInterface.visibility =
        if (it) View.INVISIBLE else View.VISIBLE
    }.launchIn(lifecycleOwner.lifecycleScope)
  viewModel.eventFlow.flowWithLifecycle(
    lifecycleOwner.lifecycle,
    Lifecycle.State.STARTED
  )
    .onEach {
      when (it) {
        is SketchViewUiEvents.ChangeWallObjectType -> {
          // A null object type is passed as an empty string.
          viewModel.changeWallObjectType(it.objectType ?: "")
        }

        is SketchViewUiEvents.RotateDoor -> {
          onDoorRotationChanged()
        }

        is SketchViewUiEvents.DeleteObject -> {
          deleteObject()
        }

        is SketchViewUiEvents.ObjectAdded -> {
          updateUiOnObjectAdded()
        }

        // No screen reacts to the other events here yet, so they are ignored.
        else -> {}
      }
    }.launchIn(lifecycleOwner.lifecycleScope)

  // This is a second collector on the same flow, separate from the one launched at the top.
  // distinctUntilChanged skips the redraw when consecutive values are equal.
  viewModel.bottomSheetRoomObjectDialogData.flowWithLifecycle(
    lifecycleOwner.lifecycle,
    Lifecycle.State.STARTED
  )
    .distinctUntilChanged()
    .onEach {
      binding.planDrawView.invalidate()
    }
    .launchIn(lifecycleOwner.lifecycleScope)

  viewModel.shouldShowBracketInfoDialog.flowWithLifecycle(
    lifecycleOwner.lifecycle,
    Lifecycle.State.STARTED
  )
    .onEach {
      if (it) {
        // After 300 ms the bracket popup is shown, but only if it exists. The preference flag is
        // set only in that case.
        val handler = Handler(Looper.myLooper()!!)
        handler.postDelayed(Runnable {
          bracketInfoPopup?.let { bracketInfoPopup ->
            bracketInfoPopup.showPopup(false)
            MMPreference.getInstance().setBracketShownFlag(true)
          }
        }, 300)
      }
    }.launchIn(lifecycleOwner.lifecycleScope)
}

/**
 * A Door or Window is removed through the undo-aware helpers, and only when a wall is selected.
 * Other object types are not removed. doRefresh runs in every case.
 */
private fun DrawingViewFragment.deleteObject() {
  val selectedObject = viewModel.selectedObject
  if (selectedObject is Door) {
    val wallModel = viewModel.selectedWallModel
    wallModel?.let {
      viewModel.onRemoveDoorFromWall(
        wallModel = wallModel,
        door = selectedObject,
        undoManager = undoManager
      )
    }
  } else if (selectedObject is Window) {
    val wallModel = viewModel.selectedWallModel
    wallModel?.let {
      viewModel.onRemoveWindowFromWall(
        wallModel = wallModel,
        window = selectedObject,
        undoManager = undoManager
      )
    }
  }
  doRefresh()
}

/**
 * Hands the current sketch to the plan view and redraws it. The bottom action bar items are
 * rebuilt for the selected object's type only while wall-objects sheet data is present; an empty
 * type is used when nothing is selected.
 */
private suspend fun DrawingViewFragment.updateUiOnObjectAdded() {
  viewModel.currentSketch?.let { binding.planDrawView.setSketch(it) }
  binding.planDrawView.invalidate()
  val bottomSheetWallObjectsDialogData =
    viewModel.bottomSheetWallObjectsDialogData.value
  if (bottomSheetWallObjectsDialogData != null) {
    viewModel._bottomActionBarItems.value = viewModel.initWallObjectBottomActionBarItems(
        viewModel.selectedObject?.modelType ?: "")
  }
}

/**
 * Does nothing when there is no sketch or it has no walls. Otherwise the value input and keyboard
 * are hidden, the first wall becomes the selected wall, and the height dialog opens in WALL_HEIGHT
 * mode.
 */
private fun DrawingViewFragment.showHeightInput() {
  viewModel.currentSketch?.allWalls?.let { walls ->
    if (walls.isNotEmpty()) {
      //reset padding
      binding.containerInputMeasurementList.setPaddingDp(0,0,0,16)
      binding.valueInputLayout.root.visibility = View.GONE
      KeyBoardUtils.hideKeyboard(binding.valueInputLayout.input)
      onUnitInputHidden()
      //reset selected object
      viewModel.selectedWallModel = walls.first()
      viewModel.setHeightInputDialogOpen(true)
      viewModel.setCurrentMeasurementType(MeasurementLabelTouchPosition.WALL_HEIGHT)
      //title
      setInputTitle(getString(R.string.room_height))
      // For a sloped room a warning is shown instead of a value. Otherwise the first wall's
      // measured height is shown, or 0.0 when it is null.
      if (viewModel.currentSketch?.allWalls?.let { it.isSlopedRoom() } == true) {
        viewModel.showRoofSlopeHeightEditWarning()
      } else {
        setEditHeightInfoMessageVisibility(false)
        val measuredHeight = viewModel.selectedWallModel?.measuredHeight ?: 0.0
        showMeasurement(measuredHeight)
      }
    }
  }
}

/**
 * The clicked flag records whether a button fired. For example, if a cancelable dialog
 * is dismissed by back press, clicked stays false and the dismiss listener runs the secondary
 * action.
 */
private fun DrawingViewFragment.showBoschAlertDialog(uiActionModel: ShowBoschAlertDialog) {
  var clicked = false
  BoschAlertDialog.Builder(requireContext())
    .type(type = uiActionModel.type).headline(uiActionModel.headlineRes)
    .title(uiActionModel.titleRes).content(uiActionModel.content).primaryButton(
      resId = uiActionModel.primaryBtnRes
    ) { _, _ ->
      clicked = true
      uiActionModel.primaryBtnAction?.invoke()
    }.secondaryButton(resId = uiActionModel.secondaryBtnRes) { _, _ ->
      clicked = true
      uiActionModel.secondaryBtnAction?.invoke()
    }.apply {
      cancelable(uiActionModel.isCancelable)
      closeable(uiActionModel.isCloseable)
    }.create().apply {
      // Both buttons span the full width. The primary background tint is applied only when the
      // model provides one.
      setPrimaryButtonFullWidth(true)
      setSecondaryButtonFullWidth(true)
      uiActionModel.primaryBtnBackgroundTint?.let { setPrimaryBtnBackgroundColor(it) }
    }.apply {
      setOnDismissListener {
        if (!clicked){
          //invoke secondary button action if the dialog was dismissed without a button click
          uiActionModel.secondaryBtnAction?.invoke()
        }
      }
    }.show()
}
