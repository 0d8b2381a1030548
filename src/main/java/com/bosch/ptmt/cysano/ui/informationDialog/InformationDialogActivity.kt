/*
 * Hosts the information dialog screen. It binds the view model as the detail state and each
 * delivered state item as the summary state, then restyles the action button with a white tint and
 * blue text and sets a dedicated status bar colour.
 */
package com.bosch.ptmt.cysano.ui.informationDialog

import androidx.core.content.ContextCompat
import com.bosch.ptmt.measrOn.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ItemDetailBinding as ActivityInformationDialogBinding
import app.informationdialog.injection.InformationDialogUiItem as InformationDialogState
import kotlin.reflect.KClass

@AndroidEntryPoint
class InformationDialogActivity :
    Hilt_InformationDialogActivity<ActivityInformationDialogBinding, InformationDialogViewModel, InformationDialogState>() {

    override fun getLayoutId(): Int = R.layout.activity_information_dialog

    override fun provideVMClass(): KClass<InformationDialogViewModel> {
        return InformationDialogViewModel::class
    }

    override fun handleResult(result: InformationDialogState) {
        // Each result replaces the summary binding variable, so the layout shows the latest posted
        // item.
        binding.setSummaryState(result as InformationDialogState)
    }

    override fun onInitData() {
        binding.setDetailState(viewModel)
        // Inside run, this is the white colour state list, so the activity must be reached as
        // this@InformationDialogActivity to supply the Context for the text colour.
        ContextCompat.getColorStateList(this, android.R.color.white).run {
            binding.actionButton.backgroundTintList = this
            binding.actionButton.setTextColor(ContextCompat.getColor(this@InformationDialogActivity, R.color.peacock_blue1))
        }
        window.statusBarColor = ContextCompat.getColor(this, R.color.information_dialog_status_bar)
    }
}
