/*
 * Lays out the pages of a measurement PDF report through a shared PdfBuilder, which keeps the page
 * list, and a FontProvider whose bold and regular fonts are loaded on first use and then kept in
 * its fontSet. Most drawing methods add pages through the builder and draw on its last page.
 * drawPhotoMarkups hands each markup to drawMarkupMeasurements, which splits the markup's line,
 * rectangle and angle labels into up to three sections and lays each one out with
 * drawMeasurementTable. drawPageFooters and drawDateStamps walk the pages that exist when they
 * run, and completeDocument copies every page into the PDF and closes it. The lateinit settings
 * and userAccount must be assigned before any method that reads them.
 */
package app.pdf

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.StringRes
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Attachable
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.ProjectCustomerModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.persistence.provider.Providers
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pdfjet.Dimension
import com.pdfjet.Font
import com.pdfjet.Image
import com.pdfjet.PDF
import com.pdfjet.Page
import com.pdfjet.Paragraph
import com.pdfjet.Table
import com.pdfjet.TextColumn
import com.pdfjet.TextLine
import com.bosch.ptmt.cloudconnectionhandler.utils.StringUtils
import app.config.MeasurementLabels
import com.bosch.ptmt.cysano.pdf.util.SizeBoundedParagraph
import com.bosch.ptmt.cysano.pdf.util.SizeBoundedTextColumn
import app.config.PdfTextWrapper
import app.config.SectionMeasurementOption
import app.export2.FloorPlanRenderer
import app.export2.SolneZaRenderer
import app.export2.SketchAttachmentRenderer
import persistence.ProjectArgs
import app.pdf.TextSanitizer.SanitizedTextLine
import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper
import app.util.DebugLogWriter
import app.util.FileUtils
import java.io.File
import java.text.DateFormat
import java.util.Date
import java.util.EnumSet
import java.util.regex.Pattern

/**
 * Base class for one kind of report: subclasses supply getTitle, which also names the tracked
 * export, and generate, which builds the document with the drawing methods below.
 */
abstract class MeasurementPdfReport
{
    /*===========================================================================================*/
    /* F I E L D   S E C T I O N                                                                 */
    /*===========================================================================================*/

    @JvmField
    val context: Context
    // Owns the list of pages and the PDF they go into; newPage and every addPage call go through
    // it, so all drawing methods share the same current page.
    @JvmField
    val pageManager: PdfBuilder
    // Source of fonts; its fontSet holds the bold and regular fonts, which are loaded lazily the
    // first time a method finds them null.
    @JvmField
    val fonts: FontProvider
    // Layout helper built on the same page manager; drawMeasurementTable and drawNotes read the
    // current page through its builder.
    @JvmField
    val layoutHelper: PdfLayout
    // Taken from the context by the convenience constructor; it is used for localized section
    // names and the footer link.
    @JvmField
    val resources: Resources
    // Holds only this instance's registrations: the list is created per object and each
    // constructor call adds just `this`, so notifyCanvasChanged walks the reports added to this
    // particular list.
    @JvmField
    val registeredReports = ArrayList<MeasurementPdfReport>()
    // Read by drawProjectInfo, drawPageFooters, drawPhotoMarkups and loadCompanyLogo; touching any
    // of them before assignment throws UninitializedPropertyAccessException.
    lateinit var settings: ProjectArgs
    // Needed by loadCompanyLogo, which is reached from buildCoverPage and drawPageFooters, so it
    // must be assigned before either runs.
    lateinit var userAccount: EncryptedSharedPreference

    /**
     * The project to report on, or `null`.
     */
    @JvmField
    var project: ProjectModel? = null

    /**
     * The canvas to report on, or `null`.
     */
    @JvmField
    var canvas: CanvasModel? = null

    /**
     * Circled number labels from \u2460 to \u32bf that key the rows of the measurement tables.
     */
    val circledNumbers: List<String> = listOf(
        "\u2460", "\u2461", "\u2462", "\u2463", "\u2464", "\u2465", "\u2466", "\u2467", "\u2468", //
        "\u2469", "\u246A", "\u246B", "\u246C", "\u246D", "\u246E", "\u246F", "\u2470", "\u2471", //
        "\u2472", "\u2473", "\u3251", "\u3252", "\u3253", "\u3254", "\u3255", "\u3256", "\u3257", //
        "\u3258", "\u3259", "\u325A", "\u325B", "\u325C", "\u325D", "\u325E", "\u325F", "\u32B1", //
        "\u32B2", "\u32B3", "\u32B4", "\u32B5", "\u32B6", "\u32B7", "\u32B8", "\u32B9", "\u32BA", //
        "\u32BB", "\u32BC", "\u32BD", "\u32BE", "\u32BF", //
    )

    /*===========================================================================================*/
    /* C O N S T R U C T O R   S E C T I O N                                                     */
    /*===========================================================================================*/

    constructor(pdf: PDF, context: Context) :
        this(context, PdfBuilder(pdf, context), FontProvider(pdf, context), context.resources)

    // Second step of the chain started by the public (pdf, context) constructor: it builds the
    // PdfLayout from the page manager it was just given, so layout and report share one builder.
    private constructor(context: Context, pageManager: PdfBuilder, fonts: FontProvider, resources: Resources) :
        this(context, pageManager, fonts, PdfLayout(pageManager), resources)

    // Primary constructor; every other constructor ends here, so this is the single place where a
    // report registers itself.
    constructor(
        context: Context, pageManager: PdfBuilder, fonts: FontProvider, layoutHelper: PdfLayout,
        resources: Resources,
    )
    {
        val localSettings: LocalSettings = MeasurementLabels.localSettings
        // The injected parts are stored as given; nothing else is set up here, and project,
        // canvas, settings and userAccount stay unset until the caller assigns them.
        this.context = context
        this.pageManager = pageManager
        this.fonts = fonts
        this.layoutHelper = layoutHelper
        this.resources = resources

        // Registration happens last, once all fields are assigned.
        registeredReports.add(this)
    }

