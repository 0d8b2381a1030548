/*
 * Renders one sketch into a PDF using the base exporter's pages, fonts and drawing helpers.
 * doExport first fills in estimated wall lengths, then always draws a title page with the sketch,
 * a metrics box and, for workspaces with more than one item, a floor plan. Optional sections
 * follow in a fixed order: wall pages in groups of four quadrants, a numbered objects table,
 * photos and notes. The list of universal wall objects is shared between sections, so an object's
 * number in the table is its position in that list plus one. The sketch must be set, through the
 * first constructor or setSketch, before doExport runs, and it must hold at least one non-diagonal
 * wall.
 */
package com.bosch.ptmt.cysano.pdf.sketch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Pair;

import androidx.core.text.BidiFormatter;

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import com.bosch.ptmt.cloudconnectionhandler.utils.StringUtils;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.data.repository.export.ExportRepository;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.cysano.exception.InvalidContentError;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.model.export.ExportModel;
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType;
import com.bosch.ptmt.cysano.pdf.base.DrawingHelpers;
import com.bosch.ptmt.cysano.pdf.base.ElementFactory;
import com.bosch.ptmt.cysano.pdf.base.ExportStyles;
import com.bosch.ptmt.cysano.pdf.base.FontFactory;
import com.bosch.ptmt.cysano.pdf.base.Gravity;
import com.bosch.ptmt.cysano.pdf.base.PdfExporter;
import com.bosch.ptmt.cysano.pdf.base.i18n.I18nCell;
import com.bosch.ptmt.cysano.pdf.base.i18n.I18nTextLine;
import com.bosch.ptmt.cysano.pdf.elements.SketchWallIndicatorElement;
import com.bosch.ptmt.cysano.pdf.elements.WallSideViewElement;
import com.bosch.ptmt.cysano.pdf.elements.WorkspaceFloorPlanElement;
import com.bosch.ptmt.cysano.pdf.sketch.drawables.SketchDrawable;
import com.bosch.ptmt.cysano.pdf.sketch.metrics.FormattedSketchMetrics;
import com.bosch.ptmt.cysano.pdf.sketch.metrics.FormattedWallMetrics;
import com.bosch.ptmt.cysano.utils.ConnectedWalls;
import com.bosch.ptmt.cysano.utils.PaintUtils;
import com.bosch.ptmt.cysano.utils.SketchExtKt;
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils;
import com.bosch.ptmt.cysano.utils.WallModelExtKt;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;
import com.pdfjet.Box;
import com.pdfjet.Cell;
import com.pdfjet.Font;
import com.pdfjet.PDF;
import com.pdfjet.Page;
import com.pdfjet.Table;
import com.pdfjet.TextLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

/**
 * Every drawing call targets the page returned by currentPage(), so the order of calls decides
 * which page content lands on.
 */
public class SketchExporter extends PdfExporter {

    /**
     * Each wall page holds four walls, one per quadrant; the per-wall drawing methods pick their
     * quadrant from the wall index modulo this value.
     */
    private static final int WALLS_PER_PAGE = 4;
    // Height of one row of the objects table
    private static final float HEADER_HEIGHT = 37.4f;
    /**
     * Read once during construction, after the superclass constructor has returned; the wall and
     * metrics code uses this copy, while the object formatting methods call getExportSettings()
     * again.
     */
    private final ExportModel settings = getExportSettings();
    /**
     * Stays null after the second constructor until setSketch is called; every export step
     * dereferences it.
     */
    private MMSketch sketch;

    public SketchExporter(PDF pdf, Context context, MMSketch sketch, InteractionRepository interactionRepository, SketchRepository sketchRepository, NoteRepository noteRepository, SolneZaRepository solneZaRepository, ExportRepository exportRepository, LogRepository logRepository) {

        super(pdf, context, interactionRepository, sketchRepository, noteRepository, solneZaRepository, exportRepository, logRepository);
        this.sketch = sketch;
    }

    /**
     * Builds the exporter from ready-made collaborators and leaves the sketch unset, so setSketch
     * must be called before doExport.
     */
    @SuppressWarnings("unused")
    public SketchExporter(Context context, ElementFactory factory, FontFactory fonts, DrawingHelpers helpers, Resources resources, InteractionRepository interactionRepository, SketchRepository sketchRepository, NoteRepository noteRepository, SolneZaRepository solneZaRepository, ExportRepository exportRepository, LogRepository logRepository) {
        super(context, factory, fonts, helpers, resources, interactionRepository, sketchRepository, noteRepository, solneZaRepository, exportRepository, logRepository);
    }

    public MMSketch getSketch() {
        return sketch;
    }

    public void setSketch(MMSketch sketch) {
        this.sketch = sketch;
    }

    @Override
    public void doExport() throws Exception {
        doExportSketch();
    }

