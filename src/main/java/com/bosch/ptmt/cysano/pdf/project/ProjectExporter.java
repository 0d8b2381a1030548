/*
 * Builds a project PDF made of cover pages that list the workspaces, followed by each workspace's
 * own pages. doExport first reserves enough empty cover pages so they come before the workspace
 * pages. It then exports every workspace through one shared WorkspaceExporter, and only then fills
 * the reserved cover pages, because each entry's page number is looked up in that exporter's table
 * of contents. The coverPages list carries the reserved pages from the first step to the last.
 * Each cover page holds up to six entries in two columns by three rows, and each entry has a page
 * number, a title, a thumbnail and a divider.
 */
package com.bosch.ptmt.cysano.pdf.project;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;
import com.bosch.ptmt.cysano.data.repository.export.ExportRepository;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.bosch.ptmt.cysano.pdf.base.DrawingHelpers;
import com.bosch.ptmt.cysano.pdf.base.ExportStyles;
import com.bosch.ptmt.cysano.pdf.base.Gravity;
import com.bosch.ptmt.cysano.pdf.base.PdfExporter;
import com.bosch.ptmt.cysano.pdf.base.i18n.I18nTextLine;
import com.bosch.ptmt.cysano.pdf.workspace.WorkspaceExporter;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;
import com.pdfjet.PDF;
import com.pdfjet.Page;
import com.pdfjet.TextLine;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Exports a PDF document for the given {@link ProjectModel}.
 */
public class ProjectExporter extends PdfExporter {

    public final SketchRepository sketchRepository;
    /**
     * One exporter serves every workspace; it is pointed at each workspace in turn before it draws
     * pages or thumbnails.
     */
    private final WorkspaceExporter workspaceExporter;
    private final ProjectRepository projectRepository;
    private final LocalCanvasRepository localCanvasRepository;

    /**
     * Filled by preDrawProjectCoverPage and used up front to back by drawProjectCoverPage, one
     * page for every ENTRY_COUNT workspaces.
     */
    private final List<Page> coverPages = new ArrayList<>();

    /**
     * Cover page specifications.
     */
    private static final int HEADER_X = 56;
    private static final int HEADER_Y = 50;
    private static final int HEADER_WIDTH = ExportStyles.CONTENT_WIDTH;
    private static final int THUMBNAIL_SIZE = 100;
    private static final int HEADER_HEIGHT = THUMBNAIL_SIZE;

    private static final int COLUMN_COUNT = 2;
    private static final int ROW_COUNT = 3;
    /**
     * Six entries fit on each cover page.
     */
    private static final int ENTRY_COUNT = COLUMN_COUNT * ROW_COUNT;


    public ProjectExporter(final PDF pdf,
                           final Context context,
                           final ProjectModel projectModel,
                           final ProjectRepository projectRepository,
                           final InteractionRepository interactionRepository,
                           final SketchRepository sketchRepository,
                           final LocalCanvasRepository localCanvasRepository,
                           final NoteRepository noteRepository,
                           final SolneZaRepository solneZaRepository,
                           final ExportRepository exportRepository,
                           final LogRepository logRepository) {
        super(pdf, context, interactionRepository, sketchRepository, noteRepository, solneZaRepository, exportRepository, logRepository);
        this.workspaceExporter = register(
                new WorkspaceExporter(context,
                        factory,
                        fonts,
                        helpers,
                        resources,
                        interactionRepository,
                        sketchRepository,
                        noteRepository,
                        solneZaRepository,
                        exportRepository,
                        logRepository));
        this.projectRepository = projectRepository;
        this.sketchRepository = sketchRepository;
        this.localCanvasRepository = localCanvasRepository;
        // getProjectModel below requires this to be non-null, so a null model fails on first use.
        setProjectModel(projectModel);
    }

    @Override
    protected void doExport() throws Exception {
        List<CanvasModel> workspaces = getWorkspaces();
        preDrawProjectCoverPage(workspaces);
        drawWorkspacePages(workspaces);
        drawProjectCoverPage(workspaces, projectRepository);
    }

    private void preDrawProjectCoverPage(final List<CanvasModel> workspaces) throws Exception {
        // (n - 1) / 6 is the index of the last cover page, and the loop adds that many plus one: 6
        // workspaces give 0 and one page, 7 give 1 and two pages. With no workspaces, -1 / 6
        // truncates to 0 in Java, so one cover page is still added and nothing is drawn on it.
        final int coverPageCount = (workspaces.size() - 1) / ENTRY_COUNT;
        for (int i = coverPageCount; i >= 0; i--) {
            coverPages.add(factory.addNewPage());
        }
    }