    /*===========================================================================================*/
    /* P U B L I C   A B S T R A C T   S E C T I O N                                             */
    /*===========================================================================================*/

    abstract fun getTitle(): String

    // May throw any exception; callers of generate must handle failures of the whole report.
    @Throws(Exception::class)
    abstract fun generate()

    /*===========================================================================================*/
    /* P U B L I C   M E T H O D   S E C T I O N                                                 */
    /*===========================================================================================*/

    /**
     * Builds the cover: the project info on the current page, the company logo, and the
     * project's thumbnail.
     */
    fun buildCoverPage()
    {
        // A page must exist before newPage is called, because newPage asserts that the builder's
        // last page is non-null.
        pageManager.addPage()
        // newPage returns the builder's last page, and no page is added between page1, page2 and
        // page3, so all three refer to the page added above.
        val page1 = newPage()
        val contentWidth = PdfConstants.CONTENT_WIDTH

        // Project name and customer details
        drawProjectInfo(PdfLayout.makeRect(56, 50, contentWidth, 130), 1048576, page1)
        // This rectangle is computed but not passed to anything.
        PdfLayout.makeRect(56, 636, contentWidth, 126)
        val page2 = newPage()

        // Corporate logotype
        val logoImage = loadCompanyLogo()
        // loadCompanyLogo returns null when a pro account has turned the company logo off; the
        // cover then shows no logo.
        if (logoImage != null)
        {
            // The logo band spans the full page width, not just the content width, so CENTERED
            // places the logo in the middle of the page.
            val rect = PdfLayout.makeRect(0, 560, PdfConstants.PAGE_WIDTH, 50)
            PdfLayout.fitImage(logoImage, rect, Alignment2.CENTERED)
            logoImage.drawOn(page2)
        }
        val page3 = newPage()
        // Passing false selects a fit-center load, so the whole thumbnail stays visible inside the
        // 467 by 350 area instead of being cropped.
        drawThumbnail(PdfLayout.makeRect(56, 156, 467, 350), page3, false)
    }

    /**
     * Adds all pages to the PDF, completes it and tracks the export.
     */
    fun completeDocument()
    {
        // Every page the builder collected is added to the PDF, even when the list is empty.
        val builder = pageManager
        val pdf = builder.pdf

        for (page in builder.pages) pdf.addPage(page as Page)
        val pages = builder.pages
        // The PDF is closed and the export tracked only when at least one page was built; with
        // zero pages nothing is closed or logged.
        if (pages.size > 0)
        {
            pdf.close()

            // The event carries the report title with a " - PDF" suffix and the page count twice,
            // once as text and once as a number; for a 12-page report that is "12" and 12.
            val data = AnalyticsEvent(
                "${getTitle()} - PDF",
                pages.size.toString(),
                pages.size,
            ).data
            TrackingHelper.track("Export", data)
            DebugLogWriter.writeDebugLog(getTitle(), "PDF")
        }
    }

    /**
     * Returns the page that is currently being drawn on.
     */
    fun newPage(): Page
    {
        // Throws NullPointerException when the builder has no page yet; despite its name it adds
        // nothing and only returns the page most recently added.
        return pageManager.lastPage!!
    }

    /**
     * Loads and renders the project's thumbnail, if it exists, onto the specified target page.
     */
    fun drawThumbnail(rect: Rect, page: Page, centered: Boolean)
    {
        // hasThumbnail requires a project with a non-empty image filename, which is why project
        // can be dereferenced with !! below.
        if (hasThumbnail())
        {
            val tmpFolder = FileUtils.getSubdirectory("ThumbImages")
            val thumbFile = File(tmpFolder, project!!.imageFilename)
            // The thumbnail is drawn only when the file is present in the ThumbImages folder;
            // otherwise the area stays blank and no error is raised.
            if (thumbFile.exists())
            {
                // The load size is the target rectangle times THUMB_WIDTH, and fitImage then fits
                // the loaded image back into the rectangle, so the image is loaded at a multiple
                // of the drawn size.
                val scale = PdfConstants.THUMB_WIDTH
                val destWidth = (rect.width() * scale).toInt()
                val destHeight = (rect.height() * scale).toInt()
                // centered crops the image to fill the whole load size; otherwise it is fitted
                // inside and keeps its full content.
                val options = if (centered) RequestOptions.centerCropTransform() else RequestOptions.fitCenterTransform()
                val thumbImage = pageManager.loadScaledImage(thumbFile, destWidth, destHeight, options)
                PdfLayout.fitImage(thumbImage, rect, Alignment2.CENTERED)
                thumbImage.drawOn(page)
            }
        }
    }

    /**
     * Renders a small preview of the canvas with the given attachable highlighted into the
     * attachment area of the page.
     */
    fun drawAttachable(floorPlanRenderer: FloorPlanRenderer, attachable: Attachable?)
    {
        // The preview is square: both sides take the placeholder's width, whatever its height is.
        val rect = PdfConstants.PLACEHOLDER_RECT
        val size = rect.width()
        floorPlanRenderer.setSize(size, size)
        floorPlanRenderer.setBoundsRect(rect)
        // The workspace comes from getCanvasModel, so a subclass that overrides it changes which
        // canvas every attachment preview shows.
        floorPlanRenderer.workspace = getCanvasModel()
        floorPlanRenderer.setHighlight(attachable)
        floorPlanRenderer.prepareBitmap()
    }