    /**
     * Each section adds its own pages, so reordering these calls reorders the PDF.
     */
    protected void doExportSketch() throws Exception {
        WorkspaceFloorPlanElement floorPlanElement = new WorkspaceFloorPlanElement(context, factory, helpers);

        // Runs before any drawing so that the title page metrics and the wall tables see the
        // estimated lengths.
        SketchExtKt.calculateEstimatedWallLength(sketch);

        // Always draw the title page, which contains an overview of the sketch
        drawTitlePage(floorPlanElement);

        // We track the Universal Wall Objects in the order they were added to the sketch.
        // This is to have a sequentially ordered list. So, we know the object number even in the Export.
        List<WallObject> pdfNumeratedUniversalWallObjects = new ArrayList<>();
        // Computed once and shared by the wall pages and the object numbering, so both follow the
        // same connected wall order.
        List<WallModel> allWallsSorted = getAllWallsSorted();

        // Draw wall details if enabled
        if (areWallDetailsIncluded()) {
            // In this branch the shared list is handed to the wall side view element; this method
            // adds nothing to it here.
            drawWallPages(allWallsSorted, pdfNumeratedUniversalWallObjects);
        } else {
            // Without wall pages the list is filled here: walls in connected order, and each
            // wall's objects by creation date. Math.toIntExact throws ArithmeticException if a
            // comparison result does not fit in an int.
            for (WallModel wall : allWallsSorted) {
                wall.getAllUniversalWallObjects().stream()
                        .sorted((o1, o2) -> Math.toIntExact(DateUtils.compareDateTime(o1.getCreatedDate(), o2.getCreatedDate())))
                        .forEach(pdfNumeratedUniversalWallObjects::add);
            }
        }

        // Draw objects if enabled and the list of objects is not empty
        if (isObjectsIncluded() && !pdfNumeratedUniversalWallObjects.isEmpty()) {
            // Index 0 makes the first objects page include the sketch drawing and the page header.
            drawUniversalWallObjectPages(pdfNumeratedUniversalWallObjects, 0);
        }

        if (arePhotosIncluded()) {
            // Photos and notes reuse the floor plan element that was created for the title page.
            drawPhotoPages(sketch.solneZaReferences(), floorPlanElement, sketch);
        }

        if (areNotesIncluded()) {
            drawNotePages(sketch.noteReferences(), floorPlanElement, sketch);
        }
    }

    /**
     * Draws the pages with the sketch and a table of all objects in this sketch,
     * starting with the object at the given index.
     */
    @SuppressWarnings("SpellCheckingInspection")
    void drawUniversalWallObjectPages(List<WallObject> pdfNumeratedUniversalWallObjects, int startObjectIndex) throws Exception {
        // Adds a new page
        addNewPage();
        
        // Only the first objects page carries the sketch and header; continuation pages opened
        // from drawObjectsTable show just the remaining table rows.
        if(startObjectIndex == 0) {
            // Draw the sketch with the objects shown
            final SketchDrawable drawable = new SketchDrawable(sketch, context, factory, helpers);
            // The sketch is drawn at offset 30 and receives the numbered object list, while the
            // title page uses 180 and passes null.
            drawable.drawOn(currentPage(), 30, getNoteRepository(), getSolneZaRepository(), pdfNumeratedUniversalWallObjects);
            // Draw the page header
            String projectAndWorkspaceName = StringUtils.join(" / ", getProjectName(), getWorkspaceName());
            String pageTitle = context.getString(R.string.objects);
            drawPageHeaderText(currentPage(), projectAndWorkspaceName, pageTitle, null);
        }

        // create table
        drawObjectsTable(pdfNumeratedUniversalWallObjects, startObjectIndex);
    }

    /**
     * Builds one objects table cell with fixed padding; header cells pass false for
     * addBottomBorder because their bottom line is drawn separately by drawHeaderBottomBorder.
     */
    private Cell createTableCell(Font tableCellFont, String tableCellContent, Boolean addBottomBorder){
        Cell cell = new I18nCell(tableCellFont, tableCellContent);
        // left aligned text
        cell.setTextAlignment(0);
        cell.setTopPadding(8f);
        cell.setBottomPadding(16f);
        cell.setLeftPadding(16f);
        cell.setRightPadding(16f);
        // only the bottom border may be drawn
        cell.setBorder(65536, false);
        // Data rows pass true, which gives the divider under each row.
        cell.setBorder(131072, addBottomBorder);
        cell.setBorder(262144, false);
        cell.setBorder(524288, false);
        return cell;
    }

