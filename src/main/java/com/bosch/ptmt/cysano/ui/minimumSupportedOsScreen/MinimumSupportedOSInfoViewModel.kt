/*
 * Builds the OS update screen's content from fixed string and drawable resources and publishes it
 * through the inherited LiveData. onResume adds toolbar data to the same item and posts it again.
 * The secondary button and the toolbar start item both store a preference flag and then finish.
 * The toolbar end item opens the user account screen without storing the flag.
 */
package com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import com.bosch.ptmt.cysano.ui.base.ToFinish
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivityFromHome
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import javax.inject.Inject

class MinimumSupportedOSInfoViewModel @Inject constructor() : BaseViewModel(),
    MinimumSupportedOSInfoInteraction, MeonToolbarEndItemInteraction,
    MeonToolbarStartItemInteraction {

    /**
     * Shared by init and onResume; reading it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uiItem: MinimumSupportedOSInfoDataUiItem

    fun init() {
        uiItem = MinimumSupportedOSInfoDataUiItem(
            MinimumSupportedOSInfoData(
                titleResId = R.string.update_yourDevice,
                minimumSupportedOSTextResId = R.string.update_yourDeviceKeepGettingFeatures,
                keepUsingLatestFeaturesTextResId = R.string.update_toKeepUsingTheLatestFeatures,
                supportedVersionTextResId = R.string.minimum_os_supported,
                illustrationResId = R.drawable.illustration_os_update,
                gotItButtonResId = R.string.got_it
            )
        )
        // The first post carries the default MeonToolbarData, and onResume replaces it.
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    override fun onResume() {
        super.onResume()
        // This mutates the existing item, so the following post re-sends the same content with
        // toolbar data; the title is resolved to text while the start Done text and the end menu
        // icon get resource ids.
        uiItem.meonToolbarData = MeonToolbarData(
            title = textResolver.getString(R.string.update_yourDevice),
            startIconTextRes = R.string.done,
            endIconRes = R.drawable.ic_menu
        )
        _modelLiveData.postValue(ResultUiModel(uiItem))

    }

    override fun onSecondaryButtonClick() {
        saveUserFeedback()
    }

    override fun onStartItemTap() {
        saveUserFeedback()
    }

    /**
     * Both dismiss paths share this, so the flag is always written before the screen finishes.
     */
    private fun saveUserFeedback() {
        appSharedPreference.oSUpdateScreenShownInfo = true
        goTo(ToFinish)
    }

    /**
     * This leaves the screen without setting the update-screen flag, unlike the other two taps.
     */
    override fun onEndItemTap() {
        goTo(ToUserAccountActivityFromHome)
    }
}
