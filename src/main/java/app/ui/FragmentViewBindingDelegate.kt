package app.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.bosch.ptmt.cysano.ui.fragment.FragmentViewBindingLifecycleObserver
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property delegate for a [Fragment]'s view binding. The binding is created
 * from the fragment's view on first access and cached.
 */
class FragmentViewBindingDelegate<VB : ViewBinding>(
    val fragment: Fragment,
    val binder: (View) -> VB,
) : ReadOnlyProperty<Fragment, VB> {
    /** Cached binding; created on demand via [getValue]. */
    var vb: VB? = null

    init {
        // The observer is registered once, at construction, on the fragment's own lifecycle rather
        // than its view lifecycle.
        fragment.lifecycle.addObserver(FragmentViewBindingLifecycleObserver(this))
    }

    /**
     * Returns the cached binding, binding the fragment's view on first access.
     * Throws if the fragment's view lifecycle is already destroyed.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB =
        vb ?: let {
            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            // Every state except DESTROYED is at least INITIALIZED, so only a destroyed view
            // lifecycle is rejected here.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                throw IllegalStateException(
                    "Should not attempt to get bindings when Fragment views are destroyed.",
                )
            }
            // requireView throws while the fragment has no view, so the first access must come
            // after the view is created.
            binder(fragment.requireView()).also { vb = it }
        }
}