    /**
     * Drawn after the table, since header cells have no bottom border; the line sits 1 point above
     * the header row's lower edge, for example a table top of 470 gives y = 470 + 37.4 - 1 =
     * 506.4.
     */
    private void drawHeaderBottomBorder(float tableXPosition, float tableYPosition, float tableWidth) throws Exception {
        Page currentPage = currentPage();
        float lineStart = tableYPosition + HEADER_HEIGHT - 1.0f;
        currentPage.setPenColor(0);
        currentPage.setPenWidth(1.0f);
        currentPage.drawLine(tableXPosition, lineStart, tableXPosition + tableWidth, lineStart);
    }

    /**
     * Uses the measured width when the caller found the width measurement in the measured state,
     * otherwise the size stored on the object; the value is converted to the export unit with the
     * user's decimal places, as a fraction if the unit uses fractions, and without digit grouping.
     */
    private String getObjectWidth(WallObject object, Boolean isWidthMeasuredValue){
        BaseUnit baseUnit = getExportSettings().getMeasurementUnit();
        int decimalPlaces = LocalSettings.getInstance().getDecimalPlaces();
        final boolean isFraction = baseUnit.isFraction();
        double widthValue = isWidthMeasuredValue ? object.getMeasureWidth() : object.getObjectSize().getWidth();
        return UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(widthValue, false, isFraction, baseUnit, decimalPlaces);
    }

    /**
     * Same as getObjectWidth, with the choice driven by the height measurement state.
     */
    private String getObjectHeight(WallObject object, Boolean isHeightMeasuredValue){
        BaseUnit baseUnit = getExportSettings().getMeasurementUnit();
        int decimalPlaces = LocalSettings.getInstance().getDecimalPlaces();
        final boolean isFraction = baseUnit.isFraction();
        double heightValue = isHeightMeasuredValue ? object.getMeasureHeight() : object.getObjectSize().getHeight();
        return UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(heightValue, false, isFraction, baseUnit, decimalPlaces);
    }

    /**
     * Depth has no fallback: the measured depth is always formatted, whatever its measurement
     * state.
     */
    private String getObjectDepth(WallObject object){
        BaseUnit baseUnit = getExportSettings().getMeasurementUnit();
        int decimalPlaces = LocalSettings.getInstance().getDecimalPlaces();
        final boolean isFraction = baseUnit.isFraction();
        double depthValue = object.getMeasureDepth();
        return UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(depthValue, false, isFraction, baseUnit, decimalPlaces);
    }

