/*
 * Shows the milestone screen and wires its system back handling. initViews applies system bar
 * insets and registers a back handler that notifies the view model and then closes the activity.
 * Each result passed to handleResult replaces the Compose content with a toolbar followed by one
 * of two design variants. The view model serves as the action handler for the toolbar, profile,
 * bluetooth and milestone components.
 */
package com.bosch.ptmt.cysano.ui.milestone

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.ActivityMilestoneScreenBinding
import com.bosch.ptmt.cysano.ui.base.BaseActivity
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.ComposeMeonToolbar
import com.bosch.ptmt.cysano.ui.milestone.compose.ComposeDesignTypeVariantA
import com.bosch.ptmt.cysano.ui.milestone.compose.ComposeDesignTypeVariantB
import com.bosch.ptmt.cysano.utils.InsetsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class MilestoneScreenActivity :
    Hilt_MilestoneScreenActivity<ActivityMilestoneScreenBinding, MilestoneScreenViewModel, MilestoneScreenUiItem>(){

    override fun initViews() {
        val rootLayout: View = binding.root
        InsetsUtil.applySystemBarInsets(rootLayout)

        // Bound to this activity's lifecycle and enabled from the start, so every back press
        // notifies the view model first and only then finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressed()
                finish()
            }
        })
    }

    override fun handleResult(result: MilestoneScreenUiItem) {
        // setContent replaces the whole composition, so the latest result alone decides what is
        // drawn.
        binding.composeView.setContent {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ComposeMeonToolbar(
                    viewModel = viewModel,
                    startItemInteraction = viewModel, endItemInteraction = viewModel,
                    isTablet = viewModel.isTablet
                )

                when (result.designTypeVariant) {
                    DesignTypeVariant.DESIGN_TYPE_A -> {

                        // Variant A is drawn only when its data is non-null; with DESIGN_TYPE_A
                        // and null data, only the toolbar appears.
                        result.designTypeVariantA?.let { ComposeDesignTypeVariantA(data = it, isTablet = viewModel.isTablet, interaction = viewModel) }
                    }

                    DesignTypeVariant.DESIGN_TYPE_B -> {

                        // Variant B data is passed through even when null, leaving that case to
                        // ComposeDesignTypeVariantB.
                        ComposeDesignTypeVariantB(data =  result.designTypeVariantB, interaction = viewModel)
                    }
                }
            }
        }
    }

    override fun provideVMClass(): KClass<MilestoneScreenViewModel> {
        return MilestoneScreenViewModel::class
    }

    override fun getLayoutId(): Int = R.layout.activity_milestone_screen
}
