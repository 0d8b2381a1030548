/*
 * Loads the stored EU Data Act URI and token into one reused UI item on each resume, publishes it,
 * and then sets the toolbar. Field edits go straight to encrypted preferences and are not written
 * back into the item. The toolbar's start icon goes back, and its Done text opens the user account
 * activity.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import com.bosch.ptmt.cysano.ui.base.ToBack
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivityFromHome
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import javax.inject.Inject

class EUDataActViewModel @Inject constructor() : BaseViewModel(),
    EUDataActInteraction,
    MeonToolbarStartItemInteraction,
    MeonToolbarEndItemInteraction {

    private var uiItem = EUDataActUiItem()

    override fun onResume() {
        with(uiItem) {
            // A missing stored value becomes an empty string, so the text fields never receive
            // null.
            uriTextValue = encryptedSharedPreference.getEUDataActURI() ?: ""
            tokenTextValue = encryptedSharedPreference.getEUDataActToken() ?: ""
        }

        // postValue hands the item to the main thread later, while the toolbar below is set at
        // once with value, so the toolbar can update before observers see the item.
        _modelLiveData.postValue(ResultUiModel(uiItem))

        uiItem.meonToolbarData = provideToolbarData()
        _meonToolbarData.value = uiItem.meonToolbarData
    }

    /**
     * Provide the data for the toolbar
     */
    private fun provideToolbarData(): MeonToolbarData {
        val title = textResolver.getString(R.string.legal_euDataAct)
        return MeonToolbarData(
            title = title,
            startIconRes = R.drawable.ic_menu,
            endTextRes = R.string.done
        )
    }

    override fun onStartItemTap() {
        goTo(ToBack)
    }

    override fun onEndItemTap() {
        goTo(ToUserAccountActivityFromHome)
    }

    override fun onValueChange(supportingTextRes: Int, newValue: String) {
        // Fields are told apart by their supporting-text resource ID, and any other ID is ignored.
        when (supportingTextRes) {
            R.string.uri -> {
                encryptedSharedPreference.setEUDataActURI(newValue)
            }

            R.string.token -> {
                encryptedSharedPreference.setEUDataActToken(newValue)
            }
        }
    }
}
