/*
 * Settings screen for choosing the foreground cloud sync interval, built on
 * BaseForegroundSyncFragment with a fixed layout and view model class. It wires the navigation
 * start button and the radio group to listeners. Each incoming state is rendered into the
 * RadioOptionsBinding, which sets both the item state and the navigation title.
 */
package app.settings2

import androidx.annotation.LayoutRes
import app.databinding.RadioOptionsBinding
import app.navigation.BaseResult
import com.bosch.ciamsdk.activities.ClickHandler
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground.CloudSettingsForegroundSyncViewModel
import kotlin.reflect.KClass

class CloudSettingsForegroundSyncFragment :
    BaseForegroundSyncFragment() {
    @get:LayoutRes
    override val layoutResId: Int
        get() = R.layout.fragment_settings_cloud_foreground_sync

    override val viewModelClass: KClass<CloudSettingsForegroundSyncViewModel>
        get() = CloudSettingsForegroundSyncViewModel::class

    override fun setUpListeners() {
        getBinding<RadioOptionsBinding>().radioNavigation.setOnStartButtonClickListener(
            ClickHandler(this, 10)
        )
        getBinding<RadioOptionsBinding>().radioGroup.setOnCheckedChangeListener(
            SyncIntervalListener(this)
        )
    }

    override fun renderState(state: BaseResult) {
        // The cast is unchecked, so a BaseResult other than ItemState throws ClassCastException
        // here.
        val itemState = state as ItemState
        getBinding<RadioOptionsBinding>().setItemState(itemState)
        getBinding<RadioOptionsBinding>().radioNavigation.setTitleText(itemState.title)
    }
}
