/*
 * When run, moves a line's center and the owning handler's drag point, if there is one, to a
 * single coordinate.
 */
package solneza.drag

import com.bosch.ptmt.cysano.model.dataobject.MMLine

class LineCenterUpdateTask(
    val line: MMLine,
    val centerX: Float,
    val centerY: Float,
    val owner: LineDragTouchHandler,
) : Runnable {
    override fun run() {
        line.setCenterPoint(centerX, centerY)
        owner.dragPoint?.setPosition(centerX, centerY)
    }
}
