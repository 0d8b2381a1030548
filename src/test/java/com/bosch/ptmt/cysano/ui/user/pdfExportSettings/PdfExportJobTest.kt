package com.bosch.ptmt.cysano.ui.user.pdfExportSettings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.graphics.ColorUtils
import androidx.viewpager2.widget.ViewPager2
import app.measure.SketchHelper.estimateWallLengths
import app.util.ImageUtils
import com.bosch.ptmt.cloudconnectionhandler.standin.CloudGateway
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.data.factory.SketchFactory
import com.bosch.ptmt.cysano.enums.DisplayMode
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.pdf.PdfExportParams
import com.bosch.ptmt.cysano.pdf.base.ExportStyles
import com.bosch.ptmt.cysano.pdf.solneza.SolneZaExporter
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches
import com.bosch.ptmt.cysano.ui.project.ProjectActivity
import com.bosch.ptmt.cysano.ui.sketch.CanvasTouches
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity
import com.bosch.ptmt.cysano.ui.view.PdfPageView
import com.bosch.ptmt.cysano.ui.view.SketchThumbnailView
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import com.github.michaelbull.result.get
import com.pdfjet.PDF
import org.apache.pdfbox.contentstream.PDFStreamEngine
import org.apache.pdfbox.contentstream.operator.Operator
import org.apache.pdfbox.contentstream.operator.state.Concatenate
import org.apache.pdfbox.contentstream.operator.state.Restore
import org.apache.pdfbox.contentstream.operator.state.Save
import org.apache.pdfbox.cos.COSBase
import org.apache.pdfbox.cos.COSName
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs

/** PDF export from home, a photo markup's PDF, and the export gate in front of it. */
@RunWith(AppTestRunner::class)
class PdfExportJobTest {

    /**
     * Home's project (made with "+" > Project), with a workspace added, is shared as PDF from the project screen's
     * Share icon: the settings' "show preview" has the export service write the PDF, the preview shows its pages, and
     * Export shares it, with the project's name on its pages.
     */
    @Test
    fun homeSharesProjectAsPdf() {
        val app = RuntimeEnvironment.getApplication()
        val project = paidProjectWithWorkspace()
        val pdf = previewPdf(project)

        // The preview makes the thumbnails, then starts the export service, which writes the PDF.
        ExportSteps.exportedPdf(pdf)

        // The service's broadcast brings the preview: a pager of the PDF's pages, each drawn from the file in the frame.
        HomeSteps.waitFor { pdf.findViewById<PdfPageView>(R.id.preview)?.bitmap != null }
        val pages = pdf.findViewById<ViewPager2>(R.id.pager).adapter!!.itemCount
        val page = pdf.findViewById<PdfPageView>(R.id.preview)
        page.draw(Canvas(Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)))
        val pixels = IntArray(page.width * page.height).also { page.bitmap.getPixels(it, 0, page.width, 0, 0, page.width, page.height) }
        assertTrue("the preview's page shows nothing", pixels.any { Color.alpha(it) > 0 && Color.red(it) < 128 })

