/*
 * Backs the measurement-group settings screen and saves the user's choices. init creates a fresh
 * UI item and posts it once. onResume then fills that item's toolbar with a title and icons and
 * pushes it to the toolbar data, so init must run before onResume touches the lateinit item.
 * Changes to the group-by option, the resumption interval and the resumption days are written
 * straight to shared preferences. Toolbar taps either finish the screen or open the user account
 * screen.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.settings

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import com.bosch.ptmt.cysano.ui.base.ToFinish
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivityFromHome
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MeasurementGroupSettingsViewModel @Inject constructor(
    appSharedPreference: AppSharedPreference,
) :
    BaseViewModel(),
    MeasurementGroupSettingInteraction,
    MeonToolbarStartItemInteraction,
    MeonToolbarEndItemInteraction {
    private lateinit var uiItem: MeasurementGroupSettingsDataUiItem
    /**
     * Seeded once from the stored group-by value; onGroupByTypeChanged keeps this flow and the
     * preference in step.
     */
    private val _selectedOption = MutableStateFlow(appSharedPreference.measurementGroupByInfo)
    var selectedOption: StateFlow<Int> = _selectedOption

    fun init() {
        uiItem = MeasurementGroupSettingsDataUiItem()
        // postValue hands the item to observers on the main thread, so init may be called from any
        // thread.
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    override fun onResume() {
        super.onResume()

        uiItem.meonToolbarData = MeonToolbarData(
            title = textResolver.getString(R.string.measurementGroups),
            endIconRes = R.drawable.ic_menu,
            startIconRes = R.drawable.toolbar_back_button
        )
        _meonToolbarData.value = uiItem.meonToolbarData
    }

    override fun onGroupByTypeChanged(selectedOptionId: Int) {
        _selectedOption.value = selectedOptionId
        appSharedPreference.measurementGroupByInfo = selectedOptionId
    }

    override fun onResumptionTimeIntervalChanged(value: Int) {
        appSharedPreference.measurementGroupResumptionTimeInMinutes = value
    }

    override fun onResumptionDaysChanged(value: Int) {
        appSharedPreference.measurementGroupResumptionTimeInDays = value
    }

    override fun onStartItemTap() {
        goTo(ToFinish)
    }

    override fun onEndItemTap() {
        goTo(ToUserAccountActivityFromHome)
    }
}
