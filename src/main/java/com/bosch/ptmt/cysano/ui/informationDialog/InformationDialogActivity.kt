package com.bosch.ptmt.cysano.ui.informationDialog

import androidx.core.content.ContextCompat
import com.bosch.ptmt.cysano.ui.base.BaseActivity
import com.bosch.ptmt.measrOn.R
import common.UiState
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityInformationDialogBinding
import information.InformationDialogCallback
import information.InformationDialogState
import kotlin.reflect.KClass

@AndroidEntryPoint
class InformationDialogActivity :
    BaseActivity<ActivityInformationDialogBinding, InformationDialogCallback, InformationDialogViewModel>() {

    override val layoutResId: Int = R.layout.activity_information_dialog

    override fun getViewModelClass(): KClass<InformationDialogViewModel> {
        return InformationDialogViewModel::class
    }

    override fun bindState(result: UiState?) {
        // The cast fails with an exception if the view model posts any other state type or null.
        binding.setSummaryState(result as InformationDialogState)
    }

    override fun onInitData() {
        binding.setDetailState(viewModel)
        // Inside run the receiver is the ColorStateList, so the activity must be named as
        // this@InformationDialogActivity.
        ContextCompat.getColorStateList(this, android.R.color.white).run {
            binding.actionButton.backgroundTintList = this
            binding.actionButton.setTextColor(ContextCompat.getColor(this@InformationDialogActivity, R.color.peacock_blue1))
        }
        // The status bar colour is set after the button styling and does not depend on the state.
        window.statusBarColor = ContextCompat.getColor(this, R.color.information_dialog_status_bar)
    }
}