    /**
     * Collects a header row plus one row per object from startObjectIndex onward and draws each
     * object's numbered circle beside its row. When a row would pass y 730, it draws the rows
     * collected so far and recurses through drawUniversalWallObjectPages, which opens a new page
     * starting at that object. The recursion ends when all remaining rows fit on one page.
     */
    private void drawObjectsTable(List<WallObject> pdfNumeratedUniversalWallObjects, int startObjectIndex) throws Exception {
        List<List<Cell>> objectsTableData = new ArrayList<>();

        // In a right-to-left context both the column order and the circle column are mirrored.
        boolean isRTLLanguage = BidiFormatter.getInstance().isRtlContext();

        // The unit symbol appears in the depth, width and height headers, so the cell values carry
        // no unit of their own.
        String shortNameSymbol = getExportSettings().getMeasurementUnit().getShortName(context);

        ArrayList<Cell> headerRow = new ArrayList<>(List.of(
                createTableCell(fonts.normalBold(), getString(R.string.name), false),
                createTableCell(fonts.normalBold(), getString(R.string.depth_label) + " (" + shortNameSymbol +")", false),
                createTableCell(fonts.normalBold(), getString(R.string.width) + " (" + shortNameSymbol +")", false),
                createTableCell(fonts.normalBold(), getString(R.string.height) + " (" + shortNameSymbol +")", false)
        ));

        if (isRTLLanguage) {
            // If RTL language is used, reverse the order of the elements
            Collections.reverse(headerRow);
        }

        // The header row is row 0 on every page, including continuation pages.
        objectsTableData.add(headerRow);

        // Start position of first row depends on the page side.
        float tableYPosition = (startObjectIndex == 0 ? 470f : 70f);

        // Horizontal start of the circle depends on the page side.
        float currentXPosition = (isRTLLanguage ? 528 : 72);

        // The circle shows the absolute index, while row placement uses the index within the
        // current page.
        for (int currentObjectIsUniversalIndex = startObjectIndex; currentObjectIsUniversalIndex < pdfNumeratedUniversalWallObjects.size(); currentObjectIsUniversalIndex++) {
            WallObject currentWallObject = pdfNumeratedUniversalWallObjects.get(currentObjectIsUniversalIndex);

            // If we have to break a table, we must start counting on 0 again!
            int adaptiveIndex;
            // Both branches equal the index minus the start, which is the row number on this page
            // counted from 0; for example, start 6 and index 8 give row 2.
            if(startObjectIndex == 0){
                adaptiveIndex = currentObjectIsUniversalIndex;
            }else{
                adaptiveIndex = currentObjectIsUniversalIndex - startObjectIndex;
            }

            // Check if moving to the next row would exceed the page height
            boolean outOfSpace = tableYPosition + ((adaptiveIndex + 1) * HEADER_HEIGHT) > 730f;

            // The first page (top 470) fits rows 0 to 5, since row 6 gives 470 + 7 * 37.4 = 731.8
            // > 730; a continuation page (top 70) fits 17 rows. The first object on a page is
            // always placed, so each recursion advances by at least one object and cannot loop.
            if (outOfSpace && currentObjectIsUniversalIndex != startObjectIndex) {
                // Break the table by drawing it on the current page
                drawObjectsTableOnCurrentPage(objectsTableData, 500f, 50f, tableYPosition);
                // Initiate a page break and continue drawing the remaining objects table
                drawUniversalWallObjectPages(pdfNumeratedUniversalWallObjects, currentObjectIsUniversalIndex);
                // Returns so this call does not draw its rows a second time; the recursive call
                // has already drawn everything from this object on.
                return;
            } else {
                // Draw current object number (circle + number)
                float currentYPosition = tableYPosition + HEADER_HEIGHT + (adaptiveIndex * HEADER_HEIGHT) + 15f;
                // The circle centre is 15 below the row top; for example, the first row on the
                // first page gives 470 + 37.4 + 0 + 15 = 522.4. The number is the absolute index
                // plus one, so numbering continues across pages, and the seventh object shows 7 at
                // the top of the second page.
                drawNumberedCircle(currentObjectIsUniversalIndex + 1, currentXPosition, currentYPosition, 8f);

                // Height or Width missed value
                boolean isWidthMeasured = false;
                boolean isHeightMeasured = false;
                // If several measurements of the same type exist, the last one decides; with none,
                // the stored object size is used.
                for (int i = 0; i < currentWallObject.associatedMeasurements.size(); i++) {
                    AssociatedMeasurement associatedMeasurement = currentWallObject.associatedMeasurements.get(i);
                    boolean state = associatedMeasurement.getMeasuredElementParams().getState() == MeasuredElementState.measured;
                    if (associatedMeasurement.getMeasuredElement() == MeasuredType.height) {
                        isHeightMeasured = state;
                    } else if (associatedMeasurement.getMeasuredElement() == MeasuredType.width) {
                        isWidthMeasured = state;
                    }
                }
                String formattedWidth = getObjectWidth(currentWallObject, isWidthMeasured);
                String formattedHeight = getObjectHeight(currentWallObject, isHeightMeasured);

                Cell nameOfObjectCell = createTableCell(fonts.normal(), currentWallObject.getName(), true);
                if(!isRTLLanguage){
                    // Keeps the name clear of the numbered circle, which spans x 64 to 80 inside a
                    // table that starts at x 50.
                    nameOfObjectCell.setLeftPadding(38f);
                }
                ArrayList<Cell> dataRow = new ArrayList<>(List.of(
                        nameOfObjectCell,
                        createTableCell(fonts.normal(), getObjectDepth(currentWallObject), true),
                        createTableCell(fonts.normal(), formattedWidth, true),
                        createTableCell(fonts.normal(), formattedHeight, true)
                ));
                // Reversed after the padding is set, so in this case the name cell becomes the
                // last column.
                if (isRTLLanguage) {
                    // If RTL language is used, reverse the order of the elements
                    Collections.reverse(dataRow);
                }
                objectsTableData.add(dataRow);
            }
        }

        // Draw the remaining objects table on the current page
        drawObjectsTableOnCurrentPage(objectsTableData, 500f, 50f, tableYPosition);
    }

    /**
     * Column widths are fitted to tableWidth before the table is built, and the header line is
     * drawn last so it lies over the table.
     */
    private void drawObjectsTableOnCurrentPage(List<List<Cell>> objectsTableData, float tableWidth, float tableXPosition, float tableYPosition) throws Exception {
        // adjust column widths
        ElementFactory.autoAdjustColumnWidths(objectsTableData, tableWidth);

        // create table object
        Table objectsTable = new Table();
        objectsTable.setData(objectsTableData);
        objectsTable.setCellBordersColor(ExportStyles.DIVIDER);
        objectsTable.setCellBordersWidth(1f);

        // Set the position and draw the table on the page
        objectsTable.setPosition(tableXPosition, tableYPosition);
        // Draws at the given top, which is 470 on the first objects page and 70 on continuation
        // pages.
        objectsTable.drawOn(currentPage());

        drawHeaderBottomBorder(tableXPosition, tableYPosition, tableWidth);
    }

