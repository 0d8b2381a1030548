/*
 * Hosts the edit-object-dimensions screen: the Compose content of its view model, with the input
 * dialog that the view model opens for a row. Which object type is edited comes from the intent
 * extra that the view model reads from its saved state.
 */
package com.bosch.ptmt.cysano.ui.settings.objectDimensions

import android.content.Context
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.databinding.ActivityEditObjectDimensionsBinding
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeInputDialog
import com.bosch.ptmt.cysano.ui.settings.objectDimensions.compose.ComposeEditObjectDimensionsScreenContent
import com.bosch.ptmt.cysano.utils.InsetsUtil
import app.navigation.BaseResult
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class EditObjectDimensionsActivity :
    Hilt_EditObjectDimensionsActivity<ActivityEditObjectDimensionsBinding, EditObjectDimensionsViewModel, BaseResult>() {

    override fun getLayoutId(): Int = R.layout.activity_edit_object_dimensions

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Measr.localeManager.setLocale(newBase))
    }

    override fun initViews() {
        InsetsUtil.applySystemBarInsets(binding.root)
        binding.composeView.setContent {
            ComposeEditObjectDimensionsScreenContent(viewModel)
            ComposeInputDialog(viewModel)
        }
    }

    override fun provideVMClass(): KClass<EditObjectDimensionsViewModel> =
        EditObjectDimensionsViewModel::class
}
