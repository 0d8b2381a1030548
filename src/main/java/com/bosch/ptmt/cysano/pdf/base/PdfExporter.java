/*
 * Builds a PDF document by drawing onto pages held by an ElementFactory and then handing them to
 * the PDFjet PDF object. export() is the only entry point: it adds an optional cover page, runs
 * the subclass's doExport(), draws the date header and the footer on every page, and finally
 * completes the document. Project, workspace and export parameters are pushed to this exporter and
 * to every exporter added through register(). The shared photo, note and measurement drawing
 * routines reuse element objects across pages. They also toggle the static PdfExportUtils mode
 * flags, which other drawing code reads.
 */
package com.bosch.ptmt.cysano.pdf.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Attachable;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.ProjectCustomerModel;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import com.bosch.ptmt.cloudconnectionhandler.utils.StringUtils;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.data.repository.export.ExportRepository;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.export.ExportModel;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.bosch.ptmt.cysano.pdf.PdfExportParams;
import com.bosch.ptmt.cysano.pdf.base.i18n.I18nTextLine;
import com.bosch.ptmt.cysano.pdf.elements.SolneZaElement;
import com.bosch.ptmt.cysano.pdf.elements.SketchAttachmentIndicatorElement;
import com.bosch.ptmt.cysano.pdf.elements.WorkspaceFloorPlanElement;
import com.bosch.ptmt.cysano.pdf.util.ConstrainedTextLineBuilder;
import com.bosch.ptmt.cysano.pdf.util.PdfExportUtils;
import com.bosch.ptmt.cysano.pdf.util.SectionMeasurementOption;
import app.config.SectionPageOption;
import com.bosch.ptmt.cysano.pdf.util.SizeBoundedParagraph;
import com.bosch.ptmt.cysano.pdf.util.SizeBoundedTextColumn;
import com.bosch.ptmt.cysano.tealium.DataLayerImpl;
import com.bosch.ptmt.cysano.tealium.TealiumHelper;
import com.bosch.ptmt.cysano.utils.FileUtils;
import com.bosch.ptmt.cysano.utils.Logger;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Action;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment;
import com.bumptech.glide.request.RequestOptions;
import com.pdfjet.Dimension;
import com.pdfjet.Image;
import com.pdfjet.PDF;
import com.pdfjet.Page;
import com.pdfjet.Paragraph;
import com.pdfjet.Table;
import com.pdfjet.TextColumn;
import com.pdfjet.TextLine;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import com.github.michaelbull.result.Result;

/**
 * Base exporter for generating PDF documents. All PDF exporters extend this
 * class. Provides all the standard functions such as drawing a header/footer,
 * but the exact drawings are context specific and implemented by subclasses.
 */
public abstract class PdfExporter {

    /**
     * Separator used to join project, workspace and sketch names into the breadcrumb shown in page
     * headers, for example "Project / Workspace / Sketch".
     */
    public static final String BREADCRUMB_SEPARATOR = " / ";
    protected final Context context;
    private ProjectModel projectModel;
    /**
     * Always holds this exporter first, because the last constructor adds it. Any sub-exporters
     * added through register() follow it, so the setters can forward values to them.
     */
    private final List<PdfExporter> exporters = new ArrayList<>();
    protected final ElementFactory factory;
    protected final FontFactory fonts;
    protected final DrawingHelpers helpers;
    private CanvasModel workspaceModel;
    protected final Resources resources;
    private InteractionRepository interactionRepository;
    private EncryptedSharedPreference prefs;
    /**
     * Must be set through setExportParams before export(), because the cover, logo and section
     * checks read it without a null check.
     */
    protected PdfExportParams params;
    private SketchRepository sketchRepository;
    private NoteRepository noteRepository;
    private SolneZaRepository solneZaRepository;
    private ExportRepository exportRepository;
    private LogRepository logRepository;
    /**
     * Labels indexed by measurement position. setMeasurementsTableValues pairs entry i with the
     * i-th measurement in the unit tables.
     */
    private List<String> numbersInUniCode = PdfExportUtils.provideUnicodeCharacters();

    public SketchRepository getSketchRepository() {
        return sketchRepository;
    }

    public NoteRepository getNoteRepository() {
        return noteRepository;
    }

    public SolneZaRepository getSolneZaRepository() {
        return solneZaRepository;
    }

    /**
     * @param pdfGenerator              is the communicator with the PDF library
     * @param interactionRepository     to keep track of app behaviour and usage
     *                                  patterns.
     */
    protected PdfExporter(PDF pdfGenerator, Context context,
                          InteractionRepository interactionRepository, SketchRepository sketchRepository, NoteRepository noteRepository, SolneZaRepository solneZaRepository, ExportRepository exportRepository, LogRepository logRepository) {
        // Creates the element and font factories from the same PDF generator, so fonts and
        // elements belong to one document.
        this(context, new ElementFactory(pdfGenerator, context), new FontFactory(pdfGenerator, context), context.getResources(), interactionRepository, sketchRepository, noteRepository, solneZaRepository, exportRepository, logRepository);
    }


    /**
     * @param resources                 provides access to localized strings,
     *                                  drawables, dimensions and so on
     * @param interactionRepository     to keep track of app behaviour and usage
     *                                  patterns.
     */
    protected PdfExporter(Context context, ElementFactory factory,
                          FontFactory fonts, Resources resources,
                          InteractionRepository interactionRepository, SketchRepository sketchRepository, NoteRepository noteRepository, SolneZaRepository solneZaRepository, ExportRepository exportRepository, LogRepository logRepository) {
        // Derives the drawing helpers from the given element factory, so alignment and dividers
        // target the same pages.
        this(context, factory, fonts, new DrawingHelpers(factory), resources, interactionRepository, sketchRepository, noteRepository, solneZaRepository, exportRepository, logRepository);
    }


    /**
     * @param helpers         provides various drawing functions
     * @param resources       provides access to localized strings, drawables,
     *                        dimensions and so on
     * @param interactionRepository to keep track of app behaviour and usage patterns.
     */
    protected PdfExporter(Context context, ElementFactory factory,
                          FontFactory fonts, DrawingHelpers helpers,
                          Resources resources, InteractionRepository interactionRepository, SketchRepository sketchRepository, NoteRepository noteRepository, SolneZaRepository solneZaRepository, ExportRepository exportRepository, LogRepository logRepository) {
        this.context = context;
        this.factory = factory;
        this.fonts = fonts;
        this.helpers = helpers;
        this.resources = resources;
        this.interactionRepository = interactionRepository;
        this.sketchRepository = sketchRepository;
        this.noteRepository = noteRepository;
        this.solneZaRepository = solneZaRepository;
        this.exportRepository = exportRepository;
        this.logRepository = logRepository;
        // Registers itself first, so the forwarding loops in the setters update this instance as
        // well as any registered sub-exporters.
        exporters.add(this);
    }

