/*
 * A property delegate that creates a fragment's view binding on first access and caches it until
 * that view is destroyed. When the fragment is created it observes viewLifecycleOwnerLiveData. For
 * each new view lifecycle it registers an onDestroy hook that clears the cache, so a recreated
 * view gets a fresh binding. The LiveData observer is removed when the fragment itself is
 * destroyed.
 */
package com.bosch.ptmt.cysano.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FragmentViewBindingDelegate<VB : ViewBinding>(
   private val binder: (View) -> VB,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, VB> {

    private var binding: VB? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Null owners arrive while no view exists and are skipped.
            val viewLifecycleObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
                viewLifecycleOwner ?: return@Observer
                // Drops the cached binding once the fragment's view is destroyed
                viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        super.onDestroy(owner)
                        binding = null
                    }
                })
            }
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                // observeForever is used because this observer is not tied to any lifecycle, which
                // is why it must be removed by hand in onDestroy.
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleObserver)
            }
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleObserver)
            }
        })

    }

    override operator fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        // Reading viewLifecycleOwner throws when the fragment has no view, so the binding can be
        // obtained only between view creation and view destruction.
        return binding ?: if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            val newBinding = binder(fragment.requireView())
            binding = newBinding
            newBinding
        } else {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }
    }
}
