/*
 * View model for the markup screen: it keeps drawing and layout state across recreation, exposes
 * its repository, and navigates by passing a SolneZaResult to goTo. The companion functions need
 * no instance. attachMeasurement creates and saves an MTMeasurement from a value and a type code,
 * stores it in the slot that fits the shape's kind, and links a distance model to it by uuid.
 * applyLineMeasurement runs that flow for a line with result type 1, and hasModifiedShapes reports
 * whether any shape in a markup model is modified.
 */
package com.bosch.ptmt.cysano.ui.activity

import androidx.compose.runtime.internal.StabilityInferred
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.dataobject.MMShape
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import app.navigation.SolneZaResult

@StabilityInferred(parameters = 0)
class SolneZaViewModel(
    private val solneZaRepository: SolneZaRepository
) : BaseViewModel() {

    var startX: Int = 0
    var startY: Int = 0
    var endX: Int = 0
    val shapes: ArrayList<MMShape> = arrayListOf()
    var selectedIndex = -1

    /**
     * Screen state that outlives recreation: the orientation the markup was first laid out in
     * (-1 until then), the last laid-out draw view height, the chosen colour and line strength, and
     * the items of the bottom drawer.
     */
    var orientation = -1
    var lastViewHeight = 0
    var colorIndex = 0
    var strengthIndex = 0
    val actionItems: MutableList<ActionItem> = mutableListOf()

    /**
     * Read-only access to the constructor-injected repository for code outside this class.
     */
    val repository: SolneZaRepository
        get() = solneZaRepository

    /**
     * This method holds no state; it only forwards all seven arguments to navigation.
     */
    fun openMarkup(
        pictureId: String,
        canvasId: String,
        isAttachedToCanvas: Boolean,
        isNewSolneza: Boolean,
        createdForAttachmentId: String?,
        shouldOpenPaintCapture: Boolean,
        skipLayouts: Boolean
    ) {
        // Arguments are passed by position, so their order must match the SolneZaResult
        // constructor.
        goTo(
            SolneZaResult(
                pictureId,
                canvasId,
                isAttachedToCanvas,
                isNewSolneza,
                createdForAttachmentId,
                shouldOpenPaintCapture,
                skipLayouts
            )
        )
    }

    companion object {
        fun attachMeasurement(
            resultValue: Double,
            resultType: Int,
            shape: MMShape,
            isAttachSwitchChecked: Boolean,
            measureModel: DistanceMeasurementModel?
        ) {
            // This stays null when the switch is off, so nothing is created or saved and
            // measureModel is left unchanged.
            var mtMeasurement: MTMeasurement? = null
            if (isAttachSwitchChecked) {
                val converter = MTMeasurementConverterImpl()
                mtMeasurement = converter
                    .createMtMeasurementItem(resultValue, resultType)
                // The shape's kind picks the slot. Shapes other than angle, line and rectangle get
                // no slot, but the measurement is still saved.
                if (shape is MMAngle) {
                    shape.setMTMeasurementAngle(mtMeasurement)
                } else if (shape is MMLine) {
                    shape.setMTMeasurementLength(mtMeasurement)
                } else if (shape is MMRectangle) {
                    // A rectangle keeps either a volume or an area, never both: setting one clears
                    // the other, so a volume result replaces any earlier area.
                    if (converter.getMeasurementResultType(resultType) == MTMeasurementMode.volume) {
                        shape.setMTMeasurementVolume(mtMeasurement)
                        shape.setMTMeasurementArea(null)
                    } else {
                        shape.setMTMeasurementArea(mtMeasurement)
                        shape.setMTMeasurementVolume(null)
                    }
                }
                mtMeasurement.save()
            }
            // This points the distance model at the stored measurement through its uuid.
            if (measureModel != null && mtMeasurement != null)
                measureModel.referenceId = mtMeasurement.uuid
        }

        fun hasModifiedShapes(solneZaModel: MMSolneZa): Boolean {
            // Only text boxes, wall lines, wall angles and wall rectangles are checked.
            val shapes = buildList<MMShape> {
                addAll(solneZaModel.allTextBoxes)
                addAll(solneZaModel.allWallLines)
                addAll(solneZaModel.allWallAngles)
                addAll(solneZaModel.allWallRects)
            }
            // An empty model gives false.
            return shapes.isNotEmpty() &&
                shapes.any { shape -> shape.isModified }
        }

        fun applyLineMeasurement(
            mmLine: MMLine,
            mtMeasurementItem: MTMeasurement?,
            measurementModel: DistanceMeasurementModel,
            isMeasureSwitchChecked: Boolean
        ) {
            // The line first takes the passed item. When the switch is on, attachMeasurement then
            // replaces it with a new item built from the same result value, saves that item and
            // links measurementModel to it.
            mmLine.setMeasureLength(measurementModel.resultValue)
            mmLine.setMTMeasurementLength(mtMeasurementItem)
            attachMeasurement(
                measurementModel.resultValue, 1, mmLine,
                isMeasureSwitchChecked, measurementModel
            )
        }
    }
}
