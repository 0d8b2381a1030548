/*
 * Offers a developer screen that generates test data when a button is tapped. It shares its view
 * model with the host activity, so every fragment of that activity reads and changes the same
 * state. prepareUi binds the layout, routes the navigation bar's start button to the activity's
 * back handling, and starts generation. subscribeToUiChanges collects view model changes while the
 * view is started, and internal helpers let other code show a toast or return home.
 */
package com.bosch.ptmt.cysano.ui.fragment.development

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bosch.ptmt.cloudconnectionhandler.utils.CustomToast
import com.bosch.ptmt.cysano.databinding.FragmentDevelopmentTestDataCustomOptionsBinding
import com.bosch.ptmt.cysano.ui.fragment.development.base.BaseFragment
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import kotlinx.coroutines.launch

class DevelopmentTestDataCustomOptionsFragment :
    BaseFragment<FragmentDevelopmentTestDataCustomOptionsBinding, DevelopmentTestDataViewModel>() {
    companion object {
        @JvmStatic
        fun newInstance(): DevelopmentTestDataCustomOptionsFragment {
            return DevelopmentTestDataCustomOptionsFragment()
        }
    }

    /**
     * Scoped to the activity rather than this fragment, so it outlives the fragment and survives
     * configuration changes.
     */
    private val developmentTestDataViewModel: DevelopmentTestDataViewModel by activityViewModels()

    override fun viewModel() = developmentTestDataViewModel

    override fun binding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDevelopmentTestDataCustomOptionsBinding {
        return FragmentDevelopmentTestDataCustomOptionsBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun prepareUi() {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.developmentTestDataViewModel = developmentTestDataViewModel

        binding.meonNavigationBar.setOnStartButtonClickListener {
            // If the fragment is detached, activity is null and the tap does nothing.
            activity?.onBackPressed()
        }

        // requireActivity throws if the fragment is not attached when the click arrives.
        binding.generateData.setOnClickListener { viewModel.generateTestData(requireActivity()) }
    }

    internal fun navigateToHomeScreen() {
        val intent = Intent(secureContext, HomeActivity::class.java)
        // If HomeActivity is already in the task, the activities above it are finished and it
        // comes to the front instead of a new copy being stacked.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    internal fun showToast(@Suppress("SameParameterValue") text: String) {
        CustomToast.showShortToast(context = secureContext, message = text)
    }

    override fun subscribeToUiChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Bound to the view's lifecycle, so collection stops when the view is stopped and
            // resumes when it starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectUiChanges(this@DevelopmentTestDataCustomOptionsFragment)
            }
        }
    }
}
