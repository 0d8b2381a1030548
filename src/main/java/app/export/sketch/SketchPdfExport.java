/*
 * Builds the PDF report for one sketch. The first page gets a header, a rendered thumbnail of the
 * sketch and two summary tables of room measurements. Flags in settings.args then decide whether
 * per-wall detail pages, photo markups and notes follow. generate draws everything in a fixed
 * order through the page manager, layout helper and fonts inherited from MeasurementPdfReport.
 * Wall details are laid out four per page in quadrants, each with a wall number, a gross/net area
 * table and two wall renderings, and addNewPage starts each such page with its own header.
 */
package app.export.sketch;

import app.export.SketchExportFormatter;
import app.export.SketchHolder;
import app.export.WallAreaFormatter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;


import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.exception.InvalidContentError;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.export.ExportModel;
import com.bosch.ptmt.cysano.ui.view.SketchThumbnailView;
import com.pdfjet.Box;
import com.pdfjet.Font;
import com.pdfjet.Image;
import com.pdfjet.PDF;
import com.pdfjet.Page;
import com.pdfjet.Table;

import com.bosch.ptmt.cysano.enums.DisplayMode;
import com.bosch.ptmt.cloudconnectionhandler.utils.StringUtils;

import app.measure.SketchHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import app.util.ImageUtils;
import app.util.MeasureFormatter;
import app.util.WallSorter;

import app.pdf.Alignment2;
import app.pdf.FontProvider;
import app.pdf.MeasurementPdfReport;
import app.pdf.PdfBuilder;
import app.pdf.PdfConstants;
import app.pdf.PdfLayout;
import app.pdf.TextSanitizer.SanitizedTextLine;

import app.export2.FloorPlanRenderer;
import app.export2.MeasuredWallRenderer;
import app.export2.SketchWallRenderer;

import app.canvas3.SketchDependencies;

import app.sketch.MarkerOverlayRenderer;

public final class SketchPdfExport extends MeasurementPdfReport  {

    /**
     * Loaded once when the report object is created. The summary formatter, every per-wall area
     * formatter and the measured-wall renderer all receive this same instance.
     */
    public final ExportModel exportModel = ExportModel.load();
    public MMSketch sketch;

    /**
     * Takes the sketch directly. generate reads the sketch field at once, so it must be set before
     * generate runs.
     */
    public SketchPdfExport(PDF pdf, Context context, MMSketch sketch) {
        super(pdf, context);
        this.sketch = sketch;
    }

    @Override
    public final String getTitle() {
        return "Sketch";
    }

