/*
 * Lazy value computed on first read using plain fields and no locking, with TimeZoneNamePrinter
 * marking a value not yet computed.
 */
package app.util.functional

import java.io.Serializable

class UnsafeLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var _value: Any? = TimeZoneNamePrinter

    override val value: T
        get() {
            if (_value === TimeZoneNamePrinter) {
                // If the initializer throws, the marker stays in place, so the next read runs it
                // again.
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== TimeZoneNamePrinter

    override fun toString(): String = if (_value !== TimeZoneNamePrinter) value.toString() else "Lazy value not initialized yet."
}
