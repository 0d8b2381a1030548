/*
 * Shows a bottom-sheet input dialog while the view model's input event flow holds ShowInputDialog,
 * and removes it for any other event. ComposeInputDialog keeps two local flags: isVisible drives
 * the enter animations, and isDismissible lets scrim taps through after 400 ms. It then hands off
 * to one of two sheet styles. The overlay style uses AnimatedVisibility and pads the sheet above
 * the keyboard; the scaffold style uses one transition for the scrim, the content slide and a
 * background that grows up from the bottom edge. Both render the same body: a header with Done,
 * optional info text, numeric or fraction input, and, on the drawing screen, measurement buttons
 * and a list. Every close path calls closeInputDialog on the model.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.compose.components.AdaptiveWidthView
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.events.InputDialogEvent
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.InputDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.ComposeBoschFractionInput
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.ComposeBoschNumericInput
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschFractionInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschNumericInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.measurement.ComposeMeasurementList
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel
import com.bosch.ptmt.cysano.ui.home.compose.ComposeAnimatedFloatingButton
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.delay

/**
 * Entry point. useOverlayMode picks the sheet style, and on the drawing screen it also decides
 * whether appearance waits for the bottom bar. The two callbacks are only passed down to the
 * measurement row.
 */
@Composable
fun ComposeInputDialog(
    vm: BaseViewModel,
    showConnectedDevice: ((DevicePageModel) -> Unit)? = null,
    showBluetoothDialog: (() -> Unit)? = null,
    useOverlayMode: Boolean = false
) {
    val systemUiController = rememberSystemUiController()
    // Reads the current event on every recomposition. When the flow moves to a non-show event, the
    // whole branch leaves composition at once, so the exit specs below never get to run.
    val inputDialogState = vm.eventInputFlow.collectAsState().value

    when (inputDialogState) {
        is InputDialogEvent.ShowInputDialog -> {
            // Starts false so each sheet composes hidden first and then animates in. The remember
            // is tied to this branch's position, not to the event. A second ShowInputDialog
            // emitted directly after the first keeps the old flags instead of starting hidden
            // again.
            val isVisible = remember { mutableStateOf(false) }
            // Gates only the scrim taps in both sheet styles; the Done text in the header stays
            // clickable from the start.
            val isDismissible = remember { mutableStateOf(false) }

            // Enable dismissal only after a short delay
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) runs once per entry into this branch. If the dialog is
                // closed within the 400 ms, the coroutine is cancelled and the flag is never set.
                delay(400)
                isDismissible.value = true
            }

            // Drawing screen (non-overlay): sync with the bottom bar
            val drawingViewModel = if (!useOverlayMode && vm is DrawingViewModel) vm else null
            
            // Only reached when a DrawingViewModel is used without overlay mode. In every other
            // case the sheet appears on the first frame.
            if (drawingViewModel != null) {
                // Show once the bottom bar is hidden
                val bottomBarHidden by drawingViewModel.bottomBarHidden.collectAsState()
                
                // Keyed on bottomBarHidden, so the effect runs again on each change. It sets
                // isVisible only on a hidden-and-not-yet-visible pass. If the bar shows again
                // later, isVisible stays true and the sheet does not hide.
                LaunchedEffect(bottomBarHidden) {
                    if (bottomBarHidden && !isVisible.value) {
                        systemUiController.setNavigationBarColor(
                            Color.White,
                            darkIcons = true
                        )
                        isVisible.value = true
                    }
                }
            } else {
                // Otherwise: show immediately
                LaunchedEffect(Unit) {
                    // Runs once on entering the branch. It whitens the navigation bar with dark
                    // icons and reveals the sheet with no extra condition.
                    systemUiController.setNavigationBarColor(
                        Color.White,
                        darkIcons = true
                    )
                    isVisible.value = true
                }
            }

            // Both styles get the same state and callbacks and differ only in animation and
            // keyboard handling.
            if (useOverlayMode) {
                OverlayInputDialog(
                    model = vm,
                    inputDialogState = inputDialogState,
                    isVisible = isVisible.value,
                    isDismissible = isDismissible.value,
                    showConnectedDevice = showConnectedDevice,
                    showBluetoothDialog = showBluetoothDialog
                )
            } else {
                ScaffoldInputDialog(
                    model = vm,
                    inputDialogState = inputDialogState,
                    isVisible = isVisible.value,
                    isDismissible = isDismissible.value,
                    showConnectedDevice = showConnectedDevice,
                    showBluetoothDialog = showBluetoothDialog
                )
            }
        }

        else -> {
            // Nothing to show
        }
    }
}
/**
 * OverlayInputDialog
 *
 * Animation order:
 * 1) InputDialogEvent.ShowInputDialog is emitted by the model
 * 2) This composable becomes visible
 * 3) Scrim fades in (~200ms), sheet slides up and fades in (~250ms, eased)
 * 4) IME opens and insets update (sheet is padded above the keyboard)
 * 5) User dismisses by tapping scrim or selecting “Done”
 *
 * Press feedback:
 * - Scrim is clickable and closes the sheet.
 * - Scrim and “Done” have no ripple.
 */