    private void drawProjectCoverPage(final List<CanvasModel> workspaces,
                                      final ProjectRepository projectRepository) throws Exception {
        final int columnGap = 16;
        final int entryHeight = 199;
        final int entryCaptionHeight = 24;
        final int entryDividerY = entryHeight - 34;
        // Only one gap lies between the two columns, so each entry is half of CONTENT_WIDTH minus
        // 16.
        final int detailsWidth = ExportStyles.CONTENT_WIDTH - (COLUMN_COUNT - 1) * columnGap;
        final int entryWidth = detailsWidth / COLUMN_COUNT;
        Page coverPage = null;

        for (int i = 0; i < workspaces.size(); i++) {
            // Entries 0, 6, 12 and so on each take the next reserved page and draw that page's
            // project title and thumbnail first.
            if (i % ENTRY_COUNT == 0) {
                coverPage = coverPages.remove(0);
                drawProjectCoverPageTitle(coverPage, projectRepository);
                drawProjectCoverPageThumbnail(coverPage);
            }

            // Entries fill rows left to right: i = 5 gives row (5 / 2) % 3 = 2 and column 1, and i
            // = 6 wraps to row 0, column 0 on the next cover page.
            final int rowIndex = (i / COLUMN_COUNT) % ROW_COUNT;
            final int colIndex = (i % COLUMN_COUNT);
            final int entryX = HEADER_X + colIndex * (entryWidth + columnGap);
            final int entryY = rowIndex * entryHeight;
            // The caption band starts 165 units (199 - 34) below the top of the entry and is 24
            // units tall.
            final int entryCaptionY = entryY + entryDividerY;

            {
                final Page page = coverPage;
                final CanvasModel workspace = workspaces.get(i);
                // The number is the workspace page's index from indexOf plus one, padded to two
                // digits, so an index of 3 prints "04".
                final String pageNumberCaption = resources.getString(R.string.page_number, String.format("%02d", indexOf(workspace) + 1));
                final TextLine pageNumber = new I18nTextLine(fonts.normal(), pageNumberCaption);
                helpers.align(pageNumber,
                        DrawingHelpers.rect(entryX, entryCaptionY, entryWidth, entryCaptionHeight),
                        EnumSet.of(Gravity.RIGHT, Gravity.CENTER_VERTICALLY));
                pageNumber.drawOn(page);

                final TextLine workspaceTitle = new I18nTextLine(fonts.large(), workspace.getName());
                // The title is shortened to 72 units less than the entry width, leaving the right
                // end of the caption for the page number.
                helpers.ellipsize(workspaceTitle, entryWidth - 72);
                helpers.align(workspaceTitle,
                        DrawingHelpers.rect(entryX, entryCaptionY, entryWidth - 72, entryCaptionHeight),
                        EnumSet.of(Gravity.LEFT, Gravity.CENTER_VERTICALLY));
                workspaceTitle.drawOn(coverPage);

                // A 153-unit thumbnail square is anchored at the entry's x and at entryY +
                // entryHeight - 1, the last unit of this entry's height.
                final Rect placeholder = DrawingHelpers.squareAt(entryX, entryY + entryHeight - 1, 153);
                // The shared exporter has to be pointed at this workspace before drawing its
                // thumbnail, since it was last set to another workspace.
                workspaceExporter.setWorkspaceModel(workspace);
                workspaceExporter.drawWorkspaceOverviewThumbnail(placeholder, coverPage);

                helpers.drawHorizontalDivider(entryX, entryCaptionY, entryWidth, coverPage);
            }
        }
    }

    private void drawProjectCoverPageTitle(Page coverPage, ProjectRepository projectRepository) throws Exception {
        // Draw title and client details
        Rect textPlacement = DrawingHelpers.rect(HEADER_X, HEADER_Y, HEADER_WIDTH - (hasProjectThumbnail() ? 132 : 0), HEADER_HEIGHT);
        drawProjectTitleWithClientDetails(textPlacement, 0, coverPage, projectRepository);
    }

    private void drawProjectCoverPageThumbnail(Page coverPage) throws Exception {
        if (!hasProjectThumbnail()) {
            return;
        }

        // An x of HEADER_WIDTH - 44 plus the 100-unit size reaches HEADER_WIDTH + 56, which is
        // HEADER_X + HEADER_WIDTH, the right edge of the full header area.
        Rect imagePlacement = DrawingHelpers.squareAt(HEADER_WIDTH - 44, HEADER_Y, THUMBNAIL_SIZE);
        drawCoverPageProjectImage(imagePlacement, coverPage, true);
    }

    /**
     * This must run before drawProjectCoverPage, because indexOf reads the workspace exporter's
     * table of contents, and an empty table makes it throw.
     */
    private void drawWorkspacePages(final List<CanvasModel> workspaces) throws Exception {
        for (CanvasModel workspace : workspaces) {
            workspaceExporter.setWorkspaceModel(workspace);
            workspaceExporter.doExport();
        }
    }

    /**
     * References that the local repository cannot resolve map to null and are dropped, so the list
     * keeps the reference order minus missing canvases.
     */
    private List<CanvasModel> getWorkspaces() {
        return getProjectModel().canvasReferences().stream()
                .map(uuid -> localCanvasRepository.getLocalCanvas(uuid).component1())
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    private int indexOf(final CanvasModel workspace) {
        Map<String, Page> toc = workspaceExporter.getTableOfContent();
        // An empty table means no workspace pages exist yet, so no page number can be given.
        if (toc.isEmpty()) {
            throw new IllegalStateException("ToC is empty!");
        }
        final Page page = toc.get(workspace.getUUID());
        return factory.indexOf(page);
    }

    @Override
    public ProjectModel getProjectModel() {
        // Fails fast with a NullPointerException if no project model was set.
        return Objects.requireNonNull(super.getProjectModel());
    }

    @Override
    public String getExportType() {
        return "Project";
    }
}
