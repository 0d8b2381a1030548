/*
 * Shows the app introduction screen and binds its layout once the view exists. Tapping the start
 * button puts a new CountrySelectionFragment into the activity's layout_container in place of this
 * one. The transaction is added to the back stack, so Back returns to this screen.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.LayoutAppIntroBinding

class AppIntroductionFragment : AbstractConsentDialog(R.layout.layout_app_intro, true) {

    /**
     * Set in onViewCreated. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding:LayoutAppIntroBinding

    companion object {
        @JvmStatic
        fun newInstance(): AppIntroductionFragment {
            return AppIntroductionFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutAppIntroBinding.bind(view)
        binding.btnStart.setOnClickListener {
            displayNextScreen()
        }
    }

    private fun displayNextScreen() {
        val dialog: AbstractConsentDialog = CountrySelectionFragment.newInstance()
        // Uses the activity's fragment manager rather than a child manager, because the container
        // belongs to the activity. requireActivity throws IllegalStateException if the fragment is
        // not attached.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.layout_container, dialog as Fragment)
            .addToBackStack(null)
            .commit()
    }
}
