/*
 * Builds the trash screen: provideVMClass picks the view model, initViews fits the root view to
 * the system bars, and each TrashUiItem passed to handleResult rebuilds the Compose content. That
 * content is a toolbar above the trash entity list, plus a Pro dialog and, on phones only, a
 * bottom sheet. The view model fills every role these composables ask for, as data source and as
 * listener.
 */
package com.bosch.ptmt.cysano.ui.trash

import androidx.compose.foundation.layout.Column
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cysano.ui.base.model.ShowBoschAlertDialog
import androidx.compose.runtime.Composable
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.ActivityTrashBinding
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.ComposeMeonToolbar
import com.bosch.ptmt.cysano.ui.trash.compose.ComposeTrashEntityList
import com.bosch.ptmt.cysano.ui.trash.compose.dialog.ComposeTrashProDialog
import com.bosch.ptmt.cysano.utils.InsetsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class TrashActivity : Hilt_TrashActivity<ActivityTrashBinding, TrashViewModel, TrashUiItem>() {

    override val layoutId: Int = R.layout.activity_trash

    override fun provideVMClass(): KClass<TrashViewModel> = TrashViewModel::class

    override fun initViews() {
        InsetsUtil.applySystemBarInsets(binding.root)
    }

    override fun handleResult(result: TrashUiItem) {
        // Each call replaces the whole composition, so the newest result alone decides what the
        // screen shows.
        binding.composeView.setContent {
            // Dialogs are composed before the Column, and they take their state from the view
            // model rather than from result.
            initDialogs()
            val isTablet = viewModel.isTablet

            Column {
                // The same view model is passed for all four leading parameters and as the bottom
                // sheet interaction.
                ComposeMeonToolbar(
                    viewModel,
                    viewModel,
                    viewModel,
                    viewModel,
                    bottomSheetDialogInteraction = viewModel,
                    isTablet = isTablet
                )
                // Entities come from result, while user actions go to the view model.
                ComposeTrashEntityList(result, viewModel)
            }
        }
    }

    @Composable
    private fun initDialogs() {
        // The bottom sheet is only shown on phones
        if (!viewModel.isTablet) {
            ComposeBottomSheetDialog(viewModel, viewModel)
        }
        ComposeTrashProDialog(
            viewModel = viewModel,
            interaction = viewModel
        )
    }

    /**
     * The delete and delete-all confirmations come from the view model as ShowBoschAlertDialog
     * requests; the primary button runs the delete, and closing the dialog any other way runs the
     * secondary action.
     */
    override fun initObservers() {
        viewModel.userRequestLiveData.observe(this) { request ->
            if (request is ShowBoschAlertDialog) showBoschAlertDialog(request)
        }
    }

    private fun showBoschAlertDialog(uiActionModel: ShowBoschAlertDialog) {
        var clicked = false
        BoschAlertDialog.Builder(this)
            .type(type = uiActionModel.type).headline(uiActionModel.headlineRes)
            .title(uiActionModel.titleRes).content(uiActionModel.content).primaryButton(
                resId = uiActionModel.primaryBtnRes
            ) { _, _ ->
                clicked = true
                uiActionModel.primaryBtnAction?.invoke()
            }.secondaryButton(resId = uiActionModel.secondaryBtnRes) { _, _ ->
                clicked = true
                uiActionModel.secondaryBtnAction?.invoke()
            }.apply {
                cancelable(uiActionModel.isCancelable)
                closeable(uiActionModel.isCloseable)
            }.create().apply {
                setPrimaryButtonFullWidth(true)
                setSecondaryButtonFullWidth(true)
                uiActionModel.primaryBtnBackgroundTint?.let { setPrimaryBtnBackgroundColor(it) }
            }.apply {
                setOnDismissListener {
                    if (!clicked) {
                        uiActionModel.secondaryBtnAction?.invoke()
                    }
                }
            }.show()
    }
}
