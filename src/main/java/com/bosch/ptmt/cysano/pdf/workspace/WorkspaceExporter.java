/*
 * Builds the PDF for one workspace in a fixed order. First comes an overview page with header,
 * thumbnail and a metrics table, then the pages for each referenced sketch. Photo and note
 * attachments follow only when the export settings include them. The overview page is recorded
 * under the workspace UUID for a table of contents. Sketch pages are drawn by one shared
 * SketchExporter that is handed each sketch in turn.
 */
package com.bosch.ptmt.cysano.pdf.workspace;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.data.repository.export.ExportRepository;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.export.ExportModel;
import com.bosch.ptmt.cysano.pdf.base.DrawingHelpers;
import com.bosch.ptmt.cysano.pdf.base.ElementFactory;
import com.bosch.ptmt.cysano.pdf.base.ExportStyles;
import com.bosch.ptmt.cysano.pdf.base.FontFactory;
import com.bosch.ptmt.cysano.pdf.base.Gravity;
import com.bosch.ptmt.cysano.pdf.base.PdfExporter;
import com.bosch.ptmt.cysano.pdf.elements.WorkspaceFloorPlanElement;
import com.bosch.ptmt.cysano.pdf.sketch.SketchExporter;
import com.bosch.ptmt.cysano.pdf.sketch.metrics.FormattedWorkspaceMetrics;
import com.bosch.ptmt.cysano.utils.FileUtils;
import com.bosch.ptmt.cysano.utils.Logger;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;
import com.pdfjet.Box;
import com.pdfjet.Image;
import com.pdfjet.PDF;
import com.pdfjet.Page;
import com.pdfjet.Table;

