package app.model

import com.bosch.ptmt.cysano.model.CGPoint
import java.util.function.Predicate

/**
 * Hands the start of a drag to a touch handler: true when the handler takes the drag at point,
 * given the view's scale and the touch tolerance.
 */
class DragBeginDispatch(
    private val scale: Float,
    private val tolerance: Float,
    private val point: CGPoint
) : Predicate<TouchHandler> {
    override fun test(handler: TouchHandler): Boolean = handler.onMove(scale, tolerance, point)
}
