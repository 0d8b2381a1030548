package com.bosch.ptmt.cysano.ui.fragment.development

import androidx.fragment.app.FragmentActivity
import app.util.DemoProjectCreator
import com.bosch.ptmt.cysano.app.Measr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates the demo project off the main thread, then closes the progress screen the caller
 * opened before.
 */
suspend fun DevelopmentTestDataFragment.createDemoProj(activity: FragmentActivity) {
    val creator = DemoProjectCreator(activity.application as Measr, testDataViewModel.solneZaRepository)
    withContext(Dispatchers.IO) {
        creator.createDemoProject()
    }
    activity.startActivity(ProgressActivity.finishIntent(activity))
}