    /**
     * Fills a circle of the given radius, then draws the number centred horizontally on it with
     * its baseline 4 below the centre.
     */
    private void drawNumberedCircle(int universalWallObjectNumber, float centerX, float centerY, float radius) throws Exception {
        Page currentPage = currentPage();

        // Set the fill color for the circle
        currentPage.setBrushColor(PaintUtils.getUniversalWallObjectNumberFillPaint(context).getColor());

        // Draw the filled circle
        currentPage.fillEllipse(centerX, centerY, radius, radius);

        // Prepare the text number
        String numberText = String.valueOf(universalWallObjectNumber);
        Font font = fonts.boschSansNormal();

        // Check if the number exceeds the radius and adjust the font size
        if (font.stringWidth(numberText) > radius * 2) {
            // When the number is wider than the circle's diameter, the font shrinks by one point
            // per digit; for example, a two-digit number that does not fit loses 2 points.
            float fontSize = font.getSize();
            font.setSize(fontSize - numberText.length());
        }

        // Set the brush color (white) for drawing the number text
        currentPage.setBrushColor(16777215);

        // Calculate the position for the number text
        float x = (centerX) - (font.stringWidth(numberText) / 2f);
        float y = centerY + 4f;

        // Draw the number text
        currentPage.drawString(font, numberText, x, y);
    }

    /**
     * Header, sketch and metrics box all land on the single page opened first; the floor plan is
     * drawn on the same page when present.
     */
    void drawTitlePage(WorkspaceFloorPlanElement floorPlanElement) throws Exception {
        addNewPage();
        drawTitlePageSketchWithScale();
        drawTitlePageSketchMetricsTable();
        // only draw the workspace floor plan for more than one child item
        if (getWorkspaceChildCount() > 1) {
            drawHeaderWorkspaceFloorPlan(floorPlanElement);
        }
    }

    private int getWorkspaceChildCount() {
        // requireNonNull throws NullPointerException when no workspace model is available, so the
        // title page needs one.
        return Objects.requireNonNull(getWorkspaceModel()).getTotalReferenceCount();
    }

    /**
     * Configures the element fully before draw: the header image area as size and bounds, the
     * workspace, the repositories, and this sketch as the highlighted item.
     */
    private void drawHeaderWorkspaceFloorPlan(WorkspaceFloorPlanElement floorPlanElement) throws Exception {
        floorPlanElement.setBitmapSize(ExportStyles.HEADER_IMAGE_AREA.width());
        floorPlanElement.setContentRect(ExportStyles.HEADER_IMAGE_AREA);
        floorPlanElement.setWorkspace(getWorkspaceModel());
        floorPlanElement.setNoteRepository(getNoteRepository());
        floorPlanElement.setSketchRepository(getSketchRepository());
        floorPlanElement.setSolneZaRepository(getSolneZaRepository());
        floorPlanElement.setHighlight(sketch);
        floorPlanElement.draw();
    }

    private void drawTitlePageSketchWithScale() throws Exception {
        // Draw the page header
        String projectAndWorkspaceName = StringUtils.join(" / ", getProjectName(), getWorkspaceName());
        String sketchName = sketch.getName();
        drawPageHeaderText(currentPage(), projectAndWorkspaceName, sketchName, null);

        final SketchDrawable drawable = new SketchDrawable(sketch, context, factory, helpers);
        // The title page sketch uses offset 180 and gets no object list, unlike the objects page.
        drawable.drawOn(currentPage(), 180, getNoteRepository(), getSolneZaRepository(), null);
    }

    @SuppressWarnings("SpellCheckingInspection")
    private void drawTitlePageSketchMetricsTable() throws Exception {

        // Grey box behind both metric tables, spanning x 64 to 531 and y 665 to 747; it encloses
        // the tables placed at x 66 and 304, each 218 wide.
        Box rect = new Box(64f, 665f, 467, 82);
        rect.setColor(ExportStyles.LIGHT_GRAY);

        rect.setFillShape(true);
        rect.drawOn(currentPage());

        final FormattedSketchMetrics metrics = new FormattedSketchMetrics(sketch, settings);
        ElementFactory.TableConfig cfg = new ElementFactory.TableConfig(
                fonts.normal(), fonts.boschSansNormalBold(), 218, 72
        );

        // For sloped rooms, the third row of the first table shows the maximum slope height
        // instead of the plain height.
        final Pair<String, String> heightPair = getHeightPair(metrics);

        // Floor area, perimeter and height
        Table t1 = factory.createTable(
                cfg,
                Arrays.asList(
                        ElementFactory.TableCell.of(getString(R.string.floor_area), metrics.getFormattedFloorArea()),
                        ElementFactory.TableCell.of(getString(R.string.perimeter), metrics.getFormattedPerimeter()),
                        ElementFactory.TableCell.of(heightPair.first, heightPair.second)
                )
        );
        // The first column ends at 66 + 218 = 284, which leaves a gap before the second column at
        // 304.
        t1.setPosition(66f, 670f);
        t1.drawOn(currentPage());

        // Wall area and volume
        Table t2 = factory.createTable(
                cfg,
                Arrays.asList(
                        ElementFactory.TableCell.of(getString(R.string.wall_gross_area), metrics.getFormattedWallGrossArea()),
                        ElementFactory.TableCell.of(getString(R.string.wall_net_area), metrics.getFormattedWallNetArea()),
                        ElementFactory.TableCell.of(getString(R.string.volume), metrics.getFormattedVolume())
                )
        );
        t2.setPosition(304, 670f);
        t2.drawOn(currentPage());
    }

