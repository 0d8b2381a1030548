/*
 * Ties a view binding and a view model to the fragment lifecycle: onAttach keeps the context,
 * onCreate asks the subclass for the view model, and onCreateView inflates the binding.
 * onViewCreated then calls setupViews before observeData, and onDestroyView clears the binding.
 * The lifecycle overrides are final, so subclasses only fill in the abstract hooks.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<T : ViewBinding, V : ViewModel> : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so reading it outside that span yields
     * null.
     */
    var binding: T? = null
    lateinit var secureContext: Context
    lateinit var viewModel: V

    override fun onAttach(context: Context) {
        super.onAttach(context)
        secureContext = context
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, container)
        // The non-null assertion holds because binding was assigned on the line before.
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before observers start, so observers can write into prepared views.
        setupViews()
        observeData()
    }

    abstract fun createViewModel(): V

    abstract fun setupViews()
    abstract fun observeData()
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T
}
