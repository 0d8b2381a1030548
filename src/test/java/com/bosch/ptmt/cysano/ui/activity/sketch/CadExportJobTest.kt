package com.bosch.ptmt.cysano.ui.activity.sketch

import app.jseval.EvalCallback
import app.webjs.JsEvaluator
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * A workspace with a floor plan is shared as CAD from its share sheet: on the DXF options screen the user picks
 * 2D, and Export runs the Drawing.js asset (in the browser engine) on the plan's walls and offers the written .dxf to the share sheet.
 */
@RunWith(AppTestRunner::class)
class CadExportJobTest {

    @Test
    fun workspaceIsSharedAsDxf() {
        val app = RuntimeEnvironment.getApplication()
        ExportSteps.paidForExport()
        val plan = ExportSteps.floorPlanWithWalls()
        ExportSteps.backToWorkspace(plan)

        Taps.tap(app.getString(R.string.share))
        Taps.tap(app.getString(R.string.share_as_x, "CAD"))
        val cad = Robolectric.buildActivity(CADOptionsActivity::class.java,
            HomeSteps.nextStarted(plan.workspace, CADOptionsActivity::class.java.name)).setup().get()
        // The options: 2D or 3D (3D only with a room height), and whether objects and openings go in.
        assertTrue(Taps.shows(app.getString(R.string.objects)) && Taps.shows(app.getString(R.string.openings)))
        Taps.tap(app.getString(R.string.dxf_2d))
        Taps.tap(app.getString(R.string.export))

        val (_, file) = ExportSteps.sharedFile(cad)
        val dxf = file.readText()
        // The two walls of the plan, as lines on the walls layer, in a complete DXF entities section.
        assertEquals(dxf, 2, Regex("\n0\nLINE\n8\nWALLS\n").findAll("\n" + dxf).count())
        assertTrue(dxf.trimEnd().endsWith("EOF"))
    }

    /** Two scripts given to one evaluator before the first answers: each result reaches its own callback. */
    @Test
    fun twoScriptsInARowAnswerTheirOwnCallbacks() {
        val results = mutableListOf<String>()
        val evaluator = JsEvaluator(RuntimeEnvironment.getApplication())
        for (script in listOf("'first'", "'second'")) evaluator.evaluate(script, object : EvalCallback {
            override fun onResult(value: String) { results += "$script=$value" }
            override fun onError(errorMessage: String) { results += "$script!$errorMessage" }
        })
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("'first'=first", "'second'=second"), results)
    }
}
