package com.bosch.ptmt.cysano.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.FragmentViewBindingDelegate

/**
 * The fragment's view binding as a property delegate: bound from the fragment's view on first
 * access and dropped when the fragment is destroyed.
 */
fun <T : ViewBinding> Fragment.viewBinding(binder: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, binder)
