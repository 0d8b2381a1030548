package app.settings2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.navigation.BaseResult
import app.navigation.SuccessResult
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import kotlin.reflect.KClass

/**
 * Base of the sync settings screens in this package: a subclass names its layout and view model,
 * wires its listeners once the view is ready and renders every result its view model posts. The
 * wiring is that of cysano.ui.fragment.BaseFragment; the binding and view model are reached through
 * getBinding()/getViewModel(), since the subclass's viewModelClass property would clash with that
 * class's getViewModelClass().
 */
abstract class BaseForegroundSyncFragment : Fragment() {

    abstract val layoutResId: Int

    abstract val viewModelClass: KClass<out BaseViewModel>

    abstract fun setUpListeners()

    open fun renderState(state: BaseResult) {
    }

    private var dataBinding: ViewDataBinding? = null

    // The host screen's (Hilt) factory builds the view model: this fragment has no factory of its own.
    private val model: BaseViewModel by lazy { ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory)[viewModelClass.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutResId, container, false)
        dataBinding = binding
        lifecycle.addObserver(model)
        model.modelLiveData.observe(viewLifecycleOwner) {
            if (it is SuccessResult<*>) {
                renderState(it.result)
            }
        }
        model.navigationLiveData.observe(viewLifecycleOwner) { command ->
            activity?.let { command.execute(it as AppCompatActivity) }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListeners()
    }

    /**
     * The binding inflated from layoutResId, as the binding class of that layout.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> getBinding(): T = dataBinding as T

    /**
     * The fragment's view model; the same instance on every call.
     */
    fun getViewModel(): BaseViewModel = model
}
