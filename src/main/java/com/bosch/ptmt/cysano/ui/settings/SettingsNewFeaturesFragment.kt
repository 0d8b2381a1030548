/*
 * Shows the new-features settings screen. It sets the shared navigation title, fills the release
 * text, lists feature strings from a resource array and closes when the button is pressed.
 */
package com.bosch.ptmt.cysano.ui.settings

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.bosch.ptmt.cysano.R
import app.canvas.NewFeatureAdapter as NewFeaturesAdapter
import com.bosch.ptmt.cysano.databinding.FragmentSettingsNewFeaturesBinding
import com.bosch.ptmt.cysano.ui.fragment.viewBinding

class SettingsNewFeaturesFragment : Fragment(R.layout.fragment_settings_new_features) {
    /**
     * Scoped to the host activity, so the title set here reaches the same SettingsViewModel that
     * the activity and sibling fragments use.
     */
    private val viewModel: SettingsViewModel by activityViewModels()
    private val binding: FragmentSettingsNewFeaturesBinding by viewBinding(FragmentSettingsNewFeaturesBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewModel.showStringResource(R.string.new_feature_screen)
        // Version, date and description are fixed literals, not read from resources or build data.
        binding.textViewReleaseVersion.text = getString(R.string.version_x, "1.2")
        binding.textViewReleaseDate.text = getString(R.string.released_x, "20th , march")
        binding.textViewReleaseDescription.text = "Performance improvements"

        // Each entry of the new_features string array becomes one row of the list.
        val data = resources.getStringArray(R.array.new_features)
        val adapter = NewFeaturesAdapter(data)
        binding.newFeatureList.adapter = adapter
        binding.newFeatureList.layoutManager = LinearLayoutManager(requireActivity())

        binding.btnGotIt.setOnClickListener {
            // Closing goes through the activity's back handling, so the screen leaves as a back
            // press would.
            requireActivity().onBackPressed()
        }
    }

}
