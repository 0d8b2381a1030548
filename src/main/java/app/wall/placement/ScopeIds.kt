package app.wall.placement

import org.koin.core.component.getScopeId

/**
 * Scope ids for Koin scopes bound to an owner (LifecycleKoinResolver): Koin's own id form,
 * the owner's class name, "@" and its hash code.
 */
object ScopeIds {
    fun scopeIdOf(owner: Any): String = owner.getScopeId()
}
