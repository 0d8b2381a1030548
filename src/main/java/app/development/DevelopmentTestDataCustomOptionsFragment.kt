/*
 * Shows the test-data layout bound to a DevelopmentTestDataViewModel scoped to the host activity,
 * and reacts to that view model's UI state. createViewModel and setupViews both read
 * viewModelLazy, so the base class and the layout use one instance. subscribeToUiChanges collects
 * uiStateFlow while the view is started. Every state shows a toast, and the valid and invalid
 * states also open CanvasListActivity.
 */
package app.development

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.databinding.DevelopmentTestDataBinding
import app.ui.base.BaseBindingFragment
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.CanvasListActivity
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel
import kotlinx.coroutines.launch

class DevelopmentTestDataCustomOptionsFragment : BaseBindingFragment() {
    // Shared with the hosting activity
    private val viewModelLazy: Lazy<DevelopmentTestDataViewModel> = activityViewModels<DevelopmentTestDataViewModel>()

    /**
     * Reading the lazy here creates or fetches the activity-scoped instance, so fragments under
     * the same activity share its state.
     */
    override fun createViewModel(): ViewModel = viewModelLazy.value

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DevelopmentTestDataBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // The cast holds only because inflateBinding returns a DevelopmentTestDataBinding.
        with(binding as DevelopmentTestDataBinding) {
            // With the view's lifecycle owner, the layout's bindings stop observing when the view
            // is destroyed, even if the fragment itself is kept.
            lifecycleOwner = viewLifecycleOwner
            viewModel = viewModelLazy.value
            navigationBar.setOnStartButtonClickListener { requireActivity().onBackPressed() }
            buttonR.setOnClickListener {
            }
        }
    }

    override fun subscribeToUiChanges() {
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Collection is cancelled when the view drops below STARTED and begins again when
                // it returns, so no toast or navigation fires while the view is stopped.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    (viewModel as DevelopmentTestDataViewModel).uiStateFlow.collect {
                        // EmptyState means generation is still running, so it only shows a toast
                        // and stays on this screen.
                        when (it) {
                            is DevelopmentTestDataViewModel.UiState.EmptyState -> Toast.makeText(secureContext, R.string.generate_test_data_in_progress, Toast.LENGTH_SHORT).show()
                            is DevelopmentTestDataViewModel.UiState.ValidState -> {
                                Toast.makeText(secureContext, R.string.generate_test_data_success, Toast.LENGTH_SHORT).show()
                                startActivity(Intent(secureContext, CanvasListActivity::class.java).apply {
                                    // CLEAR_TOP finishes any activities above an existing
                                    // CanvasListActivity in the task, so the user does not return
                                    // to this screen with back.
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                })
                            }
                            is DevelopmentTestDataViewModel.UiState.InvalidState -> {
                                Toast.makeText(secureContext, R.string.generate_test_data_error, Toast.LENGTH_SHORT).show()
                                // The error path navigates the same way as success; only the toast
                                // text differs.
                                startActivity(Intent(secureContext, CanvasListActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                })
                            }
                        }
                    }
                }
            }
        }
    }
}
