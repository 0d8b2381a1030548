/*
 * A nullable observable delegate starting at null. It reports null to onChange on creation, then
 * on each assignment passes the new value on and requests a redraw.
 */
package app.util

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ViewInvalidatingNullProperty<T>(private val onChange: ((T?) -> Unit)?, private val view: View) : ObservableProperty<T?>(null) {
    init {
        onChange?.invoke(null)
    }

    override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
        onChange?.invoke(newValue)
        view.postInvalidate()
    }
}
