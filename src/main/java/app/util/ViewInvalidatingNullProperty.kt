package app.util

import android.view.View
import pe.a_2
import kotlin.reflect.KProperty

class ViewInvalidatingNullProperty(private val onChange: ((Any?) -> Unit)?, private val view: View) : a_2<Any?>(null) {
    init {
        // Starts at null and reports that null to the listener once at construction.
        onChange?.invoke(null)
    }

    override fun a(thisRef: Any?, property: KProperty<*>, value: Any?) {
        onChange?.invoke(value)
        view.postInvalidate()
    }
}