@Composable
private fun OverlayInputDialog(
    model: BaseViewModel,
    inputDialogState: InputDialogEvent.ShowInputDialog,
    isVisible: Boolean,
    isDismissible: Boolean,
    showConnectedDevice: ((DevicePageModel) -> Unit)?,
    showBluetoothDialog: (() -> Unit)?
) {
    // The host view whose window insets are observed to keep the overlay sheet above the keyboard.
    val view = LocalView.current
    // Keyboard height in pixels above the navigation bar, stored as an int state so that changes
    // recompose the sheet padding.
    val imeBottomState = remember { mutableIntStateOf(0) }

    // Keyed on the view. Registering replaces any animation callback or insets listener already
    // set on this view. onDispose sets both to null rather than putting back earlier ones.
    DisposableEffect(view) {
        // Track the keyboard height while it animates
        val callback = object : WindowInsetsAnimationCompat.Callback(
            WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE
        ) {
            // Called on each frame of an inset animation, so the padding follows the keyboard as
            // it slides instead of jumping when the animation ends.
            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: MutableList<WindowInsetsAnimationCompat>
            ): WindowInsetsCompat {
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Subtracting the navigation bar avoids counting that height twice. Example: IME
                // bottom 900 px and navigation bar 130 px give 770 px. With the keyboard closed
                // the IME bottom is 0, so 0 − 130 is clamped to 0 instead of a negative padding.
                imeBottomState.intValue = (imeInsets.bottom - navInsets.bottom).coerceAtLeast(0)
                return insets
            }
        }
        // DISPATCH_MODE_CONTINUE_ON_SUBTREE still passes the animation on to child views after
        // this callback.
        ViewCompat.setWindowInsetsAnimationCallback(view, callback)

        // Covers inset changes that arrive without an animation, using the same formula. The
        // insets are returned unchanged, so they are not consumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            imeBottomState.intValue = (imeInsets.bottom - navInsets.bottom).coerceAtLeast(0)
            insets
        }

        // Forces an immediate insets pass so imeBottomState is correct on the first frame, even if
        // the keyboard is already open.
        ViewCompat.requestApplyInsets(view)

        onDispose {
            ViewCompat.setWindowInsetsAnimationCallback(view, null)
            ViewCompat.setOnApplyWindowInsetsListener(view, null)
        }
    }

    // Turns the pixel value into dp for the padding modifier on the sheet.
    val imeBottom = with(LocalDensity.current) { imeBottomState.intValue.toDp() }

    // OVERLAY MODE: Dark background + sheet sliding up
    Box(modifier = Modifier.fillMaxSize()) {
        // Animated dark background
        AnimatedVisibility(
            visible = isVisible,
            enter = fadeIn(animationSpec = tween(200)),
            exit = fadeOut(animationSpec = tween(200))
        ) {
            // A remembered interaction source with null indication gives the scrim tap no ripple.
            // The tap is enabled only once isDismissible is true.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.32f))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = isDismissible
                    ) { model.closeInputDialog() }
            )
        }

        // Animated sheet content
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(bottom = imeBottom),
            enter = slideInVertically(
                animationSpec = tween(250, easing = FastOutSlowInEasing),
                initialOffsetY = { it }
            ) + fadeIn(animationSpec = tween(200)),
        ) {
            // The white background sits on this Column, so the sheet's height is the drag handle
            // plus the body content, and it is pinned to the bottom above the keyboard padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
            ) {
                DragHandle()

                InputDialogSheetContent(
                    model = model,
                    inputDialogState = inputDialogState,
                    showConnectedDevice = showConnectedDevice,
                    showBluetoothDialog = showBluetoothDialog
                )
            }
        }
    }
}
/**
 * ScaffoldInputDialog
 *
 * Animation order:
 * 1) InputDialogEvent.ShowInputDialog is emitted by the model
 * 2) This composable becomes visible (synced with bottom bar hide on the drawing screen)
 * 3) Scrim fades in, sheet content slides up and fades in (~300ms)
 * 4) Background grows upward from the bottom edge (~200ms)
 * 5) User dismisses by tapping outside or selecting “Done”
 *
 * Press feedback:
 * - Scrim and “Done” have no ripple.
 */
