/*
 * Adapts one of several two-operand checks to a java.util.function.Predicate: the constructor
 * fixes the first operand and a selector, and test supplies the second operand and routes it to
 * the chosen check.
 */
package androidx.window.embedding

import android.app.Activity
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import java.util.function.Predicate

/**
 * Predicate that runs one of several filter checks, selected by [kind], against [target].
 */
class b_2(@JvmField val target: Any?, @JvmField val kind: Int) : Predicate<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun test(arg: Any?): Boolean {
        // Kinds 0 to 3 cast both operands to fixed types, so a mismatched pair throws
        // ClassCastException; any other kind calls target as a one-argument function.
        return when (kind) {
            0 -> EmbeddingAdapter.a(target as Set<EmbeddingRule>, arg as Activity)
            1 -> MMSketch.isWallWithBracketValues(target as MMSketch, arg as WallModel)
            2 -> WallObject.isNotSelfNonNull(target as WallObject, arg as WallObject)
            3 -> (arg as MMLine).isHit(target as CGPoint)
            else -> (target as (Any?) -> Boolean)(arg)
        }
    }
}
