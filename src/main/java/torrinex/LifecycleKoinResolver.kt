package torrinex

import androidx.lifecycle.LifecycleOwner
import gk.KoinScope
import app.wall.placement.ScopeIds
import me.UnaryFunction
import ok.TypeQualifier

class LifecycleKoinResolver(val owner: LifecycleOwner) :
    UnaryFunction<KoinScope, Any> {

    override fun invoke(koinScope: KoinScope): Any {
        // Koin's getOrCreateScope reuses an existing scope with this owner's id and creates one,
        // qualified by the owner's class, only when none exists.
        return koinScope.getOrCreateScope(
            ScopeIds.scopeIdOf(owner),
            TypeQualifier(owner::class),
            owner
        )
    }
}
