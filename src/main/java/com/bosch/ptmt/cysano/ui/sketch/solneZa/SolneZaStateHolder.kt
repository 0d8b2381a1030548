/*
 * Drives the SolneZa editing UI by writing into the action-bar and bottom-sheet state flows it
 * is given, and by turning action-bar taps into workspace events or callbacks. It also builds the
 * shape list for the current `solneZa`: it loads lines, rectangles and angles from their
 * repositories by the ids the markup holds, sorts them, then formats and numbers each one as a
 * row. Set `solneZa` before asking for shape data or opening the share dialog. While it is
 * null, the list is empty and the shared name is blank. Flow updates and event emissions run in
 * coroutines on the main dispatcher of the given scope, so they take effect after the calling
 * method returns.
 */
package com.bosch.ptmt.cysano.ui.sketch.solneZa

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.repository.angle.AngleRepository
import com.bosch.ptmt.cysano.data.repository.line.LineRepository
import com.bosch.ptmt.cysano.data.repository.rectangle.RectangleRepository
import com.bosch.ptmt.cysano.feature_manager.FeatureManager
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.dataobject.MMShape
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UISolneZaEntity
import com.bosch.ptmt.cysano.ui.home.helpers.BottomSheetItemProvider
import com.bosch.ptmt.cysano.ui.sketch.BottomSheetWorkspaceItemContentRowData
import com.bosch.ptmt.cysano.ui.sketch.events.WorkspaceEvent
import app.util.IndicatorStyles as SolneZaColors
import com.bosch.ptmt.cysano.utils.TextFormatter
import com.bosch.ptmt.cysano.utils.TextResolver
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import com.github.michaelbull.result.get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Owns action-bar items, shape-list building and the rename/share dialogs for SolneZa editing.
 */
