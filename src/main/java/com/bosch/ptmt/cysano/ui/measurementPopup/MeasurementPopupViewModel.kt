/*
 * Holds the popup screen state and persists the two switch settings. init loads both flags from
 * shared preferences into StateFlows, and onResume builds the toolbar data. A switch tap, whether
 * through boschSwitchRowTap or a direct callback, updates its flow and then writes the preference.
 * The toolbar start and end taps navigate away.
 */
package com.bosch.ptmt.cysano.ui.measurementPopup

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.ToFinish
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivityFromHome
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MeasurementPopupViewModel @Inject constructor() : BaseViewModel(),
    MeasurementPopupInteraction, BoschSwitchRowInteraction, MeonToolbarStartItemInteraction,
    MeonToolbarEndItemInteraction {
    private val _uiItemFlow = MutableStateFlow(MeasurementPopupDataUiItem())
    /**
     * Read-only view of the item flow; only this class replaces its value.
     */
    val uiItemFlow = _uiItemFlow as StateFlow<MeasurementPopupDataUiItem>

    private val _showMeasurementPopup = MutableStateFlow(false)
    val showMeasurementPopup: StateFlow<Boolean> = _showMeasurementPopup

    private val _enableVoiceOutput = MutableStateFlow(false)
    val enableVoiceOutput: StateFlow<Boolean> = _enableVoiceOutput

    fun init() {
        val uiItem = MeasurementPopupDataUiItem()
        _uiItemFlow.value = uiItem
        // Both reads sit in one try, so if the first one throws, neither flag is loaded and both
        // stay false.
        try {
            _showMeasurementPopup.value = appSharedPreference.showMeasurementPopup
            _enableVoiceOutput.value = appSharedPreference.enableVoiceOutput
        } catch (e: UninitializedPropertyAccessException) {
            // Preferences not injected yet; keep the defaults
        }
    }

    override fun onResume() {
        super.onResume()
        // apply edits the existing item in place and returns that same instance, so the
        // reassignment below hands the flow an object it already holds.
        val uiItem = _uiItemFlow.value.apply {
            meonToolbarData = MeonToolbarData(
                title = textResolver.getString(R.string.measurement_popup),
                startIconRes = R.drawable.ic_menu,
                endIconRes = R.drawable.toolbar_back_button
            )
        }
        _uiItemFlow.value = uiItem
        // Mirrors the toolbar into the inherited _meonToolbarData flow as well as into the item.
        _meonToolbarData.value = uiItem.meonToolbarData
    }

    override fun onShowMeasurementPopupChanged(enabled: Boolean) {
        _showMeasurementPopup.value = enabled
        // The flow is updated before the preference is written, so the UI already shows the change
        // if the write fails.
        appSharedPreference.showMeasurementPopup = enabled
    }

    override fun onEnableVoiceOutputChanged(enabled: Boolean) {
        _enableVoiceOutput.value = enabled
        appSharedPreference.enableVoiceOutput = enabled
    }

    override fun boschSwitchRowTap(textRes: Int) {
        // The tapped row's label resource ID picks the setting, and each tap flips that setting's
        // current value; for example, showPopup false becomes true and is saved. Any other ID is
        // ignored.
        when (textRes) {
            R.string.measurement_showPopup -> onShowMeasurementPopupChanged(!_showMeasurementPopup.value)
            R.string.measurement_enableVoiceOutput -> onEnableVoiceOutputChanged(!_enableVoiceOutput.value)
        }
    }

    override fun onStartItemTap() {
        goTo(ToFinish)
    }

    override fun onEndItemTap() {
        goTo(ToUserAccountActivityFromHome)
    }
}
