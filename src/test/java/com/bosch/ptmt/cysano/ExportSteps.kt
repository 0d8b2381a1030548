package com.bosch.ptmt.cysano

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.di4.AppComponent
import app.di4.BaseMeasrApplication
import com.bosch.ptmt.cloudconnectionhandler.standin.CloudGateway
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.pdf.PdfExportService
import com.bosch.ptmt.cysano.ui.app_introduction.AppIntroductionActivity
import com.bosch.ptmt.cysano.ui.drawing.DrawingActivity
import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingActivity
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeCodes
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsActivity
import com.bosch.ptmt.cysano.ui.measurementGroup.group.MeasurementGroupsActivity
import com.bosch.ptmt.cysano.ui.project.ProjectActivity
import com.bosch.ptmt.cysano.ui.sketch.CanvasTouches
import com.bosch.ptmt.cysano.ui.sketch.Keyboard
import com.bosch.ptmt.cysano.ui.sketch.SketchActivity
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import com.github.michaelbull.result.get
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject
import java.io.File
import kotlin.concurrent.thread

/** Steps the export job tests (groups/XLS, PDF, CAD, JSON) share. */
object ExportSteps {

    fun component(): AppComponent =
        (RuntimeEnvironment.getApplication() as BaseMeasrApplication).componentManager().generatedComponent() as AppComponent