    /**
     * Draws a section title, the photo markup preview and up to two columns of measurements.
     *
     * @param description             The section title.
     * @param page                    The page to draw on.
     * @param clicks                  The page number shown in the header.
     * @param printMarkupAndListTable Whether to draw the header, the attachment preview and,
     *                                for canvases, the divider line.
     * @param yMark                   The Y-coordinate of the section title.
     * @param separatorYMark          The Y-coordinate of the closing separator, or `0` for none.
     * @param optionData              Aggregated input.
     */
    fun drawMeasurementTable(
        description: String, page: Page, clicks: Int, printMarkupAndListTable: Boolean,
        yMark: Int, separatorYMark: Int, optionData: SectionMeasurementOption,
    )
    {
        // Flow: with printMarkupAndListTable the header, attachment preview and, when there is no
        // markup, the separator and vertical divider are drawn first; the section title, markup
        // preview and measurement columns are drawn in every call; a separator closes the section
        // only when separatorYMark is positive.
        val layout = layoutHelper
        if (printMarkupAndListTable)
        {
            val parent = optionData.parent
            // With a parent the header becomes project, item and parent name joined by " / ";
            // without one it is only project and item.
            val header = if (parent != null)
                String.format("%s / %s", StringUtils.join(" / ", getProjectName(), getItemName()), parent.name)
            else
                StringUtils.join(" / ", getProjectName(), getItemName())

            drawHeader(page, header, resources.getString(R.string.measurements), String.format("Page %d", clicks))
            val solneZa = optionData.solneZa
            // The preview highlights the parent when there is one, otherwise the markup itself.
            val attachable: CanvasModel? = if (parent == null) solneZa else parent
            drawAttachable(optionData.workspaceFloorPlanElement, attachable)

            // The separator and the divider line are drawn only when the option carries no markup.
            if (solneZa == null)
            {
                PdfLayout.drawSeparator(56, 440, PdfConstants.CONTENT_WIDTH, layout.builder.lastPage)

                // Vertical divider line
                val linePage = layout.builder.lastPage!!
                // Each channel of the packed color is extracted, clamped to 0 to 255 and divided
                // by 255, because the pen color takes components in the 0 to 1 range.
                val red = Color.red(-3355444)
                val green = Color.green(-3355444)
                val blue = Color.blue(-3355444)
                linePage.setPenColor(
                    Math.max(0.0f, Math.min(255.0f, red.toFloat())) / 255.0f,
                    Math.max(0.0f, Math.min(255.0f, green.toFloat())) / 255.0f,
                    Math.max(0.0f, Math.min(255.0f, blue.toFloat())) / 255.0f,
                )
                linePage.setPenWidth(1.0f)
                // The divider runs at x 297 from y 131 down to 771, i.e. 640 units long.
                val lineX = 297f
                val lineTop = 131f
                linePage.drawLine(lineX, lineTop, lineX, 640 + lineTop)
            }
        }

        // Section title
        val bounds = PdfLayout.makeRect(56, yMark, 200, 18)
        val provider = fonts
        val fontSet = provider.fontSet
        // The bold font is loaded on first use and kept in the font set, so later calls reuse it.
        if (fontSet.boldFont == null)
        {
            fontSet.boldFont = fontSet.loadBoldFont()
        }
        val titleFont: Font = fontSet.boldFont.setSize(8.0f)
        val title = PdfTextWrapper(titleFont, description).wrapText(1, bounds.width())
        PdfLayout.placeElement(title, bounds, EnumSet.of(Alignment2.CENTER_VERTICALLY))
        title.drawOn(page)

        // Preview of the photo markup
        val photoElement = optionData.solneZaElement
        // The markup element is reused for every section and gets fresh bounds, type and a
        // non-full-size flag on each call before it renders.
        photoElement.setBounds(yMark + 4, 198, 467, 190)
        photoElement.fullSize = false
        val objectType = optionData.objectType
        photoElement.modelType = objectType
        photoElement.renderSolneZa()

        // Measurement key that explains the circled numbers
        val tableRect = PdfLayout.makeRect(65, yMark - 2, 467, 190)
        // Both columns use a 12-point regular font, with the provider's default font as the second
        // style font.
        val font: Font = fontSet.getRegular(12.0f)
        val tableStyle = PdfBuilder.TableStyle(font, provider.defaultFont, 120)
        tableStyle.bgColor = 0xFFFFFF
        val columnOne = ArrayList<PdfBuilder.Row>()
        val columnTwo = ArrayList<PdfBuilder.Row>()
        val points = optionData.refs

        // Split point between the two columns: up to 14 rows the first column holds the first 7;
        // above 14 the rows are halved, rounding up. With 20 rows half is 10, so rows 0 to 9 go
        // left and 10 to 19 right; with 10 rows rows 0 to 6 go left and 7 to 9 right.
        val half = if (points.size > 14) Math.ceil(points.size / 2.0).toInt() else 7

        // circledNumbers holds 50 labels, so rows from the 51st on are not listed; the row text
        // comes from refs and the circled label from the same index.
        for (index in points.indices)
        {
            // There is a circled label for the first rows only
            if (index >= circledNumbers.size)
            {
                break
            }
            // Only line, rectangle and angle sections add rows; for any other type both columns
            // stay empty, but the first table is still drawn.
            when (objectType)
            {
                MMModelType.LINE, MMModelType.RECTANGLE, MMModelType.ANGLE ->
                {
                    if (index < half)
                    {
                        columnOne.add(PdfBuilder.Row(points[index], circledNumbers[index]))
                    } else
                    {
                        columnTwo.add(PdfBuilder.Row(points[index], circledNumbers[index]))
                    }
                }

                else ->
                {
                }
            }
        }

        // First column of measurements
        val table: Table = PdfBuilder.createBorderedTable(tableStyle, columnOne)
        // The first table is shifted 3.5 left and 17 down from the key rectangle's top-left
        // corner; the second column is placed 130 further right at the same height.
        val offset = PointF(-3.5f, 17.0f)
        table.setPosition(tableRect.left + offset.x, tableRect.top + offset.y)
        table.drawOn(page)

        // Second column of measurements
        if (points.size > 7)
        {
            val secondFont: Font = fontSet.getRegular(12.0f)
            val secondStyle = PdfBuilder.TableStyle(secondFont, provider.defaultFont, 120)
            secondStyle.bgColor = 0xFFFFFF
            val table2: Table = PdfBuilder.createBorderedTable(secondStyle, columnTwo)
            table2.setPosition(tableRect.left + offset.x + 130.0f, tableRect.top + offset.y)
            table2.drawOn(page)
        }

        // A zero or negative separatorYMark leaves the section open, which the callers use when
        // the next section continues on the same page below it.
        if (separatorYMark > 0)
        {
            PdfLayout.drawSeparator(56, separatorYMark, PdfConstants.CONTENT_WIDTH, layout.builder.lastPage)
        }
    }

