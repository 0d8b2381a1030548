/*
 * Shows the stored app interactions in a list and lets the user send them through the view model's
 * sendData. The view model is built once per fragment from the injected interaction repository and
 * dispatcher provider. prepareUi binds the layout and streams every interaction list into
 * UiStateCollector, which turns it into a UI state on the view model. subscribeToUiChanges
 * collects the view model's changes while the fragment is started. setExportAdapter and showToast
 * are internal so other code in the module can update this screen.
 */
package com.bosch.ptmt.cysano.ui.fragment.development

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bosch.ptmt.cloudconnectionhandler.utils.CustomToast
import com.bosch.ptmt.cysano.databinding.FragmentDevelopmentMonthlyKPIBinding
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMonthlyKPIViewModel
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.createWithFactory
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import app.interaction.Interaction
import app.development.ExportListAdapter
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DevelopmentMonthlyKPIFragment :
    Hilt_DevelopmentMonthlyKPIFragment<FragmentDevelopmentMonthlyKPIBinding, DevelopmentMonthlyKPIViewModel>() {
    companion object {
        @JvmStatic
        fun newInstance(): DevelopmentMonthlyKPIFragment {
            return DevelopmentMonthlyKPIFragment()
        }
    }

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    lateinit var interactionRepository: InteractionRepository

    /**
     * Built lazily on first access, after Hilt has injected both fields. ViewModelProvider hands
     * back the instance already stored for this fragment, so the factory lambda runs only on the
     * first request.
     */
    private val developmentMonthlyKPIViewModel: DevelopmentMonthlyKPIViewModel by lazy {
        ViewModelProvider(this,
            createWithFactory {
                DevelopmentMonthlyKPIViewModel(
                    interactionRepository = interactionRepository,
                    dispatchers = dispatcherProvider
                )
            }
        ).get(DevelopmentMonthlyKPIViewModel::class.java)
    }

    override fun binding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDevelopmentMonthlyKPIBinding {
        return FragmentDevelopmentMonthlyKPIBinding.inflate(inflater, container, false)
    }

    override fun viewModel() = developmentMonthlyKPIViewModel

    override fun prepareUi() {
        binding.buttonSend.setOnClickListener { viewModel.sendData() }
        // Lets data-binding expressions observe lifecycle-aware data only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.developmentMonthlyKPIViewModel = viewModel

        // The block is cancelled when the fragment stops and starts again on the next start, so
        // getAllInteractions is subscribed afresh each time.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                interactionRepository.getAllInteractions()
                    .collect(UiStateCollector(this@DevelopmentMonthlyKPIFragment))
            }
        }

        // Consume touches so they don't reach the views underneath
        binding.llContentWrapper.setOnTouchListener { _, _ -> true }
    }

    override fun subscribeToUiChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectUiChanges(this@DevelopmentMonthlyKPIFragment)
            }
        }
    }

    /**
     * Each call replaces the adapter with a new one holding the given list.
     */
    internal fun setExportAdapter(data: List<Interaction>) {
        binding.rvExportList.adapter = ExportListAdapter(ArrayList(data))
    }

    internal fun showToast(@Suppress("SameParameterValue") text: String) {
        CustomToast.showShortToast(context = secureContext, message = text)
    }
}