    /**
     * The user, in a region the service offers Pro Export in (its configuration), has bought [product] on Play (Pro
     * Export unless told; test-only, as PlayBillingHost.bought): on home's menu the account hub fetches the
     * configuration and asks Play for the user's purchases, which the app keeps; Back closes the hub and home resumes.
     */
    fun paidForExport(product: String = "com.bosch.ptmt.cysano.pro.export") {
        val app = RuntimeEnvironment.getApplication()
        PlayBillingHost.bought(app, product)
        CloudGateway.put("v1/config", """{"configType":"type1"}""")
        val home = HomeSteps.openHome()
        Taps.tap("Menu")
        val hub = Robolectric.buildActivity(UserAccountActivity::class.java,
            HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)).setup()
        HomeSteps.leaveHome()
        val prefs = component().encryptedPrefs.get()
        HomeSteps.waitFor { component().appRepository.get().loadAppConfiguration().get()?.configType == "type1" && prefs.inAppPurchaseSku == product }
        hub.get().onBackPressedDispatcher.onBackPressed()
        hub.pause().stop().destroy()
        HomeSteps.backToHome()
    }

    /** A new workspace whose floor plan (the workspace's "Create sketch") has two walls drawn with a finger. */
    class FloorPlan(val workspace: SketchActivity, val screen: ActivityController<DrawingActivity>, val toDrawing: Intent) {
        val drawing: DrawingActivity get() = screen.get()
    }

    /**
     * The new workspace's "Create sketch" opens the floor plan, where the user draws two walls (or, [closed], the four
     * of a closed room of 2.2 m × 3 m) and types [roomHeight] (metres) if given.
     */
    fun floorPlanWithWalls(roomHeight: String? = null, closed: Boolean = false): FloorPlan {
        val workspace = WorkspaceStart.openNewWorkspaceWithCreateSheet()
        Taps.tap("Create sketch")
        val toDrawing = HomeSteps.nextStarted(workspace, DrawingActivity::class.java.name)!!
        val screen = Robolectric.buildActivity(DrawingActivity::class.java, toDrawing).setup()
        val drawing = screen.get()
        Taps.idle()
        val corners = listOf(40f to 100f, 280f to 100f, 280f to 400f) + if (closed) listOf(40f to 400f, 40f to 100f) else listOf()
        CanvasTouches.drag(drawing.binding.planDrawView, *corners.toTypedArray())
        HomeSteps.waitFor { drawing.viewModel.currentSketch!!.allWalls.size == corners.size - 1 }
        if (roomHeight != null) {
            Taps.tap("Height")
            Keyboard.enter(roomHeight)
        }
        return FloorPlan(workspace, screen, toDrawing)
    }

    /** Back (the Back key) from the floor plan to the workspace, which gets the drawing's result; the drawing closes. */
    fun backToWorkspace(plan: FloorPlan) {
        plan.drawing.onBackPressed()
        Taps.idle()
        shadowOf(plan.workspace).receiveResult(plan.toDrawing, shadowOf(plan.drawing).resultCode, shadowOf(plan.drawing).resultIntent)
        plan.screen.pause().stop().destroy()
        HomeSteps.waitFor { false }
    }

    /**
     * On the project screen the user adds a workspace (the create sheet's "Workspace" opens it) and comes back from
     * it, as on home (HomeTaps.createWorkspace): the project screen resumes with a canvas in the project, and its
     * toolbar offers Share.
     */
    fun addWorkspace(project: ActivityController<ProjectActivity>) {
        val app = RuntimeEnvironment.getApplication()
        // The project screen's "+" (Create new) opens the create sheet.
        Taps.tap(app.getString(R.string.create_new))
        Taps.tap(app.getString(R.string.workspace))
        assertNotNull(HomeSteps.nextStarted(project.get(), SketchActivity::class.java.name))
        // Back on the project screen the user closes the sheet, which is still up, and the screen resumes.
        Taps.tap(app.getString(R.string.cancel))
        project.pause().stop().restart().resume()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.share)) }
    }

    /**
     * The introduction [home] opens on the first start (as IntroJobTest goes through it): the user swipes the
     * country list to Germany and picks it, ticks and agrees to the licence and the data protection, picks a trade
     * and, being in Germany, refuses the usage statistics; the feature onboarding that follows is skipped with Done.
     * Both close and the user is back on home.
     */
    fun introductionInGermany(home: HomeActivity) {
        val app = RuntimeEnvironment.getApplication()
        val toIntro = HomeSteps.nextStarted(home, AppIntroductionActivity::class.java.name)
        assertNotNull("home opened no introduction", toIntro)
        HomeSteps.leaveHome()
        val intro = Robolectric.buildActivity(AppIntroductionActivity::class.java, toIntro).setup()
        Taps.tap(app.getString(R.string.getStarted))
        val list = intro.get().findViewById<RecyclerView>(R.id.rv_country_list)
        for (swipe in 0 until 40) {
            if (Taps.shows("Germany")) break
            CanvasTouches.drag(list, list.width / 2f to list.height * 0.2f, list.width / 2f to list.height * 0.8f)
        }
        Taps.tap("Germany")
        Taps.tap(app.getString(R.string.agree))
        Taps.tap(app.getString(R.string.checkbox_iAcceptTheLicenseAgreement))
        Taps.tap(app.getString(R.string.checkbox_iAcknowledgeTheDataProtection))
        Taps.tap(app.getString(R.string.agree))
        Taps.tap(TradeCodes.tradeList.first())
        Taps.tap(app.getString(R.string.agree))
        Taps.tap(app.getString(R.string.usageStatistics_doNotConfirm))
        val onboarding = Robolectric.buildActivity(FeatureOnBoardingActivity::class.java,
            HomeSteps.nextStarted(intro.get(), FeatureOnBoardingActivity::class.java.name)).setup()
        Taps.tap(app.getString(R.string.done))
        onboarding.pause().stop().destroy()
        intro.pause().stop().destroy()
        HomeSteps.backToHome()
    }

    /**
     * The laser measures [metres]: from home's menu the account's tool list (Bluetooth tools) finds the stand-in tool,
     * Connect connects it and the user presses the tool's measure button. The app saves the distance and files it
     * into the measurement group; returns it from the session's measurement list.
     */
    fun toolMeasures(metres: Float, home: HomeActivity = HomeSteps.openHome()): MTMeasurement {
        Taps.tap("Menu")
        Robolectric.buildActivity(UserAccountActivity::class.java, HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)).setup()
        return hubToolMeasures(metres)
    }

    /** On the account hub, in front: Bluetooth tools, Connect, and the tool's measure button, as in [toolMeasures]. */
    fun hubToolMeasures(metres: Float): MTMeasurement {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.bluetooth_tools)) }
        Taps.tap(app.getString(R.string.bluetooth_tools))
        HomeSteps.waitFor { Taps.shows("GLM 50-27 C") }
        Taps.tap(app.getString(R.string.connect))
        val tool = StandInToolHost.tool
        HomeSteps.waitFor { tool.isConnected && tool.isAutoSync }
        tool.measure(metres)
        val manager = (app as Measr).measurementManager!!
        HomeSteps.waitFor { manager.getMtMeasurements().isNotEmpty() }
        return manager.getMtMeasurements().first()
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

    /** The pictures a PDF's pages draw, page by page. */
    fun pictures(document: PDDocument): List<PDImageXObject> = document.pages
        .flatMap { page -> page.resources.xObjectNames.map { page.resources.getXObject(it) } }.filterIsInstance<PDImageXObject>()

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
