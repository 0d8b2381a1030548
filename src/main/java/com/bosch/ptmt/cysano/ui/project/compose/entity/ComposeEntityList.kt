/*
 * Lays out a project's canvas entities in a vertical lazy grid and scrolls it when asked. Each
 * cell is a ComposeCanvasEntity that gets the same interaction handlers, dialog data and alpha.
 * One remembered grid state is shared by the grid and a LaunchedEffect. The effect scrolls to a
 * requested index and then reports it handled through ProjectInteraction.
 */
package com.bosch.ptmt.cysano.ui.project.compose.entity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ConvertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.canvas.ComposeCanvasEntity
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.canvas.interfaces.CanvasEntityInteraction
import com.bosch.ptmt.cysano.ui.project.ProjectInteraction

@Composable
fun ComposeEntityList(
    entities: List<UICanvasEntity>,
    scrollToItem: Int?,
    interaction: ProjectInteraction,
    canvasEntityInteraction: CanvasEntityInteraction,
    convertDialogInteraction: ConvertDialogInteraction,
    bottomSheetDialogInteraction: BottomSheetDialogInteraction,
    isTablet: Boolean,
    bottomSheetDialogData: BottomSheetDialogData?,
    entityAlpha: Float
) {
    // Remembered so the scroll position survives recomposition; the LaunchedEffect below moves
    // this same state.
    val state = rememberLazyGridState()
    Column {
        // On tablets the column count follows the available width, with each column at least 163
        // dp wide; otherwise there are always two columns.
        LazyVerticalGrid(
            columns = if (isTablet) GridCells.Adaptive(163.dp) else GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            state = state,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // This item spans the whole row, so the entities start on the next line. It also
            // shifts every entity's grid index by one: entity i is grid item i + 1.
            item(span = { GridItemSpan(this.maxLineSpan) }) {} // Dummy Item

            // Keys are the entity uuids, which Compose requires to be unique within the grid. They
            // keep each cell's state attached to its entity when the list is reordered.
            items(
                count = entities.size,
                key = { index -> entities[index].data.uuid }
            ) { index ->
                val entity = entities[index]
                ComposeCanvasEntity(
                    entity = entity,
                    canvasEntityInteraction = canvasEntityInteraction,
                    convertDialogInteraction = convertDialogInteraction,
                    bottomSheetDialogInteraction = bottomSheetDialogInteraction,
                    isTablet = isTablet,
                    bottomSheetDialogData = bottomSheetDialogData,
                    modifier = Modifier,
                    alpha = entityAlpha
                )
            }

            // A full-width trailing item, so the grid's last index is entities.size + 1.
            item(span = { GridItemSpan(this.maxLineSpan) }) {} // Dummy Item
        }
    }
    // Restarts only when the requested index changes; a null request does nothing.
    LaunchedEffect(scrollToItem) {
        scrollToItem?.also {
            state.scrollToItem(it)
            // Runs only after the suspending scroll completes. If the same index is requested
            // again with no change in between, the effect does not run again.
            interaction.onScrollHandled()
        }
    }
}
