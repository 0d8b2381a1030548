/*
 * Exposes drag start, selected angle, dragged shape, translated position and measurement type;
 * only the drag start is writable.
 */
package app.model

import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMShape

interface MeasurementDragHost {
    var translatedDragStart: CGPoint?
    val selectedAngleModel: MMAngle?
    val draggingShape: MMShape?
    val translatedPosition: CGPoint
    val measurementType: Int
}
