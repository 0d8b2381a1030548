/*
 * Shows the acknowledgement screen by asking the settings view model, shared with the host
 * activity, to display the acknowledgement string resource once the view exists.
 */
package app.settingsui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.settings.SettingsViewModel

class AcknowledgementFragment : Fragment(R.layout.fragment_settings_acknowledgement) {
    private val viewModel: SettingsViewModel by activityViewModels()
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        viewModel.showStringResource(R.string.acknowledgement)
    }
}
