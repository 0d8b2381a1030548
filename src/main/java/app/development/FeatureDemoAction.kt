/*
 * Shows monthly KPI interaction data in a list. setupViews binds the view model to the layout,
 * sends data when the action button is clicked, and turns each kpiData emission into a
 * DataReceived or Loading state through setUiState. observeData collects uiState. DataReceived
 * merges entries by their shortened type and sets a new list adapter, and Notify shows a toast and
 * then resets the state to Loading. Both collectors live in the view lifecycle scope and run only
 * while the view is at least STARTED.
 */
package app.development

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding

import app.databinding.ItemListBinding as FragmentDevelopmentMonthlyKPIBinding
import app.interaction.Interaction
import app.ui.base.BaseBindingFragment
import app.viewmodel.DevelopmentMonthlyKPIViewModel
import app.viewmodel.DevelopmentMonthlyKPIViewModel.UiState
import app.viewmodel.LazyViewModelFactory
import app.viewmodel.sendData

import com.bosch.ptmt.cysano.ui.settings.SettingsViewModel

import kotlinx.coroutines.launch

class FeatureDemoAction : BaseBindingFragment<ViewBinding, ViewModel>() {
    /**
     * Built on first access and scoped to this fragment through ViewModelProvider(this), with a
     * factory that is given ServiceProvider. Every cast of viewModel to
     * DevelopmentMonthlyKPIViewModel depends on it being this instance, and any other type throws
     * ClassCastException.
     */
    private val kpiViewModel: DevelopmentMonthlyKPIViewModel by lazy {
        ViewModelProvider(
            this,
            LazyViewModelFactory(ServiceProvider),
        )[DevelopmentMonthlyKPIViewModel::class.java]
    }

    init {
        val sharedViewModel: SettingsViewModel by activityViewModels()
    }

    override fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view stops and restarts it on
            // START, so no adapter is set while the view is stopped.
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                (viewModel as DevelopmentMonthlyKPIViewModel).uiState.collect { state ->
                    when (state) {
                        is UiState.DataReceived -> {
                            // Keeps the last 10 characters of each type without whitespace, with '/' as separator,
                            // then sums the counts per type, taking type and date from the last entry.
                            val res =
                                state.data
                                    .orEmpty()
                                    .map {
                                        // Whitespace is removed after the cut, so the result can
                                        // be shorter than 10. For example, "ab cd-ef-gh-ij" (14
                                        // chars) is cut from index 4 to "d-ef-gh-ij" and becomes
                                        // "d/ef/gh/ij". coerceAtLeast(0) keeps a shorter type such
                                        // as "a b" whole, giving "ab".
                                        val type =
                                            it.type
                                                .substring(
                                                    (
                                                        it.type.length -
                                                            (10)
                                                    ).coerceAtLeast(0),
                                                ).filter { char -> !char.isWhitespace() }
                                                .replace("-", "/")
                                        Interaction(type, it.count, it.date)
                                    }.groupBy {
                                        it.type
                                    }.map {
                                        // reduce is safe here because no group is empty. Two
                                        // entries with counts 2 and 3 give one Interaction with
                                        // count 5 and the later entry's date.
                                        it.value.reduce { accumulator, interaction ->
                                            Interaction(
                                                type = interaction.type,
                                                count = accumulator.count + interaction.count,
                                                date = interaction.date,
                                            )
                                        }
                                    }
                            (binding!! as FragmentDevelopmentMonthlyKPIBinding).recyclerView.adapter = ExportListAdapter(ArrayList(res))
                        }

                        is UiState.Notify -> {
                            // After the toast, the state is moved off Notify so the message is no
                            // longer the current state.
                            Toast
                                .makeText(
                                    secureContext,
                                    getString(state.resourceId),
                                    Toast.LENGTH_SHORT,
                                ).show()
                            (viewModel as DevelopmentMonthlyKPIViewModel).setUiState(UiState.Loading)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * This call triggers the lazy creation of kpiViewModel if it has not happened yet.
     */
    override fun createViewModel(): ViewModel {
        return kpiViewModel
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        // false leaves attaching the view to the container to the fragment machinery.
        return FragmentDevelopmentMonthlyKPIBinding.inflate(
            inflater,
            container,
            false,
        )
    }

    override fun setupViews() {
        (binding!! as FragmentDevelopmentMonthlyKPIBinding).actionButton.setOnClickListener {
            // Runs in the view lifecycle scope, so sendData is cancelled if the view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launch { (viewModel as DevelopmentMonthlyKPIViewModel).sendData() }
        }
        (binding!! as FragmentDevelopmentMonthlyKPIBinding).lifecycleOwner = viewLifecycleOwner
        (binding!! as FragmentDevelopmentMonthlyKPIBinding).item = viewModel as DevelopmentMonthlyKPIViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                (viewModel as DevelopmentMonthlyKPIViewModel).kpiData.collect {
                    // An empty emission sets Loading and never produces an empty adapter, so the
                    // previous list stays in place.
                    if (it.isNotEmpty()) {
                        (viewModel as DevelopmentMonthlyKPIViewModel).setUiState(UiState.DataReceived(it))
                    } else {
                        (viewModel as DevelopmentMonthlyKPIViewModel).setUiState(UiState.Loading)
                    }
                }
            }
        }
        (binding!! as FragmentDevelopmentMonthlyKPIBinding).container.setOnTouchListener(ConsumeTouchListener())
    }
}
