/*
 * Returns true only when TypeContext.Default's e holds from p1 to p2 but not from p2 to p1. If
 * both directions hold, the result is false.
 */
package types2

import org.jetbrains.kotlin.types.KotlinType
import types2.p_2

class StrictSupertypeFunction(private val receiver: p_2)
    : (KotlinType, KotlinType) -> Boolean {
    override fun invoke(p1: KotlinType, p2: KotlinType): Boolean {
        val checker = TypeContext.Default
        return checker.e(p1, p2) && !checker.e(
            p2,
            p1
        )
    }
}