import java.io.File;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class WorkspaceExporter extends PdfExporter {

	/**
	 * Thumbnail size during export.
	 */
	private static final int THUMBNAIL_WIDTH = 467;
	private static final int THUMBNAIL_HEIGHT = 467;

	/**
	 * Both sides are 467, so this is 467 times ExportStyles.SCALE_FACTOR, truncated to int.
	 */
	public static final int THUMBNAIL_SIZE_PIXELS = (int) (Math.max(THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT) * ExportStyles.SCALE_FACTOR);

	/**
	 * Maps the workspace UUID to its overview page; exposed through getTableOfContent.
	 */
	private final Map<String, Page> tableOfContent = new HashMap<>();

	/**
	 * Field initializers run after the superclass constructor returns, so this reads settings from
	 * an already built exporter.
	 */
	private final ExportModel settings = getExportSettings();
	private final SketchExporter sketchExporter;
	private final WorkspaceFloorPlanElement floorPlan;

	public WorkspaceExporter(Context context, ElementFactory factory,
							 FontFactory fonts, DrawingHelpers drawingHelpers,
							 Resources resources, InteractionRepository interactionRepository,
							 SketchRepository sketchRepository, NoteRepository noteRepository,
							 SolneZaRepository solneZaRepository, ExportRepository exportRepository,
							 LogRepository logRepository) {
		super(context, factory, fonts, drawingHelpers, resources,
                interactionRepository, sketchRepository, noteRepository,
                solneZaRepository, exportRepository, logRepository);
		// Uses the inherited factory, fonts, helpers and resources, so the child exporter draws
		// with the same tools.
		sketchExporter = register(new SketchExporter(context, factory, fonts, helpers, resources,
                interactionRepository, sketchRepository, noteRepository,
                solneZaRepository, exportRepository, logRepository));
		floorPlan = new WorkspaceFloorPlanElement(context, factory, helpers);
	}

	/**
	 * Sets the workspace model at once, so doExport can run without a separate setter call.
	 */
	public WorkspaceExporter(PDF pdf, Context context, CanvasModel workspace,
							 InteractionRepository interactionRepository,
							 SketchRepository sketchRepository, NoteRepository noteRepository,
							 SolneZaRepository solneZaRepository, ExportRepository exportRepository,
							 LogRepository logRepository) {
		super(pdf, context, interactionRepository,
                sketchRepository, noteRepository, solneZaRepository,
                exportRepository, logRepository);
		sketchExporter = register(new SketchExporter(context, factory, fonts, helpers, resources,
                interactionRepository, sketchRepository, noteRepository,
                solneZaRepository, exportRepository, logRepository));
		floorPlan = new WorkspaceFloorPlanElement(context, factory, helpers);
		setWorkspaceModel(workspace);
	}

	@Override
	public void doExport() throws Exception {
		// The overview page must come first because it adds the page that the thumbnail and table
		// draw onto.
		drawWorkspaceOverviewPage();
		drawSketchPages();
		if (arePhotosIncluded()) {
			drawPhotoAttachments();
		}
		if (areNotesIncluded()) {
			drawNoteAttachments();
		}
	}

	private void drawWorkspaceOverviewPage() throws Exception {
		Page page = factory.addNewPage();
		// Recorded before drawing, so the entry exists even if a later draw step throws.
		tableOfContent.put(getWorkspaceModel().getUUID(), page);
		drawPageHeaderText(page, getProjectName(), getWorkspaceModel().getName(), null);
		drawWorkspaceOverviewThumbnail(currentPage());
		drawWorkspaceOverviewTable();
	}

	private void drawWorkspaceOverviewThumbnail(Page page) throws Exception {
		drawWorkspaceOverviewThumbnail(DrawingHelpers.rect(64, 165, THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT), page);
	}

	public void drawWorkspaceOverviewThumbnail(Rect rect, Page page) throws Exception {
		File thumbImages = FileUtils.getProjectFolder("ThumbImages");
		File thumbnailFile = new File(thumbImages, getWorkspaceModel().getImageFilename());
		// A missing thumbnail is logged and skipped rather than failing the export.
		if (thumbnailFile.exists()) {
			Image thumbnail = factory.createImage(thumbnailFile, rect.width(), rect.height());
			// The image is scaled to the rect size and then pinned to the top and centered
			// horizontally within it.
			helpers.align(thumbnail, rect, EnumSet.of(Gravity.TOP, Gravity.CENTER_HORIZONTALLY));
			thumbnail.drawOn(page);
		} else {
			Logger.w("Failed to load thumbnail from: " + thumbnailFile);
		}
	}

	private void drawWorkspaceOverviewTable() throws Exception {
		// Spans x 64 to 531, the same horizontal extent as the thumbnail rect, and is drawn before
		// the tables so they sit on top of it.
		Box box = new Box(64, 645, 467, 55);
		box.setColor(ExportStyles.LIGHT_GRAY);
		box.setFillShape(true);
		box.drawOn(currentPage());

		FormattedWorkspaceMetrics metrics =
				new FormattedWorkspaceMetrics(getWorkspaceModel(), settings, getSketchRepository());
		ElementFactory.TableConfig config = new ElementFactory.TableConfig(fonts.normal(), fonts.normalBold(), 218, 45);

		Table table = factory.createTable(config, Arrays.asList(
				ElementFactory.TableCell.of(getString(R.string.floor_area), metrics.getFormattedFloorArea()),
				ElementFactory.TableCell.of(getString(R.string.perimeter), metrics.getFormattedPerimeter())
		));
		// The two tables share one config and are placed side by side at x 66 and x 304, a little
		// inside the gray box.
		table.setPosition(66, 650);
		table.drawOn(currentPage());

		table = factory.createTable(config, Arrays.asList(
				ElementFactory.TableCell.of(getString(R.string.wall_gross_area), metrics.getFormattedWallGrossArea()),
				ElementFactory.TableCell.of(getString(R.string.volume), metrics.getFormattedVolume())
		));
		table.setPosition(304, 650);
		table.drawOn(currentPage());
	}

	private void drawSketchPages() throws Exception {
		for (String sketchID : getWorkspaceModel().sketchReferences()) {
			// A sketch that cannot be loaded locally is logged and skipped, so the remaining
			// sketches are still exported.
			MMSketch sketch = getSketchRepository().getLocalSketch(sketchID).component1();
			if (sketch == null) {
				Logger.w(String.format("Skipping sketch '%s' as it cannot be loaded!", sketchID));
				continue;
			}
			// The one SketchExporter is reused, so the sketch must be set before each export.
			sketchExporter.setSketch(sketch);
			sketchExporter.doExport();
		}
	}

	private void drawPhotoAttachments() throws Exception {
		// The floor plan element is passed as context for each attachment page.
		drawPhotoPages(getWorkspaceModel().solneZaReferences(), floorPlan, null);
	}

	private void drawNoteAttachments() throws Exception {
		drawNotePages(getWorkspaceModel().noteReferences(), floorPlan, null);
	}

	@Override
	public CanvasModel getWorkspaceModel() {
		// Throws NullPointerException if no workspace is set, so callers here never see null.
		return Objects.requireNonNull(super.getWorkspaceModel());
	}

	public Map<String, Page> getTableOfContent() {
		return tableOfContent;
	}

	@Override
	public String getExportType() {
		return "Workspace";
	}
}
