/*
 * Hosts the EU Data Act settings screen as Compose content inside a view-binding layout. Each UI
 * item the view model emits is drawn by ComposeEUDataActContent, which also gets the view model to
 * handle user interaction.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct

import androidx.lifecycle.ViewModelProvider
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.FragmentEuDataActBinding
import com.bosch.ptmt.cysano.ui.fragment.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EUDataActFragment : BaseFragment<FragmentEuDataActBinding, EUDataActViewModel, EUDataActUiItem>() {

    override val layoutId: Int = R.layout.fragment_eu_data_act

    override fun provideVMClass() = EUDataActViewModel::class

    /** Built by the host screen's Hilt factory, which injects the view model's members, and kept for this page. */
    override fun getViewModel(): EUDataActViewModel =
        ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory)[EUDataActViewModel::class.java]

    override fun handleResult(result: EUDataActUiItem) {
        with(binding) {
            composeView.setContent {
                ComposeEUDataActContent(
                    result,
                    getViewModel()
                )
            }
        }
    }
}
