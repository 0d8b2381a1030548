package app.settings2

import androidx.databinding.ViewDataBinding
import app.navigation.BaseResult
import app.ui.base2.HiltBaseFragment
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import kotlin.reflect.KClass

/**
 * Base of the sync settings screens in this package: a subclass names its layout and view model,
 * wires its listeners once the view is ready and renders every result its view model posts.
 */
abstract class BaseForegroundSyncFragment : HiltBaseFragment<ViewDataBinding, BaseViewModel, BaseResult>() {

    abstract val layoutResId: Int

    abstract val viewModelClass: KClass<out BaseViewModel>

    abstract fun setUpListeners()

    open fun renderState(state: BaseResult) {
    }

    final override fun getLayoutId(): Int = layoutResId

    final override fun getViewModelClass(): KClass<BaseViewModel> = viewModelClass as KClass<BaseViewModel>

    final override fun onViewReady() = setUpListeners()

    final override fun onInteraction(result: BaseResult) = renderState(result)

    /**
     * The binding inflated from layoutResId, as the binding class of that layout.
     */
    fun <T : ViewDataBinding> getBinding(): T = binding as T

    /**
     * The fragment's view model; the same instance on every call.
     */
    fun getViewModel(): BaseViewModel = createViewModel()
}