    private List<WallModel> getAllWallsSorted() {
        // All walls except the diagonal ones
        List<WallModel> walls = sketch.getAllWallsWithoutDiagonals();

        // Order the walls as connected walls, starting with the first wall
        ConnectedWalls connectedWalls = new ConnectedWalls(walls);
        // walls.get(0) throws IndexOutOfBoundsException when the sketch has no non-diagonal walls;
        // the first listed wall becomes the start of the chain.
        return connectedWalls.getAllStartingWith(walls.get(0));
    }

    /**
     * Lays out walls four to a page, one per quadrant chosen by index modulo 4. Each quadrant gets
     * a label, a metrics table, a floor plan with the wall marked, and a side view. The counter
     * walls runs from 1 to 4 in step with the quadrant, and a new page opens after the fourth wall
     * only if another wall follows, so the section never ends on an empty page.
     */
    private void drawWallPages(List<WallModel> allWallsOnFloorplanSorted, List<WallObject> pdfNumeratedUniversalWallObjects) throws Exception {
        // A single width for all wall tables, derived from the widest label and value across every
        // wall.
        final int wallPagesTableWidth = calculateWallPagesTableWidth(allWallsOnFloorplanSorted);

        SketchWallIndicatorElement wallIndicatorElement = new SketchWallIndicatorElement(context, factory, helpers, sketch, getNoteRepository(), getSolneZaRepository());
        wallIndicatorElement.setExportModel(settings);


        // The side view is 100 wider than the tables and its bitmap width follows it; the object
        // list passed here is the same list that is later numbered in the objects table.
        WallSideViewElement wallSideViewElement = new WallSideViewElement(context, factory, helpers, settings, pdfNumeratedUniversalWallObjects);
        wallSideViewElement.setWidth(wallPagesTableWidth + 100);
        wallSideViewElement.setBitmapWidth(wallSideViewElement.getWidth());

        int walls = 1;
        Page wallDetailsPage = createWallOverviewPage();
        Rect contentRect = DrawingHelpers.rect(66, 0, 48, 48);
        for (int i = 0; i < allWallsOnFloorplanSorted.size(); i++) {
            WallModel nextWall = allWallsOnFloorplanSorted.get(i);
            drawWallPagesLabel(wallDetailsPage, i);
            drawWallPagesTable(wallDetailsPage, new FormattedWallMetrics(nextWall, settings, sketch), wallPagesTableWidth, i);
            drawSketchFloorPlan(nextWall, wallIndicatorElement, contentRect, i);
            drawWallView(nextWall, wallSideViewElement, i);
            // The third and fourth walls use the helpers' no-argument dividers; the first two draw
            // a horizontal divider at y 440 and a vertical divider at x 297 explicitly.
            if (walls == 4 || walls == 3){
                drawWallPagesSeparator();
            } else {
                helpers.drawHorizontalDivider(56, 440, ExportStyles.CONTENT_WIDTH, currentPage());
                helpers.drawVerticalDivider(297, 125 + 4, 310, currentPage());
            }

            // Moves the rectangle down by its height for each wall; after four walls the -4 *
            // height offset puts it back at its start.
            contentRect.offset(0, contentRect.height());
            // Trace for five walls: indices 0 to 3 draw with walls 1 to 4, then a page opens,
            // walls resets to 0 and becomes 1 for index 4. With exactly four walls the last-index
            // check skips the extra page.
            if (walls >= (WALLS_PER_PAGE) && i != (allWallsOnFloorplanSorted.size() - 1)) {
                contentRect.offset(0, -4 * contentRect.height());
                wallDetailsPage = createWallOverviewPage();
                walls = 0;
            }
            walls += 1;
        }
    }

    private int calculateWallPagesTableWidth(List<WallModel> walls) {
        // Label width plus value width plus 2, truncated to int; for example, 80.3 + 45.6 + 2 =
        // 127.9 gives 127.
        return (int) (calculateWallDetailsTableMaxLabelWidth() + calculateWallDetailsTableMaxValueWidth(walls) + 2.0);
    }

    /**
     * Widest of the two area labels in the small font, so every label fits the shared table width.
     */
    private double calculateWallDetailsTableMaxLabelWidth() {
        Font f = fonts.small();
        String[] labels = new String[]{
                getString(R.string.wall_gross_area),
                getString(R.string.wall_net_area)
        };

        double max = 0;
        for (String label : labels) {
            max = Math.max(max, f.stringWidth(label));
        }
        return max;
    }

