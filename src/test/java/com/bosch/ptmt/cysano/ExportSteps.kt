package com.bosch.ptmt.cysano

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import app.di4.AppComponent
import app.di4.BaseMeasrApplication
import com.bosch.ptmt.cysano.feature_manager.FeatureStatus
import com.bosch.ptmt.cysano.ui.drawing.DrawingActivity
import com.bosch.ptmt.cysano.ui.sketch.SketchActivity
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** Steps the export job tests (groups/XLS, PDF, CAD, JSON) share. */
object ExportSteps {

    fun component(): AppComponent =
        (RuntimeEnvironment.getApplication() as BaseMeasrApplication).componentManager().generatedComponent() as AppComponent

    /** The user has bought the export feature (test-only: the tests begin behind the purchase gate). */
    fun paidForExport() {
        component().featureManager.get().exportProFeature.devStatus = FeatureStatus.ENABLED
    }

    /** A new workspace whose floor plan (the workspace's "create sketch") has two walls, drawn as the plan view hands a stroke over. */
    class FloorPlan(val workspace: SketchActivity, val screen: ActivityController<DrawingActivity>, val toDrawing: Intent) {
        val drawing: DrawingActivity get() = screen.get()
    }

    fun floorPlanWithWalls(): FloorPlan {
        val workspace = WorkspaceStart.openNewWorkspace()
        WorkspaceStart.viewModel(workspace).createSketch()
        val toDrawing = HomeSteps.nextStarted(workspace, DrawingActivity::class.java.name)!!
        val screen = Robolectric.buildActivity(DrawingActivity::class.java, toDrawing).setup()
        val drawing = screen.get()
        Taps.idle()
        val sketch = drawing.viewModel.currentSketch!!
        drawing.viewModel.drawSimplifiedDrawing(arrayOf(Point(100, 100), Point(900, 100), Point(900, 700)), false, null, sketch)
        Taps.idle()
        return FloorPlan(workspace, screen, toDrawing)
    }

    /** Back from the floor plan to the workspace, which gets the drawing's result. */
    fun backToWorkspace(plan: FloorPlan) {
        plan.drawing.onBackPressed()
        Taps.idle()
        shadowOf(plan.workspace).receiveResult(plan.toDrawing, shadowOf(plan.drawing).resultCode, shadowOf(plan.drawing).resultIntent)
        HomeSteps.waitFor { false }
    }

    /** The file the share sheet the activity opened is offered (the chooser's ACTION_SEND stream). */
    fun sharedFile(activity: Activity): Pair<Intent, File> {
        val chooser = HomeSteps.nextStarted(activity, Intent.ACTION_CHOOSER)
        assertNotNull("no share sheet", chooser)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val app = RuntimeEnvironment.getApplication()
        // The provider's roots (res/xml/file_paths.xml): "files" and "cache".
        val (root, path) = uri.path!!.removePrefix("/").split("/", limit = 2)
        val file = File(if (root == "cache") app.cacheDir else app.filesDir, path)
        return send to file
    }
}