        // Export hands the PDF to the share sheet through the app's file provider.
        Taps.tap(app.getString(R.string.export))
        val (send, file) = ExportSteps.sharedFile(pdf)
        assertEquals("application/pdf", send.type)
        PDDocument.load(file).use { document ->
            assertEquals(document.numberOfPages, pages)
            assertTrue(PDFTextStripper().getText(document).contains("Project 1"))
        }
        // Back closes the preview (and its renderer with the file) and shows the settings again.
        pdf.onBackPressedDispatcher.onBackPressed()
        Taps.idle()
        assertNull(pdf.findViewById<ViewPager2>(R.id.pager))
        assertTrue(Taps.shows(app.getString(R.string.show_preview)))
    }

    /**
     * A project renamed (its "More" › Rename) to one long word (parts joined by underscores), too wide for one line of
     * the PDF's header but not for two, is shared as PDF: the workspace page's two-line header prints it whole, broken
     * over the lines, with no letter lost.
     */
    @Test
    fun longProjectNameIsPrintedWhole() {
        val app = RuntimeEnvironment.getApplication()
        val name = "Mehrfamilienhaus_Hauptstrasse_12_Erdgeschoss_Nordfluegel_Bauabschnitt_2"
        val project = paidProjectWithWorkspace()
        val uuid = project.get().intent.getStringExtra("project_uuid")!!
        Taps.tap(app.getString(R.string.more))
        Taps.tap(app.getString(R.string.rename_0))
        Taps.type(ProjectModel.getProjectModel(uuid)!!.name, name)
        Taps.tap(app.getString(R.string.rename))
        HomeSteps.waitFor { ProjectModel.getProjectModel(uuid)?.name == name }

        PDDocument.load(ExportSteps.exportedPdf(previewPdf(project))).use { document ->
            val text = PDFTextStripper().getText(document)
            assertTrue(text, text.replace(Regex("\\s"), "").contains(name))
        }
    }

    /**
     * A closed room whose first two walls got their lengths typed after a tap (4.2 m and 3 m, room height 2.5 m), shared
     * as PDF from its workspace: the floor plan's page gives floor area and perimeter as estimates (≈), the other two
     * walls being estimated, and the wall overview each typed wall's gross area apart from its label, in metres with up
     * to the export's two decimal places. Run in the native graphics mode, the start command's, where the walls' net
     * areas are read back from their regions' parcels. No blank area
     * of a picture prints black; the plan's picture keeps each wall's label, and the figures of a door put on the first
     * wall, clear of its line. Made again after yards and no decimals were chosen on the PDF settings, the plan's
     * picture writes the estimates, the door's figures among them, in whole yards.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun floorPlanPdfShowsTheTypedWallLengths() {
        val app = RuntimeEnvironment.getApplication()
        ExportSteps.paidForExport()
        val plan = ExportSteps.floorPlanWithWalls(roomHeight = "2.5", closed = true)
        val (first, second) = plan.drawing.viewModel.currentSketch!!.allWalls
        PlanTouches.typeLength(plan.drawing, first, "4.2")
        PlanTouches.typeLength(plan.drawing, second, "3")
        // A door on the first wall: the openings sheet's door, then a tap on the wall.
        Taps.tap("Openings")
        PlanTouches.waitForSheet()
        Taps.tap("Door label")
        PlanTouches.tapWall(plan.drawing, first)
        HomeSteps.waitFor { first.getAllDoors().isNotEmpty() }
        Taps.tap("Done")
        PlanTouches.waitForSheet()
        ExportSteps.backToWorkspace(plan)

        Taps.tap(app.getString(R.string.share))
        Taps.tap(app.getString(R.string.share_as_pdf))
        val pdf = Robolectric.buildActivity(PdfExportSettingsActivity::class.java,
            HomeSteps.nextStarted(plan.workspace, PdfExportSettingsActivity::class.java.name)).setup().get()
        Taps.tap(app.getString(R.string.show_preview))
        PDDocument.load(ExportSteps.exportedPdf(pdf)).use { document ->
            // Read in the order of the page, so that text drawn over other text runs into it.
            val text = PDFTextStripper().apply { sortByPosition = true }.getText(document)
            assertTrue(text, Regex("${app.getString(R.string.floor_area)}\\s+≈\\d").containsMatchIn(text))
            assertTrue(text, Regex("${app.getString(R.string.perimeter)}\\s+≈\\d").containsMatchIn(text))
            // 4.2 m × 2.5 m and 3 m × 2.5 m, measured: with the check mark, which the PDF's font holds, as it holds the
            // "approximately" of an estimated value (PDFBox encodes only what the embedded font has a glyph for).
            assertTrue(text, Regex("${app.getString(R.string.wall_grossArea)}\\s+✓10\\.5 m²").containsMatchIn(text))
            assertTrue(text, Regex("${app.getString(R.string.wall_grossArea)}\\s*\\W?7\\.5 m²").containsMatchIn(text))
            val fonts = document.pages.flatMap { page -> page.resources.fontNames.map { page.resources.getFont(it) } }
            assertTrue(fonts.isNotEmpty() && fonts.all { font -> runCatching { font.encode("≈") }.isSuccess })
            // No picture (small icons aside) has a black corner: the workspace's blank area (its thumbnail on the
            // canvas's page) prints white.
            val pictures = ExportSteps.pictures(document).filter { it.width > 100 }
            assertTrue(pictures.isNotEmpty() && pictures.none { it.image.getRGB(2, 2) and 0xFFF0F0F0.toInt() == 0xFF000000.toInt() })
            // The plan's picture, drawn as the PDF draws it: no line crosses a wall's label, and estimates read on white.
            val picture = SketchThumbnailView(app).apply { setContentPadding(.5f); setSketch(plan.drawing.viewModel.currentSketch!!); displayMode = DisplayMode.EXPORT }
            picture.layout(0, 0, picture.viewport.width, picture.viewport.height)
            val (texts, lines) = PlanTouches.drawnBoxes(picture).partition { it.first.isNotEmpty() }
            assertTrue("$texts $lines", texts.none { text -> lines.any { RectF.intersects(text.second, it.second) } })
            assertTrue("$texts", texts.filter { it.first.startsWith("≈") }.all { ColorUtils.calculateContrast(it.third, Color.WHITE) >= 4.5 })
        }
        // Back to the settings, the user sets yards and no decimals and has the PDF made again: its plan writes the
        // estimates, the door's figures among them, in whole yards, clear of their lines.
        pdf.onBackPressedDispatcher.onBackPressed()
        Taps.tap(app.getString(R.string.unit_for_length))
        Taps.tap(app.getString(R.string.yards))
        pdf.onBackPressedDispatcher.onBackPressed()
        Taps.tap(app.getString(R.string.decimal_place))
        Taps.tap("0")
        Taps.tap(app.getString(R.string.back))
        Taps.tap(app.getString(R.string.show_preview))
        PDDocument.load(ExportSteps.exportedPdf(pdf)).use { document ->
            // The plan as the export draws it, from the saved sketch, in the export's unit or (pdfUnit false) the app's.
            val saved = SketchFactory.prepareSketch(plan.drawing.viewModel.currentSketch!!.getUUID())!!.also { it.estimateWallLengths() }
            fun drawn(pdfUnit: Boolean) = SketchThumbnailView(app).apply {
                setContentPadding(.5f); setSketch(saved); displayMode = DisplayMode.EXPORT; isPdfExport = pdfUnit; layout(0, 0, viewport.width, viewport.height)
            }
            val (texts, lines) = PlanTouches.drawnBoxes(drawn(true)).partition { it.first.isNotEmpty() }
            assertTrue("$texts", texts.count { Regex("≈\\d+").matches(it.first) } >= 5 && texts.none { Regex("≈.*\\.").matches(it.first) })
            assertTrue("$texts $lines", texts.none { text -> lines.any { RectF.intersects(text.second, it.second) } })
            // The PDF's picture of the plan (of the view's proportions) is that one: nearer to it than the app's unit.
            val ratio = drawn(true).let { it.width / it.height.toFloat() }
            val shown = ExportSteps.pictures(document).map { it.image }.first { abs(it.width - it.height * ratio) < 2 }
            fun off(view: View) = ImageUtils.captureViewBitmap(view, shown.height / view.height.toFloat()).let { bitmap ->
                (0 until shown.width * shown.height).sumOf { abs((bitmap.getPixel(it % shown.width, it / shown.width) and 255) - (shown.getRGB(it % shown.width, it / shown.width) and 255)).toLong() }
            }
            assertTrue(off(drawn(true)) < off(drawn(false)))
        }
    }

    /**
     * A photo markup whose arrow got a length (typed into the markup screen) is exported by the markup's PDF exporter
     * (which no screen starts; the export service writes its own report) with its measurement list: the markup's own
     * page shows the workspace's floor plan in its header's picture area, as the measurement page after it does, each
     * once.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun markupPdfShowsTheFloorPlanOnItsFirstPage() {
        val app = RuntimeEnvironment.getApplication()
        val (workspace, toMarkup, controller) = WorkspaceStart.addPhoto()
        val markup = controller.get()
        val area = markup.solneZa!!.shapeLimitRect
        CanvasTouches.drag(markup.findViewById(R.id.picture_draw_view), area.left + 20 to area.top + 20, area.left + 120 to area.top + 100)
        Taps.tap("- m")
        (markup.window.decorView.findFocus() as EditText).apply { setText("2") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        WorkspaceStart.backToWorkspace(workspace, toMarkup, controller)
        val viewModel = WorkspaceStart.viewModel(workspace)
        val stored = viewModel.solneZaRepository.getLocalSolneZa(toMarkup.getStringExtra("KEY_PICTURE_ID")).get()!!

        val file = File(app.cacheDir, "markup.pdf")
        val component = ExportSteps.component()
        FileOutputStream(file).use { out ->
            SolneZaExporter(PDF(out), app, stored, viewModel.interactionRepository, null, viewModel.noteRepository,
                viewModel.solneZaRepository, component.provideExportRepository(), component.logRepository.get()).apply {
                setExportParams(PdfExportParams().apply { isMeasurementListIncluded = true })
                setWorkspaceModel(viewModel.canvasModel)
            }.export(component.encryptedPrefs.get(), component.projectRepository.get())
        }
        PDDocument.load(file).use { document ->
            val header = ExportStyles.HEADER_IMAGE_AREA
            val inHeader = document.pages.map { page ->
                picturesDrawn(page).count { header.contains(it.centerX().toInt(), (page.mediaBox.height - it.centerY()).toInt()) }
            }
            assertEquals(listOf(1, 1), inHeader)
        }
    }

    /** Where the page draws its pictures, in the page's own (bottom-up) coordinates. */
    private fun picturesDrawn(page: PDPage): List<RectF> {
        val drawn = mutableListOf<RectF>()
        object : PDFStreamEngine() {
            init {
                addOperator(Concatenate())
                addOperator(Save())
                addOperator(Restore())
            }

            override fun processOperator(operator: Operator, operands: List<COSBase>) {
                if (operator.name == "Do" && resources.getXObject(operands[0] as COSName) is PDImageXObject) {
                    val m = graphicsState.currentTransformationMatrix
                    drawn += RectF(m.translateX, m.translateY, m.translateX + m.scalingFactorX, m.translateY + m.scalingFactorY)
                }
                super.processOperator(operator, operands)
            }
        }.processPage(page)
        return drawn
    }

    /**
     * The export gate: a user of a region the service offers Pro Export in (its configuration, which the account hub
     * fetches) who has not bought it sees the workspace's PDF and CAD items, and each leads to the plans; so does the
     * plan's Objects.
     */
    @Test
    fun unpaidUserIsOfferedProExport() {
        val app = RuntimeEnvironment.getApplication()
        CloudGateway.put("v1/config", """{"configType":"type1"}""")
        // Home knows Play's products from an earlier start (kept in the preferences).
        HomeSteps.openHome()
        HomeSteps.waitFor { false }
        val home = HomeSteps.openHome()
        Taps.tap("Menu")
        Robolectric.buildActivity(UserAccountActivity::class.java,
            HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)).setup()
        HomeSteps.waitFor { CloudGateway.requests.any { it.startsWith("GET /gateway/v1/config") } }

        val plan = ExportSteps.floorPlanWithWalls()
        Taps.tap("Objects")
        assertNotNull(HomeSteps.nextStarted(plan.drawing, SubscriptionActivity::class.java.name))
        ExportSteps.backToWorkspace(plan)
        Taps.tap(app.getString(R.string.share))
        assertTrue(Taps.shows(app.getString(R.string.share_as_x, "CAD")))
        Taps.tap(app.getString(R.string.share_as_pdf))
        assertNotNull(HomeSteps.nextStarted(plan.workspace, SubscriptionActivity::class.java.name))
    }

    /** A paid user's project made with home's "+" (its create sheet) › Project, holding one workspace. */
    private fun paidProjectWithWorkspace(): ActivityController<ProjectActivity> {
        ExportSteps.paidForExport()
        val home = HomeSteps.openHome()
        Taps.tap(RuntimeEnvironment.getApplication().getString(R.string.create_new))
        Taps.tap("Project")
        val project = Robolectric.buildActivity(ProjectActivity::class.java,
            HomeSteps.nextStarted(home, ProjectActivity::class.java.name)).setup()
        ExportSteps.addWorkspace(project)
        return project
    }

    /** The project screen's Share opens the PDF settings, whose "show preview" is tapped. */
    private fun previewPdf(project: ActivityController<ProjectActivity>): PdfExportSettingsActivity {
        val app = RuntimeEnvironment.getApplication()
        Taps.tap(app.getString(R.string.share))
        val pdf = Robolectric.buildActivity(PdfExportSettingsActivity::class.java,
            HomeSteps.nextStarted(project.get(), PdfExportSettingsActivity::class.java.name)).setup().get()
        Taps.tap(app.getString(R.string.show_preview))
        return pdf
    }
}
