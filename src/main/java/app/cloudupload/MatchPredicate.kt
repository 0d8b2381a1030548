/*
 * A predicate whose test depends on kind: 1 checks wall-object top intersection, 0 calls operand
 * as a function, and any other value checks that two strings differ.
 */
package app.cloudupload

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import java.util.function.Predicate

class MatchPredicate(private val operand: Any,
                     private val kind: Int): Predicate<Any> {
    /**
     * A cast throws ClassCastException when operand or other is not the type that kind expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(other: Any) = when(kind) {
       1 -> WallObject.intersectsObjectTop(operand as WallObject, other as WallObject)
       0 -> (operand as (Any) -> Boolean)(other)
       else -> (other as String) != (operand as String)
    }
}
