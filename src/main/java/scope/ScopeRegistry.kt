/*
 * Holds the scopes known to a KoinScope, starting with a root scope under a shared root qualifier.
 * That root scope is registered by qualifier and by ID when the registry is built.
 */
package scope

import container.KoinScope
import qualifier.Qualifier
import qualifier.RootQualifier
import scopes.Scope
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(val koin: KoinScope) {

    companion object {
        val rootQualifier = RootQualifier()
    }

    /**
     * A plain HashSet, unlike the concurrent map used for scopes.
     */
    val scopeIds = HashSet<Qualifier>()

    val scopes = ConcurrentHashMap<String, Scope>()

    val rootScope = Scope(rootQualifier, "_root_", true, koin)

    init {
        scopeIds += rootScope.qualifier
        scopes[rootScope.id] = rootScope
    }
}