    public void setExportParams(PdfExportParams params) {
        // Walks the registry: this instance stores the value directly, and every other exporter
        // receives it through its own setExportParams. That call then reaches that exporter's own
        // registry.
        exporters.forEach(exporter -> {
            if (exporter == this) {
                this.params = params;
            } else {
                exporter.setExportParams(params);
            }
        });
    }

    /**
     * Returns the custom company logo file if it is set and usable, null otherwise
     */
    public File getCustomLogo() {
        // Each failed check writes a log entry and returns null, so callers fall back to the
        // built-in logo. Any exception, for example a SecurityException from the file checks or a
        // null params, is logged and also yields null.
        try {
            String logoPath = params.getCompanyLogo();

            // No logo path set
            if (logoPath == null) {
                logRepository.saveLogData(new LogData(
                        DateUtils.Companion.getCurrentDateTime(),
                        Environment.PDF_EXPORT.getEnvironment(),
                        "PDF_LOGO_PATH_NULL",
                        "No custom company logo path provided in export params"
                ));
                return null;
            }

            // Empty path string
            if (logoPath.trim().isEmpty()) {
                logRepository.saveLogData(new LogData(
                        DateUtils.Companion.getCurrentDateTime(),
                        Environment.PDF_EXPORT.getEnvironment(),
                        Action.PDF_EXPORT_ERROR.name(),
                        "PDF_LOGO_PATH_EMPTY: Empty company logo path provided"
                ));
                return null;
            }

            File logoFile = new File(logoPath);

            // File doesn't exist
            if (!logoFile.exists()) {
                logRepository.saveLogData(new LogData(
                        DateUtils.Companion.getCurrentDateTime(),
                        Environment.PDF_EXPORT.getEnvironment(),
                        Action.PDF_EXPORT_ERROR.name(),
                        "PDF_LOGO_FILE_NOT_EXISTS: Custom logo file does not exist | Path: " + logoPath
                ));
                return null;
            }

            // Path is not a file (could be directory)
            if (!logoFile.isFile()) {
                logRepository.saveLogData(new LogData(
                        DateUtils.Companion.getCurrentDateTime(),
                        Environment.PDF_EXPORT.getEnvironment(),
                        Action.PDF_EXPORT_ERROR.name(),
                        "PDF_LOGO_NOT_FILE: Custom logo path is not a file | Path: " + logoPath
                ));
                return null;
            }

            // Cannot read the file
            if (!logoFile.canRead()) {
                logRepository.saveLogData(new LogData(
                        DateUtils.Companion.getCurrentDateTime(),
                        Environment.PDF_EXPORT.getEnvironment(),
                        Action.PDF_EXPORT_ERROR.name(),
                        "PDF_LOGO_NOT_READABLE: Cannot read custom logo file | Path: " + logoPath
                ));
                return null;
            }

            // File is empty
            if (logoFile.length() == 0) {
                logRepository.saveLogData(new LogData(
                        DateUtils.Companion.getCurrentDateTime(),
                        Environment.PDF_EXPORT.getEnvironment(),
                        Action.PDF_EXPORT_ERROR.name(),
                        "PDF_LOGO_FILE_EMPTY: Custom logo file is empty | Path: " + logoPath
                ));
                return null;
            }

            // Success - log that logo was loaded
            logRepository.saveLogData(new LogData(
                    DateUtils.Companion.getCurrentDateTime(),
                    Environment.PDF_EXPORT.getEnvironment(),
                    "PDF_LOGO_LOADED",
                    "Custom logo file loaded successfully | Path: " + logoPath + " | Size: " + logoFile.length() + " bytes"
            ));

            return logoFile;

        } catch (Exception e) {
            String errorMsg = "Error processing custom logo: " + e.getMessage();
            logRepository.saveLogData(new LogData(
                    DateUtils.Companion.getCurrentDateTime(),
                    Environment.PDF_EXPORT.getEnvironment(),
                    Action.PDF_EXPORT_ERROR.name(),
                    "PDF_LOGO_ERROR: " + errorMsg + " | Exception: " + e.getClass().getSimpleName()
            ));
            return null;
        }
    }

    public boolean areClientDetailsIncluded(ProjectRepository projectRepository) {
        // Client details need both an existing project, resolved through the repository, and the
        // user's include flag. Either one being false hides them.
        return params.hasProject(projectRepository) && params.isIncludeClientDetails();
    }

    public boolean isLogoIncluded() {
        return params.isUseCompanyLogo();
    }

    public boolean isOpeningsIncluded() {
        return params.isOpeningsIncluded();
    }

    public boolean isObjectsIncluded() {
        return params.isObjectsIncluded();
    }

    public boolean areWallDetailsIncluded() {
        return params.areWallDetailsIncluded();
    }

    public boolean areNotesIncluded() {
        return params.areNotesIncluded();
    }

    public boolean arePhotosIncluded() {
        return params.arePhotosIncluded();
    }

    public boolean isMeasurementListIncluded() {
        return params.isMeasurementListIncluded();
    }

    public String getProjectName() {
        // Returns null when no project is set. The breadcrumb builders pass this value straight to
        // StringUtils.join.
        return projectModel == null ? null : projectModel.getName();
    }

    public void setProjectModel(ProjectModel model) {
        // Forwards the model through the registry in the same way as setExportParams.
        exporters.forEach(exporter -> {
            if (exporter == this) {
                this.projectModel = model;
            } else {
                exporter.setProjectModel(model);
            }
        });
    }

    public CanvasModel getWorkspaceModel() {
        return workspaceModel;
    }

    public void setWorkspaceModel(CanvasModel workspaceModel) {
        // Forwards the workspace through the registry, so sub-exporters highlight and name the
        // same workspace.
        exporters.forEach(exporter -> {
            if (exporter == this) {
                this.workspaceModel = workspaceModel;
            } else {
                exporter.setWorkspaceModel(workspaceModel);
            }
        });
    }

    public String getWorkspaceName() {
        CanvasModel workspace = getWorkspaceModel();
        return workspace != null ? workspace.getName() : null;
    }

    public ProjectModel getProjectModel() {
        return projectModel;
    }

    protected abstract void doExport() throws Exception;

