/*
 * Shows a bottom sheet for a selected wall over a dimmed backdrop, driven by two view-model flows:
 * a visibility flag and optional wall data. ComposeSelectedWallDialog collects both and, while the
 * flag is true, composes the backdrop, a vertically draggable sheet and, through the private
 * helpers, a header, a wall-length button, a divider and the shared bottom action bar. Every way
 * of closing the sheet goes through the same interaction callback with the sketch and undo
 * manager: a backdrop tap, the done text, or a long or fast downward drag. A keyed effect
 * recolours the navigation bar when the flag turns on.
 */
package com.bosch.ptmt.cysano.ui.drawing.compose.dialog

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.ComposeBottomActionBar
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel
import com.bosch.ptmt.cysano.ui.drawing.WallDialogData
import app.util.UndoManager
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlinx.coroutines.launch

/**
 * Composable function to display a dialog for a selected wall.
 *
 * This dialog shows a title and the wall's length, and provides options to
 * interact with the wall, such as editing its length or closing the dialog.
 * It also includes a draggable interaction to dismiss the dialog and a
 * dimmed background when shown.
 *
 * @param viewModel The ViewModel that manages the state and logic for the wall dialog.
 * @param interaction The interaction callback to handle user actions within the dialog.
 */
@Composable
fun ComposeSelectedWallDialog(
    viewModel: DrawingViewModel,
    interaction: SelectedWallIDialogInteraction,
    sketchModel: MMSketch,
    undoManager: UndoManager,
    modifier: Modifier = Modifier,
) {
    // Reading the collected state here makes the whole dialog recompose whenever the flag or the
    // data changes.
    val shouldShowWallDialog = viewModel.shouldShowWallDialog.collectAsState().value
    val wallDialogData: WallDialogData? = viewModel.wallDialogData.collectAsState().value

    val systemUiController = rememberSystemUiController()

    // Everything remembered inside this block, including the drag offset, is dropped when the flag
    // goes false, so each new showing starts with the sheet at rest.
    if (shouldShowWallDialog) {
        Box(modifier = Modifier.fillMaxSize()) {
            val interactionSource = remember { MutableInteractionSource() }

            // Full-screen scrim at 40% black; its click has no indication, so tapping outside the
            // sheet closes the dialog with no ripple.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            interaction.closeSelectedWallDialog(sketchModel, undoManager)
                        }
                    )
            )

            // Downward displacement of the sheet in pixels, applied through the offset modifier
            // below; 0 is the resting position.
            val dragOffset = remember { Animatable(0f) }
            val coroutineScope = rememberCoroutineScope()

            // Each drag delta is added to the current offset, but the result is clamped at 0 so
            // the sheet can never be pulled above its rest position: from 50 px, a delta of -80
            // gives 0, not -30. snapTo suspends, hence the launch.
            val dragState = rememberDraggableState { delta ->
                coroutineScope.launch {
                    dragOffset.snapTo((dragOffset.value + delta).coerceAtLeast(0f))
                }
            }

            // Since this block is only composed while the flag is true, visible is always true
            // here; the offset and drag modifiers sit on the animated container so the whole sheet
            // moves.
            AnimatedVisibility(
                visible = shouldShowWallDialog,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset { IntOffset(0, dragOffset.value.toInt()) }
                    .draggable(
                        state = dragState,
                        orientation = Orientation.Vertical,
                        onDragStopped = { velocity ->
                            coroutineScope.launch {
                                // Closes if the sheet was dragged more than 200 px or released
                                // faster than 2000 px/s downward: 250 px at rest velocity closes,
                                // 150 px at 2500 closes, 150 px at 500 springs back.
                                val shouldClose = dragOffset.value > 200f || velocity > 2000f

                                if (shouldClose) {
                                    // The close callback fires first, then the sheet slides to
                                    // 1000 px over 300 ms.
                                    interaction.closeSelectedWallDialog(sketchModel, undoManager)
                                    dragOffset.animateTo(
                                        targetValue = 1000f,
                                        animationSpec = tween(durationMillis = 300)
                                    )
                                } else {
                                    // Short, slow drags spring back to 0 with medium stiffness.
                                    dragOffset.animateTo(
                                        targetValue = 0f,
                                        animationSpec = spring(
                                            stiffness = Spring.StiffnessMedium
                                        )
                                    )
                                }
                            }
                        }
                    ),
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it })
            ) {
                // White sheet body; the small rounded dark bar at its top is only a visual drag
                // handle, since dragging is handled by the container.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(top = 20.dp)
                ) {
                    // Drag indicator
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .width(32.dp)
                            .height(4.dp)
                            .clip(RoundedCornerShape(50))
                            .background(Color.DarkGray)
                    )

                    // Header and length button need the wall data and are skipped while it is
                    // null; the divider and action bar below are always shown.
                    wallDialogData?.let { wallDialogData ->
                        ComposeHeaderSection(
                            titleRes = wallDialogData.titleRes,
                            doneRes = wallDialogData.doneRes,
                            sketch = sketchModel,
                            manager = undoManager,
                            interaction = interaction
                        )
                        // Centred horizontally within the column by the modifier passed in.
                        ComposeValueTextButton(
                            Modifier.align(Alignment.CenterHorizontally),
                            wallDialogData,
                            interaction,
                            sketchModel,
                            undoManager
                        )
                    }
                    ComposeHorizontalDivider()
                    // The view model is given for both of the action bar's first two arguments.
                    ComposeBottomActionBar(viewModel, viewModel, Modifier)
                }
            }
        }
    }

    // Keyed on the flag, so it re-runs only when the flag changes, and it recolours the navigation
    // bar (white, dark icons) only when the flag becomes true.
    LaunchedEffect(shouldShowWallDialog) {
        if (shouldShowWallDialog) {
            systemUiController.setNavigationBarColor(
                color = Color.White,
                darkIcons = true
            )
        }
    }
}

