/*
 * Holds bean factories in a map keyed by scope qualifier, class and name, and identifies each
 * registry by a random session key. register derives the key from the factory's definition and
 * adds it without override. A second factory for a taken key therefore reaches the override error.
 */
package app.state2

import conversion.TypeConverter2
import errors.DefinitionErrors
import factory.BeanFactory
import factory.SingleInstanceFactory
import java.util.UUID
import pending.Pending

class SessionRegistry(val enabled: Boolean = false) {
    /**
     * The key is random for each instance, so two separate registries compare unequal in practice.
     */
    val sessionKey: String = UUID.randomUUID().toString()

    val listeners: HashSet<SingleInstanceFactory<*>> = HashSet()
    val factories: HashMap<String, BeanFactory<*>> = HashMap()
    val pending: HashSet<Pending> = hashSetOf()
    val children = ArrayList<Any>()

    fun register(beanFactory: BeanFactory<*>) {
        val definition = beanFactory.beanDefinition
        val key = TypeConverter2.createKey(definition.scopeQualifier, definition.clazz, definition.name)
        addFactory(key, beanFactory)
    }

    fun addFactory(key: String, beanFactory: BeanFactory<*>, allowOverride: Boolean = false) {
        if (allowOverride.not() && factories.containsKey(key)) {
            // Throws: an existing key may only be replaced when overriding is allowed
            DefinitionErrors.overrideError(beanFactory, key)
        }
        factories[key] = beanFactory
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SessionRegistry

        // Equality and hashCode both rest on sessionKey alone, so they stay consistent.
        if (sessionKey != other.sessionKey) return false

        return true
    }

    override fun hashCode(): Int {
        return sessionKey.hashCode()
    }
}
