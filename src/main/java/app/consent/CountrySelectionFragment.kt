/*
 * Lists the country names from CountryCodes and preselects one: first the name whose code equals
 * the system locale's country, then a stored choice from appSharedPreference if it is still one of
 * those names. The preselected name is written back to the preference at once, before the user
 * does anything, and the agree button writes the name at the adapter's selectedPosition again. Row
 * clicks are handled by the adapter's click listener, so selectedPosition may have changed by the
 * time agree is pressed.
 */
package app.consent

import android.content.res.Resources
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.databinding.FragmentCountrySelectionBinding
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountrySelectionViewModel
import com.bosch.ptmt.cysano.ui.fragment.viewBinding

/**
 * A fragment to capture the country of the end user.
 */
class CountrySelectionFragment: BaseFragment(R.layout.fragment_country_selection, true) {

    companion object {}
    val binding: FragmentCountrySelectionBinding by viewBinding(
        FragmentCountrySelectionBinding::bind
    )

    lateinit var viewModel: CountrySelectionViewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the view model and its appSharedPreference are created for
        // this fragment's lifetime.
        viewModel = ViewModelProvider(this)[CountrySelectionViewModel::class.java]

        // Stays 0, which is "Afghanistan", when neither the locale nor a stored choice matches.
        var countryPosition = 0

        // Resources.getSystem() reads the system configuration, not any locale the app applies to
        // its own resources; [0] is the first preferred locale and may be null.
        val deviceLocale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
        val deviceCountry = deviceLocale?.country

        val countries = CountryCodes.getCountryNames()
        for(i in 0 .. countries.size - 1) {
            val country = countries[i]
            val countryCode = CountryCodes.COUNTRY_CODES[country] ?: "GB"
            // The nullable equals is false when deviceCountry is null; with a locale country "US"
            // it matches the code of "United States" and that index is kept.
            if (deviceCountry.equals(countryCode)) {
                countryPosition = i
                // The first match in sorted order wins, so later names with an equal code are
                // never chosen.
                break
            }
        }

        // A stored choice overrides the locale match while it is still a key of CountryCodes;
        // otherwise the locale match stays.
        if(viewModel.appSharedPreference.userSelectedCountry.isNotEmpty()) {
            // List.indexOf compares exactly and case-sensitively, unlike the map, so a stored name
            // differing in case or spacing gives -1 and falls back to the locale match.
            countryPosition = CountryCodes.getCountryNames().indexOf(viewModel.appSharedPreference.userSelectedCountry)
                .takeIf { it >= 0 } ?: countryPosition
        }

        val countryAdapter = CountryAdapter(CountryCodes.getCountryNames())

        binding.rvCountryList.adapter = countryAdapter

        // add a divider between item rows
        binding.rvCountryList.addItemDecoration(
            DividerItemDecoration(
                ContextThemeWrapper(
                    requireContext(),
                    R.style.AppTheme
                ),
                DividerItemDecoration.VERTICAL
            )
        )

        // Scrolls so the preselected row is on screen when the list first shows.
        binding.rvCountryList.scrollToPosition(countryPosition)

        countryAdapter.selectedPosition = countryPosition
        countryAdapter.selectedCountry = countryAdapter.countries[countryPosition]
        // Rebinds every row after selectedPosition is set, so the check icon appears on the
        // preselected row rather than on row 0.
        countryAdapter.notifyDataSetChanged()
        // Stores the preselected name even if the user never presses agree.
        viewModel.appSharedPreference.userSelectedCountry = countryAdapter.countries[countryPosition]

        binding.buttonAgree.setOnClickListener {
            // Holds the country name at the adapter's current selectedPosition, not a position.
            val languagePosition =  countryAdapter.countries[countryAdapter.selectedPosition]
            viewModel.appSharedPreference.userSelectedCountry = languagePosition
        }
    }
}
