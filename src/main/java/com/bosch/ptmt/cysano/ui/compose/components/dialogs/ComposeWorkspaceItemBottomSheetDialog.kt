/*
 * Reads the sketch view model's workspace-item dialog data and attachments as Compose state,
 * gathers a coroutine scope, screen density and the system UI controller, and lays out a full-size
 * box that measures the available space; each new value from either flow recomposes the dialog.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.WorkspaceItemBottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.sketch.SketchViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController

// Bottom sheet layout constants.
private const val ROWS_VISIBLE_AT_COLLAPSED = 2.6f
private val ROW_HEIGHT = 49.dp
private val FALLBACK_COLLAPSED_HEIGHT = 380.dp
private val CONTENT_TOP_PADDING = 0.dp
private val OUTER_BOTTOM_PADDING = 16.dp
private val DRAG_HANDLE_HEIGHT = 32.dp
private val DISMISS_DRAG_DISTANCE = 80.dp
private const val SLIDE_ANIMATION_MS = 300
private const val MAX_DRAWER_HEIGHT_RATIO = 1f

/**
 * Composable for WorkspaceItemBottomSheet
 */
@Composable
fun ComposeWorkspaceItemBottomSheetDialog(
    viewModel: SketchViewModel,
    workspaceItemBottomSheetDialogInteraction: WorkspaceItemBottomSheetDialogInteraction,
    presentationInteraction: BottomSheetPresentationInteraction?,
    bottomActionBarInteraction: BottomActionBarInteraction,
) {
    // The scope is tied to this composition and is cancelled when the dialog leaves it.
    val scope = rememberCoroutineScope()
    // Density converts between dp and pixels, for example 49.dp becomes 98 px at density 2.
    val density = LocalDensity.current
    val systemUiController = rememberSystemUiController()

    // The delegated property reads the latest value, starting from the flow's current value.
    val bottomSheetWorkspaceItemDialogData by viewModel.bottomSheetWorkspaceItemDialogData.collectAsState()

    val sketchAttachments by viewModel.sketchAttachments.collectAsState()

    // BoxWithConstraints gives its content the maximum width and height offered by the parent.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
    }
}
