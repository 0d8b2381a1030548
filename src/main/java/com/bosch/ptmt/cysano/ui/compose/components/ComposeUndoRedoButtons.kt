/*
 * Compose host for the undo and redo floating buttons. The classic UndoRedoButtons view does the
 * drawing; the buttons are set up once and refreshed whenever the view model signals an undo stack
 * change.
 */
package com.bosch.ptmt.cysano.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.util.UndoManager
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel
import com.bosch.ptmt.cysano.ui.widgets.undoredo.UndoRedoButtons

@Composable
fun ComposeUndoRedoButtons(
    undoManager: UndoManager,
    pdfViewModel: DrawingViewModel,
    onUndoClick: () -> Unit,
    onRedoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Reading the trigger makes this composable recompose, and so refresh, on each stack change.
    val trigger = pdfViewModel.undoRedoUpdateTrigger.collectAsState().value
    AndroidView(
        factory = { context ->
            UndoRedoButtons(context).apply {
                setup(undoManager, onUndo = onUndoClick, onRedo = onRedoClick)
            }
        },
        modifier = modifier,
        update = { buttons ->
            buttons.tag = trigger
            buttons.refresh(undoManager)
        }
    )
}
