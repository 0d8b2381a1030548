package com.bosch.ptmt.cysano.ui.fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.ui.FragmentViewBindingDelegate

// Clears the delegate's binding each time the fragment's view lifecycle is destroyed.
class FragmentViewBindingLifecycleObserver(val delegate: FragmentViewBindingDelegate<*>) : DefaultLifecycleObserver {

    /**
     * A new destroy observer is attached to each view lifecycle owner. A null owner, emitted when
     * the view goes away, is ignored.
     */
    val viewLifecycleObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
        viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // when view lifecycle is destroyed, clear the delegate binding value
                delegate.vb = null
            }
        })
    }

    /**
     * observeForever is not bound to any lifecycle, so it stays registered until the
     * removeObserver call in onDestroy.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // when fragment Lifecycle is created, start observing the viewLifecycleOwner state
        delegate.fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleObserver)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // when fragment Lifecycle is destroyed, stop observing the viewLifecycleOwner state
        delegate.fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleObserver)
    }
}
