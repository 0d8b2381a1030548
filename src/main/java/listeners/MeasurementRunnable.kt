/*
 * Applies one incoming measurement, and elementSelected chooses the target. In branch 0 the
 * activity hides its inputs and routes the value by measurement type. A length goes to the
 * selected wall line, an area or volume to the selected rectangle, and an angle to the selected
 * angle model. When no such element is selected, the value goes to the current selection instead.
 * Every path of that branch then saves the element and refreshes the drawing. The other branch
 * only converts a point and sets it as an element's origin.
 */
package listeners

import app.geometry.CoordinateConverter
import app.util.PermissionEvent
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

/**
 * elementSelected 0 applies a measurement to the selected element of a SolneZaActivity; any
 * other value sets an MMSolneZa origin from a converted CGPoint. Each branch casts context,
 * solneZaModel and measurement to its own types.
 */
class MeasurementRunnable(
    val context: Any,
    private val solneZaModel: Any,
    val measurement: Serializable,
    val elementSelected: Int
) : Runnable {
    override fun run() {
        when (elementSelected) {
            0 -> {
                (context as SolneZaActivity).apply {
                    // These locals shadow the constructor properties and carry their cast types
                    // for the rest of the branch.
                    val solneZaModel = (solneZaModel as DistanceMeasurementModel)
                    val measurement = measurement as MTMeasurement
                    hideInputs()
                    // 0 = length, 1 = area/volume, 2 = angle
                    when (MeasurementUtils.getMTMeasurementType(measurement.measurementMode)) {
                        0 -> {
                            // If a wall line is selected, it takes the value, the mode and the
                            // full measurement, the bottom sheet is dismissed and the length list
                            // is updated. Without a selected line, the value goes to the selection
                            // and the hint is hidden.
                            val mmLine = binding!!.pictureDrawView.getSelectedWallLine()
                            if (mmLine != null) {
                                mmLine.setMeasureLength(measurement.value)
                                mmLine.setMeasurementType(measurement.measurementMode)
                                mmLine.setMTMeasurementLength(measurement)
                                EventBus.getDefault()
                                    .post(PermissionEvent("Dismiss_bluetooth_bottom_sheet"))
                                updateMeasurementListForType(0)
                            } else {
                                applyMeasurementToSelection(
                                    measurement.value,
                                    measurement.measurementMode
                                )
                                showGlmHint(false)
                            }
                        }

                        1 -> {
                            val mmRectangle = binding!!.pictureDrawView.getSelectedWallRect()
                            if (mmRectangle != null) {
                                mmRectangle.setMeasureValue(measurement.value)
                                mmRectangle.setMeasurementType(measurement.measurementMode)
                                // Modes area and wallArea are stored as an area. Every other mode
                                // of this type is stored as a volume; for example, a volume mode
                                // goes to setMTMeasurementVolume.
                                if (measurement.measurementMode === MTMeasurementMode.area ||
                                    measurement.measurementMode === MTMeasurementMode.wallArea
                                ) {
                                    mmRectangle.setMTMeasurementArea(measurement)
                                } else {
                                    mmRectangle.setMTMeasurementVolume(measurement)
                                }
                                updateMeasurementListForType(1)
                                EventBus.getDefault()
                                    .post(PermissionEvent("Dismiss_bluetooth_bottom_sheet"))
                            } else {
                                applyMeasurementToSelection(
                                    measurement.value,
                                    measurement.measurementMode
                                )
                                showGlmHint(false)
                            }
                        }

                        2 -> {
                            // Unlike length and area, an angle is always applied to the selection
                            // first. The dismiss event is posted only when no angle model is
                            // selected.
                            applyMeasurementToSelection(
                                measurement.value,
                                measurement.measurementMode
                            )
                            val model = binding!!.pictureDrawView.selectedAngleModel
                            if (model != null) {
                                model.setMeasureAngle(measurement.value)
                                model.setMeasurementType(measurement.measurementMode)
                                model.setMTMeasurementAngle(measurement)
                                updateMeasurementListForType(2)
                            } else {
                                EventBus.getDefault().post(
                                    PermissionEvent(
                                        "Dismiss_bluetooth_bottom_sheet"
                                    )
                                )
                                showGlmHint(false)
                            }
                        }

                        else -> {
                            // Other types store no value. The hint is shown only when resultType
                            // is 22 and an angle model is selected, and the save below still runs.
                            if (solneZaModel.resultType == 22 && binding!!.pictureDrawView.selectedAngleModel != null) {
                                showGlmHint(true)
                            }
                        }
                    }

                    // Each run registers a new save observer. The raw size is recalculated before
                    // the local save, and then the drawing is invalidated and the selection
                    // controls are shown again.
                    val saveObserver = SolneZaSaveObserver(this)
                    persistenceLayer.addSaveDataObserver(saveObserver)
                    solneZa!!.calculateRawSize()
                    viewModel!!.repository.saveLocalSolneZa(solneZa!!, true)
                    binding!!.pictureDrawView.invalidate()
                    showSelectionControls()
                    onChanged()
                }
            }

            else -> {
                (context as MMSolneZa).apply {
                    // The CGPoint is converted before it becomes the origin. If any of the three
                    // values has the wrong type, the casts throw ClassCastException.
                    this.setOrigin((solneZaModel as CoordinateConverter).convert(measurement as CGPoint))
                }
            }
        }
    }
}