    /**
     * Performs the export job. Subclasses cannot override this method, so the
     * export mode is always reset and the document always closed.
     */
    public final void export(EncryptedSharedPreference prefs, ProjectRepository projectRepository) throws Exception {
        // The preferences are stored first, because the footer reads them later in this call to
        // decide on the URL.
        this.prefs = prefs;
        try {
            // The cover page is added before doExport, so it is always the first page. The footer
            // loop relies on this when it skips the logo at index 0.
            if (shouldShowCoverPage()) {
                addCoverPage(projectRepository);
            }
            // The flag is set only after the cover page, so cover drawing runs without export
            // mode.
            PdfExportUtils.isPDFExportMode = true;
            doExport();
            // The header and footer are drawn after all content, so they can iterate over the
            // final page list and show correct totals such as "3/7".
            drawPageHeader();
            drawPageFooter();
        } finally {
            // This runs even when doExport throws, so the static mode flag is reset and whatever
            // pages exist are still written.
            PdfExportUtils.resetPDFMode();
            closeDocument();
        }
    }

    protected Page addNewPage() throws Exception {
        return factory.addNewPage();
    }

    private void drawPageFooter() throws Exception {
        // The footer band starts at y 761, 56 from the left, and spans the page width minus 102
        // with a height of 80. The logo, page number and URL are all aligned within it.
        Rect content = DrawingHelpers.rect(56, 761, ExportStyles.PAGE_WIDTH - 102, 80);
        // The logo is resolved once and the same Image is reused on every page. Each call realigns
        // it to the footer rectangle before drawing.
        Image logo = getLogo();
        List<Page> pages = factory.getPages();
        // The offset is 1 when a cover page exists.
        final int offset = shouldShowCoverPage() ? 1 : 0;
        for (int page = 0; page < pages.size(); page++) {
            Page pdfPage = pages.get(page);
            // The footer logo is skipped on the cover page (index 0 with offset 1), because the
            // cover draws its own logo. Without a cover, every page gets one.
            if (logo != null && (page > 0 || offset == 0)) {
                drawPageFooterLogo(content, pdfPage, logo);
            }
            drawPageFooterPageNumber(content, pdfPage);
            if (shouldShowFooterURL()) {
                drawPageFooterUrl(content, pdfPage);
            }
        }
    }

    /**
     * Returns null when the logo option is off or creation fails, so callers simply skip the logo.
     */
    public Image getLogo() {
        try {
            if (!isLogoIncluded()) {
                return null;
            }
            File customLogo = getCustomLogo();
            // A usable custom file takes precedence. Otherwise the bundled app drawable is
            // rendered as a 50×50 PNG.
            if (customLogo != null) {
                return factory.createImage(customLogo, 50, 50);
            }
            return factory.createImage(
                    R.drawable.ic_app_measureon_black_without_border, 50,
                    50, Bitmap.CompressFormat.PNG);
        } catch (Exception e) {
            Logger.i("Exception getting the logo for PDF " + e.getMessage());
            return null;
        }
    }

    /**
     * Triggers the creation of the file on disk and adds all drawings to it.
     */
    private void closeDocument() throws Exception {
        // Pages exist only in the factory until this point. Adding them here transfers them into
        // the PDF object in creation order.
        for (Page page : factory.getPages()) {
            factory.pdf.addPage(page);
        }
        // An export that produced no pages never completes the document and never fires the
        // closing analytics.
        if (factory.getPageCount() > 0) {
            factory.pdf.close();
            onDocumentClosed();
        }
    }

    /**
     * Subclasses may override this to add work after completion. It runs only when at least one
     * page was written.
     */
    protected void onDocumentClosed() {
        trackTealiumEvent();
        trackPDFExport();
    }

    private void trackTealiumEvent() {
        // The analytics label is the export type with " - PDF" appended. The page count is passed
        // both as text and as a number.
        DataLayerImpl dataLayer = new DataLayerImpl(getExportType() + " - PDF",
                String.valueOf(factory.getPageCount()), factory.getPageCount());
        TealiumHelper.trackEvent("Export", dataLayer.getData());
    }

    /**
     * Returns the type of this export, to be logged into the interactions log.
     */
    public abstract String getExportType();

    private void trackPDFExport() {
        TealiumHelper.INSTANCE.trackExportType(getExportType(), "PDF", interactionRepository);
    }

    /**
     * Draws the logo in the top left corner of the footer.
     *
     * @param content the footer area to draw the logo in
     * @param page    the page to draw the footer on
     * @param logo    the logo image to draw
     */
    private void drawPageFooterLogo(Rect content, Page page, Image logo)
            throws Exception {
        // The same Image instance is realigned per page, so its position must be set again before
        // every draw.
        helpers.align(logo, content, Gravity.TOP_LEFT);
        logo.drawOn(page);
    }

    /**
     * Draws the page number anchored to the center of the footer.
     *
     * @param content the footer area to draw the page number in
     * @param page    the page to draw the footer on
     */
    private void drawPageFooterPageNumber(Rect content, Page page)
            throws Exception {
        TextLine text = new I18nTextLine(fonts.boschSansNormal());
        // The number is the page's 1-based position in the factory list over the total. For
        // example, the third of seven pages reads "3/7", and a cover page counts as page 1.
        int totalPageCount = factory.getPages().size();
        text.setText(factory.getPages().indexOf(page) + 1 + "/" + totalPageCount);
        helpers.align(text, content, Gravity.CENTER);
        text.drawOn(page);
    }

    /**
     * Draws the measureOn website anchored to the right vertical edge.
     */
    private void drawPageFooterUrl(Rect content, Page page) throws Exception {
        TextLine url = new I18nTextLine(fonts.boschSansSmall());
        url.setText(getString(R.string.pdf_link));
        // The link target is the displayed text with its scheme forced to https. The visible text
        // stays as in the resource string.
        url.setURIAction(Uri.parse(url.getText()).buildUpon().scheme("https")
                .build().toString());
        helpers.align(url, content, EnumSet.of(Gravity.CENTER_VERTICALLY, Gravity.RIGHT));
        url.drawOn(page);
    }

    /**
     * @return true if the footer should display the measureOn URL (not for PRO
     * users)
     */
    private boolean shouldShowFooterURL() {
        // Reads the preferences stored by export(), so this is valid only during an export run.
        return !prefs.isProAccount();
    }

    /**
     * Returns true if a cover page should be included at the start of the PDF.
     * Subclasses can override this method to skip the cover page.
     */
    protected boolean shouldShowCoverPage() {
        // Both a project and the cover flag are required. Workspace-only exports never get a cover
        // page, whatever the flag says.
        return projectModel != null && params.isCoverIncluded();
    }

    /**
     * Adds the cover page to the start of the PDF.
     */
    public void addCoverPage(ProjectRepository projectRepository) throws Exception {
        // Adding a page makes it the factory's current page, which the following draw calls then
        // target.
        addNewPage();
        drawCoverPageHeader(currentPage(), projectRepository);

        drawCoverPageLogo(currentPage());
        drawCoverPageProjectImage(currentPage());
    }

    /**
     * Draws the company logo at a fixed position on the cover page only.
     *
     * @param page cover page
     */
    public void drawCoverPageLogo(Page page) throws Exception {
        Image logo = getLogo();
        if (logo != null) {
            drawCoverPageLogo(page, logo);
        }
    }

