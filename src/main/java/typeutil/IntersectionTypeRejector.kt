package typeutil

import bf.e_2
import qg.b0_2
import java.util.LinkedHashSet

/** Rejector that fails as soon as it meets an intersection type. */
object IntersectionTypeRejector : TypeRejector<MappedType> {

    override fun ignoreDescriptor(classDescriptor: e_2) = Unit

    override fun verifyDescriptor(classDescriptor: e_2) = Unit

    /**
     * Declared with a return type so callers can use it as an expression, but it always throws.
     */
    fun throwIntersectionError(types: LinkedHashSet<*>): b0_2 =
        throw AssertionError("There should be no intersection type in existing descriptors, but found: " + types.joinToString())
}