@Composable
private fun ScaffoldInputDialog(
    model: BaseViewModel,
    inputDialogState: InputDialogEvent.ShowInputDialog,
    isVisible: Boolean,
    isDismissible: Boolean,
    showConnectedDevice: ((DevicePageModel) -> Unit)?,
    showBluetoothDialog: (() -> Unit)?
) {
    // Transition for smooth entry/exit animations
    val transition = updateTransition(targetState = isVisible, label = "scaffoldTransition")

    // All four animated values share one transition and follow isVisible. Scrim alpha goes 0 →
    // 0.32 over 300 ms.
    val scrimAlpha by transition.animateFloat(
        transitionSpec = { tween(300, easing = FastOutSlowInEasing) },
        label = "scrimAlpha"
    ) { visible -> if (visible) 0.32f else 0f }

    // Content alpha goes 0 → 1 on the same 300 ms curve, so fade and slide finish together.
    val contentAlpha by transition.animateFloat(
        transitionSpec = { tween(300, easing = FastOutSlowInEasing) },
        label = "contentAlpha"
    ) { visible -> if (visible) 1f else 0f }

    // The content starts 200 dp below its resting place and rises to 0 dp.
    val contentOffsetY by transition.animateDp(
        transitionSpec = { tween(300, easing = FastOutSlowInEasing) },
        label = "contentOffsetY"
    ) { visible -> if (visible) 0.dp else 200.dp }

    // Background growth: starts from the bottom edge and grows upward
    val backgroundGrowth by transition.animateFloat(
        transitionSpec = { tween(200, easing = FastOutSlowInEasing) },
        label = "bgReveal"
    ) { visible -> if (visible) 1f else 0f }

    // SCAFFOLD MODE: Transparent with background growth from the bottom
    Box(modifier = Modifier.fillMaxSize()) {
        // Scaffold scrim
        val interactionSource = remember { MutableInteractionSource() }
        // This scrim is always composed, even at alpha 0, and catches taps across the whole screen
        // once isDismissible is true.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = scrimAlpha))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = isDismissible
                ) { model.closeInputDialog() }
        )

        // Dialog content with background growth
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        ) {
            // Background that grows from the bottom
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .graphicsLayer {
                        // Scale vertically to create growth effect
                        scaleY = backgroundGrowth
                        // Transform origin at the bottom edge
                        transformOrigin = TransformOrigin(0.5f, 1f)
                    }
                    .background(Color.White)
            )

            // Content that slides up and fades in
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer {
                        // translationY and alpha act only at draw time. Layout is not affected, so
                        // the growing background keeps the full content height while the content
                        // moves.
                        translationY = contentOffsetY.toPx()
                        alpha = contentAlpha
                    }
            ) {
                // Same handle and body as in the overlay style. There is no keyboard padding here,
                // so this sheet does not move above the IME.
                DragHandle()
                InputDialogSheetContent(
                    model = model,
                    inputDialogState = inputDialogState,
                    showConnectedDevice = showConnectedDevice,
                    showBluetoothDialog = showBluetoothDialog
                )
            }
        }
    }
}
/**
 * A purely visual 32 × 4 dp bar. With 22 dp of padding above and below, it takes up a 48 dp tall
 * row. No drag gesture is attached.
 */
@Composable
private fun DragHandle() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 22.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .width(32.dp)
                .height(4.dp)
                .clip(MaterialTheme.shapes.extraLarge)
                .background(Color.Black)
        )
    }
}

/**
 * Shared sheet body for both styles. The model is cast to the interaction interfaces below, so a
 * view model that lacks one of them throws at that cast.
 */
@Composable
private fun InputDialogSheetContent(
    model: BaseViewModel,
    inputDialogState: InputDialogEvent.ShowInputDialog,
    showConnectedDevice: ((DevicePageModel) -> Unit)?,
    showBluetoothDialog: (() -> Unit)?
) {
    // padding() with no arguments adds no space.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AdaptiveWidthView {
            // Content wrapper with horizontal margins
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Header: Title (left) + Done (right)
                ComposeHeaderSection(
                    title = inputDialogState.inputDialogData.titleRes,
                    doneText = inputDialogState.inputDialogData.doneBtnRes,
                    interaction = model as InputDialogInteraction
                )

                // Information area below header
                // Only display when infoMessageRes is non-zero
                if (inputDialogState.inputDialogData.infoMessageRes != 0) {
                    // A resource id of 0 means no info text, so stringResource is called only for
                    // non-zero ids.
                    val infoText = stringResource(id = inputDialogState.inputDialogData.infoMessageRes)
                    Text(
                        text = infoText,
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = Color.Black,
                        style = LocalBoschTypography.current.labelM
                    )
                }

                // Shown only when numeric data is present, and the cast to
                // BoschNumericInputInteraction happens only then.
                inputDialogState.inputDialogData.boschNumericInputData?.let { boschNumericInputData ->
                    ComposeBoschNumericInput(
                        data = boschNumericInputData,
                        interaction = model as BoschNumericInputInteraction
                    )
                }

                // Checked on its own, so when both data objects are set, the fraction input
                // appears below the numeric one.
                inputDialogState.inputDialogData.boschFractionInputData?.let { boschFractionInputData ->
                    ComposeBoschFractionInput(
                        boschFractionInputData = boschFractionInputData,
                        interaction = model as BoschFractionInputInteraction
                    )
                }

                // Measurement row
                InputDialogMeasurementRow(
                    model = model,
                    inputDialogState = inputDialogState,
                    showConnectedDevice = showConnectedDevice,
                    showBluetoothDialog = showBluetoothDialog,
                    onMeasurementClicked = { measurement ->
                        (model as? DrawingViewModel)?.dispatchMeasurementToInputDialog(measurement)
                    }
                )
            }
        }
    }
}

