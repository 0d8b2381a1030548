package com.bosch.ptmt.cysano.ui.fragment.development.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * Base of the development and export screens: the subclass inflates its binding, names its view
 * model, prepares its views and then subscribes to the view model's changes.
 */
abstract class BaseFragment<Binding : ViewBinding, VM : ViewModel> : Fragment() {
    private var _binding: Binding? = null

    /** Only valid between onCreateView and onDestroyView. */
    val binding: Binding get() = _binding!!

    val viewModel: VM get() = viewModel()

    lateinit var secureContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        secureContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = binding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are prepared before the subscription starts, so the first change finds them ready.
        prepareUi()
        subscribeToUiChanges()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack; the binding must not keep the view.
        _binding = null
    }

    abstract fun binding(inflater: LayoutInflater, container: ViewGroup?): Binding

    abstract fun viewModel(): VM

    abstract fun prepareUi()

    abstract fun subscribeToUiChanges()
}
