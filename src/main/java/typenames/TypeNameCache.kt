/*
 * Stores each KClass's Java class name in a shared concurrent map after first lookup.
 */
package typenames

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

private val cache = ConcurrentHashMap<KClass<*>, String>()

fun KClass<*>.classNameOf(): String =
    cache.getOrPut(this) {
        this.java.name
    }