/**
 * Only a DrawingViewModel gets buttons and a list. Other models get an empty box that still takes
 * 32 dp of vertical padding.
 */
@Composable
private fun InputDialogMeasurementRow(
    model: BaseViewModel,
    inputDialogState: InputDialogEvent.ShowInputDialog,
    showConnectedDevice: ((DevicePageModel) -> Unit)?,
    showBluetoothDialog: (() -> Unit)?,
    onMeasurementClicked: ((MTMeasurement) -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        // BEGIN_INCLUDE(jetpack_measurement_buttons)
        // Measurement buttons (left side, overlapping with list)
        if (model is DrawingViewModel) {
            // Aligned to the start and drawn under the list. The list's 72 dp start padding keeps
            // the list items clear of these buttons.
            ComposeAnimatedFloatingButton(
                vm = model,
                modifier = Modifier.align(Alignment.CenterStart),
                onLongClick = {
                    model.debugTriggerDrawer()
                },
                onClick = { isConnected ->
                    model.closeInputDialog()
                    if (isConnected) {
                        // The dialog is closed before the callback runs. A null callback skips the
                        // follow-up step, and the dialog still closes.
                        inputDialogState.inputDialogData.devicePageModel?.let { showConnectedDevice?.invoke(it) }
                    } else {
                        showBluetoothDialog?.invoke()
                    }
                }
            )
            // END_INCLUDE(jetpack_measurement_buttons)

            // BEGIN_INCLUDE(jetpack_measurement_list)
            // Measurement list inside input dialog
            val measurementList by model.measurementList.collectAsState()

            // Tapping an item applies that measurement to the open dialog. Edit and
            // add-at-position are no-ops here, while drag and drop go to the model. The add button
            // closes the dialog and then opens the measurement menu.
            ComposeMeasurementList(
                measurements = measurementList,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxWidth()
                    .padding(start = 72.dp), // Additional padding for buttons
                onMeasurementClicked = onMeasurementClicked,
                onMeasurementLongPressed = { /* Ignore in input dialog */ },
                onMeasurementDragStarted = { measurement ->
                    model.onMeasurementItemDragged(measurement)
                },
                onMeasurementDragMoved = { _, _ ->
                    /* Ignore in input dialog */
                },
                onMeasurementDropped = { measurement, _, _ ->
                    model.onMeasurementItemDrop(measurement)
                },
                onShowAllPressed = {
                    model.closeInputDialog()
                    model.onMeasurementMenuItemPressed()
                }
            )
            // END_INCLUDE(jetpack_measurement_list)
        }
    }
}

/**
 * Takes string resource ids. The interaction is what the Done text calls to close the dialog.
 */
@Composable
private fun ComposeHeaderSection(
    title: Int,
    doneText: Int,
    interaction: InputDialogInteraction
) {

    // Both ids must be non-zero. Otherwise no header row is shown at all, no Done control exists,
    // and only the scrim or the measurement actions close the sheet.
    if (title != 0 && doneText != 0) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Baseline alignment keeps the headline and the smaller Done label on one text line
            // despite their different typography.
            Text(
                text = stringResource(id = title),
                modifier = Modifier
                    .alignByBaseline(),
                color = Color.Black,
                style = LocalBoschTypography.current.labelLHeadline,
                textAlign = TextAlign.Start,
            )

            // Remembered with null indication, so tapping Done gives no ripple.
            val doneInteractionSource = remember { MutableInteractionSource() }

            Text(
                text = stringResource(id = doneText),
                modifier = Modifier
                    .alignByBaseline()
                    .clickable(
                        interactionSource = doneInteractionSource,
                        indication = null
                    ) {
                        // Not gated by isDismissible, so Done can close the dialog right after it
                        // appears.
                        interaction.closeInputDialog()
                    },
                color = Color.Black,
                style = LocalBoschTypography.current.labelM,
                textAlign = TextAlign.End
            )
        }
    }
}
