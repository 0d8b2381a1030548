package app.util

import android.view.View
import pe.a_2
import java.io.Serializable
import kotlin.reflect.KProperty

class ViewInvalidatingProperty(private val view: View, initialValue: Serializable?, private val onChange : ((Any?) -> Unit)?) : a_2<Any?>(initialValue) {
    init {
        // The listener gets the initial value once at construction.
        onChange?.invoke(initialValue)
    }

    override fun a(thisRef: Any?, property: KProperty<*>, value: Any?) {
        onChange?.invoke(value)
        // postInvalidate may be called from any thread; the redraw is queued.
        view.postInvalidate()
    }
}