    public void drawCoverPageLogo(Page page, Image logo) throws Exception {
        // A full-width strip 50 high at y 560, with the logo centered horizontally in it.
        Rect coverLogo = DrawingHelpers.rect(0, 560, ExportStyles.PAGE_WIDTH, 50);
        helpers.align(logo, coverLogo, Gravity.CENTER);
        logo.drawOn(page);
    }

    /**
     * Draws the cover page header with the title and client details at the top
     * and the user details at the bottom.
     *
     * @param page cover page
     */
    private void drawCoverPageHeader(Page page, ProjectRepository projectRepository) throws Exception {
        // The title block spans y 50 to 180. The user block starts at y 636, leaving room for the
        // project image, which spans y 156 to 506, and the logo strip at 560.
        Rect top = DrawingHelpers.rect(56, 50, ExportStyles.CONTENT_WIDTH, 130);
        // 1048576: centered paragraph alignment
        drawProjectTitleWithClientDetails(top, 1048576, page, projectRepository);
        Rect bottom = DrawingHelpers.rect(56, 636, ExportStyles.CONTENT_WIDTH, 126);
        drawProjectTitleWithUserDetails(bottom, page, projectRepository);
    }

    /**
     * Draws the project title using the {@link FontFactory#largerBold()} font,
     * followed by the client details if included.
     *
     * @param area      the area to draw in
     * @param alignment the horizontal alignment
     */
    protected void drawProjectTitleWithClientDetails(Rect area, int alignment, Page
            page, ProjectRepository projectRepository) throws Exception {
        // Paragraphs are stacked with line spacing 1.5 and no blank line between them. The column
        // is clipped to the given area size.
        TextColumn column = new TextColumn();
        column.setPosition(area.left, area.top);
        column.setSize(area.width(), area.height());
        column.setLineBetweenParagraphs(false);
        column.setLineSpacing(1.5);
        String titlePageText = getTitlePageText();
        if (!TextUtils.isEmpty(titlePageText)) {
            ConstrainedTextLineBuilder builder = new ConstrainedTextLineBuilder(fonts.largerBold(), titlePageText);

            // Long titles are limited to two lines at the area width, so the title cannot push the
            // client details out of the block.
            I18nTextLine text = builder.buildWithMaxLines(2, area.width());
            Paragraph title = new Paragraph();
            title.setAlignment(alignment);
            title.add(text);
            column.addParagraph(title);
        }

        // projectModel is checked again even though areClientDetailsIncluded already needs a
        // project, because a customer model may be absent.
        if (areClientDetailsIncluded(projectRepository) && (projectModel != null && projectModel.getProjectCustomerModel() != null)) {
            ProjectCustomerModel projectCustomerModel = projectModel.getProjectCustomerModel();
            List<String> list = new ArrayList<>();
            // A single space is not empty for TextUtils.isEmpty, so this entry becomes a blank
            // spacer paragraph between the title and the client lines.
            list.add(" ");
            list.add(projectCustomerModel.getFullName());
            list.add(projectCustomerModel.getContact());
            list.add(projectCustomerModel.getCompanyName());
            // Each address line becomes its own paragraph. Null or empty name, contact or company
            // entries are dropped by addParagraphs.
            list.addAll(Arrays.asList(projectCustomerModel.getAddress().split("\n")));

            addParagraphs(column, alignment, list);
        }

        column.drawOn(page);
    }

    private String getTitlePageText() {
        String titlePageText = null;
        // A home-workspace project shows the workspace name instead of the project name. With
        // neither set, the result is null and the title is skipped.
        if (projectModel != null && !projectModel.isHomeWorkspace()) {
            titlePageText = projectModel.getName();
        } else if (workspaceModel != null) {
            titlePageText = workspaceModel.getName();
        }
        return titlePageText;
    }

    private void addParagraphs(TextColumn column, int alignment, List<String> list) {
        for (String item : list) {
            // Null and empty strings are skipped, so missing customer fields leave no blank lines.
            if (!TextUtils.isEmpty(item)) {
                Paragraph firstParagraph = new Paragraph();
                firstParagraph.setAlignment(alignment);
                firstParagraph.add(new I18nTextLine(fonts.small(), item));
                column.addParagraph(firstParagraph);
            }
        }
    }

    /**
     * Draws the exported project image, shown at the center of the cover page.
     *
     * @param page cover page
     */
    private void drawCoverPageProjectImage(Page page) throws Exception {
        // The fixed cover area is 467×350 at (56, 156). The image is scaled to fit without
        // cropping.
        drawCoverPageProjectImage(DrawingHelpers.rect(56, 156, 467, 350), page, false);
    }

    /**
     * Draws the exported project image, centered within the given area.
     *
     * @param area the content rectangle to draw the image within
     * @param page the page to draw on
     * @param crop true to crop the image fully into the specified area, false to scale
     *             the image down if required until it fits within the rect
     */
    protected void drawCoverPageProjectImage(Rect area, Page page, boolean crop) throws Exception {
        if (hasProjectThumbnail()) {
            // Project thumbnails are looked up by file name in the project's ThumbImages folder.
            // If the file is missing, nothing is drawn and no error is raised.
            File thumbFolder = FileUtils.getProjectFolder("ThumbImages");
            String fileName = Objects.requireNonNull(projectModel).getImageFilename();
            File thumbFile = new File(thumbFolder, fileName);
            if (thumbFile.exists()) {
                final double SCALE = ExportStyles.SCALE_FACTOR;
                // The pixel bounds are the area multiplied by the style scale factor, so the
                // bitmap is rendered larger than the PDF area it occupies.
                int maxWidth = (int) (area.width() * SCALE);
                int maxHeight = (int) (area.height() * SCALE);

                // centerCrop fills the whole area and trims overflow, while fitCenter keeps the
                // full image inside the bounds.
                RequestOptions options = crop ? RequestOptions.centerCropTransform() : RequestOptions.fitCenterTransform();

                Image image = factory.createImage(thumbFile, maxWidth, maxHeight, options);
                helpers.align(image, area, Gravity.CENTER);
                image.drawOn(page);
            }
        }
    }

    /**
     * @return true if the cover page should include the project thumbnail
     */
    protected boolean hasProjectThumbnail() {
        return projectModel != null && !TextUtils.isEmpty(projectModel.getImageFilename());
    }

    /**
     * Draws a simple default header consisting of the date.
     */
    private void drawPageHeader() throws Exception {
        // Only the left edge and width of this rectangle are used: the date strip takes its own
        // top of 33 and height of 12.
        Rect header = DrawingHelpers.rect(56, 48, ExportStyles.PAGE_WIDTH - 102, 100);
        for (Page pdfPage : factory.getPages()) {
            drawPageHeaderDate(header, pdfPage);
        }
    }