    /**
     * Widest formatted gross or net area over all walls in the small bold font, so no wall's value
     * overflows the shared width; an empty list gives 0.
     */
    private double calculateWallDetailsTableMaxValueWidth(List<WallModel> walls) {
        Font f = fonts.smallBold();
        double max = 0;

        for (WallModel wall : walls) {
            FormattedWallMetrics m = new FormattedWallMetrics(wall, settings, sketch);

            String[] labels = new String[]{
                    m.getWallGrossArea(),
                    m.getWallNetArea()
            };

            for (String label : labels) {
                max = Math.max(max, f.stringWidth(label));
            }
        }

        return max;
    }

    /**
     * Creates a new page and adds a general page layout. It does not yet insert an image or a
     * table.
     *
     * @return The created page with general page layout.
     */
    Page createWallOverviewPage() throws Exception {
        Page newPage = addNewPage();
        // Unlike the title and objects pages, the header path here also includes the sketch name.
        String projectAndWorkspaceName = StringUtils.join(" / ", getProjectName(), getWorkspaceName(), sketch.getName());
        drawPageHeaderText(newPage, projectAndWorkspaceName, getString(R.string.wall_overview), null);

        return newPage;
    }

    private void drawWallPagesSeparator() {
        helpers.drawHorizontalDivider();
        helpers.drawVerticalDivider();
    }

    /**
     * Draws the wall number, counting from 1 across pages, left-aligned and vertically centred in
     * the label box of the wall's quadrant.
     */
    private void drawWallPagesLabel(Page page, int idx) throws Exception {
        Rect rectangle;

        // For a non-negative idx the remainder is 0 to 3; only a negative idx reaches default,
        // because Java's remainder keeps the sign of the dividend.
        switch (idx % WALLS_PER_PAGE) {
            case 0: { // top left
                rectangle = DrawingHelpers.rect(56, 131, 39, 15);
                break;
            }
            case 1: { // top right
                rectangle = DrawingHelpers.rect(330, 131, 39, 15);
                break;
            }
            case 2: { // bottom left
                rectangle = DrawingHelpers.rect(56, 461, 39, 15);
                break;
            }
            case 3: { // bottom right
                rectangle = DrawingHelpers.rect(330, 461, 39, 15);
                break;
            }
            default: {
                throw new InvalidContentError(String.format("Invalid Content Value is: %d", idx));
            }
        }

        TextLine textLine = new I18nTextLine(fonts.boschSansNormalBold());
        textLine.setText(getString(R.string.formatted_wall_number, idx + 1));
        helpers.align(textLine, rectangle, EnumSet.of(Gravity.CENTER_VERTICALLY, Gravity.LEFT));
        textLine.drawOn(page);
    }

    /**
     * Draws the gross and net area table at the quadrant's position; the four cases differ only in
     * position, with the right-hand tables at x 326 or 327.
     */
    private void drawWallPagesTable(Page page, FormattedWallMetrics metrics, int tableWidth, int
            idx) throws Exception {
        ElementFactory.TableConfig cfg = new ElementFactory.TableConfig(
                fonts.small(), fonts.boschSansSmallBold(), tableWidth, 69
        );
        // white background
        cfg.setBackgroundColor(16777215);

        switch (idx % WALLS_PER_PAGE) {
            // TOP LEFT
            case 0: {
                final PointF pos = new PointF(52, 154);
                Table t = factory.createTable(
                        cfg,
                        Arrays.asList(ElementFactory.TableCell.of(getString(R.string.wall_grossArea), metrics.getWallGrossArea()),
                                ElementFactory.TableCell.of(getString(R.string.wall_netArea), metrics.getWallNetArea()))
                );
                t.setPosition(pos.x, pos.y);
                t.drawOn(page);
                break;
            }
            // TOP RIGHT
            case 1: {
                final PointF pos = new PointF(326, 154);

                Table t = factory.createTable(
                        cfg,
                        Arrays.asList(ElementFactory.TableCell.of(getString(R.string.wall_grossArea), metrics.getWallGrossArea()),
                                ElementFactory.TableCell.of(getString(R.string.wall_netArea), metrics.getWallNetArea()))
                );
                t.setPosition(pos.x, pos.y);
                t.drawOn(page);
                break;
            }
            // BOTTOM LEFT
            case 2: {
                PointF pos = new PointF(52, 484);

                Table t = factory.createTable(
                        cfg,
                        Arrays.asList(ElementFactory.TableCell.of(getString(R.string.wall_grossArea), metrics.getWallGrossArea()),
                                ElementFactory.TableCell.of(getString(R.string.wall_netArea), metrics.getWallNetArea()))
                );
                t.setPosition(pos.x, pos.y);
                t.drawOn(page);
                break;
            }
            // BOTTOM RIGHT
            case 3: {
                PointF pos = new PointF(327, 484);

                Table t = factory.createTable(
                        cfg,
                        Arrays.asList(ElementFactory.TableCell.of(getString(R.string.wall_grossArea), metrics.getWallGrossArea
                                        ()), ElementFactory.TableCell.of(getString(R.string.wall_netArea), metrics.getWallNetArea()))
                );
                t.setPosition(pos.x, pos.y);
                t.drawOn(page);
                break;
            }
            default: {
                throw new InvalidContentError(String.format("Invalid Content: %d", idx));
            }
        }
    }

