/*
 * Shows a what's-new screen. It sets the title through the shared settings view model and fills in
 * a release version, date and description. It lists each entry of the new_features string array
 * through NewFeatureAdapter and attaches a ClickDispatcher to the confirm button.
 */
package app.settingsui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.canvas.NewFeatureAdapter
import app.ui.actions.ClickDispatcher
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.databinding.FragmentSettingsNewFeaturesBinding
import com.bosch.ptmt.cysano.ui.settings.SettingsViewModel
import com.bosch.ptmt.cysano.ui.fragment.viewBinding

class NewFeaturesFragment : Fragment(R.layout.fragment_settings_new_features) {
    val binding by viewBinding(FragmentSettingsNewFeaturesBinding::bind)
    private val viewModel: SettingsViewModel by activityViewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.showStringResource(R.string.new_feature_screen)
        // version_x and released_x are format strings, so the text shown depends on where each
        // resource puts its placeholder.
        binding.textViewReleaseVersion.setText(getString(R.string.version_x, "1.2"))
        binding.textViewReleaseDate.setText(getString(R.string.released_x, "20th , march"))
        binding.textViewReleaseDescription.setText("Performance improvements")
        // Each array entry becomes one row in the list.
        val list = resources.getStringArray(R.array.new_features)
        // The adapter is only held long enough to attach it with a LinearLayoutManager, which lays
        // the rows out vertically by default.
        NewFeatureAdapter(list).also {
            binding.newFeatureList.adapter = it
            binding.newFeatureList.layoutManager = LinearLayoutManager(requireActivity())
        }
        // ClickDispatcher is given this fragment and the value 17 to handle the tap on the got-it
        // button.
        binding.btnGotIt.setOnClickListener(ClickDispatcher(this@NewFeaturesFragment, 17))
    }
}