    /**
     * Draws the whole report in a fixed order: header, thumbnail, summary tables and the optional
     * floor plan, then the wall, photo and note sections, each gated by a boolean in
     * settings.args. Exceptions from the renderers and the PDF library propagate out of this
     * method.
     */
    @Override
    public final void generate() throws Exception {
        FloorPlanRenderer floorPlanRenderer = new FloorPlanRenderer(context, pageManager, layoutHelper);
        // Runs on the sketch before anything else reads from it, so every calculation below sees
        // whatever this call sets.
        SketchHelper.estimateWallLengths(sketch);


        // Opens the first page; the header is then drawn on the page that newPage returns.
        pageManager.addPage();
        String projectName = getProjectName();
        String wallName = getItemName();
        // Joins the project and item names with " / " for the title, and the sketch name becomes
        // the second header argument.
        String documentTitle = StringUtils.join(" / ", projectName, wallName);
        String name = sketch.getName();
        Page page = newPage();
        drawHeader(page, documentTitle, name, null);

        // Sketch thumbnail
        SketchDependencies dependencies = new SketchDependencies(context, sketch, layoutHelper, pageManager);
        Page page1 = newPage();
        // Target pixel size of the thumbnail's shorter side, expressed as the fraction THUMB_WIDTH
        // of the 467-point box the image is fitted into below.
        int thumbWidth = (int) (PdfConstants.THUMB_WIDTH * 467.0);
        Context viewContext = dependencies.context;
        SketchThumbnailView view = new SketchThumbnailView(viewContext);
        view.setContentPadding(0.5F);
        MMSketch thumbSketch = dependencies.sketch;
        view.setSketch(thumbSketch);
        view.setDisplayMode(DisplayMode.EXPORT);
        view.isPdfExport = true;
        MarkerOverlayRenderer markerOverlay = new MarkerOverlayRenderer(thumbSketch, viewContext);
        view.addDrawCallback(markerOverlay);
        // The view is measured and laid out by hand because it is not attached to a window.
        // measure uses the viewport size as exact dimensions, and layout then sets the width and
        // height that the capture scale divides by; both stay zero until layout runs.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getViewport().getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getViewport().getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The scale maps the view's shorter side to thumbWidth pixels. For example, a 1000 by 800
        // view with thumbWidth 400 gives 400 / 800 = 0.5, so the bitmap is 500 by 400.
        Bitmap bitmap = ImageUtils.captureViewBitmap(view, (float) thumbWidth / Math.min(view.getWidth(), view.getHeight()));
        Image image = dependencies.helper.toPdfImage(bitmap, PdfBuilder.IMAGE_FORMAT);
        // A 467-point square at x 64, y 180; the image is fitted into it and centered.
        Rect thumbRect = PdfLayout.makeRect(64, 180, 467, 467);
        PdfLayout.fitImage(image, thumbRect, Alignment2.CENTERED);
        image.drawOn(page1);

        // Background of the summary tables
        int sketchAreaLeft = 64;
        int sketchAreaTop = 665;
        int sketchAreaWidth = 467;
        int sketchAreaHeight = 82;
        // Filled panel behind both summary tables. It is 467 wide from x 64, so it spans 64 to
        // 531, and 82 high from y 665; both tables start 5 points lower, at y 670.
        Box backgroundBox = new Box(sketchAreaLeft, sketchAreaTop, sketchAreaWidth, sketchAreaHeight);
        backgroundBox.setColor(PdfConstants.BACKGROUND_COLOR);
        backgroundBox.setFillShape(true);
        backgroundBox.drawOn(newPage());

        SketchExportFormatter decorator = new SketchExportFormatter(sketch, exportModel);
        Font defaultFont = fonts.getDefaultFont();
        FontProvider.FontSet fontFamily = fonts.fontSet;
        // Both summary tables use this style with a width of 218. Placed at x 66 and x 304, they
        // end at 284 and 522, inside the panel's right edge at 531.
        PdfBuilder.TableStyle tableStyle = new PdfBuilder.TableStyle(defaultFont, fontFamily.getBold(12.0F), 218);

        String floorAreaLabel = getLocalizedString(R.string.floor_area);
        SketchHolder holder = decorator.sketch;
        MMSketch roomSketch = holder.sketch;
        // A missing room sketch yields NaN, which is still handed to the formatter, so the row
        // appears with whatever text the formatter gives for NaN.
        String floorArea = decorator.decorateValue(
                decorator.formatArea(roomSketch == null ? Float.NaN : MMSketch.calculateArea(roomSketch)), false,
                Collections.singletonList(holder));
        String perimeterLabel = getLocalizedString(R.string.perimeter);
        String perimeter = decorator.decorateValue(
                decorator.formatLength(roomSketch == null ? Float.NaN : MMSketch.calculatePerimeter(roomSketch)), false,
                Collections.singletonList(holder));
        String heightLabel = getLocalizedString(R.string.height);
        String height = decorator.formatLength(holder.getFirstWallHeight());
        // "-" is treated as the no-value text and gets no prefix. Otherwise, a raw height that is
        // NaN, zero or negative gets the approximate sign, and a positive height gets the check
        // mark only when that setting is on.
        if (!"-".equals(height)) {
            float heightValue = holder.getFirstWallHeight();
            // estimated heights get an "approximately" sign, measured ones an optional check mark
            if (!(!Float.isNaN(heightValue) && heightValue > 0.0F)) {
                height = "\u2248" + height;
            } else if (LocalSettings.getInstance().isMeasurementCheckmarksEnabled()) {
                height = "\u2713" + height;
            }
        }

        PdfBuilder.Row rowsForWall1left[] = {
                new PdfBuilder.Row(floorAreaLabel, floorArea),
                new PdfBuilder.Row(perimeterLabel, perimeter),
                new PdfBuilder.Row(heightLabel, height)
        };

        Table tableLeft1allWalls = PdfBuilder.createRowTable(tableStyle, Arrays.asList(rowsForWall1left));
        tableLeft1allWalls.setPosition(66, 670);
        tableLeft1allWalls.drawOn(newPage());

        String grossAreaLabel = getLocalizedString(R.string.wall_gross_area);
        String grossArea = decorator.decorateValue(
                decorator.formatArea(roomSketch == null ? Float.NaN : MMSketch.calculateWallGrossArea(roomSketch, holder.getFirstWallHeight())), false,
                Collections.singletonList(holder));
        String netAreaLabel = getLocalizedString(R.string.wall_net_area);
        // Of the six summary values, only net area passes true as the second argument of
        // decorateValue.
        String netArea = decorator.decorateValue(
                decorator.formatArea(roomSketch == null ? Float.NaN : MMSketch.calculateWallNetArea(roomSketch, holder.getFirstWallHeight())), true,
                Collections.singletonList(holder));
        String volumeLabel = getLocalizedString(R.string.volume);
        double volume = roomSketch == null ? Float.NaN : MMSketch.calculateVolumeOfRoom(roomSketch);
        ExportModel formatterModel = decorator.exportModel;
        BaseUnit volumeUnit = formatterModel.getVolumeUnit();
        // Zero or negative volumes print as "-". Other volumes use the formatter's export model
        // for their unit and decimal places.
        String volumeText = decorator.decorateValue(
                !(volume <= 0.0) ? MeasureFormatter.formatMeasurement(volume, true, true, volumeUnit, formatterModel.getDecimalPlaces(), 3) : "-", false,
                Collections.singletonList(holder));

        PdfBuilder.Row rowsForWall1midle[] = {
                new PdfBuilder.Row(grossAreaLabel, grossArea),
                new PdfBuilder.Row(netAreaLabel, netArea),
                new PdfBuilder.Row(volumeLabel, volumeText)
        };

        Table tableMidle1allWalls = PdfBuilder.createRowTable(tableStyle, Arrays.asList(rowsForWall1midle));
        // Sits beside the left table at the same y of 670, so both rows of three line up on the
        // panel.
        tableMidle1allWalls.setPosition(304, 670);
        tableMidle1allWalls.drawOn(newPage());


        // WORKSPACE

        if (canvas != null && canvas.getTotalReferenceCount() > 1) {
            // The workspace floor plan is prepared only when canvas exists and its total reference
            // count is above one. It is rendered square, with the placeholder's width used for
            // both sides, and this sketch is highlighted.
            Rect placeholder = PdfConstants.PLACEHOLDER_RECT;
            int width = placeholder.width();
            floorPlanRenderer.setSize(width, width);
            floorPlanRenderer.setBoundsRect(placeholder);
            floorPlanRenderer.workspace = canvas;
            floorPlanRenderer.setHighlight(sketch);
            floorPlanRenderer.prepareBitmap();
        }

        // MEASUREMENTS
        if (settings.args.getBoolean("KEY_INCLUDE_WALL_DETAILS")) {
            // Every wall of the sketch except diagonals.
            List<WallModel> rawWalls = sketch.getAllWallsWithoutDiagonals();

            // The sorter receives the list before it is sorted in place. The walls list below is
            // copied from wallSorter.walls, while rawWalls only supplies firstWall, the smallest
            // wall by WallModel's natural order.
            WallSorter wallSorter = new WallSorter(rawWalls);
            Collections.sort(rawWalls);
            // Without walls there is no first wall, and the list below stays unrotated.
            WallModel firstWall = rawWalls.isEmpty() ? null : rawWalls.get(0);
            List<WallModel> walls = new ArrayList<>(wallSorter.walls);

            {
                // rotate the ordered walls so that the first wall of the sorted list comes first
                int indexofFirstWall = walls.indexOf(firstWall);
                // Rotation keeps the sorter's cyclic order but starts it at firstWall: for
                // example, [C, A, B] with A at index 1 becomes [A, B, C]. indexOf returns -1 when
                // firstWall is null and 0 when it already leads, and both skip the rotation.
                // Because walls is a copy, wallSorter.walls itself is not reordered.
                if (indexofFirstWall > 0) Collections.rotate(walls, -indexofFirstWall);
            }
            // Get Font for the labels in the wall tables
            if (fontFamily.regularFont == null) {
                fontFamily.regularFont = fontFamily.loadRegularFont();
            }
            // The regular font is loaded on first use and kept in the font set for later lookups.
            // Label widths are measured with it at 8 points.
            Font font = fontFamily.regularFont.setSize(8.0F);
            String[] measureStrings = {
                    getLocalizedString(R.string.wall_gross_area),
                    getLocalizedString(R.string.wall_net_area)
            };


            double stringLength = 0;
            // width of the widest label
            for (int i = 0; i < measureStrings.length; i++) {
                stringLength = Math.max(stringLength, font.stringWidth(measureStrings[i]));
            }

            if (fontFamily.boldFont == null) {
                fontFamily.boldFont = fontFamily.loadBoldFont();
            }
            // Values are measured in bold at 8 points, the same bold size the wall tables are
            // built with below.
            Font valueFont = fontFamily.boldFont.setSize(8.0F);
            double valueLength = 0;
            // width of the widest value over all walls
            for (WallModel wall : walls) {
                WallAreaFormatter measurementFormatter = new WallAreaFormatter(wall, exportModel);
                String[] valueStrings = {measurementFormatter.getGrossAreaText(), measurementFormatter.getNetAreaText()};
                for (int i = 0; i < valueStrings.length; i++) {
                    valueLength = Math.max(valueLength, valueFont.stringWidth(valueStrings[i]));
                }
            }
            // The table must fit the widest label plus the widest value over all walls, plus 2
            // points, plus the 4 points of padding on both sides of each of its two cells, which
            // pdfjet counts inside a cell's width. For example, 60.4 + 45.1 + 2 + 16 truncates to 123.
            int tableWidth = (int) (valueLength + stringLength + 2.0 + 16.0);

            SketchWallRenderer sketchWallRenderer = new SketchWallRenderer(context, sketch, layoutHelper, pageManager);
            MeasuredWallRenderer measuredWallRenderer = new MeasuredWallRenderer(context, pageManager, layoutHelper, exportModel);
            // The measured-wall renderer gets 100 points more than the table width, used as both
            // its content width and its width.
            int rendererWidth = tableWidth + 100;
            measuredWallRenderer.contentWidth = rendererWidth;
            if (rendererWidth <= 0) {
                throw new IllegalArgumentException("Width has to be larger zero!");
            }
            measuredWallRenderer.width = rendererWidth;

            // Wall details start on a fresh page that carries the wall-overview header.
            page = addNewPage();
            // Only the height of this 48-point rectangle is read, for the wall sketch bounds. The
            // offsets at the end of the loop move it down one row per wall and back up when a page
            // is full.
            Rect wallRect = PdfLayout.makeRect(66, 0, 48, 48);
            // The 1-based position of the current wall on its page. It always equals i % 4 + 1,
            // because it starts at 1 and is reset after every fourth wall.
            int rowOnPage = 1;

            // four walls per page, one in each quadrant
            for (int i = 0; i < walls.size(); ++i) {

                WallModel wall = walls.get(i);
                // Chooses the quadrant from the label positions, which use x 56 or 330 and y 131
                // or 461: 0 is top left, 1 top right, 2 bottom left and 3 bottom right.
                int actualRowCounter = i % 4;

                Rect labelRect;
                switch (actualRowCounter) {
                    case 0:
                        labelRect = PdfLayout.makeRect(56, 131, 39, 15);
                        break;
                    case 1:
                        labelRect = PdfLayout.makeRect(330, 131, 39, 15);
                        break;
                    case 2:
                        labelRect = PdfLayout.makeRect(56, 461, 39, 15);
                        break;
                    case 3:
                        labelRect = PdfLayout.makeRect(330, 461, 39, 15);
                        break;
                    default:
                        String message = String.format("Invalid Content Value is: %d", i);
                        throw new InvalidContentError(message);
                }

                // Draw the wall number itself (font size was specified when constructing the object)
                int wallNumber;
                // Wall numbers are 1-based and keep counting across pages, so the fifth wall,
                // first on the second page, is numbered 5.
                SanitizedTextLine primaryText = new SanitizedTextLine(fontFamily.getBold(12.0F), null);
                wallNumber = i + 1;
                primaryText.setText(resources.getString(R.string.formatted_wall_number, wallNumber));
                PdfLayout.placeElement(primaryText, labelRect,
                        EnumSet.of(Alignment2.CENTER_VERTICALLY, Alignment2.LEFT));
                primaryText.drawOn(page);

                // Wall Data
                WallAreaFormatter midleWall = new WallAreaFormatter(wall, exportModel);
                if (fontFamily.regularFont == null) {
                    fontFamily.regularFont = fontFamily.loadRegularFont();
                }
                Font initialFont = fontFamily.regularFont.setSize(8.0F);
                Font boldFont = fontFamily.getBold(8.0F);
                // A new style is built for each wall, sized to tableWidth so every wall table is
                // equally wide, with a white background.
                PdfBuilder.TableStyle tableStyleBricks = new PdfBuilder.TableStyle(initialFont, boldFont, tableWidth);
                // white background
                tableStyleBricks.bgColor = 0xFFFFFF;

                // Every quadrant gets the same two rows; only the table origin differs, at x 52 or
                // 326/327 and y 154 or 484, just below that quadrant's wall number.
                switch (actualRowCounter) {
                    case 0: {
                        PointF xy0_1_left = new PointF(52.0F, 154.0F);
                        PdfBuilder.Row row_mid_one[] = {
                                new PdfBuilder.Row(getLocalizedString(R.string.wall_grossArea), midleWall.getGrossAreaText()),
                                new PdfBuilder.Row(getLocalizedString(R.string.wall_netArea), midleWall.getNetAreaText())
                        };
                        Table leftLower = PdfBuilder.createRowTable(tableStyleBricks, Arrays.asList(row_mid_one));
                        leftLower.setPosition(xy0_1_left.x, xy0_1_left.y);
                        leftLower.drawOn(page);
                        break;
                    }
                    case 1: {
                        PointF xy0_2_left = new PointF(326.0F, 154.0F);
                        PdfBuilder.Row row_midTwo[] = {
                                new PdfBuilder.Row(getLocalizedString(R.string.wall_grossArea), midleWall.getGrossAreaText()),
                                new PdfBuilder.Row(getLocalizedString(R.string.wall_netArea), midleWall.getNetAreaText())
                        };
                        Table leftLower = PdfBuilder.createRowTable(tableStyleBricks, Arrays.asList(row_midTwo));
                        leftLower.setPosition(xy0_2_left.x, xy0_2_left.y);
                        leftLower.drawOn(page);
                        break;
                    }
                    case 2: {
                        PointF xy0_3_left = new PointF(52.0F, 484.0F);
                        PdfBuilder.Row row_mid[] = {
                                new PdfBuilder.Row(getLocalizedString(R.string.wall_grossArea), midleWall.getGrossAreaText()),
                                new PdfBuilder.Row(getLocalizedString(R.string.wall_netArea), midleWall.getNetAreaText())
                        };
                        Table leftLower = PdfBuilder.createRowTable(tableStyleBricks, Arrays.asList(row_mid));
                        leftLower.setPosition(xy0_3_left.x, xy0_3_left.y);
                        leftLower.drawOn(page);
                        break;
                    }
                    case 3: {
                        PointF xy0_4_left = new PointF(327.0F, 484.0F);
                        PdfBuilder.Row row_midLast[] = {
                                new PdfBuilder.Row(getLocalizedString(R.string.wall_grossArea), midleWall.getGrossAreaText()),
                                new PdfBuilder.Row(getLocalizedString(R.string.wall_netArea), midleWall.getNetAreaText())
                        };
                        Table leftLower = PdfBuilder.createRowTable(tableStyleBricks, Arrays.asList(row_midLast));
                        leftLower.setPosition(xy0_4_left.x, xy0_4_left.y);
                        leftLower.drawOn(page);
                        break;
                    }
                    default:
                        String message = String.format("Invalid Content: %d", i);
                        throw new InvalidContentError(message);
                }

                // One sketch renderer is reused for all walls. selectedWall and the bounds are set
                // before prepareBitmap so that each bitmap shows the current wall.
                switch (actualRowCounter) {
                    case 0:
                        sketchWallRenderer.selectedWall = wall;
                        sketchWallRenderer.setBounds(131, 206, 100, wallRect.height());
                        sketchWallRenderer.prepareBitmap();
                        break;
                    case 1:
                        sketchWallRenderer.selectedWall = wall;
                        sketchWallRenderer.setBounds(131, 482, 100, wallRect.height());
                        sketchWallRenderer.prepareBitmap();
                        break;
                    case 2:
                        sketchWallRenderer.selectedWall = wall;
                        sketchWallRenderer.setBounds(461, 206, 100, wallRect.height());
                        sketchWallRenderer.prepareBitmap();
                        break;
                    case 3:
                        sketchWallRenderer.selectedWall = wall;
                        sketchWallRenderer.setBounds(464, 480, 100, wallRect.height());
                        sketchWallRenderer.prepareBitmap();
                        break;
                    default:
                        String message = String.format("Invalid content value : %d", i);
                        throw new InvalidContentError(message);
                }

                // The measured-wall renderer is reused in the same way: its wall and its 330 by
                // 200 bounds are set before prepareBitmap.
                switch (actualRowCounter) {
                    case 0:
                        measuredWallRenderer.wall = wall;
                        measuredWallRenderer.setBounds(235, 0, 330, 200);
                        // Any failure while preparing the bitmap is rethrown as an
                        // InvalidContentError naming the quadrant and loop index i; the other
                        // three cases do the same.
                        try
                        {
                            measuredWallRenderer.prepareBitmap();
                        } catch (Exception e){
                            String message = String.format("Invalid quadrant one: %d", i);
                            throw new InvalidContentError(message);
                        }
                        break;
                    case 1:
                        measuredWallRenderer.wall = wall;
                        measuredWallRenderer.setBounds(235, 275, 330, 200);
                        try
                        {
                            measuredWallRenderer.prepareBitmap();
                        } catch (Exception e){
                            String message2 = String.format("Invalid quadrant two: %d", i);
                            throw new InvalidContentError(message2);
                        }
                        break;
                    case 2:
                        measuredWallRenderer.wall = wall;
                        measuredWallRenderer.setBounds(565, 0, 330, 200);
                        try
                        {
                            measuredWallRenderer.prepareBitmap();
                        } catch (Exception e){
                            String message3 = String.format("Invalid quadrant three: %d", i);
                            throw new InvalidContentError(message3);
                        }
                        break;
                    case 3:
                        measuredWallRenderer.wall = wall;
                        measuredWallRenderer.setBounds(565, 278, 330, 200);
                        try
                        {
                            measuredWallRenderer.prepareBitmap();
                        } catch (Exception e){
                            String message4 = String.format("Invalid quadrant four: %d", i);
                            throw new InvalidContentError(message4);
                        }
                        break;
                    default:
                        String message = String.format("Invalid Content Value: %d", i);
                        throw new InvalidContentError(message);
                }

                // Walls in the first two rows of a page draw their dividers on the page from
                // newPage, while the third and fourth use the builder's last page. Both branches
                // draw a horizontal separator at y 440 across the content width and a light grey
                // vertical line at x 297 between the left and right columns.
                if (rowOnPage != 4 && rowOnPage != 3) {
                    PdfLayout.drawSeparator(56, 440, PdfConstants.CONTENT_WIDTH, newPage());
                    // Color.red, green and blue return values from 0 to 255, and dividing by 255
                    // gives the 0 to 1 range that setPenColor takes. For example, each channel of
                    // LTGRAY is 204, and 204 / 255 = 0.8.
                    int red = Color.red(Color.LTGRAY);
                    int green = Color.green(Color.LTGRAY);
                    int blue = Color.blue(Color.LTGRAY);
                    Page last = newPage();
                    last.setPenColor(Math.max(0, Math.min(255, red)) / 255.0f,
                            Math.max(0, Math.min(255, green)) / 255.0f,
                            Math.max(0, Math.min(255, blue)) / 255.0f);
                    last.setPenWidth(1);
                    // Runs from y 129 to 439, ending just above the horizontal separator at 440,
                    // so it divides only the upper pair of quadrants.
                    last.drawLine(297, 129,
                            297, 129 + 310);
                } else {
                    PdfLayout.drawSeparator(56, 440, PdfConstants.CONTENT_WIDTH, layoutHelper.builder.getLastPage());
                    int red = Color.red(Color.LTGRAY);
                    int green = Color.green(Color.LTGRAY);
                    int blue = Color.blue(Color.LTGRAY);
                    Page last = layoutHelper.builder.getLastPage();
                    last.setPenColor(Math.max(0, Math.min(255, red)) / 255.0f,
                            Math.max(0, Math.min(255, green)) / 255.0f,
                            Math.max(0, Math.min(255, blue)) / 255.0f);
                    last.setPenWidth(1);
                    // Runs from y 131 to 771, through both pairs of quadrants.
                    last.drawLine(297, 131,
                            297, 131 + 640);
                }

                // Moves the rectangle down by one row of 48 points for each wall drawn.
                wallRect.offset(0, wallRect.height());
                // After the fourth wall on a page, the rectangle moves back up by 4 * 48 = 192
                // points and a new page opens, unless this is the last wall, so no empty trailing
                // page is added. rowOnPage is set to 0 so that the increment below brings it back
                // to 1.
                if (rowOnPage >= 4 && i != walls.size() - 1) {
                    wallRect.offset(0, wallRect.height() * -4);
                    page = addNewPage();
                    rowOnPage = 0;
                }
                rowOnPage++;
            }

        }

        // Photo markups and notes come after the wall pages. They receive the floor plan renderer
        // created at the start of generate together with the sketch and the IDs attached to it.
        if (settings.args.getBoolean("KEY_INCLUDE_PHOTOS")) {
            drawPhotoMarkups(sketch.getAllAttachedSolneZaIds(), floorPlanRenderer, sketch);
        }

        // NOTES
        if (settings.args.getBoolean("KEY_INCLUDE_NOTES")) {
            drawNotes(sketch.getAllAttachedNoteIds(), floorPlanRenderer, sketch);
        }
    }


    /**
     * Starts a wall-detail page: it adds a page through the page manager and gives it a header
     * that joins the project, item and sketch names, with the wall-overview text as subtitle. The
     * new page is returned for drawing.
     */
    public final Page addNewPage() throws Exception {
        final Page p = pageManager.addPage();
        drawHeader(p, StringUtils.join(" / ", getProjectName(), getItemName(), sketch.getName()), getLocalizedString(R.string.wall_overview), null );
        return p;
    }

    /**
     * Builds the report from helpers that already exist. exportModel is still loaded, but sketch
     * stays null until it is assigned, which must happen before generate.
     */
    public SketchPdfExport(Context context, PdfBuilder pageManager, FontProvider fonts, PdfLayout layoutHelper, Resources resources) {
        super(context, pageManager, fonts, layoutHelper, resources);
    }
}
