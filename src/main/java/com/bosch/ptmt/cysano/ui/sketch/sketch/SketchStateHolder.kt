/*
 * Turns the current MMSketch into screen state: the quick-action bar, the measurement rows for the
 * details bottom sheet, and the reactions to tapped actions. Results leave through the
 * MutableStateFlows and SketchStateCallbacks passed in. Flow writes and event emissions are
 * launched on the main dispatcher of the shared coroutineScope. The public sketch property is the
 * state every method reads, so set it before calling setupActionBarItems or
 * getSketchDetailsRowsData; with null they show nothing or return an empty list. Each detail row
 * comes from its own helper, and most share createSketchBottomSheetRowData for the label, brackets
 * and icon.
 */
package com.bosch.ptmt.cysano.ui.sketch.sketch

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.feature_manager.FeatureManager
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.ToWallViewActivity
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UISketchEntity
import com.bosch.ptmt.cysano.ui.home.helpers.BottomSheetItemProvider
import com.bosch.ptmt.cysano.ui.sketch.BottomSheetWorkspaceItemContentRowData
import com.bosch.ptmt.cysano.ui.sketch.ScreenOrigin
import com.bosch.ptmt.cysano.ui.sketch.events.WorkspaceEvent
import com.bosch.ptmt.cysano.utils.TextFormatter
import com.bosch.ptmt.cysano.utils.TextResolver
import com.bosch.ptmt.cysano.utils.calculateEstimatedWallLength
import com.bosch.ptmt.cysano.utils.getMaxSlopeHeightFromWalls
import com.bosch.ptmt.cysano.utils.isSlopedRoom
import com.bosch.ptmt.cysano.utils.sketch.calculateArea
import com.bosch.ptmt.cysano.utils.sketch.calculateHeight
import com.bosch.ptmt.cysano.utils.sketch.calculatePerimeter
import com.bosch.ptmt.cysano.utils.sketch.calculateVolume
import com.bosch.ptmt.cysano.utils.sketch.calculateWallGrossArea
import com.bosch.ptmt.cysano.utils.sketch.calculateWallNetArea
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Держатель состояния и связанной с ним логики для скетча.
 *
 * Его основные обязанности:
 *  - Формирование и настройка нижней панели быстрых действий.
 *  - Подготовка данных для bottom sheet с деталями скетча (площади, периметр, высота, объем).
 *  - Обработка нажатий на действия, такие как "Rename", "Share", "View wall", "Rotate", "Delete".
 */