    /**
     * Draws the given notes, each with its title, an 81x81 preview of where it is attached and
     * its text, starting a new page when a note doesn't fit.
     */
    fun drawNotes(refs: List<String>, floorPlanRenderer: FloorPlanRenderer, geometry: MMSketch?)
    {
        val layout = layoutHelper
        val builder = pageManager
        // One sketch renderer is shared by all notes; its highlight and bounds are reset for each
        // note.
        val sketchRenderer = SketchAttachmentRenderer(context, geometry, layout, builder)
        // y is the top of the next note on the page; it starts below the header and separator at
        // 165.
        var y = 165
        var firstNote = true

        for (index in refs.indices)
        {
            // Refs that the note provider cannot resolve are skipped without taking space.
            val noteModel = Providers.getNoteProvider().provide(refs[index])
            if (noteModel != null)
            {
                val provider = fonts

                // The note's body text
                val column = SizeBoundedTextColumn(TextLine(provider.getDefaultFont(), "\u2026"), 350, 570)
                column.setPosition(64.0f, y + 23.0f)
                column.setSize(350.0f, 570.0f)
                column.setLineBetweenParagraphs(false)
                column.setLineSpacing(0.5)

                for (line in Pattern.compile("\n").split(noteModel.noteDescription))
                {
                    val paragraph: Paragraph = SizeBoundedParagraph()
                    paragraph.add(SanitizedTextLine(provider.getDefaultFont(), line))
                    column.addParagraph(paragraph)
                }

                val size: Dimension = column.size
                val height = size.height
                // The height used for layout is the measured text height clamped to 80 to 570, so
                // a short note still reserves room for its 81-unit preview.
                val columnHeight = Math.max(80.0, Math.min(570.0, height.toDouble()))

                // The first note and any note that doesn't fit start a new page
                if (firstNote || y + 23 + columnHeight > 750.0)
                {
                    // Each new page gets the header; its second line is the geometry's name when
                    // there is one, otherwise the localized notes label.
                    val page = builder.addPage()
                    val headerTitle = StringUtils.join(" / ", getProjectName(), getItemName())
                    val name = if (geometry != null) geometry.name else resources.getString(R.string.notes)
                    drawHeader(page, headerTitle, name, null)

                    if (geometry != null)
                    {
                        drawAttachable(floorPlanRenderer, geometry)
                    }

                    y = 165
                    firstNote = false
                }

                // The note's title
                val bounds = PdfLayout.makeRect(66, y, 350, 23)
                val fontSet = provider.fontSet
                if (fontSet.boldFont == null)
                {
                    fontSet.boldFont = fontSet.loadBoldFont()
                }
                val titleFont: Font = fontSet.boldFont.setSize(8.0f)
                val title = PdfTextWrapper(titleFont, noteModel.name).wrapText(1, bounds.width())
                PdfLayout.placeElement(title, bounds, EnumSet.of(Alignment2.CENTER_VERTICALLY))
                // addPage has just made the new page the last one, so newPage returns the page
                // this note belongs on.
                title.drawOn(newPage())

                // Preview of where the note is attached
                if (geometry != null)
                {
                    sketchRenderer.highlight = noteModel
                    sketchRenderer.setBounds(y + 6, 450, 81, 81)
                    sketchRenderer.prepareBitmap()
                } else
                {
                    floorPlanRenderer.setBounds(y + 6, 450, 81, 81)
                    floorPlanRenderer.setHighlight(noteModel)
                    floorPlanRenderer.workspace = getCanvasModel()
                    floorPlanRenderer.prepareBitmap()
                }

                // The separator is drawn at the fixed y 165 below the header, whatever the current
                // y is, so on pages holding several notes it is drawn again at the same place.
                PdfLayout.drawSeparator(56, 165, PdfConstants.CONTENT_WIDTH, newPage())

                // The column is resized to its measured size before drawing, so it takes the space
                // of its text rather than the full 350 by 570 box.
                column.setSize(size.width, size.height)
                column.setPosition(64.0f, y + 23.0f)
                column.drawOn(newPage())

                // The next note starts below this one: body height plus the 23-unit title row plus
                // a 20-unit gap. From y 165 with a 100-high body that gives 308.
                y = (columnHeight + 23.0 + 20.0 + y).toInt()
            }
        }
    }

