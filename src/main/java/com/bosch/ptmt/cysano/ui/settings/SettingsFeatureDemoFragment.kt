/*
 * Shows a list of demo entries in settings, where tapping a row opens its demo screen on top of
 * this one. Each click handler builds a new target fragment and passes it to pushFragment, which
 * swaps it into the parent fragment manager's fragment_container. On view creation the
 * activity-scoped SettingsViewModel is asked to show the feature demo title. On resume the host
 * activity's navigation bar is switched to a back button with empty text.
 */
package com.bosch.ptmt.cysano.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.databinding.FragmentSettingsFeatureDemoBinding
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import com.bosch.ptmt.cysano.ui.fragment.viewBinding
import app.development.DialogBuilderFragment
import com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentMonthlyKPIFragment
import app.settingsui.LoginFragment
import app.settingsui.NewFeaturesFragment

class SettingsFeatureDemoFragment : Fragment(R.layout.fragment_settings_feature_demo) {
    val binding by viewBinding(FragmentSettingsFeatureDemoBinding::bind)
    private val viewModelDelegate by activityViewModels<SettingsViewModel>()

    /**
     * This runs on every resume, including after Back from a pushed screen, so the bar is set up
     * again each time; the cast throws ClassCastException if the host is not SubSettingsActivity.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as SubSettingsActivity).binding.navigationBar.setStartButtonType(
            MeonNavigationBar.StartButtonType.BACK)
        (requireActivity() as SubSettingsActivity).binding.navigationBar.setStartButtonText(R.string.empty_string)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModelDelegate.showStringResource(R.string.feature_demo)
        binding.layoutCloudLogin.setOnClickListener { view1: View? ->
            pushFragment(
                LoginFragment()
            )
        }
        binding.layoutMonthlyKpi.setOnClickListener { view1: View? ->
            pushFragment(
                DevelopmentMonthlyKPIFragment()
            )
        }
        binding.layoutNewFeatureScreen.setOnClickListener { view1: View? ->
            pushFragment(
                NewFeaturesFragment()
            )
        }
        binding.layoutDialogBuilder.setOnClickListener { view1: View? ->
            pushFragment(
                DialogBuilderFragment()
            )
        }
        binding.layoutAppRating.setOnClickListener { view1: View? ->
            pushFragment(
                SettingsFeatureDemoSixFragment()
            )
        }
    }

    /**
     * Adding the replace to the back stack means Back restores this fragment; commit runs
     * asynchronously.
     */
    fun pushFragment(fragment: Fragment) {
        parentFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container,
                fragment
            ).addToBackStack(null).commit()
    }
}