class SolneZaStateHolder(
    private val textResolver: TextResolver,
    private val textFormatter: TextFormatter,
    private val tracker: SolneZaTracker,
    private val featureManager: FeatureManager,
    private val dispatcherProvider: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val callbacks: SolneZaStateCallbacks,
    private val bottomActionBarItems: MutableStateFlow<List<ActionItem>>,
    private val shouldShowBottomActionBar: MutableStateFlow<Boolean>,
    private val bottomSheetDialogData: MutableStateFlow<BottomSheetDialogData?>,
    private val shouldShowBottomSheetDialog: MutableStateFlow<Boolean>,
    private val lineRepository: LineRepository,
    private val rectangleRepository: RectangleRepository,
    private val angleRepository: AngleRepository
) {
    /**
     * The markup being edited. Every shape lookup and the share-dialog name read it each time they
     * run, so a new value applies to the next call.
     */
    var solneZa: MMSolneZa? = null

    private val separator get() = textResolver.getString(R.string.separator_colon)
    /**
     * Joins the resolved name, a space and the number, then adds the separator with no space
     * before it. For example, the arrow name and number 2 become that name, then " 2", then the
     * separator.
     */
    private fun shapeName(nameRes: Int, number: Int) = "${textResolver.getString(nameRes)} $number$separator"

    fun setupActionBarItems() {
        // The bar's visibility flag is set before the items. The list order is the order the items
        // appear on the bar.
        coroutineScope.launch(dispatcherProvider.main) {
            shouldShowBottomActionBar.value = true
            bottomActionBarItems.value = listOf(
                ActionItem(iconResId = R.drawable.ic_icon_edit_blue, textResId = R.string.rename_0),
                ActionItem(iconResId = R.drawable.ic_share_free, textResId = R.string.share_0),
                ActionItem(iconResId = R.drawable.full_size, textResId = R.string.enlarge),
                ActionItem(iconResId = R.drawable.ic_rotate, textResId = R.string.rotate),
                ActionItem(iconResId = R.drawable.ic_icon_delete_red, textResId = R.string.delete_0)
            )
        }
    }

    // ── Action Bar Handling ─────────────────────────────────────────────────

    fun handleActionItemTap(actionItem: ActionItem) {
        // Items are matched by their text resource id, so these ids must stay the same as the ones
        // in `setupActionBarItems`. An id not listed here is ignored.
        when (actionItem.textResId) {
            R.string.rename_0 -> openRenameSolneZaDialog()
            R.string.rotate -> coroutineScope.launch(dispatcherProvider.main) {
                callbacks.onSolneZaEmitEvent(WorkspaceEvent.RotateSolneZa)
            }
            R.string.share_0 -> openShareSolneZaDialog()
            R.string.enlarge -> coroutineScope.launch(dispatcherProvider.main) {
                callbacks.onSolneZaEmitEvent(WorkspaceEvent.OpenPanoramaViewer)
            }
            R.string.delete_0 -> callbacks.showDeleteAlertDialog()
        }
    }

    fun getSolneZaShapesData(): List<BottomSheetWorkspaceItemContentRowData> {
        val shapes = mutableListOf<MMShape>()
        getSolneZaLinesList()?.let { shapes.addAll(it) }
        getSolneZaRectanglesList()?.let { shapes.addAll(it) }
        getSolneZaAnglesList()?.let { shapes.addAll(it) }

        // Sorts newest first by modified timestamp. Each type then gets its own counter in that
        // order. For example, sorted [line, angle, line] gives Arrow 1, Angle 1, Arrow 2.
        val sortedShapes = shapes.sortedByDescending { DateUtils.toTimeStamp(it.modifiedDate) }
        val result = mutableListOf<BottomSheetWorkspaceItemContentRowData>()
        var arrowNo = 1
        var angleNo = 1
        var areaVolNo = 1
        for (shape in sortedShapes) {
            // A shape whose modelType is none of these three adds no row and uses up no number.
            when (shape.modelType) {
                "line" -> {
                    result.add(createSolneZaArrowData(shape, arrowNo))
                    arrowNo++
                }
                "angle" -> {
                    result.add(createSolneZaAngleData(shape, angleNo))
                    angleNo++
                }
                "rectangle" -> {
                    result.add(createSolneZaRectangleData(shape, areaVolNo))
                    areaVolNo++
                }
            }
        }
        return result
    }

    private fun createSolneZaAngleData(mmShape: MMShape, shapeNumber: Int): BottomSheetWorkspaceItemContentRowData {
        val shapeName = shapeName(R.string.angle, shapeNumber)
        // A zero measurement shows an en dash. `getMeasurementStatusIconRes` then gives it no
        // status icon.
        val measurementValue = if (mmShape.measuredLength == 0.0) "\u2013"
        else textFormatter.formatAngle(mmShape.measuredLength)
        val imageBackgroundResId = getSolneZaShapeColorImgRes(mmShape)
        val imageResId = getMeasurementStatusIconRes(measurementValue)
        return BottomSheetWorkspaceItemContentRowData(shapeName, measurementValue, imageResId, imageBackgroundResId)
    }

    private fun createSolneZaRectangleData(mmShape: MMShape, shapeNumber: Int): BottomSheetWorkspaceItemContentRowData {
        val shapeName = shapeName(R.string.area, shapeNumber)
        val measurementType = MeasurementUtils.getMMMeasurementResultType(mmShape.measurementType)
        val measurementValue = if (mmShape.measuredLength == 0.0) "\u2013"
        else {
            val rect = mmShape as? MMRectangle
            // A rectangle with a volume measurement is formatted as volume, whatever its
            // measurementType says.
            val resultType = if (rect?.mtMeasurementVolume != null) MeasurementUtils.getMMMeasurementResultType(MTMeasurementMode.volume) else measurementType
            // If the formatter returns null, the value becomes an empty string. Only null and the
            // dash suppress the icon, so an empty string still gets the complete icon.
            textFormatter.formatAreaVolume(mmShape.measuredLength, resultType) ?: ""
        }
        val imageBackgroundResId = getSolneZaShapeColorImgRes(mmShape)
        val imageResId = getMeasurementStatusIconRes(measurementValue)
        return BottomSheetWorkspaceItemContentRowData(shapeName, measurementValue, imageResId, imageBackgroundResId)
    }

    private fun createSolneZaArrowData(mmShape: MMShape, shapeNumber: Int): BottomSheetWorkspaceItemContentRowData {
        val shapeName = shapeName(R.string.arrow, shapeNumber)
        val measurementValue = if (mmShape.measuredLength == 0.0) "\u2013"
        else {
            textFormatter.formatLength(mmShape.measuredLength)
        }
        val backgroundImgRes = getSolneZaShapeColorImgRes(mmShape)
        val iconRes = getMeasurementStatusIconRes(measurementValue)
        return BottomSheetWorkspaceItemContentRowData(shapeName, measurementValue, iconRes, backgroundImgRes)
    }

    /**
     * Zero means the row shows no status icon.
     */
    private fun getMeasurementStatusIconRes(valueWithUnit: String?): Int = when (valueWithUnit) {
        null, "\u2013" -> 0
        else -> R.drawable.ic_complete
    }

    /**
     * Finds the position of the shape's colour in `SolneZaColors.colorHexCodes` and returns the icon
     * at the same position in `colorIcons`. If several colours match, the last one wins. If none
     * match, the index stays 0 and the first icon is used.
     */
    private fun getSolneZaShapeColorImgRes(mmShape: MMShape): Int {
        var colorIndex = 0
        for (index in SolneZaColors.colorHexCodes.indices) {
            if (mmShape.wallColor == SolneZaColors.colorHexCodes[index]) {
                colorIndex = index
            }
        }
        return SolneZaColors.normalIconIds[colorIndex]
    }

    private fun getSolneZaAnglesList(): List<MMAngle>? = solneZa?.let {
        val angles = mutableListOf<MMAngle>()
        val angleIds = it.allAngleIds ?: listOf()
        for (angleId in angleIds) {
            // `get()` turns a failed lookup into null, so a missing angle is skipped rather than
            // stopping the loop.
            angleRepository.getAngle(angleId).get()?.let { angle ->
                angle.mtMeasurementAngle?.let { waMeasurement ->
                    angle.measureValue = waMeasurement.value
                }
                angles.add(angle)
            }
        }
        angles
    }

    private fun getSolneZaRectanglesList(): List<MMRectangle>? = solneZa?.let {
        val rectangles = mutableListOf<MMRectangle>()
        val rectangleIds = it.allRectangleIds ?: listOf()
        for (rectangleId in rectangleIds) {
            rectangleRepository.getRectangle(rectangleId).get()?.let { rectangle ->
                val measurementValue = extractRectangleMeasurement(rectangle)
                // Only a positive result replaces `measureValue`. Otherwise the rectangle keeps
                // the value it already had.
                if (measurementValue > 0.0) {
                    rectangle.measureValue = measurementValue
                }
                rectangles.add(rectangle)
            }
        }
        rectangles
    }

    private fun extractRectangleMeasurement(rect: MMRectangle): Double {
        // Values of zero or below count as absent, so a fallback can take over.
        val areaValue = rect.mtMeasurementArea?.value?.takeIf { it > 0.0 }
        val volumeValue = rect.mtMeasurementVolume?.value?.takeIf { it > 0.0 }

        // Pick the value matching the measurement type; area modes fall back to the volume value
        return when (rect.measurementType) {
            // For example, an area-mode rectangle with no area but a volume of 3.2 yields 3.2. A
            // volume-mode rectangle never falls back to area, and any other mode yields 0.0, so
            // its stored value is kept.
            MTMeasurementMode.area, MTMeasurementMode.wallArea -> areaValue ?: volumeValue ?: 0.0
            MTMeasurementMode.volume -> volumeValue ?: 0.0
            else -> 0.0
        }
    }

    private fun getSolneZaLinesList(): List<MMLine>? = solneZa?.let {
        val lines = mutableListOf<MMLine>()
        val lineIds = it.allLineIds ?: listOf()
        for (lineId in lineIds) {
            // A failed line lookup is skipped. A missing or non-positive length measurement leaves
            // `measureValue` as it was.
            lineRepository.getLine(lineId).get()?.let { line ->
                line.mtMeasurementLength?.let { waMeasurement ->
                    if (waMeasurement.value > 0.0) {
                        line.measureValue = waMeasurement.value
                    }
                }
                lines.add(line)
            }
        }
        lines
    }

    private fun openRenameSolneZaDialog() {
        // Tracking happens only when a markup is set. The sheet is dismissed at once, and only
        // then is the rename event emitted inside the coroutine.
        solneZa?.let { tracker.trackRename(it) }
        callbacks.dismissWorkspaceItemBottomSheetDialog()
        coroutineScope.launch(dispatcherProvider.main) {
            callbacks.onSolneZaEmitEvent(WorkspaceEvent.RenameSolneZa)
        }
    }

    // ── Share ───────────────────────────────────────────────────────────────

    private fun openShareSolneZaDialog() {
        coroutineScope.launch(dispatcherProvider.main) {
            // Runs in this order: close the item sheet, reset the layout, then open the share
            // sheet, so the share sheet does not appear on top of the item sheet.
            callbacks.dismissWorkspaceItemBottomSheetDialog()
            callbacks.onSolneZaEmitEvent(WorkspaceEvent.ResetLayout)
            // With no markup set, the dialog entity gets an empty name, and that empty name is
            // also used in the share title.
            val solneZaUiEntity = UISolneZaEntity(UIEntityData(name = solneZa?.name ?: ""))
            shouldShowBottomSheetDialog.value = true
            // Whether the pro export feature is enabled is passed in, together with the feature
            // manager itself, for the share-dialog builder to use.
            bottomSheetDialogData.value = BottomSheetItemProvider.initPhotoShareDialog(
                solneZaUiEntity,
                textResolver.getString(R.string.share_itemX, solneZaUiEntity.data.name),
                featureManager.exportProFeature.isEnabled,
                featureManager
            )
        }
    }
}