    /**
     * Draws the company logo, the page number and the link onto every page in the document.
     */
    fun drawPageFooters()
    {
        // The footer band is the full page width minus margins of 56 on the left and 46 on the
        // right, starting at y 761; logo, page number and link all share it with different
        // alignments.
        val rect = PdfLayout.makeRect(56, 761, PdfConstants.PAGE_WIDTH - 56 - 46, 80)
        val logoImage = loadCompanyLogo()
        val builder = pageManager
        val pages = builder.pages

        // Only pages that already exist are reached, so this has to run after the last page is
        // added.
        for (index in 0 until pages.size)
        {
            val page = pages[index] as Page

            // The cover page of a project report doesn't get the logo
            if (logoImage != null && (index > 0 || !(project != null && settings.args.getBoolean("KEY_INCLUDE_COVER"))))
            {
                PdfLayout.fitImage(logoImage, rect, Alignment2.TOP_LEFT)
                logoImage.drawOn(page)
            }

            val provider = fonts
            val pageNumber = SanitizedTextLine(provider.fontSet.getRegular(12.0f), null)
            val allPages = builder.pages
            // Numbers are 1-based over the whole builder list: the third of eight pages reads
            // "3/8".
            pageNumber.text = "${allPages.indexOf(page) + 1}/${allPages.size}"
            PdfLayout.placeElement(pageNumber, rect, Alignment2.CENTERED)
            pageNumber.drawOn(page)

            val link = SanitizedTextLine(provider.fontSet.getRegular(8.0f), null)
            link.text = getLocalizedString(R.string.pdf_link)
            // The link target is the localized link text with its scheme set to https.
            link.setURIAction(Uri.parse(link.text)
                .buildUpon()
                .scheme("https")
                .build()
                .toString())
            PdfLayout.placeElement(link, rect, EnumSet.of(Alignment2.CENTER_VERTICALLY, Alignment2.RIGHT))
            link.drawOn(page)
        }
    }

