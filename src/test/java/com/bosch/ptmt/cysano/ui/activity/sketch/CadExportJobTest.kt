package com.bosch.ptmt.cysano.ui.activity.sketch

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Job 28: "share as CAD" on a home canvas opens the DXF options screen for that canvas. (The DXF itself is
 * written by the Drawing.js asset through a JavaScript evaluator, neither of which is in the build.)
 */
@RunWith(AppTestRunner::class)
class CadExportJobTest {

    @Test
    fun homeOpensCadOptionsForCanvas() {
        val home = HomeSteps.openHome()
        home.viewModel.createCanvas()
        val canvasUUID = HomeSteps.nextStarted(home, "com.bosch.ptmt.cysano.ui.sketch.SketchActivity")!!.getStringExtra("canvas_uuid")!!
        home.viewModel.onResume()
        HomeSteps.waitFor { home.viewModel.getEntity(canvasUUID) != null }
        val canvas = home.viewModel.getEntity(canvasUUID)

        home.viewModel.onBottomSheetItemClicked(R.string.share_as_x, BottomSheetType.WORKSPACE, canvas)
        val toCad = HomeSteps.nextStarted(home, CADOptionsActivity::class.java.name)
        assertNotNull(toCad)

        val cad = Robolectric.buildActivity(CADOptionsActivity::class.java, toCad).setup().get()
        assertEquals(canvas!!.data!!.name, cad.cadOptionsViewModel.title)
        assertFalse(cad.isFinishing)
    }
}
