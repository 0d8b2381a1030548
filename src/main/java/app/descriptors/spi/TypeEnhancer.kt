/*
 * Adjusts a computed type using a request as qualifiers; IdentityEnhancer returns the computed
 * type unchanged.
 */
package app.descriptors.spi

import names.Request
import types.KotlinType

interface TypeEnhancer {
    fun enhance(qualifiers: Request, computedType: KotlinType): KotlinType


    object IdentityEnhancer : TypeEnhancer {
        override fun enhance(qualifiers: Request, computedType: KotlinType): KotlinType =
            computedType
    }
}
