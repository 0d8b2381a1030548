/*
 * Sets up every subclassed screen: it inflates the data-binding layout named by layoutId, wires
 * the view model's streams, and returns the binding root. The view model comes from
 * provideVMClass() through a fragment-scoped ViewModelProvider. Result models go to handleResult,
 * navigation events go to the host activity, and dismiss events close the visible dialogs. After
 * the view exists, initViews, initListeners and initObservers run in that fixed order, so the
 * binding is always set before any subclass hook reads it.
 */
package com.bosch.ptmt.cysano.ui.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import app.navigation.NavigationCommand
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.reflect.KClass

abstract class BaseFragment<Binding : ViewDataBinding, VM : BaseViewModel, IM : BaseUiItem> :
    Fragment(), LifecycleOwner {

    lateinit var binding: Binding
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated with attachToParent set to false, and it is assigned before the
        // base observers need it.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, false)
        attachBaseObservers()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        initObservers()
    }

    protected open fun handleResult(result: IM) {}

    protected open fun initObservers() {}

    protected open fun initViews() {}

    protected open fun initListeners() {}

    private fun attachBaseObservers() {
        getViewModel().run {
            // The view model is added as an observer of the fragment's lifecycle, not the view's,
            // so it must be a LifecycleObserver.
            lifecycle.addObserver(this)
            // Only ResultUiModel values are handled; any other model type is ignored. The result
            // is cast unchecked to IM.
            modelLiveData.observe(viewLifecycleOwner, { model ->
                when (model) {
                    is ResultUiModel<*> -> handleResult(model.result as IM)
                }
            })
            navigationLiveData.observe(viewLifecycleOwner, {
                handleNavigationEvent(it)
            })

            // Each event dismisses every visible dialog fragment in the parent manager, with state
            // loss allowed. An exception ends that pass but not the collection.
            dismissAllDrawersEvent.onEach {
                try {
                    for (fragment in parentFragmentManager.fragments) {
                        if (fragment is DialogFragment && fragment.isVisible) {
                            fragment.dismissAllowingStateLoss()
                        }
                    }
                } catch (e: Exception) {
                    ;
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun handleNavigationEvent(event: NavigationCommand) {
        // When the fragment has no activity, the event is dropped. Otherwise the activity is cast
        // to AppCompatActivity.
        activity?.let { event.execute(it as AppCompatActivity) }
    }

    protected open fun getViewModel(): VM {
        // Because the provider is scoped to this fragment, each call returns the same instance
        // while the fragment lives.
        return ViewModelProvider(this).get(provideVMClass().java)
    }

    protected abstract val layoutId: Int

    protected abstract fun provideVMClass(): KClass<VM>


}
