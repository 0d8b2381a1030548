package config

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Starts the app's Koin container. A container left from an earlier Application instance in the
 * same process (as in tests) is stopped first, so the definitions bind to the current context.
 */
object JsonConfig {
    fun init(appDeclaration: (KoinApplication) -> Unit) {
        if (GlobalContext.getOrNull() != null) {
            stopKoin()
        }
        startKoin(appDeclaration)
    }
}
