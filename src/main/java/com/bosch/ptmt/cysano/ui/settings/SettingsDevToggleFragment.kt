/*
 * Builds a developer-toggle screen where each switch is seeded from storage and writes every
 * change straight back. The CIAM id tracking flag lives in the shared view model's preferences,
 * and the feature flags live in the LocalSettings singleton. The last switch differs: it is never
 * seeded here and only forwards its state to the view model. Seeding always happens before a
 * listener is attached, so restoring a stored value does not trigger a write.
 */
package com.bosch.ptmt.cysano.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.databinding.FragmentSettingsDevToggleBinding
import com.bosch.ptmt.cysano.model.LocalSettings
import app.settingsui.HiltSettingsDevToggleFragment
import com.bosch.ptmt.cysano.ui.fragment.viewBinding as binding

class SettingsDevToggleFragment : HiltSettingsDevToggleFragment(0) {

    val binding: FragmentSettingsDevToggleBinding by binding(FragmentSettingsDevToggleBinding::bind)
    /**
     * Activity-scoped, so viewModel.preferences is the same object that other fragments of the
     * host activity use.
     */
    val viewModel: SettingsViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.showStringResource(R.string.development_toggle)
        // The only toggle backed by the view model's preferences rather than LocalSettings, so a
        // change here is visible to anything reading that preferences object.
        binding.switchCiamIdTrack.isChecked = viewModel.preferences.ciamIdTracking
        binding.switchCiamIdTrack.setOnCheckedChangeListener { _, isChecked ->
            viewModel.preferences.ciamIdTracking = isChecked
        }
        // Reads the stored flag first, then attaches the listener, so assigning isChecked does not
        // immediately call the setter with the same value.
        binding.switchBracketCalculations.isChecked = LocalSettings.getInstance().isInBracketCalculationEnabled
        binding.switchBracketCalculations.setOnCheckedChangeListener { _, isChecked ->
            LocalSettings.getInstance().setInBracketCalculationEnabled(
                isChecked
            )
        }
        binding.switchMeasurementCheckmark.isChecked = LocalSettings.getInstance().isMeasurementCheckmarksEnabled
        binding.switchMeasurementCheckmark.setOnCheckedChangeListener { _, isChecked ->
            LocalSettings.getInstance().setMeasurementCheckmarksEnabled(
                isChecked
            )
        }
        binding.switchInlineLengths.isChecked = LocalSettings.getInstance().isInlineLengthsEnabled
        binding.switchInlineLengths.setOnCheckedChangeListener { _, isChecked ->
            LocalSettings.getInstance().setInlineLengthsEnabled(isChecked)
        }
        binding.switchObjectHeight.isChecked = LocalSettings.getInstance().isObjectHeightEnabled
        binding.switchObjectHeight.setOnCheckedChangeListener { _, isChecked ->
            LocalSettings.getInstance().setObjectHeightEnabled(isChecked)
        }
        binding.switchRoofSlopes.isChecked = LocalSettings.getInstance().isRoofSlopesEnabled
        binding.switchRoofSlopes.setOnCheckedChangeListener { _, isChecked ->
            LocalSettings.getInstance().setRoofSlopesEnabled(isChecked)
        }
        binding.switchArbitraryMeasurement.isChecked = LocalSettings.getInstance().isArbitraryMeasurementEnabled
        binding.switchArbitraryMeasurement.setOnCheckedChangeListener { _, isChecked ->
            LocalSettings.getInstance().setArbitraryMeasurementEnabled(isChecked)
        }
        // Read through a method call instead of a property, unlike the other LocalSettings flags,
        // but it is seeded and written back in the same way.
        binding.switchPro.isChecked = LocalSettings.getInstance().isProNewFeatureScreenEnabled()
        binding.switchPro.setOnCheckedChangeListener { _, isChecked ->
            LocalSettings.getInstance().setProNewFeatureScreenEnabled(isChecked)
        }
        // The title is joined at runtime from two separate string resources with a single space
        // between them. The switch's checked state is never set from storage, so it starts from
        // the layout's default.
        binding.switchShowNewFeatureScreen.setTitle("${getString(R.string.show)} ${getString(R.string.new_feature_screen)}")
        // Each change goes to viewModel.setShowNewFeatureScreen rather than straight to storage,
        // so whatever that method does decides what is kept.
        binding.switchShowNewFeatureScreen.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setShowNewFeatureScreen(isChecked)
        }
    }
}
