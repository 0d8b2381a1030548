package app.util

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ViewInvalidatingNullProperty(private val onChange: ((Any?) -> Unit)?, private val view: View) : ObservableProperty<Any?>(null) {
    init {
        // Starts at null and reports that null to the listener once at construction.
        onChange?.invoke(null)
    }

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        onChange?.invoke(newValue)
        view.postInvalidate()
    }
}
