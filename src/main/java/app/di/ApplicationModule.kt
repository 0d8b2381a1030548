package app.di

import android.app.Application
import android.content.Context
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.dsl.binds

/**
 * Registers the given context as a single [Application] definition that is also bound to [Context].
 */
class ApplicationModule(private val context: Context) : (Module) -> Unit {
    override fun invoke(registry: Module) {
        // The cast throws ClassCastException unless the given context is an Application, so pass
        // the application context.
        val definition = registry.single<Application> { _ -> context as Application }

        val types = arrayOf<KClass<*>>(Context::class, Application::class)
        // binds adds both types to the definition's secondary types and maps every bound type to
        // the same factory.
        definition binds types
    }
}
