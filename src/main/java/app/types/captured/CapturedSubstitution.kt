/*
 * Wraps a type substitution so that each projection the delegate yields is passed through
 * captureProjection; isApproximateCaptured reports the flag given at construction.
 */
package app.types.captured

import declarations.TypeParameterDescriptor
import types.TypeCollections
import types.TypeProjection
import types.TypeSubstitution
import types.TypeSubstitutionArgs

internal class CapturedSubstitution(
    args: TypeSubstitutionArgs,
    private val approximateCaptured: Boolean
) : TypeSubstitution(args) {

    override val isApproximateCaptured: Boolean
        get() = approximateCaptured

    /**
     * Keys the delegate cannot substitute come back as null without capturing.
     */
    override fun substitute(key: TypeCollections): TypeProjection? {
        var capturedTypeProjection = delegate.substitute(key)
        if (capturedTypeProjection != null) {
            // Becomes null when the key's constructor is not declared by a type parameter, and
            // that null is still passed on.
            val typeParameter = key.constructor.declarationDescriptor as? TypeParameterDescriptor
            capturedTypeProjection = captureProjection(capturedTypeProjection, typeParameter)
        }
        return capturedTypeProjection
    }
}
