package app.util

import android.view.View
import kotlin.properties.ObservableProperty
import java.io.Serializable
import kotlin.reflect.KProperty

class ViewInvalidatingProperty(private val view: View, initialValue: Serializable?, private val onChange : ((Any?) -> Unit)?) : ObservableProperty<Any?>(initialValue) {
    init {
        // The listener gets the initial value once at construction.
        onChange?.invoke(initialValue)
    }

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        onChange?.invoke(newValue)
        // postInvalidate may be called from any thread; the redraw is queued.
        view.postInvalidate()
    }
}