class SketchStateHolder(
    private val textResolver: TextResolver,
    private val textFormatter: TextFormatter,
    private val tracker: SketchTracker, /* report info about some usages */
    private val featureManager: FeatureManager,
    private val dispatcherProvider: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val callbacks: SketchStateCallbacks,
    private val bottomActionBarItems: MutableStateFlow<List<ActionItem>>,
    private val shouldShowBottomActionBar: MutableStateFlow<Boolean>,
    private val bottomSheetDialogData: MutableStateFlow<BottomSheetDialogData?>,
    private val shouldShowBottomSheetDialog: MutableStateFlow<Boolean>,
    private val screenOrigin: LiveData<ScreenOrigin>,
) {
    /**
     * Read afresh by most methods; openViewWalls copies it into a local, so its delayed navigation
     * still uses the sketch seen at tap time even if this property changes meanwhile.
     */
    var sketch: MMSketch? = null

    /** Показывает нижнюю панель быстрых действий, если скетч задан. */
    fun setupActionBarItems() {
        // Checked before launching, so with no sketch neither flow is touched and any bar already
        // shown stays as it was.
        if (sketch == null) return
        // Visibility is set before the item list, and both writes run on the main dispatcher
        // rather than on the caller's thread.
        coroutineScope.launch(dispatcherProvider.main) {
            shouldShowBottomActionBar.value = true
            bottomActionBarItems.value = buildActionItems()
        }
    }

    /** Возвращает строки с площадью пола, периметром, высотой, площадями стен и объемом скетча для BottomSheet. */
    fun getSketchDetailsRowsData(): List<BottomSheetWorkspaceItemContentRowData> {
        // A null sketch yields an empty list through orEmpty. Otherwise the list order fixes the
        // display order: floor area, perimeter, height, gross wall area, net wall area, volume.
        return sketch?.let {
            it.calculateEstimatedWallLength()
            // Computed once and shared by the gross, net and volume rows; a height that is not
            // above zero makes all three show the placeholder without calling their calculations.
            val height = it.calculateHeight().toDouble()
            // Both flags are read once and passed to every row, so all rows bracket or mark values
            // the same way.
            val hasBracketValues = it.hasBracketValues()
            val hasSuggestedWallLengths = it.hasSuggestedWallLengths()
            listOf(
                getSketchFloorAreaRowData(
                    it.calculateArea().toDouble(),
                    hasBracketValues,
                    hasSuggestedWallLengths,
                ),
                getSketchPerimeterRowData(
                    it.calculatePerimeter().toDouble(),
                    hasBracketValues,
                    hasSuggestedWallLengths,
                ),
                getSketchHeightRowData(
                    it.calculateHeight().toDouble(),
                ),
                getSketchGrossAreaRowData(
                    height,
                    hasBracketValues,
                    hasSuggestedWallLengths,
                ),
                getSketchNetAreaRowData(
                    height,
                    hasBracketValues,
                    hasSuggestedWallLengths,
                ),
                getSketchVolumeRowData(
                    height,
                    hasBracketValues,
                    hasSuggestedWallLengths,
                ),
            )
        }.orEmpty()
    }

    /**
     * Dispatches on the text resource id, so these ids must match the ones in buildActionItems; an
     * item with any other id is silently ignored. Delete calls its callback directly on the
     * caller's thread, while rotate and rename emit through a launched coroutine.
     */
    fun handleActionItemTap(actionItem: ActionItem) {
        when (actionItem.textResId) {
            R.string.rename_0 -> renameSketch()
            R.string.share_0 -> openShareSketchDialog()
            R.string.view_wall -> openViewWalls()
            R.string.rotate -> {
                coroutineScope.launch(dispatcherProvider.main) {
                    callbacks.onSketchEmitEvent(WorkspaceEvent.RotateSketch)
                }
            }
            R.string.delete_0 -> callbacks.showDeleteAlertDialog()
        }
    }
    /**
     * Returns without dismissing anything when there is no sketch or it has no walls; otherwise it
     * targets the first wall in getAllWalls order.
     */
    private fun openViewWalls() {
        val currentSketch = sketch ?: return
        val firstWall = currentSketch.getAllWalls().orEmpty().firstOrNull() ?: return

        // The sheet is dismissed, the layout reset and the usage tracked before the identifier
        // check, so these happen even when navigation is then skipped.
        callbacks.dismissWorkspaceItemBottomSheetDialog()
        coroutineScope.launch(dispatcherProvider.main) {
            callbacks.onSketchEmitEvent(WorkspaceEvent.ResetLayout)
        }

        tracker.trackViewWalls(currentSketch)
        val wallIdentifier = firstWall.identifier
        if (wallIdentifier!!.isBlank()) return

        // The wait runs inside the coroutine, so the caller is not blocked, and the dialog
        // dismissal and layout reset are issued before navigation starts.
        coroutineScope.launch(dispatcherProvider.main) {
            // short pause before navigating to the wall view
            delay(200)
            callbacks.onSketchNavigate(
                ToWallViewActivity(
                    firstWall.lengthWallView(),
                    wallIdentifier,
                    currentSketch.uuid,
                    true,
                    false,
                    currentSketch.rawSize,
                ),
            )
        }
    }

    /**
     * Stops before dismissing the sheet when no sketch is set; name and uuid below fall back to
     * empty strings through orEmpty.
     */
    private fun openShareSketchDialog() {
        sketch ?: return
        callbacks.dismissWorkspaceItemBottomSheetDialog()

        val shareEntity = UISketchEntity(
            UIEntityData(name = sketch?.name.orEmpty()),
            arrayListOf(sketch?.uuid.orEmpty()),
        )

        // The dialog is flagged visible before its content is written; the title is the
        // share_itemX string filled with the sketch name.
        coroutineScope.launch(dispatcherProvider.main) {
            shouldShowBottomSheetDialog.value = true
            bottomSheetDialogData.value = BottomSheetItemProvider.initSketchShareDialog(
                shareEntity,
                screenOrigin.value ?: ScreenOrigin.SketchScreen,
                textResolver.getString(R.string.share_itemX, shareEntity.data.name),
                featureManager,
            )
        }
    }

    /**
     * Unlike the other actions it goes on without a sketch: only tracking is skipped, while the
     * sheet is still dismissed and the rename event still emitted.
     */
    private fun renameSketch() {
        sketch?.let { tracker.trackRename(it) }
        callbacks.dismissWorkspaceItemBottomSheetDialog()
        coroutineScope.launch(dispatcherProvider.main) {
            callbacks.onSketchEmitEvent(WorkspaceEvent.RenameSketch)
        }
    }

    private fun getSketchVolumeRowData(
        roomHeight: Double,
        hasBracketValues: Boolean,
        hasSuggestedWallLengths: Boolean,
    ): BottomSheetWorkspaceItemContentRowData {
        // The negated comparison also catches NaN, because any comparison with NaN is false.
        // Example: height 0.0 gives volume 0.0 and the placeholder; height 2.5 calls
        // calculateVolume.
        val volume = when {
            !(roomHeight > 0.0) -> 0.0
            else -> sketch?.let { it.calculateVolume().toDouble() } ?: 0.0
        }
        // A null or empty formatter result falls back to the placeholder, so the row never shows a
        // blank value.
        val rowValue = when {
            !(volume > 0.0) -> "\u2013"
            else -> textFormatter.formatVolume(volume)?.takeIf { it.isNotEmpty() } ?: "\u2013"
        }
        return createSketchBottomSheetRowData(
            rowNameRes = R.string.volume,
            rowValue = rowValue,
            hasBracketValues = hasBracketValues,
            hasSuggestedWallLengths = hasSuggestedWallLengths,
        )
    }

    private fun getSketchNetAreaRowData(
        roomHeight: Double,
        hasBracketValues: Boolean,
        hasSuggestedWallLengths: Boolean,
    ): BottomSheetWorkspaceItemContentRowData {
        // Same height gating as the volume row, but calculateWallNetArea receives the height
        // explicitly.
        val wallsArea = when {
            !(roomHeight > 0.0) -> 0.0
            else -> sketch?.let { it.calculateWallNetArea(roomHeight).toDouble() } ?: 0.0
        }
        val rowValue = when {
            !(wallsArea > 0.0) -> "\u2013"
            else -> textFormatter.formatArea(wallsArea)?.takeIf { it.isNotEmpty() } ?: "\u2013"
        }
        // A wall object without measured width or height makes the net area unmeasured
        val hasUnmeasuredWallObject = sketch?.getAllWalls().orEmpty().any { wall ->
            wall.wallObjects.any { wallObject ->
                wallObject.measureWidth == 0.0 || wallObject.measureHeight == 0.0
            }
        }
        // This is the only row that passes isMeasured; a wall object with zero width or height
        // yields the approximate icon unless the value is bracketed or the placeholder.
        return createSketchBottomSheetRowData(
            rowNameRes = R.string.wall_net_area,
            rowValue = rowValue,
            hasBracketValues = hasBracketValues,
            hasSuggestedWallLengths = hasSuggestedWallLengths,
            isMeasured = hasUnmeasuredWallObject.not(),
        )
    }

    /**
     * No isMeasured is passed, so unmeasured wall objects do not affect this row's icon, unlike
     * the net area row.
     */
    private fun getSketchGrossAreaRowData(
        roomHeight: Double,
        hasBracketValues: Boolean,
        hasSuggestedWallLengths: Boolean,
    ): BottomSheetWorkspaceItemContentRowData {
        val wallsArea = when {
            !(roomHeight > 0.0) -> 0.0
            else -> sketch?.let { it.calculateWallGrossArea(roomHeight).toDouble() } ?: 0.0
        }
        val rowValue = when {
            !(wallsArea > 0.0) -> "\u2013"
            else -> textFormatter.formatArea(wallsArea)?.takeIf { it.isNotEmpty() } ?: "\u2013"
        }
        return createSketchBottomSheetRowData(
            rowNameRes = R.string.wall_gross_area,
            rowValue = rowValue,
            hasBracketValues = hasBracketValues,
            hasSuggestedWallLengths = hasSuggestedWallLengths,
        )
    }

    /**
     * Built without createSketchBottomSheetRowData, so the height is never bracketed and never
     * marked approximate; its icon is either complete or none.
     */
    private fun getSketchHeightRowData(roomHeight: Double): BottomSheetWorkspaceItemContentRowData {
        // For a sloped room the label switches to the maximum slope height and the value to
        // getMaxSlopeHeightFromWalls, falling back to roomHeight when that is null. Example: max
        // slope 3.1 with roomHeight 2.4 shows 3.1.
        val isSlopedRoom = sketch?.getAllWalls()?.isSlopedRoom() ?: false
        val height: Double
        val nameRowNameRes = if (isSlopedRoom) {
            height = sketch?.getAllWalls()?.getMaxSlopeHeightFromWalls() ?: roomHeight
            R.string.roofSlope_maxHeight
        } else {
            height = roomHeight
            R.string.height
        }
        val rowValue = when {
            !(height > 0.0) -> "\u2013"
            else -> textFormatter.formatLength(height)?.takeIf { it.isNotEmpty() } ?: "\u2013"
        }
        return BottomSheetWorkspaceItemContentRowData(
            "${textResolver.getString(nameRowNameRes)}${textResolver.getString(R.string.separator_colon)}",
            rowValue,
            when {
                // Zero means no icon, matching the convention in createSketchBottomSheetRowData.
                rowValue == "\u2013" -> 0
                else -> R.drawable.ic_complete
            },
        )
    }

    private fun getSketchPerimeterRowData(
        perimeter: Double,
        hasBracketValues: Boolean,
        hasSuggestedWallLengths: Boolean,
    ): BottomSheetWorkspaceItemContentRowData {
        // The perimeter is already computed by the caller, so only its sign and the formatter
        // result decide between the value and the placeholder.
        val rowValue = when {
            !(perimeter > 0.0) -> "\u2013"
            else -> textFormatter.formatLength(perimeter)?.takeIf { it.isNotEmpty() } ?: "\u2013"
        }
        return createSketchBottomSheetRowData(
            rowNameRes = R.string.perimeter,
            rowValue = rowValue,
            hasBracketValues = hasBracketValues,
            hasSuggestedWallLengths = hasSuggestedWallLengths,
        )
    }

    private fun getSketchFloorAreaRowData(
        floorArea: Double,
        hasBracketValues: Boolean,
        hasSuggestedWallLengths: Boolean,
    ): BottomSheetWorkspaceItemContentRowData {
        val rowValue = when {
            // Elvis binds tighter than ||, so the placeholder shows when the area is not positive,
            // when the sketch is open, or when no sketch is set at all.
            !(floorArea > 0.0) || sketch?.isSketchOpen ?: true -> "\u2013"
            else -> textFormatter.formatArea(floorArea)?.takeIf { it.isNotEmpty() } ?: "\u2013"
        }
        return createSketchBottomSheetRowData(
            rowNameRes = R.string.floor_area,
            rowValue = rowValue,
            hasBracketValues = hasBracketValues,
            hasSuggestedWallLengths = hasSuggestedWallLengths,
        )
    }

    /**
     * Shared builder for every row except height: the label is the resolved name plus the
     * separator string, and the value and icon follow the flags below.
     */
    private fun createSketchBottomSheetRowData(
        @StringRes rowNameRes: Int,
        rowValue: String,
        hasBracketValues: Boolean,
        hasSuggestedWallLengths: Boolean,
        isMeasured: Boolean? = null,
    ): BottomSheetWorkspaceItemContentRowData {
        // The placeholder is never wrapped; any other value is wrapped when hasBracketValues is
        // set. Example: "12.5" becomes "[12.5]".
        val value = if (rowValue == "\u2013") {
            rowValue
        } else if (hasBracketValues) {
            "[$rowValue]"
        } else {
            rowValue
        }
        val icon = when {
            // Empty and bracketed values get no icon
            rowValue == "\u2013" || hasBracketValues -> 0
            // Only an explicit false counts as unmeasured; the default null behaves like true, so
            // suggested wall lengths alone decide the icon for rows that omit it.
            hasSuggestedWallLengths || isMeasured == false -> R.drawable.ic_approximate
            else -> R.drawable.ic_complete
        }
        return BottomSheetWorkspaceItemContentRowData(
            "${textResolver.getString(rowNameRes)}${textResolver.getString(R.string.separator_colon)}",
            value,
            icon,
        )
    }

    /**
     * Rebuilt on every call; this order is the bar's order, and each textResId must have a branch
     * in handleActionItemTap for its tap to do anything.
     */
    private fun buildActionItems(): List<ActionItem> = listOf(
        ActionItem(iconResId = R.drawable.ic_icon_edit_blue, textResId = R.string.rename_0),
        ActionItem(iconResId = R.drawable.ic_share_free, textResId = R.string.share_0),
        ActionItem(iconResId = R.drawable.ic_icon_wall_mode_blue, textResId = R.string.view_wall),
        ActionItem(iconResId = R.drawable.ic_rotate, textResId = R.string.rotate),
        ActionItem(iconResId = R.drawable.ic_icon_delete_red, textResId = R.string.delete_0),
    )
}
