package com.bosch.ptmt.cysano

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import app.di4.AppComponent
import app.di4.BaseMeasrApplication
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act.EUDataActClientFactory
import com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act.EUDataActRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.bluetooth.BluetoothDeviceRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.measurementGroup.MeasurementGroupRepositoryImpl
import com.bosch.ptmt.cysano.feature_manager.FeatureStatus
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsActivity
import com.bosch.ptmt.cysano.ui.measurementGroup.group.MeasurementGroupsActivity
import com.bosch.ptmt.cysano.utils.LocaleProvider
import com.bosch.ptmt.cysano.utils.LocalizedContextProvider
import com.bosch.ptmt.cysano.utils.TextResolver
import com.bosch.ptmt.cysano.ui.drawing.DrawingActivity
import com.bosch.ptmt.cysano.ui.sketch.SketchActivity
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.bosch.ptmt.cysano.pdf.PdfExportService
import java.io.File
import kotlin.concurrent.thread

/** Steps the export job tests (groups/XLS, PDF, CAD, JSON) share. */
object ExportSteps {

    fun component(): AppComponent =
        (RuntimeEnvironment.getApplication() as BaseMeasrApplication).componentManager().generatedComponent() as AppComponent

    /** The user has bought the export feature (test-only: the tests begin behind the purchase gate). */
    fun paidForExport() {
        val features = component().featureManager.get()
        features.exportProFeature.devStatus = FeatureStatus.ENABLED
        features.updateConditions()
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

    /** A distance of [metres] from the tool, saved and filed into its measurement group as the device's measurement path does. */
    fun measuredDistance(metres: Double): MTMeasurement {
        val app = RuntimeEnvironment.getApplication()
        val component = component()
        val measurements = MeasurementRepositoryImpl(app, component.gson.get(),
            EUDataActRepositoryImpl(EUDataActClientFactory(), component.encryptedPrefs.get()))
        val measurement = MTMeasurement().apply { measurementMode = MTMeasurementMode.distance; value = metres }
        measurements.saveMeasurement(measurement, false)
        MeasurementGroupRepositoryImpl(app, component.projectStore.get(), TextResolver(LocalizedContextProvider(app, LocaleProvider())),
            measurements, BluetoothDeviceRepositoryImpl(app, component.gson.get()), component.featureManager.get(),
            component.encryptedPrefs.get(), component.appPrefs.get()).addMeasurementToMeasurementGroup(measurement.uuid)
        return measurement
    }

    /** The floor plan's measurement list: its "Show all" opens the measurement groups. */
    fun openGroups(plan: FloorPlan): MeasurementGroupsActivity {
        val showAll = RuntimeEnvironment.getApplication().getString(R.string.show_all)
        HomeSteps.waitFor { Taps.shows(showAll) }
        Taps.tap(showAll)
        return Robolectric.buildActivity(MeasurementGroupsActivity::class.java,
            HomeSteps.nextStarted(plan.drawing, MeasurementGroupsActivity::class.java.name)).setup().get()
    }

    /** The group row that shows [name] opens the group's measurements. */
    fun openGroup(groups: MeasurementGroupsActivity, name: String): MeasurementGroupDetailsActivity {
        HomeSteps.waitFor { Taps.shows(name) }
        Taps.tap(name)
        return Robolectric.buildActivity(MeasurementGroupDetailsActivity::class.java,
            HomeSteps.nextStarted(groups, MeasurementGroupDetailsActivity::class.java.name)).setup().get()
    }

    /**
     * Taps the icon button (it shows no word) nearest the text [label]: the topmost clickable without text or content
     * description in the smallest part of the screen around the text that holds one.
     */
    fun tapIconBeside(label: String) {
        Taps.idle()
        val nodes = Taps.roots().flatMap { descendants(it) }.filter { it.isShown }.filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        val text = nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { label in it.text } }
            ?: throw AssertionError("Nothing shows '$label'. On screen: ${Taps.texts()}")
        val button = generateSequence(text) { it.parent }.firstNotNullOfOrNull { around ->
            subtree(around).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && subtree(it).none { n -> hasText(n) } }
                .minByOrNull { it.boundsInRoot.top }
        } ?: throw AssertionError("No icon button near '$label'")
        button.config[SemanticsActions.OnClick].action!!.invoke()
        Taps.idle()
    }

    private fun hasText(node: SemanticsNode) = !node.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() ||
        !node.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()

    private fun subtree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { subtree(it) }

    private fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

    /**
     * The PDF the export service writes: the service the PDF settings' preview started (other services the screens
     * bind, Play's billing service, are skipped), run as the OS runs it, on its worker thread.
     */
    fun exportedPdf(screen: Activity): File {
        var export: Intent? = null
        HomeSteps.waitFor {
            export = generateSequence { shadowOf(screen).nextStartedService }.firstOrNull { it.component?.className == PdfExportService::class.java.name }
            export != null
        }
        val service = Robolectric.buildService(PdfExportService::class.java, export).create().get()
        thread { service.onHandleIntent(export) }.join()
        return RuntimeEnvironment.getApplication().cacheDir.listFiles { file: File -> file.name.endsWith(".pdf") }!!.single()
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
