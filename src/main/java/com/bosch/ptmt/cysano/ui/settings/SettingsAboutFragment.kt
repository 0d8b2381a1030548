package com.bosch.ptmt.cysano.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bosch.app.lib.widget.DispatchClickListener
import com.bosch.ptmt.cysano.ui.fragment.viewBinding as fragmentBinding
import com.bosch.ptmt.cysano.databinding.FragmentSettingsAboutBinding
import com.bosch.ptmt.measrOn.R

class SettingsAboutFragment : Fragment(R.layout.fragment_settings_about) {

    val binding by fragmentBinding(FragmentSettingsAboutBinding::bind)
    private val viewModel by activityViewModels<SettingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to the activity, so this title request reaches the activity's
        // state.
        viewModel.showStringResource(R.string.about)

        val custom = getString(R.string.world)
        binding.layoutAppVariant.hint = custom
        // The version text is a fixed literal here.
        binding.layoutAppVersion.hint = "1.11.2 (24020)"

        val entityName = getString(R.string.legalEntity_world_name)
        binding.layoutCopyright.title = getString(
            R.string.copyright_yearX_entityY,
            getString(R.string.copyright_year_2021),
            entityName
        )
        // The app variant entry is not shown
        binding.layoutAppVariant.visibility = View.GONE

        // This page has no navigation graph: the handler pushes the acknowledgements in its container.
        binding.layoutAcknowledgement.setOnClickListener(DispatchClickListener(this, 19))

        binding.layoutAppRating.setOnClickListener {
            onRatingClicked()
        }
    }

    private fun onRatingClicked() {
    }
}
