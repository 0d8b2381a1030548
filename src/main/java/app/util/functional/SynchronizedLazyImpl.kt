/*
 * Lazy value computed once under a lock on the instance itself, with TimeZoneNamePrinter marking a
 * value not yet computed.
 */
package app.util.functional

import java.io.Serializable

class SynchronizedLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = TimeZoneNamePrinter
    private val lock = this

    override val value: T
        get() {
            // Fast path: the volatile read skips the lock once a value has been stored.
            val _v1 = _value
            if (_v1 !== TimeZoneNamePrinter) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                // Re-checked under the lock, since another thread may have stored the value in the
                // meantime.
                val _v2 = _value
                if (_v2 !== TimeZoneNamePrinter) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, nothing is stored and the next access runs it
                    // again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== TimeZoneNamePrinter

    override fun toString(): String = if (_value !== TimeZoneNamePrinter) value.toString() else "Lazy value not initialized yet."
}
