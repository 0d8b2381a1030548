/*
 * Wraps the receiver's equalTypes as a two-argument predicate and passes each call straight
 * through.
 */
package types2

import org.jetbrains.kotlin.types.KotlinType
import types2.l_2

class EqualTypesFunction(private val receiver: l_2)
    : (KotlinType, KotlinType) -> Boolean {
    override fun invoke(p1: KotlinType, p2: KotlinType) =
        receiver.equalTypes(p1, p2)
}
