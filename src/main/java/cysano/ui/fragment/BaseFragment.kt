/*
 * Base fragment that inflates a data-binding layout, obtains its view model and wires the model's
 * live data to the fragment. onCreateView registers the model as a lifecycle observer, forwards
 * SuccessResult payloads to onInteraction and runs navigation commands on the host activity.
 * onViewCreated then calls onViewReady. Subclasses supply the layout and model class and override
 * only the hooks, because both lifecycle methods are final.
 */
package cysano.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.navigation.BaseResult
import app.navigation.SuccessResult
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import kotlin.reflect.KClass

abstract class BaseFragment< Binding : ViewDataBinding, VM: BaseViewModel, IM: BaseResult> : Fragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: Binding

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getViewModelClass(): KClass<VM>

    open fun onInteraction(result: IM) {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), container, false)
        val model = createViewModel()
        lifecycle.addObserver(model)
        model.modelLiveData.observe(viewLifecycleOwner) {
            if (it is SuccessResult<*>) {
               onInteraction(it.result as IM)
            }
        }
        model.navigationLiveData.observe(viewLifecycleOwner) { command ->
            activity?.let { command.execute(it as AppCompatActivity) }
        }
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    open fun onViewReady() {

    }

    /**
     * ViewModelProvider(this) scopes the model to this fragment, so repeated calls return the same
     * instance.
     */
    fun createViewModel(): VM {
        // creates the ViewModel from the class given by getViewModelClass()
        return ViewModelProvider(this).get(
            getViewModelClass().java
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
