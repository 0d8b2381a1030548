/*
 * Writes three given positions into an angle's three points when run; AngleDragTouchHandler runs
 * it with undo recording suspended.
 */
package solneza.drag

import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.dataobject.MMAngle

class AnglePointsUpdateTask(
    val mmAngle: MMAngle,
    val point1: CGPoint,
    val point2: CGPoint,
    val point3: CGPoint,
) : Runnable {
    override fun run() {
        mmAngle.point1.position = point1
        mmAngle.point2.position = point2
        mmAngle.point3.position = point3
    }
}