    /**
     * Draws the current date above the header of every page in the document.
     */
    fun drawDateStamps()
    {
        // Only the band's left edge and width are used; the date goes into a 12-high strip at y
        // 33, aligned bottom right.
        val rect = PdfLayout.makeRect(56, 48, PdfConstants.PAGE_WIDTH - 56 - 46, 100)
        for (page in pageManager.pages)
        {
            val fontSet = fonts.fontSet
            // The regular font is loaded on first use and kept in the font set.
            if (fontSet.regularFont == null)
            {
                fontSet.regularFont = fontSet.loadRegularFont()
            }
            val font: Font = fontSet.regularFont.setSize(8.0f)
            val text = SanitizedTextLine(font, null)
            // The date is today's date in the device's default locale and medium style, and it is
            // formatted again for each page.
            text.text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date())

            val dateRect = PdfLayout.makeRect(rect.left, 33, rect.width(), 12)
            PdfLayout.placeElement(text, dateRect, EnumSet.of(Alignment2.BOTTOM, Alignment2.RIGHT))
            text.drawOn(page as Page)
        }
    }

    /**
     * Uses a [TextColumn] to lay out a header at the top of a page.
     */
    fun drawHeader(page: Page, projectName: String?, roomName: String?, category: String?)
    {
        // When all three parts are empty nothing is drawn, not even an empty column.
        if (TextUtils.isEmpty(projectName) && TextUtils.isEmpty(roomName) && TextUtils.isEmpty(category))
        {
            return
        }

        // The header column is fixed at (56, 48) with a 367 by 100 box; each non-empty part
        // becomes its own paragraph with 10 units between paragraphs.
        val col = TextColumn()
        col.setPosition(56f, 48f)
        col.setSize(367f, 100f)
        col.setSpaceBetweenParagraphs(10f)

        val provider = fonts

        if (!TextUtils.isEmpty(projectName))
        {
            val paragraph = Paragraph()
            paragraph.add(PdfTextWrapper(provider.getDefaultFont(), projectName).wrapText(2, 367))
            col.addParagraph(paragraph)
        }
        // The middle part is set in the bold font at 20 points; the parts above and below it use
        // the default font.
        if (!TextUtils.isEmpty(roomName))
        {
            val paragraph = Paragraph()
            val fontSet = provider.fontSet
            if (fontSet.boldFont == null)
            {
                fontSet.boldFont = fontSet.loadBoldFont()
            }
            val font: Font = fontSet.boldFont.setSize(20.0f)
            paragraph.add(PdfTextWrapper(font, roomName).wrapText(2, 367))
            col.addParagraph(paragraph)
        }
        if (!TextUtils.isEmpty(category))
        {
            val para = Paragraph()
            para.add(PdfTextWrapper(provider.getDefaultFont(), category).wrapText(2, 367))
            col.addParagraph(para)
        }

        col.drawOn(page)
    }

    /**
     * Draws the line, rectangle and angle measurement sections of a photo markup.
     */
    fun drawMarkupMeasurements(imageRef: String, floorPlanRenderer: FloorPlanRenderer, geometry: MMSketch?)
    {
        // Flow: build labels per measurement type, stop if there are none, then pair each
        // non-empty list with its type in the first free section, work out how many extra pages
        // overflowing sections need, and draw up to three sections with drawMeasurementTable.
        val context = this.context
        val layout = layoutHelper
        val builder = pageManager
        SketchAttachmentRenderer(context, geometry, layout, builder).setBounds(167, 449, 81, 81)

        // These flags are global to MeasurementLabels and are set before the labels are built.
        MeasurementLabels.drawingMeasurements = true
        MeasurementLabels.drawingPhotoPage = false
        // A null result from the provider fails this cast and throws before any page is added.
        val solneZaData = Providers.getSolneZaProvider().provide(imageRef) as MMSolneZa
        val lineType = MMModelType.LINE
        val lineLabels = MeasurementLabels.buildMeasurementLabels(solneZaData.getReferences(lineType), lineType, solneZaData)
        val rectType = MMModelType.RECTANGLE
        val rectLabels = MeasurementLabels.buildMeasurementLabels(solneZaData.getReferences(rectType), rectType, solneZaData)
        val angleType = MMModelType.ANGLE
        val angleLabels = MeasurementLabels.buildMeasurementLabels(solneZaData.getReferences(angleType), angleType, solneZaData)
        // A markup without any line, rectangle or angle label adds no page.
        if (lineLabels.isEmpty() && rectLabels.isEmpty() && angleLabels.isEmpty())
        {
            return
        }

        val tmpFolder = FileUtils.getSubdirectory("ThumbImages")
        // The sections are drawn only when the markup's image file exists in the ThumbImages
        // folder.
        if (File(tmpFolder, solneZaData.imageFilename).exists())
        {
            val page = builder.addPage()

            val numberOfLines = lineLabels.size
            val numberOfRectangles = rectLabels.size
            val numberOfAngles = angleLabels.size

            // Extra pages needed when a section has more than 14 rows
            val lineOverflow = if (numberOfLines > 14) 1 else 0
            val rectOverflow = if (numberOfRectangles > 14) lineOverflow + 1 else lineOverflow
            val overflowPages = if (numberOfRectangles > 14 && rectOverflow < 2 && numberOfAngles > 0) rectOverflow + 1 else rectOverflow

            // The non-empty label lists fill the first, second and third section in order
            val allStructNames = HashMap<List<String>, MMModelType>()
            val arrowsNames = HashMap<List<String>, MMModelType>()
            val rectNames = HashMap<List<String>, MMModelType>()

            if (lineLabels.isNotEmpty())
            {
                allStructNames[lineLabels] = lineType
                if (rectLabels.isNotEmpty())
                {
                    arrowsNames[rectLabels] = rectType
                    if (angleLabels.isNotEmpty())
                    {
                        rectNames[angleLabels] = angleType
                    }
                } else if (angleLabels.isNotEmpty())
                {
                    arrowsNames[angleLabels] = angleType
                }
            } else if (rectLabels.isNotEmpty())
            {
                allStructNames[rectLabels] = rectType
                if (angleLabels.isNotEmpty())
                {
                    arrowsNames[angleLabels] = angleType
                }
            } else
            {
                allStructNames[angleLabels] = angleType
            }

            // Section titles
            val titleStrings = ArrayList<String>(3)
            // Three empty slots are filled in the same order as the maps, so titleStrings[i] names
            // the section drawn from the i-th map.
            for (i in 0..2)
            {
                titleStrings.add("")
            }
            if (lineLabels.isNotEmpty())
            {
                titleStrings[0] = Measr.context.getString(R.string.attach_arrows)
                if (rectLabels.isNotEmpty())
                {
                    titleStrings[1] = Measr.context.getString(R.string.attach_rectangles)
                    if (angleLabels.isNotEmpty())
                    {
                        titleStrings[2] = Measr.context.getString(R.string.attach_angles)
                    }
                } else
                {
                    titleStrings[1] = Measr.context.getString(R.string.attach_angles)
                }
            } else if (rectLabels.isNotEmpty())
            {
                titleStrings[0] = Measr.context.getString(R.string.attach_rectangles)
                if (angleLabels.isNotEmpty())
                {
                    titleStrings[1] = Measr.context.getString(R.string.attach_angles)
                }
            } else if (lineLabels.isEmpty())
            {
                titleStrings[0] = Measr.context.getString(R.string.attach_angles)
            } else
            {
                titleStrings[1] = Measr.context.getString(R.string.attach_angles)
            }

            // Any exception while drawing the sections is printed and swallowed, so pages and
            // sections drawn before the failure stay in the document.
            try
            {
                var thirdSeparatorYMark = 362

                // SECTION ONE
                if (allStructNames.size > 0)
                {
                    val sectionMarkup = Providers.getSolneZaProvider().provide(imageRef)
                    val markupRenderer = SolneZaRenderer(context, builder, layout)
                    markupRenderer.solneZa = sectionMarkup
                    val entry = allStructNames.entries.iterator().next()
                    val labels = entry.key
                    val type = entry.value
                    // The first section is always drawn at y 165 on the new page with page number
                    // 1; a separator at 362 closes it only when it fits in 14 rows.
                    val separatorYMark = if (labels.size <= 14) 362 else 0
                    drawMeasurementTable(
                        titleStrings[0], page, 1, true, 165, separatorYMark,
                        SectionMeasurementOption(labels, geometry, sectionMarkup!!, markupRenderer, floorPlanRenderer, type),
                    )
                }

                // SECTION TWO
                var secondPage: Page? = null
                val index: Int
                // Section two is drawn on a new page with its own header when any overflow page
                // was counted, otherwise below section one at y 362 on the same page; index
                // records the page number it used.
                if (arrowsNames.size > 0)
                {
                    val markupRenderer = SolneZaRenderer(context, builder, layout)
                    val sectionMarkup = Providers.getSolneZaProvider().provide(imageRef)
                    markupRenderer.solneZa = sectionMarkup

                    val nextPage: Page
                    val evaluateSize: Boolean
                    if (overflowPages > 0)
                    {
                        val addedPage = builder.addPage()
                        secondPage = addedPage
                        nextPage = addedPage
                        evaluateSize = true
                        index = 2
                    } else
                    {
                        secondPage = null
                        nextPage = page
                        evaluateSize = false
                        index = 1
                    }
                    val entry = arrowsNames.entries.iterator().next()
                    val labels = entry.key
                    val type = entry.value

                    val separatorYMark: Int
                    if (labels.size <= 14)
                    {
                        // The second map is only filled when the first is, so firstCount is 1
                        // here: without a third section there is no separator; with one, the
                        // separator sits at 560 on a shared page and at 362 on a new page.
                        val firstCount = allStructNames.size
                        val secondCount = arrowsNames.size
                        val thirdCount = rectNames.size
                        separatorYMark = if (firstCount == 0)
                        {
                            if (secondCount > 14) 0 else 362
                        } else if (firstCount <= 0 || secondCount > 14 || thirdCount <= 0)
                        {
                            0
                        } else if (!evaluateSize)
                        {
                            560
                        } else
                        {
                            362
                        }
                    } else
                    {
                        separatorYMark = 0
                    }
                    drawMeasurementTable(
                        titleStrings[1], nextPage, index, evaluateSize,
                        if (overflowPages > 0) 165 else 362, separatorYMark,
                        SectionMeasurementOption(labels, geometry, sectionMarkup!!, markupRenderer, floorPlanRenderer, type),
                    )
                } else
                {
                    // Without a second section the third map is empty too, so this index is only
                    // kept for consistency.
                    index = 1
                }

                // SECTION THREE
                if (rectNames.size > 0)
                {
                    val markupRenderer = SolneZaRenderer(context, builder, layout)
                    val sectionMarkup = Providers.getSolneZaProvider().provide(imageRef)
                    markupRenderer.solneZa = sectionMarkup
                    // chooseSectionPage gets the counts, the overflow total and both pages, and
                    // returns the page, top margin and new-page flag for section three.
                    val section = MeasurementLabels.chooseSectionPage(
                        numberOfLines,
                        numberOfRectangles,
                        numberOfAngles,
                        pageManager,
                        overflowPages,
                        page,
                        secondPage,
                    )
                    val entry = rectNames.entries.iterator().next()
                    val labels = entry.key
                    val type = entry.value
                    if (labels.size <= 14)
                    {
                        // The third map is only filled when all three lists are non-empty, so both
                        // counts above it are 1 here, which leads to the branch that sets the
                        // separator to 0.
                        val firstCount = allStructNames.size
                        val secondCount = arrowsNames.size
                        val thirdCount = rectNames.size
                        val isNewPage = section.isNewPage
                        if (thirdCount <= 14)
                        {
                            if (firstCount != 0 || secondCount != 0)
                            {
                                if (firstCount > 0 && secondCount == 0)
                                {
                                    if (!isNewPage)
                                    {
                                        thirdSeparatorYMark = 560
                                    }
                                } else if (firstCount != 0 || secondCount <= 0)
                                {
                                    thirdSeparatorYMark = 0
                                } else if (!isNewPage)
                                {
                                    thirdSeparatorYMark = 560
                                }
                            }
                        } else
                        {
                            thirdSeparatorYMark = 0
                        }
                    } else
                    {
                        thirdSeparatorYMark = 0
                    }
                    val isNewPage = section.isNewPage
                    // On a new page the third section gets the header and the page number after
                    // the one section two used; on a shared page it keeps that number.
                    drawMeasurementTable(
                        titleStrings[2], section.page!!,
                        if (isNewPage) index + 1 else index, isNewPage,
                        section.topMargin, thirdSeparatorYMark,
                        SectionMeasurementOption(labels, geometry, sectionMarkup!!, markupRenderer, floorPlanRenderer, type),
                    )
                }
            } catch (ex: Exception)
            {
                ex.printStackTrace()
            }
        }

        // Reset after the sections are drawn; the early return for a markup without labels leaves
        // this flag as it was set above.
        MeasurementLabels.drawingMeasurements = false
    }

    /**
     * Draws a page with the header, title and preview for each photo markup, followed by its
     * measurement sections when enabled in the settings.
     */
    fun drawPhotoMarkups(refs: List<String>, floorPlanRenderer: FloorPlanRenderer, geometry: MMSketch?)
    {
        val context = this.context
        val layout = layoutHelper
        val builder = pageManager
        // The sketch preview and markup renderers are created once with fixed bounds and reused
        // for every markup in refs.
        val sketchRenderer = SketchAttachmentRenderer(context, geometry, layout, builder)
        sketchRenderer.setBounds(167, 449, 81, 81)
        val markupRenderer = SolneZaRenderer(context, builder, layout)
        markupRenderer.setBounds(253, 56, 467, 467)

        for (solneZaRef in refs)
        {
            // Set again on each pass, because drawMarkupMeasurements clears it while building its
            // labels.
            MeasurementLabels.drawingPhotoPage = true
            // Refs the provider cannot resolve are skipped.
            val solneZa = Providers.getSolneZaProvider().provide(solneZaRef) ?: continue

            val tmpFolder = FileUtils.getSubdirectory("ThumbImages")
            val thumbFile = File(tmpFolder, solneZa.imageFilename)
            // Only markups whose image file is in ThumbImages get a page; the others add nothing.
            if (thumbFile.exists())
            {
                val page = builder.addPage()

                val headerTitle = StringUtils.join(" / ", getProjectName(), getItemName())
                val name = if (geometry != null) geometry.name else resources.getString(R.string.photos)
                drawHeader(page, headerTitle, name, null)

                // The attachment preview highlights the geometry when one is given, otherwise the
                // markup itself.
                drawAttachable(floorPlanRenderer, if (geometry != null) geometry else solneZa)

                PdfLayout.drawSeparator(56, 165, PdfConstants.CONTENT_WIDTH, newPage())

                // The photo markup's title
                val bounds = PdfLayout.makeRect(56, 181, 380, 18)
                val fontSet = fonts.fontSet
                if (fontSet.boldFont == null)
                {
                    fontSet.boldFont = fontSet.loadBoldFont()
                }
                val titleFont: Font = fontSet.boldFont.setSize(8.0f)
                val title = PdfTextWrapper(titleFont, solneZa.name).wrapText(1, bounds.width())
                PdfLayout.placeElement(title, bounds, EnumSet.of(Alignment2.CENTER_VERTICALLY))
                title.drawOn(page)

                markupRenderer.solneZa = solneZa
                markupRenderer.renderSolneZa()

                if (geometry != null)
                {
                    sketchRenderer.highlight = solneZa
                    sketchRenderer.prepareBitmap()
                }

                // With the measurement list enabled, the measurement pages of this markup follow
                // its photo page before the next markup starts.
                if (settings.args.getBoolean("KEY_USE_MEASUREMENT_LIST"))
                {
                    drawMarkupMeasurements(solneZaRef, floorPlanRenderer, geometry)
                }
            }
        }
    }

    /**
     * Draws the cover page's text block: the project or canvas name and, if enabled, the
     * customer details.
     */
    fun drawProjectInfo(rect: Rect, alignment: Int, page: Page)
    {
        val column = TextColumn()
        column.setPosition(rect.left.toFloat(), rect.top.toFloat())
        column.setSize(rect.width().toFloat(), rect.height().toFloat())
        column.setLineBetweenParagraphs(false)
        column.setLineSpacing(1.5)

        val project = this.project
        // A project that is the home workspace is not named; the canvas name is shown instead, and
        // nothing is drawn when that is empty too.
        val name: String? = if (project != null && !project.isHomeWorkspace)
        {
            project.name
        } else
        {
            canvas?.name
        }
        val provider = fonts
        if (!TextUtils.isEmpty(name))
        {
            val fontSet = provider.fontSet
            if (fontSet.boldFont == null)
            {
                fontSet.boldFont = fontSet.loadBoldFont()
            }
            val font: Font = fontSet.boldFont.setSize(20.0f)
            val textWrap = PdfTextWrapper(font, name).wrapText(2, rect.width())
            val paragraph = Paragraph()
            paragraph.setAlignment(alignment)
            paragraph.add(textWrap)
            column.addParagraph(paragraph)
        }

        // Customer details appear only in a project context with the client option enabled and a
        // customer model present.
        if (settings.isProjectContext && settings.args.getBoolean("KEY_INCLUDE_CLIENT"))
        {
            val currentProject = this.project
            if (currentProject != null && currentProject.projectCustomerModel != null)
            {
                val customer: ProjectCustomerModel = currentProject.projectCustomerModel

                val details = ArrayList<String?>()
                // The single-space entry is not empty for TextUtils.isEmpty, so it is kept and
                // adds a blank paragraph between the name and the customer lines.
                details.add(" ")
                details.add(customer.fullName)
                details.add(customer.contact)
                details.add(customer.companyName)

                // The address is split into one line per paragraph
                for (part in Pattern.compile("\n").split(customer.address))
                {
                    details.add(part)
                }

                for (text in details)
                {
                    if (TextUtils.isEmpty(text)) continue

                    val paragraph = Paragraph()
                    paragraph.setAlignment(alignment)
                    val fontSet = provider.fontSet
                    if (fontSet.regularFont == null)
                    {
                        fontSet.regularFont = fontSet.loadRegularFont()
                    }
                    val font: Font = fontSet.regularFont.setSize(8.0f)
                    paragraph.add(SanitizedTextLine(font, text))
                    column.addParagraph(paragraph)
                }
            }
        }
        column.drawOn(page)
    }

    /**
     * Loads the company logo chosen in the settings, or the app icon when none is set.
     *
     * @return [Image] object, or `null` for pro accounts that turned the company logo off.
     */
    fun loadCompanyLogo(): Image?
    {
        // Only pro accounts can turn the logo off; for other accounts the logo option is ignored
        // and a logo is always returned.
        val proAccount = userAccount.isProAccount
        var logoFile: File? = null
        if (proAccount && !settings.args.getBoolean("KEY_USE_COMPANY_LOGO"))
        {
            return null
        }

        // A stored logo path is loaded as a 50 by 50 centre-cropped image; without one the app
        // icon is used.
        val companyLogo = settings.args.getString("KEY_COMPANY_LOGO")
        if (companyLogo != null)
        {
            logoFile = File(companyLogo)
        }

        val builder = pageManager
        val image: Image
        if (logoFile != null)
        {
            image = builder.loadScaledImage(logoFile, 50, 50, RequestOptions.centerCropTransform())
        } else
        {
            val format = Bitmap.CompressFormat.PNG
            val factor = PdfConstants.THUMB_WIDTH
            val scaledSize = (50 * factor).toInt()
            // FutureTarget.get blocks until Glide has decoded the bitmap and must not be called on
            // the main thread, so this branch has to run on a worker thread.
            val target = Glide.with(builder.context)
                .asBitmap()
                .load(R.drawable.ic_app_measureon_black_without_border)
                .centerInside()
                .submit(scaledSize, scaledSize)
            // The bitmap is converted before the target is cleared, because clearing releases the
            // bitmap back to Glide.
            image = builder.toPdfImage(target.get(), format)
            Glide.with(builder.context).clear(target)

            // Undo the scale the bitmap was loaded with
            image.scaleBy(1.0 / factor)
        }
        return image
    }

    /*===========================================================================================*/
    /* H E L P E R   M E T H O D   S E C T I O N                                                 */
    /*===========================================================================================*/

    fun getProjectName(): String?
    {
        // Null when no project is set; the header joins use this value as it is.
        return project?.name
    }

    fun getLocalizedString(@StringRes stringId: Int): String
    {
        return resources.getString(stringId)
    }

    // The canvas every preview and item name comes from; subclasses may override it to supply
    // another one.
    open fun getCanvasModel(): CanvasModel?
    {
        return canvas
    }

    fun getItemName(): String?
    {
        return getCanvasModel()?.name
    }

    fun hasThumbnail(): Boolean
    {
        val project = this.project
        // False for a missing project and for a null or empty image filename; drawThumbnail relies
        // on this before it uses project!!.
        return project != null && !TextUtils.isEmpty(project.imageFilename)
    }

    /**
     * Tells all registered reports which canvas is being rendered.
     */
    fun notifyCanvasChanged(target: CanvasModel?)
    {
        // Each registered report is passed to a CanvasAssigner built with the target and this
        // report.
        registeredReports.forEach(CanvasAssigner(target, this))
    }
}
