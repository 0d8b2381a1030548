package com.bosch.ptmt.cysano.ui.measurementGroup.details

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.di4.AppComponent
import app.di4.BaseMeasrApplication
import com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act.EUDataActClientFactory
import com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act.EUDataActRepositoryImpl
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepositoryImpl
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UIMeasurementEntity
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Job 30: a measurement's "Share as JSON" sheet item offers its saved JSON file to the share chooser. */
@RunWith(AppTestRunner::class)
class ShareAsJsonJobTest {

    @Test
    fun measurementIsSharedAsJsonFile() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val component = (app as BaseMeasrApplication).componentManager().generatedComponent() as AppComponent
        val measurement = MTMeasurement()
        MeasurementRepositoryImpl(app, component.gson.get(),
            EUDataActRepositoryImpl(EUDataActClientFactory(), component.encryptedPrefs.get())).saveMeasurement(measurement, false)

        val open = Intent().setClassName(app, MeasurementGroupDetailsActivity::class.java.name)
            .putExtra("measurement_group_uuid", "group-1")
        val details = Robolectric.buildActivity(MeasurementGroupDetailsActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        details.viewModel.onBottomSheetItemClicked(R.string.share_as_x, BottomSheetType.MEASUREMENT,
            UIMeasurementEntity(UIEntityData(uuid = measurement.uuid)))
        val chooser = HomeSteps.nextStarted(details, Intent.ACTION_CHOOSER)
        assertNotNull(chooser)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/json", send.type)
        assertEquals("${measurement.uuid}.json", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }
}
