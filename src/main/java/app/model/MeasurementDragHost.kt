package app.model

import com.bosch.ptmt.measron.model.CGPoint
import com.bosch.ptmt.measron.model.dataobject.MMAngle
import com.bosch.ptmt.measron.model.dataobject.MMShape

interface MeasurementDragHost {
    var translatedDragStart: CGPoint?
    val selectedAngleModel: MMAngle
    val draggingShape: MMShape
    val translatedPosition: CGPoint
    val measurementType: Int
}
