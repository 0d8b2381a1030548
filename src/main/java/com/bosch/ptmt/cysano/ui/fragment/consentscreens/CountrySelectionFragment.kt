/*
 * Lets the user pick a country before the legal consent screens and records the choice in app
 * preferences. On view creation it picks a starting row from the device locale, or from a country
 * already stored, then scrolls to that row, marks it in the adapter and saves it right away.
 * Pressing Agree saves the row then marked and sets the analytics consent status for that country.
 * It then shows the user agreements screen and notifies the listener.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens

import android.content.res.Resources
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.FragmentCountrySelectionBinding
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.fragment.UserAgreementsFragment
import com.bosch.ptmt.cysano.ui.fragment.viewBinding
import com.tealium.core.consent.ConsentStatus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CountrySelectionFragment :
    Hilt_CountrySelectionFragment(R.layout.fragment_country_selection, true) {

    private val binding: FragmentCountrySelectionBinding by viewBinding(
        FragmentCountrySelectionBinding::bind
    )
    private lateinit var viewModel: CountrySelectionViewModel
    private var countrySelectionListener: OnCountrySelectionListener? = null

    interface OnCountrySelectionListener {
        fun onCountrySelected(value: Boolean)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CountrySelectionFragment = CountrySelectionFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this)[CountrySelectionViewModel::class.java]

        val preSelectCountryPos = getCountryPositionForPreSelection()
        val adapter = CountrySelectionAdapter(CountryCodes.countryList)
        binding.rvCountryList.adapter = adapter
        // Wrapping the context in AppTheme makes the divider drawable come from that theme.
        binding.rvCountryList.addItemDecoration(
            DividerItemDecoration(
                ContextThemeWrapper(requireContext(), R.style.AppTheme), DividerItemDecoration.VERTICAL
            )
        )
        binding.rvCountryList.scrollToPosition(preSelectCountryPos)
        // Must run before countrySelected is read, because this is the call that fills the
        // adapter's selected country.
        adapter.setSelectedPosition(preSelectCountryPos)
        viewModel.appPrefs.userSelectedCountry = adapter.getCountryAtPosition(preSelectCountryPos)

        binding.buttonAgree.setOnClickListener {
            viewModel.appPrefs.userSelectedCountry = adapter.countrySelected
            updateDataConsent(adapter.countrySelected)
            displayLegalConsentScreen()
            countrySelectionListener?.onCountrySelected(true)
        }
    }

    private fun displayLegalConsentScreen() {
        // Added to the back stack so Back returns to this country list.
        val userAgreementsFragment = UserAgreementsFragment.newInstance(requireContext())
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.layout_container, userAgreementsFragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The second check overrides the first. The display name of Country.GERMANY gives UNKNOWN.
     * That of Country.RUSSIA gives CONSENTED and then NOT_CONSENTED. Any other name ends as
     * CONSENTED.
     */
    private fun updateDataConsent(selectedCountry: String) {
        if(DataTrackingValidation.isValidationRequired(selectedCountry))
            TealiumHelper.setUserConsent(ConsentStatus.UNKNOWN)
        else
            TealiumHelper.setUserConsent(ConsentStatus.CONSENTED)

        if(DataTrackingValidation.shouldStopDataTracking(selectedCountry)) {
            TealiumHelper.setUserConsent(ConsentStatus.NOT_CONSENTED)
        }
    }

    private fun getCountryPositionForPreSelection(): Int {
        // Resources.getSystem() gives the system configuration, so the first device locale is
        // matched against each entry's country code.
        val countryCode = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)
        var position = 0
        for(index in CountryCodes.countryList.indices){
            val countryList = CountryCodes.countryList
            if (countryCode?.country.equals(CountryCodes.getCountryCode(countryList[index]))){
                position = index
                break
            }
        }
        // A country saved earlier wins over the locale match; with neither, row 0 is used.
        if(viewModel.appPrefs.userSelectedCountry.isNotEmpty()){
            position = getTheChosenCountryPosition().takeIf { it >= 0 } ?: position
        }
        return position
    }

    private fun getTheChosenCountryPosition(): Int {
        val countryList = CountryCodes.countryList
        return countryList.indexOf(viewModel.appPrefs.userSelectedCountry)
    }
}
