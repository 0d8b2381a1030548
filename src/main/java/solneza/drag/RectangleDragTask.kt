/*
 * When run, shifts all four corners of a rectangle by deltaX and deltaY, creates each new corner
 * through the controller's markup and hands the four to setRectPositions together. Example: a
 * corner at (2, 3) with deltas (5, -1) becomes (7, 2). The controller is used only for the markup
 * object that creates the points.
 */
package solneza.drag

import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle

class RectangleDragTask(
    val rectangle: MMRectangle,
    val owner: RectangleDragController,
    val deltaX: Float,
    val deltaY: Float,
) : Runnable {
    override fun run() {
        val newPoint1 = CGPoint(
            rectangle.point1.x + deltaX,
            rectangle.point1.y + deltaY
        )
        val markup = owner.solneZa
        rectangle.setRectPositions(
            markup.createPointWithPosition(newPoint1),
            markup.createPointWithPosition(
                CGPoint(
                    rectangle.point2.x + deltaX,
                    rectangle.point2.y + deltaY
                )
            ),
            markup.createPointWithPosition(
                CGPoint(
                    rectangle.point3.x + deltaX,
                    rectangle.point3.y + deltaY
                )
            ),
            markup.createPointWithPosition(
                CGPoint(
                    rectangle.point4.x + deltaX,
                    rectangle.point4.y + deltaY
                )
            )
        )
    }
}
