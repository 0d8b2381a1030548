/*
 * Immutable set of type flags with optional nested attributes. upperBound and outerType fall back
 * to lowerBound when not given.
 */
package typeutil

class TypeAttributes(
    val allowNull: Boolean = true,
    val allowDefault: Boolean = true,
    val isFlexible: Boolean = false,
    val isDynamic: Boolean = false,
    val isDefinitelyNotNull: Boolean = false,
    val lowerBound: TypeAttributes? = null,
    val isRecursive: Boolean = true,
    val upperBound: TypeAttributes? = lowerBound, // defaults to lowerBound
    val outerType: TypeAttributes? = lowerBound, // defaults to lowerBound
    val isMarkedNullable: Boolean = false
) {
    companion object {
        /**
         * JvmField exposes DEFAULT to Java as a plain static field.
         */
        @JvmField
        val DEFAULT = TypeAttributes(allowNull = false, allowDefault = false, lowerBound = TypeAttributes())
    }
}
