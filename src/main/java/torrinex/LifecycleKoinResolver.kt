/*
 * Gets the Koin scope for a lifecycle owner from the container, creating it if needed. The scope
 * is keyed by ScopeIds.scopeIdOf(owner) and qualified by the owner's runtime class.
 */
package torrinex

import androidx.lifecycle.LifecycleOwner
import org.koin.core.Koin
import app.wall.placement.ScopeIds
import kotlin.Function1
import org.koin.core.qualifier.TypeQualifier

class LifecycleKoinResolver(val owner: LifecycleOwner) :
    Function1<Koin, Any> {

    override fun invoke(koinScope: Koin): Any {
        return koinScope.getOrCreateScope(
            ScopeIds.scopeIdOf(owner),
            TypeQualifier(owner::class),
            owner
        )
    }
}
