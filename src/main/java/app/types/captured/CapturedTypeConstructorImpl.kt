/*
 * Type constructor for a captured projection that is not invariant: it has no declaration, no
 * parameters and is not denotable, and its single supertype is the projection's type for out
 * projections, otherwise nullable Any. Built-ins come from the projection type's own constructor.
 */
package app.types.captured

import declarations.DeclarationDescriptor
import declarations.TypeParameterDescriptor
import types.TypeCollections
import types.TypeProjection
import types.Variance
import types2.KotlinTypeRefiner
import builtins.KotlinBuiltIns

class CapturedTypeConstructorImpl(private val capturedProjection: TypeProjection) : CapturedTypeMarker {
    private var refinedType: KotlinTypeRefiner? = null

    init {
        // Rejects invariant projections, but only when JVM assertions are enabled; otherwise they
        // are accepted silently.
        assert(capturedProjection.projectionKind != Variance.INVARIANT) { "Only nontrivial projections should be captured, not: $capturedProjection" }
    }

    override val projection: TypeProjection
        get() = capturedProjection

    override val declarationDescriptor: DeclarationDescriptor?
        get() = null

    override val supertypes: Collection<TypeCollections>
        get() {
            // For example, out String yields String as the upper bound, while in String yields
            // Any?.
            val upperBound =
                    if (capturedProjection.projectionKind === Variance.OUT_VARIANCE) capturedProjection.type
                    else builtIns.nullableAnyType

            return listOf(upperBound)
        }

    override val isDenotable: Boolean
        get() = false

    override val parameters: List<TypeParameterDescriptor>
        get() = emptyList()


    override val builtIns: KotlinBuiltIns
        get() = capturedProjection.type.constructor.builtIns


    override fun toString(): String {
        return "CapturedTypeConstructor($capturedProjection)"
    }
}
