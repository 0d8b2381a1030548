package model

import app.model.HitTester
import com.bosch.ptmt.cysano.model.CGPoint
import java.util.function.Predicate

/**
 * Offers a press point to a tap handler: true when the handler, a [HitTester], finds the point
 * near its item at the view's scale.
 */
class PointHitPredicate(
    private val point: CGPoint,
    private val scale: Float
) : Predicate<Any> {
    override fun test(handler: Any): Boolean = (handler as HitTester).isNearPoint(point, scale)
}
