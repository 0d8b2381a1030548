/*
 * Lets the user pick a trade during onboarding and stores the matching id before moving on.
 * onViewCreated connects the list to TradeCodes.tradeList, and a row click enables the agree
 * button through onTradeSelected. onSelectTrade, reached through the TradeInteraction set on the
 * binding, saves the id. It then goes either to the data-collection consent screen or straight to
 * feature onboarding.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.FragmentTradeSelectionBinding
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.ToFeatureOnBoardingActivity
import com.bosch.ptmt.cysano.ui.fragment.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TradeSelectionFragment : Hilt_TradeSelectionFragment(R.layout.fragment_trade_selection, true),
    TradeInteraction, TradeSelectionAdapter.TradeSelectionAdapterInteraction {

    private val binding by viewBinding(FragmentTradeSelectionBinding::bind)

    private lateinit var viewModel: TradeSelectionViewModel
    private lateinit var tradeSelectionAdapter: TradeSelectionAdapter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this).get(TradeSelectionViewModel::class.java)
        tradeSelectionAdapter = TradeSelectionAdapter(TradeCodes.tradeList, this)
        // Lets the layout's bound views call back into this fragment through TradeInteraction.
        binding.interaction = this

        binding.rvTradeList.adapter = tradeSelectionAdapter

        // Wrapping the context in AppTheme makes the divider take its drawable from that theme.
        val itemDecor =
            DividerItemDecoration(ContextThemeWrapper(requireContext(), R.style.AppTheme), RecyclerView.VERTICAL)
        binding.rvTradeList.addItemDecoration(itemDecor)
    }

    private fun gotoDataCollectionScreen() {
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        val dataCollectionConsentFragment = DataCollectionConsentFragment()
        // Added to the back stack so Back returns to this screen.
        fragmentManager
            .beginTransaction()
            .replace(R.id.layout_container, dataCollectionConsentFragment)
            .addToBackStack(null)
            .commit()
    }

    private fun goToOnBoardingScreen() {
        viewModel.appPrefs.let { appPrefs ->
            TealiumHelper.trackEvent(
                "TRADE", appPrefs.tradeSelectedId
            )
        }
        viewModel.appPrefs.userLegalConsent = false
        ToFeatureOnBoardingActivity().goTo(requireActivity() as AppCompatActivity)
    }

    override fun onSelectTrade() {
        val trade = tradeSelectionAdapter.getTradeSelected()

        // Without a selection the call does nothing; onTradeSelected enables the button once a row
        // has been clicked.
        if (trade != null) {
            // Stored before either branch, so the event sent in goToOnBoardingScreen reads
            // tradeSelectedId from the same prefs. A label with no match stores an empty id.
            viewModel.appPrefs.tradeSelectedId = TradeCodes.getTradeId(trade)
            // While consent is still unknown, the user is asked about it first. Otherwise the
            // trade event is tracked and onboarding starts right away.
            if (TealiumHelper.isUserConsentUnknown) gotoDataCollectionScreen()
            else goToOnBoardingScreen()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): TradeSelectionFragment {
            return TradeSelectionFragment()
        }
    }

    override fun onTradeSelected() {
        // Set on every row click; nothing in this class disables the button again.
        binding.buttonAgree.isEnabled = true
    }
}
