/*
 * Lets the user pick a trade from the labels in TradeMappings and, on continue, stores the
 * matching trade code. The adapter reports each selection through onSelectionChanged, which
 * enables the action button, and proceed reads the adapter's selectedTrade. Depending on the
 * consent status reported by the tracking consent manager, proceed either opens the usage
 * statistics dialog or records the trade and moves straight on to onboarding.
 */
package app.consent

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.navigation.FeatureOnBoardingAction
import app.tracking.TrackingHelper
import com.bosch.ptmt.cysano.ui.fragment.viewBinding as fragmentBinding
import com.bosch.ptmt.measrOn.R
import app.databinding.ListScreenBinding as FragmentTradeSelectionBinding
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeSelectionViewModel

class TradeSelectionFragment : BaseFragment(R.layout.fragment_trade_selection, true), Proceedable, TradeSelectionAdapter.ItemInteraction {

    private val binding by fragmentBinding(FragmentTradeSelectionBinding::bind)
    lateinit var viewModel: TradeSelectionViewModel;
    lateinit var tradeSelectionAdapter: TradeSelectionAdapter;

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = ViewModelProvider(this).get(TradeSelectionViewModel::class.java)
        // Rows are the map's labels sorted by natural String order, which is case sensitive unlike
        // the map's own ordering.
        tradeSelectionAdapter = TradeSelectionAdapter(TradeMappings.tradeCodes.keys.sorted().toList(), this)

        binding.viewModel = this
        binding.recyclerView.adapter = tradeSelectionAdapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                ContextThemeWrapper(requireContext(), R.style.AppTheme),
                DividerItemDecoration.VERTICAL
            )
        )
    }

    override fun proceed() {
        val selectedTrade = tradeSelectionAdapter.selectedTrade
        // With no row chosen, proceed does nothing.
        if (selectedTrade != null) {
            // A label missing from the map is stored as an empty code rather than null.
            val tradeCodeName = TradeMappings.tradeCodes[selectedTrade] ?: ""
            viewModel.appSharedPreference.tradeSelectedId = tradeCodeName

            val tealiumInstance = TrackingHelper.tealium
            // True only when the consent status is the first constant of its enum: ordinal 0 gives
            // 0 + 1 = 1, while any later constant gives 2 or more.
            val checkBoxStatus = 1 == tealiumInstance.consentManager.userConsentStatus.ordinal + 1
            if (checkBoxStatus) {
                val fragment: Fragment = UsageStatisticsFragment()
                // Adding to the back stack lets the back button return to this trade list from the
                // usage statistics screen.
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.layout_container, fragment).addToBackStack(null).commit()
            } else {
                TrackingHelper.sendEventAction("TRADE", viewModel.appSharedPreference.tradeSelectedId)
                viewModel.appSharedPreference.userLegalConsent = false
                FeatureOnBoardingAction().execute(requireActivity() as AppCompatActivity)
            }
        }
    }

    override fun onSelectionChanged() {
        binding.actionButton.isEnabled = true
    }

}