    /**
     * Default implementation, which can be overriden by PdfExporter
     * implementations for finer control of the header.
     *
     * @param page       the page to draw the header on
     * @param title      the page title, top line
     * @param subtitle   the page subtitle, second line
     * @param pageNumber the page hint, third line
     */
    protected void drawPageHeaderText(Page page, String title, String subtitle, String pageNumber) throws Exception {
        // When all three texts are empty, nothing is drawn at all, not even an empty column.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subtitle) && TextUtils.isEmpty(pageNumber)) {
            return;
        }

        TextColumn column = new TextColumn();
        column.setPosition(56.0F, 48.0F);
        // The width of 367 is also passed to each line builder below, so wrapped text never
        // exceeds the column.
        column.setSize(367.0F, 100.0F);
        column.setSpaceBetweenParagraphs(10.0F);

        if (!TextUtils.isEmpty(title)) {
            Paragraph paragraph = new Paragraph();
            final ConstrainedTextLineBuilder builder =
                    new ConstrainedTextLineBuilder(fonts.normal(), title);
            // Each text is capped at two lines. The title and page hint use the normal font, and
            // the subtitle uses the larger bold font.
            paragraph.add(builder.buildWithMaxLines(2, 367));
            column.addParagraph(paragraph);
        }

        if (!TextUtils.isEmpty(subtitle)) {
            Paragraph paragraph = new Paragraph();
            final ConstrainedTextLineBuilder builder =
                    new ConstrainedTextLineBuilder(fonts.largerBold(), subtitle);
            paragraph.add(builder.buildWithMaxLines(2, 367));
            column.addParagraph(paragraph);
        }

        if (!TextUtils.isEmpty(pageNumber)) {
            Paragraph paragraph = new Paragraph();
            final ConstrainedTextLineBuilder builder =
                    new ConstrainedTextLineBuilder(fonts.normal(), pageNumber);
            paragraph.add(builder.buildWithMaxLines(2, 367));
            column.addParagraph(paragraph);
        }

