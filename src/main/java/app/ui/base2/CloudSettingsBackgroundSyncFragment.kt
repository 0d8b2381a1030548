/*
 * Settings screen for background sync, built on a radio group layout and its view model. Once the
 * view is ready, the navigation bar's start button is wired to a ClickDispatcher for this
 * fragment. The radio group is wired to BackgroundSyncRadioListener, which forwards each choice to
 * the view model. Interaction results must be RadioOption values; each one is bound to the layout
 * and its title is shown in the navigation bar.
 */
package app.ui.base2

import app.databinding.RadioGroupBinding2
import app.navigation.BaseResult
import app.ui.actions.ClickDispatcher
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background.CloudSettingsBackgroundSyncViewModel
import kotlin.reflect.KClass

class CloudSettingsBackgroundSyncFragment : HiltBaseFragment<RadioGroupBinding2, CloudSettingsBackgroundSyncViewModel, BaseResult>() {

    override fun onViewReady() {
        binding.navigationBar.setOnStartButtonClickListener(ClickDispatcher(this, 13))
        binding.radioGroup.setOnCheckedChangeListener(BackgroundSyncRadioListener(this))
    }

    override fun getViewModelClass(): KClass<CloudSettingsBackgroundSyncViewModel> {
        return CloudSettingsBackgroundSyncViewModel::class
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_settings_cloud_background_sync
    }

    override fun onInteraction(data: BaseResult) {
        // A result of any other BaseResult type throws ClassCastException here.
        val model = data as RadioOption
        binding.setModel(model)
        binding.navigationBar.setTitleText(model.title)
    }
}
