package com.bosch.ptmt.cysano.ui.fragment.development

import android.content.Intent
import android.widget.Toast
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * While test data is generated a progress toast is shown.
 * On success or failure a toast is shown and we are redirected to the home screen.
 */
class TestDataEventHandler(private val fragment: DevelopmentTestDataFragment) : FlowCollector<DevelopmentTestDataViewModel.UiState> {
    /**
     * Each state shows one short toast; finished and failed runs also return to home.
     */
    override suspend fun emit(value: DevelopmentTestDataViewModel.UiState) {
        when (value) {
            is DevelopmentTestDataViewModel.UiState.EmptyState -> {
                // EmptyState is reported as work in progress.
                val text = fragment.secureContext.getString(R.string.generate_test_data_in_progress)
                Toast.makeText(fragment.secureContext, text, Toast.LENGTH_SHORT).show()
            }

            is DevelopmentTestDataViewModel.UiState.ValidState -> {
                val text = fragment.secureContext.getString(R.string.generate_test_data_success)
                Toast.makeText(fragment.secureContext, text, Toast.LENGTH_SHORT).show()
                val navHost = Intent(fragment.secureContext, HomeActivity::class.java)
                // If home is already in the task, every screen above it is finished,
                // so the development pages close.
                navHost.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                fragment.startActivity(navHost)
            }

            is DevelopmentTestDataViewModel.UiState.InvalidState -> {
                val text = fragment.secureContext.getString(R.string.generate_test_data_error)
                Toast.makeText(fragment.secureContext, text, Toast.LENGTH_SHORT).show()
                // Failures also leave the development pages, the same way a successful run does.
                val navHost = Intent(fragment.secureContext, HomeActivity::class.java)
                navHost.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                fragment.startActivity(navHost)
            }
        }
    }
}
