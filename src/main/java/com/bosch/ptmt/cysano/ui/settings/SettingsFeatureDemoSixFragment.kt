package com.bosch.ptmt.cysano.ui.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Feature demo of the app rating prompt: starts the in-app review flow once, when the demo is
 * opened; Back returns to the demo list.
 */
class SettingsFeatureDemoSixFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not again after a configuration change.
        if (savedInstanceState == null) {
            val reviewManager = ReviewManagerFactory.create(requireContext())
            reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                // The review sheet opens only when the request succeeded and the demo is still shown.
                if (task.isSuccessful && isAdded) {
                    reviewManager.launchReviewFlow(requireActivity(), task.result)
                }
            }
        }
    }
}