        column.drawOn(page);
    }

    /**
     * Draws the date right aligned in the top corner.
     */
    private void drawPageHeaderDate(Rect header, Page page) throws Exception {
        TextLine date = new I18nTextLine(fonts.small());
        // The date is today's date in the default locale's medium format, so it is the same on
        // every page of one export.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        date.setText(dateFormat.format(new Date()));

        Rect dateArea = DrawingHelpers.rect(header.left, 33, header.width(), 12);
        // Aligned to the bottom-right of the 12-high strip, so it ends flush with the header's
        // right edge.
        helpers.align(date, dateArea, EnumSet.of(Gravity.BOTTOM, Gravity.RIGHT));
        date.drawOn(page);
    }

    protected void drawPhotoPages(List<String> photos, WorkspaceFloorPlanElement workspaceFloorPlan, MMSketch sketch) throws Exception {
        // Note: one page per image, one pdf element per type (photo, miniplan)
        SketchAttachmentIndicatorElement attachmentIndicator = new SketchAttachmentIndicatorElement(
                context, factory, helpers, sketch, noteRepository, solneZaRepository);
        // One indicator and one photo element are created up front and reused for every photo.
        // Each iteration only swaps the markup or highlight before drawing.
        attachmentIndicator.setContentRect(167, 449, 81, 81);
        SolneZaElement photoElement = new SolneZaElement(context,
                factory, helpers, params.getImageQuality());
        photoElement.setContentRect(253, 56, 467, 467);
        for (String photo : photos) {
            // This is set again on every iteration because drawPhotoMeasurementPages clears
            // isPDFExportMode. Without this line, later photos would render outside export mode.
            PdfExportUtils.isPDFExportMode = true;
            Result<MMSolneZa, Exception> result = solneZaRepository
                    .getLocalSolneZa(photo);
            MMSolneZa solneZa = result.component1();
            // Photos without a local markup record are skipped and produce no page.
            if (solneZa == null) {
                continue;
            }

            File thumbFolder = FileUtils.getProjectFolder("ThumbImages");
            File thumbFile = new File(thumbFolder, solneZa.getImageFilename());

            // Only photos whose thumbnail file exists get a page. The thumbnail also serves as the
            // existence check for the photo.
            if (thumbFile.exists()) {
                Page page = factory.addNewPage();

                // Draw the header text and layout, but use a new page label to
                // allow for additional photo specific information
                drawPageHeaderText(page, StringUtils.join(BREADCRUMB_SEPARATOR, getProjectName(), getWorkspaceName()), sketch != null ? sketch.getName() : resources.getString(R.string.photos), null);
                // The header floor plan highlights the sketch when one is given. Otherwise it
                // highlights the photo markup itself.
                drawHeaderWorkspaceFloorPlan(workspaceFloorPlan, sketch != null ? sketch : solneZa);
                helpers.drawHorizontalDivider(56, 165, ExportStyles.CONTENT_WIDTH, currentPage());

                // Photo name
                Rect title = DrawingHelpers.rect(56, 181, 380, 18);
                ConstrainedTextLineBuilder lineBuilder = new ConstrainedTextLineBuilder(fonts.smallBold(), solneZa.getName());
                // The photo name is cut to one line within a 380-wide strip at y 181, just below
                // the divider at 165.
                TextLine name = lineBuilder.buildWithMaxLines(1, title.width());
                helpers.align(name, title, Gravity.CENTER_VERTICALLY);
                name.drawOn(page);

                // Photo, location in floor plan and photo markup measurements
                photoElement.setSolneZa(solneZa);
                photoElement.draw();

                if (sketch != null) {
                    // The indicator marks this photo among the sketch's attachments. It is drawn
                    // only when a sketch exists.
                    attachmentIndicator.setHighlightedItem(solneZa);
                    attachmentIndicator.draw();
                }

                if (isMeasurementListIncluded()) {
                    // Measurement pages come straight after their photo page, so each photo is
                    // followed by its own measurement list.
                    drawPhotoMeasurementPages(photo, workspaceFloorPlan, sketch);
                }
            }
        }
    }

    private void drawHeaderSection(Page page, int pageCount, MMSketch currentSketch,
                                   MMSolneZa markup,
                                   WorkspaceFloorPlanElement workspaceFloorPlan, int top) throws Exception {

        String[] titles = new String[]{getProjectName(), getWorkspaceName()};
        // With a sketch, the path is "Project / Workspace / Sketch". Without one, it is only
        // "Project / Workspace".
        final String hierarchyPath = currentSketch != null
                ? String.format("%s / %s", StringUtils.join(BREADCRUMB_SEPARATOR, titles),
                currentSketch.getName())
                : StringUtils.join(BREADCRUMB_SEPARATOR, titles);

        // The third header line reads "Page n", where n is the section page number passed in by
        // the caller.
        drawPageHeaderText(page, hierarchyPath, resources.getString(R.string.measurements), String.format("Page %d", pageCount));
        //workspace header image
        drawHeaderWorkspaceFloorPlan(workspaceFloorPlan, currentSketch == null ? markup : currentSketch);
        // The dividers are drawn only when no markup is given. Photo-markup sections draw their
        // own divider through drawHorizontalDividerSolneZaMeasurements.
        if (markup == null) {
            helpers.drawHorizontalDivider();
            helpers.drawVerticalDivider();
        }
    }

    private void setMeasurementsTableValues(List<String> measurements,
                                            ArrayList<ElementFactory.TableCell> unitCellsTable1,
                                            ArrayList<ElementFactory.TableCell> unitCellsTable2,
            MMModelType type) {
        int listSize = measurements.size();

        // The first table takes half of the list, rounded up, when there are more than 14 entries,
        // and 7 otherwise. For example, 15 entries split 8 and 7, and 10 entries split 7 and 3.
        int centralPoint = (listSize > 14) ? (int) Math.ceil(listSize / 2.0) : 7;

        for (int i = 0; i < measurements.size(); i++) {
            // The loop stops after index 50, so at most 51 entries reach the two tables.
            if (i > 50) {
                break;
            }
            // Only line, rectangle and angle types fill the tables. For any other type both lists
            // stay empty.
            switch (type) {
                case LINE:
                case RECTANGLE:
                case ANGLE:
                    if (i < centralPoint) {
                        unitCellsTable1.add(
                                ElementFactory.TableCell.of(measurements.get(i),
                                        numbersInUniCode.get(i)));
                    } else {
                        unitCellsTable2.add(
                                ElementFactory.TableCell.of(measurements.get(i),
                                        numbersInUniCode.get(i)));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void drawMeasurementSection(String title, Page page, int pageCount,
                                        boolean headerStatus,
                                        int measurementTop,
                                        int bottomHorizontalTopMargin,
                                        SectionMeasurementOption sectionMeasureOption) throws Exception {
        // Headers, floor plan defaulted to first.
        if (headerStatus) {
            drawHeaderSection(page, pageCount, sectionMeasureOption.getParent(),
                    sectionMeasureOption.getSolneZa(),
                    sectionMeasureOption.getWorkspaceFloorPlanElement(),
                    measurementTop);
        }
        // The section title is one line, cut to 200 wide, at the section's top.
        Rect measurementTitle = DrawingHelpers.rect(56, measurementTop, 200, 18);
        ConstrainedTextLineBuilder lineBuilder = new ConstrainedTextLineBuilder(fonts.smallBold(), title);
        TextLine titleForMeasurement = lineBuilder.buildWithMaxLines(1, measurementTitle.width());
        helpers.align(titleForMeasurement, measurementTitle, Gravity.CENTER_VERTICALLY);
        titleForMeasurement.drawOn(page);

        //Draw Image
        sectionMeasureOption.getSolneZaElement().setContentRect(measurementTop + 4,
                198,
                467, 190);
        sectionMeasureOption.getSolneZaElement().setDrawFullSizeImage(false);
        sectionMeasureOption.getSolneZaElement().setObjectType(sectionMeasureOption.getObjectType());
        sectionMeasureOption.getSolneZaElement().draw();

        //Draw Measurements
        Rect area = DrawingHelpers.rect(65, measurementTop - 2, 467, 190);
        ElementFactory.TableConfig config1 = new ElementFactory.TableConfig(
                fonts.boschSansNormal(), fonts.getCustomUnicodeFontSet(),
                120,
                190);
        config1.setBackgroundColor(0xFFFFFF);

        ArrayList<ElementFactory.TableCell> unitsForTable1 = new ArrayList<>();
        ArrayList<ElementFactory.TableCell> unitsForTable2 = new ArrayList<>();

        // The split between the two tables follows the rule in setMeasurementsTableValues.
        setMeasurementsTableValues(sectionMeasureOption.getRefs(), unitsForTable1, unitsForTable2, sectionMeasureOption.getObjectType());

        Table table = factory.createUnitTable(config1, unitsForTable1);
        PointF tableMargins = new PointF(-3.5f, 17);
        table.setPosition(area.left + tableMargins.x, area.top + tableMargins.y);
        table.drawOn(page);

        // The second table is drawn 130 to the right only when there are more than 7 references.
        // With 7 or fewer, the second list is empty anyway.
        if (sectionMeasureOption.getRefs().size() > 7) {
            ElementFactory.TableConfig config2 = new ElementFactory.TableConfig(
                    fonts.boschSansNormal(), fonts.getCustomUnicodeFontSet(),
                    120,
                    190);
            config2.setBackgroundColor(0xFFFFFF);

            Table tableSecondPart = factory.createUnitTable(config2, unitsForTable2);
            tableSecondPart.setPosition(area.left + tableMargins.x + 130, area.top + tableMargins.y);
            tableSecondPart.drawOn(page);
        }

        // Draw section horizontal divider
        if (bottomHorizontalTopMargin > 0)
            helpers.drawHorizontalDividerSolneZaMeasurements(bottomHorizontalTopMargin);
    }

    /*
            Creates measurement pages for photo markup.
    */
    protected void drawPhotoMeasurementPages(String photo,
                                             WorkspaceFloorPlanElement workspaceFloorPlan, MMSketch sketch) throws Exception {

        // This indicator is set up here, but the section drawing below does not draw it.
        SketchAttachmentIndicatorElement attachmentIndicator = new SketchAttachmentIndicatorElement(context, factory, helpers, sketch, noteRepository, solneZaRepository);
        attachmentIndicator.setContentRect(167, 449, 81, 81);
        // Measurement mode is switched on and export mode off while the sections are drawn.
        // drawPhotoPages sets export mode back before its next photo.
        PdfExportUtils.isSolneZaMeasurementMode = true;
        PdfExportUtils.isPDFExportMode = false;
        Result<MMSolneZa, Exception> result = solneZaRepository
                .getLocalSolneZa(photo);
        MMSolneZa solneZa = result.component1();
        // Each type keeps only references that carry a measurement. When all three lists are
        // empty, no measurement page is produced.
        List<String> onlyTraceRefs = PdfExportUtils.getOnlyMeasuredObjects(solneZa.getReferences(MMModelType.LINE), MMModelType.LINE,
                solneZa);
        List<String> onlyMeterRefs = PdfExportUtils.getOnlyMeasuredObjects(solneZa.getReferences(MMModelType.RECTANGLE),
                MMModelType.RECTANGLE, solneZa);
        List<String> onlyAngleRefs = PdfExportUtils.getOnlyMeasuredObjects(solneZa.getReferences(MMModelType.ANGLE),
                MMModelType.ANGLE, solneZa);
        if (onlyTraceRefs.isEmpty() && onlyMeterRefs.isEmpty() && onlyAngleRefs.isEmpty()) {
            PdfExportUtils.isSolneZaMeasurementMode = false;
            return;
        }
        File thumbFolder = FileUtils.getProjectFolder("ThumbImages");
        File thumbFile = new File(thumbFolder, solneZa.getImageFilename());
        if (thumbFile.exists()) {
            Page page = factory.addNewPage();

            int lineSize = onlyTraceRefs.size();
            int rectSize = onlyMeterRefs.size();
            int angSize = onlyAngleRefs.size();

            // The page count is derived from the three list sizes. A value above 0 moves the
            // second section onto its own page.
            int pageCount = PdfExportUtils.calculatePageNumber(lineSize, rectSize, angSize);

            int uCount = 1;

            Map<List<String>, MMModelType> photoElementsMapFirstSection = new HashMap<>();
            Map<List<String>, MMModelType> photoElementsMapSecondSection = new HashMap<>();
            Map<List<String>, MMModelType> photoElementsMapThirdSection = new HashMap<>();

            // Each section map receives at most the single references list and type it should
            // show. The order of the maps decides which type goes first, second and third.
            PdfExportUtils.setSectionsToDraw(photoElementsMapFirstSection, photoElementsMapSecondSection,
                    photoElementsMapThirdSection, onlyTraceRefs, onlyMeterRefs, onlyAngleRefs);

            // The labels line up with the sections, so index 0 titles the first section, 1 the
            // second and 2 the third.
            List<String> sectionTitle = PdfExportUtils.getSectionLabels(onlyTraceRefs, onlyMeterRefs, onlyAngleRefs);

            // Failures inside any section are printed and swallowed, so one bad markup does not
            // abort the rest of the PDF.
            try {
                if (photoElementsMapFirstSection.size() > 0) {

                    // fetch the photo Markup Data
                    Result<MMSolneZa, Exception> resultMarkup = solneZaRepository
                            .getLocalSolneZa(photo);
                    MMSolneZa solneZaSection = resultMarkup.component1();
                    SolneZaElement photoElement = new SolneZaElement(context,
                            factory, helpers, params.getImageQuality());
                    photoElement.setSolneZa(solneZaSection);
                    // Only the first entry is used, since each section map holds a single list.
                    Map.Entry<List<String>, MMModelType> firstEntry =
                            photoElementsMapFirstSection.entrySet().iterator().next();
                    List<String> refsList = firstEntry.getKey();
                    MMModelType objectType = firstEntry.getValue();
                    // A first section with up to 14 references fits in one column pair, so a
                    // divider closes it at y 362. Longer lists need the full page and get no
                    // divider.
                    int bottomHorizontalTopMargin =
                            refsList.size() <= 14 ? 362 : 0;
                    drawMeasurementSection(sectionTitle.get(0), page, uCount, true,
                            165, bottomHorizontalTopMargin,
                            new SectionMeasurementOption(refsList, sketch, solneZaSection,
                                    photoElement, workspaceFloorPlan, objectType));
                }
                // Section 2
                Page newPageSecondSection = null;
                if (photoElementsMapSecondSection.size() > 0) {

                    SolneZaElement photoElement = new SolneZaElement(context,
                            factory, helpers, params.getImageQuality());
                    Result<MMSolneZa, Exception> resultMarkup = solneZaRepository
                            .getLocalSolneZa(photo);
                    MMSolneZa solneZaSection = resultMarkup.component1();
                    photoElement.setSolneZa(solneZaSection);
                    boolean addNewPage = false;
                    Page sectionPage;
                    // A positive page count starts a new page for the second section at top 165,
                    // with a header and page number 2. Otherwise the section goes below the first
                    // one on the same page, at top 362.
                    if (pageCount > 0) {
                        newPageSecondSection = factory.addNewPage();
                        addNewPage = true;
                        uCount = 2;
                        sectionPage = newPageSecondSection;
                    } else {
                        sectionPage = page;
                    }
                    int bottomHorizontalTopMargin = 0;

                    Map.Entry<List<String>, MMModelType> entry =
                            photoElementsMapSecondSection.entrySet().iterator().next();
                    List<String> refsList = entry.getKey();
                    MMModelType objectType = entry.getValue();

                    // The divider position depends on how the sections share pages. It is computed
                    // only when this section has up to 14 references.
                    if (refsList.size() <= 14)
                        bottomHorizontalTopMargin =
                                PdfExportUtils.calculateTopMarginSecondSection(photoElementsMapFirstSection.size(),
                                        photoElementsMapSecondSection.size(), photoElementsMapThirdSection.size(), addNewPage);

                    drawMeasurementSection(sectionTitle.get(1), sectionPage, uCount,
                            addNewPage,
                            pageCount > 0 ? 165 : 362,
                            bottomHorizontalTopMargin,
                            new SectionMeasurementOption(refsList, sketch, solneZaSection,
                                    photoElement, workspaceFloorPlan, objectType));

                }

                if (photoElementsMapThirdSection.size() > 0) {

                    SolneZaElement photoElement = new SolneZaElement(context,
                            factory, helpers, params.getImageQuality());
                    Result<MMSolneZa, Exception> resultMarkup = solneZaRepository
                            .getLocalSolneZa(photo);
                    MMSolneZa solneZaSection = resultMarkup.component1();
                    photoElement.setSolneZa(solneZaSection);
                    // The helper decides whether the third section joins the first page, the
                    // second section's page or a new page, and at which top margin.
                    SectionPageOption option =
                            PdfExportUtils.setThirdSectionPageOptions(lineSize, rectSize, angSize, factory,
                                    pageCount,
                                    page, newPageSecondSection);
                    Map.Entry<List<String>, MMModelType> entry =
                            photoElementsMapThirdSection.entrySet().iterator().next();
                    List<String> refsList = entry.getKey();
                    MMModelType objectType = entry.getValue();

                    int bottomHorizontalTopMargin = 0;
                    if (refsList.size() <= 14)

                        bottomHorizontalTopMargin =
                                PdfExportUtils.calculateBottomMarginForThirdSection(photoElementsMapFirstSection.size(),
                                        photoElementsMapSecondSection.size(),
                                        photoElementsMapThirdSection.size(),
                                        option.isNewPage());

                    drawMeasurementSection(sectionTitle.get(2), option.getPage(),
                            option.isNewPage() ? uCount + 1 : uCount, option.isNewPage(),
                            option.getTopMargin(), bottomHorizontalTopMargin, new SectionMeasurementOption(refsList, sketch, solneZaSection,
                                    photoElement, workspaceFloorPlan, objectType));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PdfExportUtils.isSolneZaMeasurementMode = false;
    }

    protected void drawNotePages(List<String> noteIds,
                                 WorkspaceFloorPlanElement workspaceFloorPlan, MMSketch sketch) throws Exception {
        // Notes share a page as long as space permits, otherwise a new page
        // is started.
        SketchAttachmentIndicatorElement attachmentIndicator = new SketchAttachmentIndicatorElement(
                context, factory, helpers, sketch, noteRepository, solneZaRepository);
        // The y position where the next note's title is drawn. It restarts at 165, just below the
        // header divider, on every new page.
        int top = 165; // initial
        for (int i = 0; i < noteIds.size(); i++) {
            String noteId = noteIds.get(i);
            Result<NoteModel, Exception> noteModelBooleanPair = noteRepository
                    .getLocalNote(noteId);
            NoteModel note = noteModelBooleanPair.component1();
            if (note != null) {

                // The "…" line is given to the size-bounded column, which is limited to 350×570.
                TextLine line = new TextLine(fonts.normal(), "…");
                TextColumn column = new SizeBoundedTextColumn(line,
                        350, 570);
                column.setPosition(64.0F, top + 23.0F);
                column.setSize(350.0F, 570.0F);
                column.setLineBetweenParagraphs(false);
                column.setLineSpacing(.5);

                // Each line of the description becomes its own paragraph, so explicit line breaks
                // in the note are kept.
                String[] paragraphLines = note.getNoteDescription().split("\n");
                for (String paragraphLine : paragraphLines) {
                    SizeBoundedParagraph paragraph = new SizeBoundedParagraph();
                    paragraph.add(new I18nTextLine(fonts.normal(),
                            paragraphLine));
                    column.addParagraph(paragraph);
                }

                // Determine if the note still fits on the current page:
                Dimension size = column.getSize();
                // The height used for layout is clamped to 80–570, so short notes still reserve
                // space for the 81-high indicator.
                double height = Math.max(80.0, Math.min(570.0, size.getHeight()));
                // The first note always opens a page. Later notes move on when title plus text
                // would pass y 750. For example, a note at top 288 and 500 high gives 811, which
                // starts a new page.
                boolean newPage = i == 0 || (top + 23 + height > 750.0);

                // Start a new page?
                if (newPage) {
                    Page page = factory.addNewPage();
                    // Draw the header text and layout, but use a new page label
                    // to allow for additional note specific information
                    drawPageHeaderText(page, StringUtils.join(BREADCRUMB_SEPARATOR, getProjectName(), getWorkspaceName()), sketch != null ? sketch.getName() : resources
                            .getString(R.string.notes), null);
                    // Without a sketch, no header floor plan is drawn, because the shared floor
                    // plan element is used beside each note instead.
                    if (sketch != null) {
                        drawHeaderWorkspaceFloorPlan(workspaceFloorPlan, sketch);
                    }
                    top = 165; // Reset top
                }

                // Note name:
                Rect title = DrawingHelpers.rect(66, top, 350, 23);
                ConstrainedTextLineBuilder lineBuilder = new ConstrainedTextLineBuilder(
                        fonts.smallBold(), note.getName());
                TextLine number = lineBuilder.buildWithMaxLines(1,
                        title.width());
                helpers.align(number, title, Gravity.CENTER_VERTICALLY);
                number.drawOn(currentPage());

                if (sketch != null) {
                    attachmentIndicator.setHighlightedItem(note);
                    // The indicator is placed 6 below the title at x 450, beside the note, and
                    // highlights this note among the sketch's attachments.
                    attachmentIndicator.setContentRect(top + 6, 450,
                            81, 81);
                    attachmentIndicator.draw();
                } else {
                    // The shared floor plan element is fully reconfigured here, because the header
                    // drawing changes its rectangle and settings.
                    workspaceFloorPlan.setContentRect(top + 6, 450,
                            81, 81);
                    workspaceFloorPlan.setHighlight(note);
                    workspaceFloorPlan.setWorkspace(getWorkspaceModel());
                    workspaceFloorPlan.setNoteRepository(noteRepository);
                    workspaceFloorPlan.setSketchRepository(sketchRepository);
                    workspaceFloorPlan
                            .setSolneZaRepository(solneZaRepository);
                    workspaceFloorPlan.draw();
                }

                helpers.drawHorizontalDivider(56, 165, ExportStyles.CONTENT_WIDTH, currentPage());
                // Draw the column with predetermined size, filling from the
                // left:
                column.setSize(size.getWidth(), size.getHeight());
                column.setPosition(64.0F, top + 23.0F);
                column.drawOn(currentPage());
                // The next note starts after the clamped text height, the 23 title height and 20
                // spacing. For example, top 165 with height 80 gives a next top of 288.
                top += height + 23 + 20; // text, title, spacing
            }
        }
    }

    /**
     * Reconfigures the shared element for the header area each time. Any later use at another
     * position must set its content rectangle again.
     */
    private void drawHeaderWorkspaceFloorPlan(WorkspaceFloorPlanElement workspaceFloorPlan, Attachable currentSketchOrMarkup) throws Exception {
        // The bitmap is rendered at the header area's width, so the floor plan image matches the
        // space it is drawn into.
        workspaceFloorPlan.setBitmapSize(ExportStyles.HEADER_IMAGE_AREA.width());
        workspaceFloorPlan.setContentRect(ExportStyles.HEADER_IMAGE_AREA);
        workspaceFloorPlan.setWorkspace(getWorkspaceModel());
        workspaceFloorPlan.setNoteRepository(noteRepository);
        workspaceFloorPlan.setSketchRepository(sketchRepository);
        workspaceFloorPlan.setSolneZaRepository(solneZaRepository);
        workspaceFloorPlan.setHighlight(currentSketchOrMarkup);
        workspaceFloorPlan.draw();
    }

    protected Page currentPage() {
        // This is the most recently added page in the factory, so it changes after every
        // addNewPage call.
        return factory.currentPage();
    }

    protected String getString(int id) {
        return resources.getString(id);
    }

    protected String getString(int id, Object... args) {
        return resources.getString(id, args);
    }

    protected ExportModel getExportSettings() {
        return exportRepository.getLocalExportModel();
    }

    /**
     * A registered exporter receives the project, workspace and parameters from later setter
     * calls. It returns the same instance so it can be assigned in one statement.
     */
    protected <T extends PdfExporter> T register(T exporter) {
        exporters.add(exporter);
        return exporter;
    }

    /**
     * Draws the user details on the cover page. Does nothing by default.
     */
    protected void drawProjectTitleWithUserDetails(Rect area, Page page, ProjectRepository projectRepository)
            throws Exception {
    }
}
