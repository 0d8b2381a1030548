package app.di

import android.app.Application
import android.content.Context
import kotlin.reflect.KClass

/**
 * Registers the given context as a single [Application] definition that is also bound to [Context].
 */
class ApplicationModule(private val context: Context) : (mk.a_2) -> Unit {
    override fun invoke(registry: mk.a_2) {
        // The cast throws ClassCastException unless the given context is an Application, so pass
        // the application context.
        val definition: (qk.i_2, nk.a_2) -> Application = { _, _ -> context as Application }
        val beanDefinition = jk.a_2(pk.a_2.e, Application::class, definition, 1)
        val factory = kk.e_2(beanDefinition)
        registry.a(factory)
        if (registry.a) {
            registry.c_4.add(factory)
        }
        val pair = Pair(registry, factory)

        val types = arrayOf<KClass<*>>(Context::class, Application::class)
        // Sized for the existing secondary types plus the two added below; the new list replaces
        // the old one.
        val secondaryTypes = ArrayList<KClass<*>>(beanDefinition.f.size + 2)
        secondaryTypes.addAll(beanDefinition.f)
        secondaryTypes.addAll(types)
        beanDefinition.f = secondaryTypes

        // Map every bound type to the same factory.
        for (index in 0..1) {
            val key = ke.a_2.z(types[index], beanDefinition.c_4, beanDefinition.a_5)
            pair.first.b(key, factory, true)
        }
    }
}
