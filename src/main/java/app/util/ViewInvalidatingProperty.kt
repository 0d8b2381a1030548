/*
 * An observable delegate that reports its initial value to onChange on creation. On every
 * assignment, even of an equal value, it passes the value on and posts invalidation of view.
 */
package app.util

import android.view.View
import kotlin.properties.ObservableProperty
import java.io.Serializable
import kotlin.reflect.KProperty

class ViewInvalidatingProperty<T>(private val view: View, initialValue: T, private val onChange : ((T) -> Unit)?) : ObservableProperty<T>(initialValue) {
    init {
        onChange?.invoke(initialValue)
    }

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        onChange?.invoke(newValue)
        view.postInvalidate()
    }
}
