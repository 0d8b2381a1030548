package com.bosch.ptmt.cysano.ui.project

import androidx.databinding.ViewDataBinding
import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.home.ComposeBaseActivity

/**
 * Base of the Compose screens that show synced data: while resumed it takes the cloud sync
 * results (ComposeBaseActivity's sync hooks) and, when a sync run ends, has the view model
 * refresh the screen state the sync may have changed, before the subclass reloads its own data.
 */
abstract class BaseDataSyncActivity<Binding : ViewDataBinding, VM : BaseViewModel, IM : BaseUiItem> :
    ComposeBaseActivity<Binding, VM, IM>() {

    override fun onSyncCompleted() {
        super.onSyncCompleted()
        // The conditions of the features (cloud, pro) may have changed with the synced account.
        viewModel.featureManager.updateConditions()
    }
}