    /**
     * One element is reused for every wall, so the selected wall and content rectangle are reset
     * before each draw; only the rectangle's height comes from contentRect.
     */
    private void drawSketchFloorPlan(WallModel wall, SketchWallIndicatorElement wallIndicatorElement, Rect contentRect, int idx) throws Exception {
        switch (idx % WALLS_PER_PAGE) {
            // TOP LEFT
            case 0: {
                wallIndicatorElement.setSelectedWall(wall);
                wallIndicatorElement.setContentRect(131, 206, 100, contentRect.height());
                wallIndicatorElement.draw();
                break;
            }
            // TOP RIGHT
            case 1: {
                wallIndicatorElement.setSelectedWall(wall);
                wallIndicatorElement.setContentRect(131, 482, 100, contentRect.height());
                wallIndicatorElement.draw();
                break;
            }
            // BOTTOM LEFT
            case 2: {
                wallIndicatorElement.setSelectedWall(wall);
                wallIndicatorElement.setContentRect(461, 206, 100, contentRect.height());
                wallIndicatorElement.draw();
                break;
            }
            // BOTTOM RIGHT
            case 3: {
                wallIndicatorElement.setSelectedWall(wall);
                wallIndicatorElement.setContentRect(464, 480, 100, contentRect.height());
                wallIndicatorElement.draw();
                break;
            }
            default: {
                throw new InvalidContentError(String.format("Invalid content value : %d", idx));
            }
        }
    }

    /**
     * Any exception from drawing the side view is rethrown as an InvalidContentError naming the
     * quadrant and index; the original exception is not kept as its cause.
     */
    private void drawWallView(WallModel wall, WallSideViewElement wallSideViewElement, int idx) throws InvalidContentError {
        switch (idx % WALLS_PER_PAGE) {
            case 0: {
                wallSideViewElement.setWall(wall);
                wallSideViewElement.setContentRect(235, 0, 330, 200);
                try {
                    wallSideViewElement.draw();
                } catch (Exception e) {
                    throw new InvalidContentError(String.format("Invalid quadrant one: %d", idx));
                }
                break;
            }
            case 1: {
                wallSideViewElement.setWall(wall);
                wallSideViewElement.setContentRect(235, 275, 330, 200);
                try {
                    wallSideViewElement.draw();
                } catch (Exception e) {
                    throw new InvalidContentError(String.format("Invalid quadrant two: %d", idx));
                }
                break;
            }
            case 2: {
                wallSideViewElement.setWall(wall);
                wallSideViewElement.setContentRect(565, 0, 330, 200);
                try {
                    wallSideViewElement.draw();
                } catch (Exception e) {
                    throw new InvalidContentError(String.format("Invalid quadrant three: %d", idx));
                }
                break;
            }
            case 3: {
                wallSideViewElement.setWall(wall);
                wallSideViewElement.setContentRect(565, 278, 330, 200);
                try {
                    wallSideViewElement.draw();
                } catch (Exception e) {
                    throw new InvalidContentError(String.format("Invalid quadrant four: %d", idx));
                }
                break;
            }
            default:
                throw new InvalidContentError(String.format("Invalid Content Value: %d", idx));

        }
    }

    /**
     * Chooses the third metric row. For a sloped room it uses the maximum slope height label and
     * the largest slope height found over all walls, including diagonals; otherwise it uses plain
     * height, with NaN passed in place of a slope height.
     */
    private Pair<String, String> getHeightPair(FormattedSketchMetrics formattedMetrics) {
        if (WallModelExtKt.isSlopedRoom(sketch.getAllWalls())) {
            return Pair.create(getString(R.string.roofSlope_maxHeight), formattedMetrics.getFormattedHeight(true, WallModelExtKt.getMaxSlopeHeightFromWalls(sketch.getAllWalls())));
        } else {
            // default fallback to normal height
            return Pair.create(getString(R.string.height), formattedMetrics.getFormattedHeight(false, Double.NaN));
        }
    }

    @Override
    public String getExportType() {
        // A fixed type name for this exporter, independent of the sketch's content.
        return "Sketch";
    }
}
