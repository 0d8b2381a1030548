/*
 * Lazy that reports itself initialized and always yields null cast to T; nothing is ever computed.
 */
package app.util.functional

import java.io.Serializable

class ResolvedLazy<out T> : Lazy<T>, Serializable {
    @Suppress("UNCHECKED_CAST")
    override val value: T = null as T

    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
