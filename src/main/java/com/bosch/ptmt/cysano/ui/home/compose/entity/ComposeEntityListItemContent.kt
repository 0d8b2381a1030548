/*
 * Renders one lazy-grid cell of the home entity list, picking the composable by the type of the
 * entity at the given index. Canvas entities go to ComposeCanvasEntity and project entities to
 * ComposeProjectEntity, while any other UIEntity subtype draws nothing. Both paths get a 2 dp
 * border whose colour comes from getBorderColor, which is given the shared dragged and hovered
 * states. Both paths also get an alpha that dims the cell during a move or a drag. The State and
 * MutableState values are read inside invoke, so a change to them recomposes the cell.
 */
package com.bosch.ptmt.cysano.ui.home.compose.entity

import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ConvertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.canvas.ComposeCanvasEntity
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.canvas.interfaces.CanvasEntityInteraction
import com.bosch.ptmt.cysano.ui.home.HomeInteraction
import com.bosch.ptmt.cysano.ui.home.HomeUiItem

/**
 * Works by index like the key, span and content-type adapters: the grid passes an index, and the
 * entity is looked up in items, so an index past its end throws.
 */
class ComposeEntityListItemContent(
    private val items: List<UIEntity>,
    private val draggedEntity: MutableState<UIEntity?>,
    private val hoveredEntity: MutableState<UIEntity?>,
    private val interaction: HomeInteraction,
    private val isDragging: MutableState<Boolean>,
    private val canvasEntityInteraction: CanvasEntityInteraction,
    private val convertDialogInteraction: ConvertDialogInteraction,
    private val bottomSheetDialogInteraction: BottomSheetDialogInteraction,
    private val isTablet: Boolean,
    private val result: HomeUiItem,
    private val shouldShowMoveDialogState: State<Boolean>,
    private val bottomSheetDialogDataState: State<BottomSheetDialogData?>
) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // The smart cast in each branch gives typed access to data and getBorderColor.
        when (val entity = items[index]) {
            is UICanvasEntity -> {
                val borderColor = entity.getBorderColor(
                    draggedEntity = draggedEntity,
                    hoveredEntity = hoveredEntity,
                    homeInteraction = interaction
                )
                // True only during a drag and only for the entity whose uuid matches the dragged
                // entity; when draggedEntity holds null, the comparison is made against null.
                val isBeingDragged =
                    isDragging.value && entity.data.uuid == draggedEntity.value?.data?.uuid
                // Dimmed while the move dialog is open or while this entity is being dragged
                val alpha = if (shouldShowMoveDialogState.value || isBeingDragged) {
                    // For example, with the move dialog closed and isDragging false, alpha is 1.0;
                    // opening the dialog dims every canvas cell to 0.3 at once.
                    0.3f
                } else {
                    1.0f
                }
                // Here alpha is a parameter of the composable, while the project branch applies it
                // as a modifier; animateItem needs the LazyGridItemScope receiver, hence
                // with(scope).
                ComposeCanvasEntity(
                    entity = entity,
                    canvasEntityInteraction = canvasEntityInteraction,
                    modifier = with(scope) { Modifier.animateItem() }.border(2.dp, borderColor),
                    alpha = alpha,
                    convertDialogInteraction = convertDialogInteraction,
                    bottomSheetDialogInteraction = bottomSheetDialogInteraction,
                    isTablet = isTablet,
                    bottomSheetDialogData = bottomSheetDialogDataState.value,
                    isMoveAction = shouldShowMoveDialogState.value
                )
            }

            is UIProjectEntity -> {
                val borderColor = entity.getBorderColor(
                    draggedEntity = draggedEntity,
                    hoveredEntity = hoveredEntity,
                    homeInteraction = interaction
                )
                // Unlike canvases, projects are not dimmed while dragging, only while the move
                // dialog is open.
                val alpha =
                    if (shouldShowMoveDialogState.value) {
                        // Only a result of exactly false dims the project to 0.3, marking it as a
                        // target that cannot take the item being moved; any other result keeps
                        // full opacity.
                        if (interaction.isMoveInAllowed(entity) == false) {
                            0.3f
                        } else {
                            1.0f
                        }
                    } else {
                        1.0f
                    }
                // The two UUIDs from result.moveDialogData tell the project cell which entity and
                // which project are being moved. Alpha sits after border in the modifier chain, so
                // the border fades along with the content.
                ComposeProjectEntity(
                    entity = entity,
                    interaction = interaction,
                    bottomSheetDialogInteraction = bottomSheetDialogInteraction,
                    convertDialogInteraction = convertDialogInteraction,
                    sourceCanvasUUID = result.moveDialogData.entityUUID,
                    sourceProjectUUID = result.moveDialogData.projectEntityUUID,
                    isMoveAction = shouldShowMoveDialogState.value,
                    isTablet = isTablet,
                    bottomSheetDialogData = bottomSheetDialogDataState.value,
                    modifier = with(scope) { Modifier.animateItem() }
                        .border(2.dp, borderColor)
                        .alpha(alpha)
                )
            }

            else -> Unit
        }
    }
}

/**
 * The border colour of this entity's cell; see getBorderColor in ComposeEntityList.
 */
@Composable
fun UIEntity.getBorderColor(
    draggedEntity: MutableState<UIEntity?>,
    hoveredEntity: MutableState<UIEntity?>,
    homeInteraction: HomeInteraction
): Color = getBorderColor(this, draggedEntity, hoveredEntity, homeInteraction)

/**
 * One grid cell of ComposeEntityList: the move-dialog flag and the sheet data are held as updated
 * state, so ComposeEntityListItemContent reads the current values.
 */
@Composable
fun LazyGridItemScope.ComposeEntityListItem(
    items: List<UIEntity>,
    index: Int,
    draggedEntity: MutableState<UIEntity?>,
    hoveredEntity: MutableState<UIEntity?>,
    interaction: HomeInteraction,
    isDragging: MutableState<Boolean>,
    canvasEntityInteraction: CanvasEntityInteraction,
    convertDialogInteraction: ConvertDialogInteraction,
    bottomSheetDialogInteraction: BottomSheetDialogInteraction,
    isTablet: Boolean,
    result: HomeUiItem,
    shouldShowMoveDialog: Boolean,
    bottomSheetDialogData: BottomSheetDialogData?
) {
    val shouldShowMoveDialogState = rememberUpdatedState(shouldShowMoveDialog)
    val bottomSheetDialogDataState = rememberUpdatedState(bottomSheetDialogData)
    ComposeEntityListItemContent(
        items,
        draggedEntity,
        hoveredEntity,
        interaction,
        isDragging,
        canvasEntityInteraction,
        convertDialogInteraction,
        bottomSheetDialogInteraction,
        isTablet,
        result,
        shouldShowMoveDialogState,
        bottomSheetDialogDataState
    ).invoke(this, index)
}
