package app.di

import android.content.Context

/**
 * Registers the given context as a single [Context] definition.
 */
class ContextModule(private val context: Context) : (mk.a_2) -> Unit {
    override fun invoke(registry: mk.a_2) {
        // Both arguments are ignored, so every resolution returns this same context instance.
        val definition: (qk.i_2, nk.a_2) -> Context = { _, _ -> context }
        val beanDefinition = jk.a_2(pk.a_2.e, Context::class, definition, 1)
        val factory = kk.e_2(beanDefinition)
        registry.a(factory)
        if (registry.a) {
            registry.c_4.add(factory)
        }
    }
}
