package com.bosch.ptmt.cysano.ui.manual_sync

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.test.platform.app.InstrumentationRegistry
import canvas.sync.ServiceSyncListener
import com.bosch.ptmt.cloudconnectionhandler.connection.ServiceResultReceiver
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventStatusHolder
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.standin.CloudGateway
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.PlayBillingHost
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.data.factory.CanvasModelFactory
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import com.bosch.ptmt.cysano.ui.project.ProjectActivity
import com.bosch.ptmt.cysano.ui.sketch.SketchActivity
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsActivity
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A signed-in user's projects go to the local cloud gateway (CloudGateway) and come back from it. The
 * user signs in from the account hub (the sign-in stand-in); back on home after editing a project, the app starts a sync.
 */
@RunWith(AppTestRunner::class)
class CloudSyncJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppSharedPreference(app.getSharedPreferences("MY_DATA", 0))

    /**
     * No conflict left over: CloudConflictProjects is held process-wide, and an earlier test in this JVM may have left
     * a conflict in it (the sync preferences end with each test's app, in BackgroundWorkHost).
     */
    @Before
    fun freshSyncState() {
        CloudConflictProjects.conflictProjectList.clear()
        CloudConflictProjects.conflictWorkspaceList.clear()
    }

    /** Signs in from home's account hub (HomeSteps.signIn), then leaves the hub with Back: home is in front again. */
    private fun signIn(home: HomeActivity) {
        val hub = HomeSteps.signIn(home)
        hub.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(hub.get().isFinishing)
        hub.pause().stop().destroy()
    }

    /** Home, with the server's config and user settings in place, signed in (see [signIn]). */
    private fun signedInHome(): HomeActivity {
        CloudGateway.put("v1/config", CONFIG)
        CloudGateway.put("v1/usersettings", SETTINGS)
        return HomeSteps.openHome().also(::signIn)
    }

    /**
     * Home's "+" › Project; in the project, when [canvas], its "+" › Workspace (a new canvas; when [photo], a photo taken
     * into it) and, when [picked], a project picture from the gallery.
     */
    private fun newProjectWithCanvasAndPicture(home: HomeActivity, picked: Boolean = true, canvas: Boolean = true, photo: Boolean = false): ProjectActivity {
        val create = app.getString(R.string.create_new)
        Taps.tap(create)
        Taps.tap(app.getString(R.string.project))
        val project = Robolectric.buildActivity(ProjectActivity::class.java,
            HomeSteps.nextStarted(home, ProjectActivity::class.java.name)).setup().get()
        HomeSteps.waitFor { Taps.shows(create) }
        if (canvas) {
            Taps.tap(create)
            Taps.tap(app.getString(R.string.workspace))
            val toSketch = HomeSteps.nextStarted(project, "com.bosch.ptmt.cysano.ui.sketch.SketchActivity")
            assertNotNull(toSketch)
            if (photo) photoInto(toSketch!!)
            // Back in the project the create sheet is still up: the user closes it.
            Taps.tap(app.getString(R.string.cancel))
        }
        if (picked) pickProjectPicture(project, 8)
        return project
    }

    /** The new workspace opens on its create sheet; its "Photo" takes a picture, kept as the markup screen gives it back; Back leaves it. */
    private fun photoInto(toSketch: Intent) {
        val sketch = Robolectric.buildActivity(SketchActivity::class.java, toSketch).setup()
        HomeSteps.waitFor { Taps.shows("Photo") }
        val (workspace, toMarkup, markup) = WorkspaceStart.takePhoto(sketch.get())
        WorkspaceStart.backToWorkspace(workspace, toMarkup, markup)
        sketch.get().onBackPressedDispatcher.onBackPressed()
        HomeSteps.waitFor { sketch.get().isFinishing }
        sketch.pause().stop().destroy()
    }

    /** The project's picture › "Choose photo": the photo picker (another app) hands back a square of [size] pixels. */
    private fun pickProjectPicture(project: ProjectActivity, size: Int) {
        Taps.tap(app.getString(R.string.project_image))
        Taps.tap(app.getString(R.string.choose_photo))
        val picker = HomeSteps.nextStarted(project, MediaStore.ACTION_PICK_IMAGES)
        assertNotNull("no photo picker", picker)
        val picture = File(app.cacheDir, "picked-$size.png")
        picture.outputStream().use { Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(project).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        HomeSteps.waitFor { !project.viewModel.projectImagePath.value.isNullOrEmpty() }
    }

    /** Back on home (the screen made anew, as when the user returns to it): an edited project starts a sync. */
    private fun backHome(home: HomeActivity): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, home.intent).setup().get()

    /** Waits until [done] (the sync runs on IO threads and the main thread), keeping the main thread running. */
    private fun waitForSync(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    /** The colour an icon is drawn in, at its middle. */
    private fun colourOf(icon: Int) = ContextCompat.getDrawable(app, icon)!!.toBitmap().let { it.getPixel(it.width / 2, it.height / 2) }

    /** A second and a bit, with the main thread running. */
    private fun settle() {
        val end = System.currentTimeMillis() + 1100
        waitForSync { System.currentTimeMillis() > end }
    }

    /**
     * A new project with its canvas and picture goes to the server; a project made on the server comes home
     * (kept with its canvases in "references" only) and, shared as PDF, shows its canvas in the PDF.
     */
    @Test
    fun syncPushesLocalProjectAndPullsCloudProject() {
        CloudGateway.put("v1/config", CONFIG)
        CloudGateway.put("v1/usersettings", SETTINGS)
        CloudGateway.put("v1/projects/cloud-made", CLOUD_PROJECT)
        CloudGateway.put("v1/projects/cloud-made/canvases/cloud-canvas", CLOUD_CANVAS)
        // The user has bought Pro (Pro Cloud with Pro Export) on Play: the project screen's Share leads to the PDF.
        PlayBillingHost.bought(app, "com.bosch.ptmt.cysano.pro")
        val home = HomeSteps.openHome()
        signIn(home)
        val opened = newProjectWithCanvasAndPicture(home)
        val uuid = opened.intent.getStringExtra("project_uuid")!!
        val local = ProjectModel.getProjectModel(uuid)!!
        val canvas = local.canvasReferences().single()
        backHome(home)

        // The picture goes up in the sync's last step, before its broadcast of the finished sync (the open app's timer may
        // have run a sync before, while the project had no picture yet); the project is then marked synced.
        waitForSync {
            CloudGateway.requests.any { it.startsWith("PUT /blob/store/v1/projects/$uuid/pictures/${local.imageFilename}") } &&
                ProjectModel.getProjectModel("cloud-made") != null && prefs.lastKnownCloudStatus == 201 &&
                ProjectModel.getProjectModel(uuid)?.syncStatus == CanvasSyncStatusType.SYNCED
        }
        assertTrue(CloudGateway.get("v1/projects/$uuid")!!.contains(local.name))
        assertNotNull(CloudGateway.get("v1/projects/$uuid/canvases/$canvas"))
        assertTrue(CloudGateway.requests.any { it.startsWith("PUT /blob/store/v1/projects/$uuid/pictures/${local.imageFilename}") })
        assertEquals("Cloud project", ProjectModel.getProjectModel("cloud-made")?.name)
        assertEquals("Cloud canvas", CanvasModel.getCanvasModel("cloud-canvas")?.name)
        assertEquals(201, prefs.lastKnownCloudStatus)
        // Back on home, the project from the server is listed, and the pushed project's card shows it synced.
        val shown = backHome(home)
        HomeSteps.waitFor { Taps.shows("Cloud project") }
        assertTrue(Taps.shows("Cloud project"))
        assertEquals(R.drawable.ic_cloud_synced, shown.viewModel.getEntities().value.single { it.data.uuid == uuid }.data.iconRes)

        // Opened from its card and shared as PDF, the project from the server shows its workspace in the PDF.
        Taps.tap("Cloud project")
        val project = Robolectric.buildActivity(ProjectActivity::class.java,
            HomeSteps.nextStarted(shown, ProjectActivity::class.java.name)).setup().get()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.share)) }
        Taps.tap(app.getString(R.string.share))
        val pdf = Robolectric.buildActivity(PdfExportSettingsActivity::class.java,
            HomeSteps.nextStarted(project, PdfExportSettingsActivity::class.java.name)).setup().get()
        Taps.tap(app.getString(R.string.show_preview))
        PDDocument.load(ExportSteps.exportedPdf(pdf)).use { assertTrue(PDFTextStripper().getText(it).contains("Cloud canvas")) }

        // The pushed project opened again: its workspace's card shows it synced, as its stored status says.
        val again = Robolectric.buildActivity(ProjectActivity::class.java, opened.intent).setup().get()
        HomeSteps.waitFor { again.viewModel.entities.value.isNotEmpty() }
        assertEquals(CanvasSyncStatusType.SYNCED, CanvasModel.getCanvasModel(canvas)?.syncStatus)
        assertEquals(R.drawable.ic_cloud_synced, again.viewModel.entities.value.single { it.data.uuid == canvas }.data.iconRes)
    }

    /**
     * A later change: a project already on the server (no workspace in it yet), renamed here (its "More" ›
     * Rename), goes to the server with its new name at the next sync.
     */
    @Test
    fun projectRenamedAfterSyncGoesToServer() {
        val home = signedInHome()
        val uuid = newProjectWithCanvasAndPicture(home, canvas = false).intent.getStringExtra("project_uuid")!!
        val back = backHome(home)
        waitForSync { prefs.lastKnownCloudStatus == 201 && CloudGateway.get("v1/projects/$uuid") != null }
        assertNotNull(CloudGateway.get("v1/projects/$uuid"))
        settle()

        // The user opens the project from its card on home.
        Taps.tap(ProjectModel.getProjectModel(uuid)!!.name)
        val project = Robolectric.buildActivity(ProjectActivity::class.java,
            HomeSteps.nextStarted(back, ProjectActivity::class.java.name)).setup().get()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.more)) }
        Taps.tap(app.getString(R.string.more))
        Taps.tap(app.getString(R.string.rename_0))
        Taps.type(ProjectModel.getProjectModel(uuid)!!.name, "Garage Renovation")
        Taps.tap(app.getString(R.string.rename))
        HomeSteps.waitFor { ProjectModel.getProjectModel(uuid)?.name == "Garage Renovation" }
        assertEquals("Garage Renovation", ProjectModel.getProjectModel(uuid)?.name)
        val served = CloudGateway.requests.size
        backHome(home)

        waitForSync { CloudGateway.get("v1/projects/$uuid")?.contains("Garage Renovation") == true }
        assertTrue(CloudGateway.requests.drop(served).any { it.startsWith("PUT /gateway/v1/projects/$uuid") })
        assertTrue(CloudGateway.get("v1/projects/$uuid")!!.contains("\"name\":\"Garage Renovation\""))
        // Its update pushed (its picture last), the project is stored synced again (the sync's fetch had marked it syncing).
        waitForSync { CloudGateway.requests.drop(served).any { it.startsWith("PUT /blob/store/v1/projects/$uuid/pictures/") } }
        settle()
        assertEquals(CanvasSyncStatusType.SYNCED, ProjectModel.getProjectModel(uuid)?.syncStatus)
    }

    /**
     * The project [opened], pushed by the sync that home starts, is then changed on both sides: renamed on the web (where
     * [web] may change more, given the web's time), a new picture picked here. Back on home, the sync stops on the
     * conflict and home asks which version to keep.
     */
    private fun changeOnBothSides(home: HomeActivity, opened: ProjectActivity, web: (String) -> Unit = {}) {
        val uuid = opened.intent.getStringExtra("project_uuid")!!
        val back = backHome(home)
        // The user leaves home for the project while the sync runs (home, paused, no longer reloads its list on the
        // sync's broadcasts, which ends edit modes; a reload begun before the pause would run on after it).
        listOf(home, back).forEach { InstrumentationRegistry.getInstrumentation().callActivityOnPause(it) }
        // The sync's last step for this project: its picture goes up, then the project is saved once more.
        waitForSync { prefs.lastKnownCloudStatus == 201 && CloudGateway.requests.any { it.startsWith("PUT /blob/store/v1/projects/$uuid/pictures/") } }
        assertEquals(201, prefs.lastKnownCloudStatus)

        // Renamed on the web; a new picture picked here (each a second later: dates may be kept to the second; the
        // main thread runs meanwhile, so the sync's last posted steps are done before the project is opened).
        settle()
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        CloudGateway.put("v1/projects/$uuid", CloudGateway.get("v1/projects/$uuid")!!
            .replace(Regex("\"modifiedDate\":\"[^\"]*\""), "\"modifiedDate\":\"$now\"")
            .replace(Regex("\"name\":\"[^\"]*\""), "\"name\":\"Renamed on the web\""))
        web(now)
        val project = Robolectric.buildActivity(ProjectActivity::class.java, opened.intent).setup().get()
        HomeSteps.waitFor { project.viewModel.meonToolbarData.value != null }
        settle()
        val picture = ProjectModel.getProjectModel(uuid)?.imageFilename
        pickProjectPicture(project, 4)
        HomeSteps.waitFor { ProjectModel.getProjectModel(uuid)?.let { it.imageFilename != picture && it.imageFilename != null } == true }
        assertTrue(!ProjectModel.getProjectModel(uuid)?.editModeDate.isNullOrEmpty())
        backHome(home)

        val conflict = app.getString(R.string.cloudSync_conflictingChanges)
        waitForSync { Taps.shows(conflict) }
        assertTrue(Taps.shows(conflict))
    }

    /** A project edited here and on the web since the last sync: the user is asked and keeps the web's. */
    @Test
    fun projectChangedOnBothSidesAsksWhichVersionToKeep() {
        val home = signedInHome()
        val opened = newProjectWithCanvasAndPicture(home)
        val uuid = opened.intent.getStringExtra("project_uuid")!!
        changeOnBothSides(home, opened)
        Taps.tap(app.getString(R.string.webApp))
        Taps.tap(app.getString(R.string.button_keepSelectedVersion))
        waitForSync { ProjectModel.getProjectModel(uuid)?.name == "Renamed on the web" }
        assertEquals("Renamed on the web", ProjectModel.getProjectModel(uuid)?.name)
    }

    /**
     * Changed on both sides, the project is kept as this device has it: it goes to the server again with its workspace,
     * whose photo the server fails to take; the workspace is then reported failed, not synced.
     */
    @Test
    fun keptDeviceVersionReportsWorkspaceWhosePhotoDidNotGoUp() {
        val home = signedInHome()
        val opened = newProjectWithCanvasAndPicture(home, photo = true)
        val uuid = opened.intent.getStringExtra("project_uuid")!!
        val canvas = ProjectModel.getProjectModel(uuid)!!.canvasReferences().single()
        val photo = MMSolneZa.getSolneZaModel(CanvasModel.getCanvasModel(canvas)!!.solneZaReferences().single())!!
        changeOnBothSides(home, opened)
        CloudGateway.failing += "PUT v1/projects/$uuid/canvases/$canvas/photomarkups/${photo.uuid}/pictures/${photo.imageFilename}"
        Taps.tap(app.getString(R.string.thisDevice))
        Taps.tap(app.getString(R.string.button_keepSelectedVersion))
        val reported = { GlobalEventStatusHolder.listOfSyncItemStatuses.filter { it.canvasId == canvas } }
        waitForSync { reported().isNotEmpty() }
        assertTrue(CloudGateway.requests.any { it.startsWith("PUT /gateway/v1/projects/$uuid/canvases/$canvas/photomarkups/") && it.endsWith("500") })
        assertEquals(listOf(CanvasSyncStatusType.ERROR), reported().map { it.status })
    }

    /**
     * Changed on both sides, the project is kept as the web has it; its workspace was changed on the web too, with a
     * sketch holding a photo whose picture the server no longer has. The workspace is not stored as fetched: it stays as
     * it was here, the web's name not taken, and is reported failed.
     */
    @Test
    fun keptWebVersionLeavesWorkspaceWhoseSketchPhotoCannotBeFetched() {
        val home = signedInHome()
        val opened = newProjectWithCanvasAndPicture(home)
        val uuid = opened.intent.getStringExtra("project_uuid")!!
        val canvas = ProjectModel.getProjectModel(uuid)!!.canvasReferences().single()
        changeOnBothSides(home, opened) { now -> CloudGateway.put("v1/projects/$uuid/canvases/$canvas", webCanvas(canvas, now)) }
        Taps.tap(app.getString(R.string.webApp))
        Taps.tap(app.getString(R.string.button_keepSelectedVersion))
        waitForSync { ProjectModel.getProjectModel(uuid)?.name == "Renamed on the web" }
        assertTrue(CloudGateway.requests.any { it.startsWith("GET /gateway/v1/projects/$uuid/canvases/$canvas/photomarkups/web-photo/") && it.endsWith("404") })
        assertNotEquals("Kitchen on the web", CanvasModel.getCanvasModel(canvas)?.name)
        assertEquals(listOf(CanvasSyncStatusType.ERROR), GlobalEventStatusHolder.listOfSyncItemStatuses.filter { it.canvasId == canvas }.map { it.status })
    }

    /** The sync's listener tells a run that finished as completed (201), not as a conflict (205). */
    @Test
    fun finishedSyncIsReportedAsCompleted() {
        val codes = mutableListOf<Int>()
        ServiceSyncListener(ServiceResultReceiver(null).apply { setReceiver { code, _ -> codes += code } }).onSyncFinished()
        assertEquals(listOf(201), codes)
    }

    /** A workspace with no file here gives no cloud model to send, instead of a crash. */
    @Test
    fun workspaceNotStoredGivesNoCloudModel() {
        assertNull(CanvasModelFactory.create("no-such-workspace"))
    }

    /**
     * The server fails the new project's upload; the project's toolbar shows its sync status, which leads to the
     * manual sync screen, whose "Sync now" runs a sync against the server that pushes the project again; back in the
     * project, its sync status is gone.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun failedProjectShowsSyncStatusThatLeadsToManualSync() {
        CloudGateway.put("v1/config", CONFIG)
        CloudGateway.put("v1/usersettings", SETTINGS)
        CloudGateway.failing += "POST v1/projects"
        val home = HomeSteps.openHome()
        signIn(home)
        val uuid = newProjectWithCanvasAndPicture(home, picked = false).intent.getStringExtra("project_uuid")!!
        val back = backHome(home)
        waitForSync { ProjectModel.getProjectModel(uuid)?.syncStatus == CanvasSyncStatusType.ERROR }
        assertTrue(CloudGateway.requests.any { it.startsWith("POST /gateway/v1/projects") && it.endsWith("500") })
        // Its card on home shows the failed push in another colour than a synced card's.
        val failedIcon = { back.viewModel.getEntities().value.single { it.data.uuid == uuid }.data.iconRes }
        waitForSync { failedIcon() == R.drawable.ic_cloud_not_synced }
        assertNotEquals(colourOf(R.drawable.ic_cloud_synced), colourOf(failedIcon()))

        // The project opened again from its card on home; the server is well again once its sync status is shown (the open
        // app's timer syncs on its own meanwhile, and would push the project before the user sees the status).
        Taps.tap(ProjectModel.getProjectModel(uuid)!!.name)
        val projectScreen = Robolectric.buildActivity(ProjectActivity::class.java,
            HomeSteps.nextStarted(back, ProjectActivity::class.java.name)).setup()
        val project = projectScreen.get()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.sync_status)) }
        Taps.tap(app.getString(R.string.sync_status))
        val manualSync = Robolectric.buildActivity(ManualSyncActivity::class.java,
            HomeSteps.nextStarted(project, ManualSyncActivity::class.java.name)).setup()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.sync_now)) }
        // The screen reports the failed push (as home beneath it does), not that all is uploaded.
        HomeSteps.waitFor { !Taps.shows(app.getString(R.string.cloud_workspacesAndProjectsAreUploaded)) }
        assertFalse(Taps.shows(app.getString(R.string.cloud_workspacesAndProjectsAreUploaded)))
        assertTrue(Taps.shows(app.getString(R.string.not_synced)))
        CloudGateway.failing.clear()
        val served = CloudGateway.requests.size
        Taps.tap(app.getString(R.string.sync_now))
        waitForSync { CloudGateway.requests.drop(served).any { it.startsWith("GET /gateway/v1/projects?") } }
        assertTrue(CloudGateway.requests.drop(served).any { it.startsWith("GET /gateway/v1/projects?") && it.endsWith("200") })
        // The project whose push failed goes to the server now.
        waitForSync { CloudGateway.get("v1/projects/$uuid") != null }
        assertNotNull(CloudGateway.get("v1/projects/$uuid"))
        // Pushed, it is no longer a project only here, though it has no picture to upload.
        waitForSync { ProjectModel.getProjectModel(uuid)?.isOfflineOnly == false }
        assertFalse(ProjectModel.getProjectModel(uuid)!!.isOfflineOnly)

        // Once this sync is done, back in the project (the screen's back icon) its toolbar no longer shows the sync status.
        waitForSync { prefs.lastKnownCloudStatus == 201 }
        // The screen reports the finished sync: all uploaded, no longer pending.
        val uploaded = app.getString(R.string.cloud_workspacesAndProjectsAreUploaded)
        waitForSync { Taps.shows(uploaded) }
        assertTrue(Taps.texts().toString(), Taps.shows(uploaded))
        Taps.tap(app.getString(R.string.back))
        assertTrue(manualSync.get().isFinishing)
        manualSync.pause().stop().destroy()
        projectScreen.pause().resume()
        HomeSteps.waitFor { !Taps.shows(app.getString(R.string.sync_status)) }
        assertFalse(Taps.shows(app.getString(R.string.sync_status)))
    }

    private companion object {
        const val CONFIG = """{"configType":"type2"}"""

        const val SETTINGS = """{"userAccountData":{"userLegalAcceptance":{"textVersion":"1"},
            "userProfile":{"userID":"ann","firstName":"Ann","lastName":"Smith","email":"ann@example.com"}},
            "userSubscriptionData":{"subscription":{"type":"MEASURE_ON_PRO_ANNUAL","billing":"playstore_true"}},
            "userMeasData":{"userRegionType":"type2"}}"""

        const val CLOUD_PROJECT = """{"uuid":"cloud-made","modelType":"project","name":"Cloud project",
            "createdDate":"2026-01-01T10:00:00.000Z","modifiedDate":"2026-01-01T10:00:00.000Z",
            "isHomeWorkspace":false,"readOnly":false,"isOfflineOnly":false}"""

        /** Workspace [uuid] as the web changed it at [date]: renamed, with a sketch holding a photo whose picture is not on the server. */
        fun webCanvas(uuid: String, date: String) = """{"content":{"uuid":"$uuid","modelType":"canvas","name":"Kitchen on the web",
            "createdDate":"$date","modifiedDate":"$date","rawSize":[27.0,27.0],
            "attachableProperties":{"origin":[0.0,0.0],"size":[27.0,27.0],"displayStyle":"standard"},
            "isOfflineOnly":false,"readOnly":false,"references":{"sketch":["web-sketch"]}},
            "referencedObjects":{"referencedSketches":[{"sketch":{"uuid":"web-sketch","modelType":"sketch","name":"Sketch",
            "createdDate":"$date","modifiedDate":"$date","references":{"wall":[],"note":[],"solneZa":["web-photo"]}},
            "referencedObjects":{"referencedPhotoMarkups":[{"content":{"uuid":"web-photo","modelType":"photoMarkup",
            "name":"Photo","createdDate":"$date","modifiedDate":"$date","pictureId":"web-photo.jpg","imageFilename":"web-photo.jpg"}}]}}]}}"""

        const val CLOUD_CANVAS = """{"content":{"uuid":"cloud-canvas","modelType":"canvas","name":"Cloud canvas",
            "createdDate":"2026-01-01T10:00:00.000Z","modifiedDate":"2026-01-01T10:00:00.000Z","rawSize":[27.0,27.0],
            "attachableProperties":{"origin":[0.0,0.0],"size":[27.0,27.0],"displayStyle":"standard"},
            "isOfflineOnly":false,"readOnly":false}}"""
    }
}
