package app.di

import android.content.Context
import org.koin.core.module.Module

/**
 * Registers the given context as a single [Context] definition.
 */
class ContextModule(private val context: Context) : (Module) -> Unit {
    override fun invoke(registry: Module) {
        // Both arguments are ignored, so every resolution returns this same context instance.
        registry.single<Context> { _ -> context }
    }
}