/**
 * Title on the left and done text on the right, aligned on their text baselines; the done text
 * closes the dialog through the same callback as the backdrop.
 */
@Composable
private fun ComposeHeaderSection(
    @StringRes titleRes: Int,
    @StringRes doneRes: Int,
    sketch: MMSketch,
    manager: UndoManager,
    interaction: SelectedWallIDialogInteraction
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.alignByBaseline(),
            color = Color.Black,
            textAlign = TextAlign.Start,
            style = LocalBoschTypography.current.labelLHeadline
        )
        // Remembered so the same interaction source survives recomposition; the null indication
        // removes the ripple on the done text.
        val interactionSource = remember { MutableInteractionSource() }
        Text(
            text = stringResource(doneRes),
            modifier = Modifier.alignByBaseline()
                .clickable(
                interactionSource = interactionSource,
                null,
                onClick = {
                    interaction.closeSelectedWallDialog(sketch, manager)
                }),
            color = Color.Black,
            textAlign = TextAlign.End,
            style = LocalBoschTypography.current.labelM
        )


    }
}


/**
 * Full-width button inset 16 dp on each side, on a blue background, that forwards the wall's UUID
 * together with the sketch and undo manager to the interaction when tapped.
 */
@Composable
private fun ComposeValueTextButton(
    modifier: Modifier,
    wallDialogData: WallDialogData,
    interaction: SelectedWallIDialogInteraction,
    sketch: MMSketch,
    manager: UndoManager
) {
    TextButton(
        // Passes the wall's UUID rather than the wall object.
        onClick = {
            interaction.onWallLengthBtnClick(wallDialogData.wallUUID,sketch, manager)
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(LocalBoschColorScheme.current.g_blue_50)
    ) {
        // The length is shown as the string already held in the dialog data, in white with 48 dp
        // horizontal padding.
        Text(
            wallDialogData.wallLength,
            modifier = Modifier
                .padding(horizontal = 48.dp),
            color = Color.White,
            style = LocalBoschTypography.current.labelM
        )
    }

}

// Horizontal Divider
@Composable
private fun ComposeHorizontalDivider() {
    // Inset 16 dp on both sides with 24 dp above, separating the wall controls from the bottom
    // action bar.
    HorizontalDivider(
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            .fillMaxWidth(),
        thickness = DividerDefaults.Thickness,
        color = LocalBoschColorScheme.current.g_gray_50
    )
}
