/*
 * Draws dimension lines and length labels around the wall that the parent visualizer has drawn.
 * onDraw lets the parent draw first. It then draws either the sloped-wall lines, through an
 * extension function, or a rotated left height line. After that come the bottom length line, one
 * top row of horizontal segments and one right row of vertical segments per wall object sorted by
 * start x, and a white-to-transparent overlay when the height is not measured. For every line,
 * calculateMeasurementLabel places the text and marks it elevated when it does not fit. The line
 * is then drawn by drawMeasurement or, with inline lengths enabled, by
 * drawMeasurementWithSeparatedWall, both sharing one reusable Path. Unit and decimal places start
 * from LocalSettings and can be changed through setters that call invalidateCalculations.
 */
package com.bosch.ptmt.cysano.ui.view.wallview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.MeasurementLabel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.ui.view.Segment;
import com.bosch.ptmt.cysano.ui.view.SegmentKt;
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Contains full set of measurement related methods.
 * <p>
 * Inherits {@link WallViewFeaturesVisualizer}
 */
public class MeasuredWallView extends WallViewFeaturesVisualizer {

    // region constants

    static final float LINE_ENDINGS_LENGTH = 4.0f;

    /**
     * Together with 2 * LINE_ENDINGS_LENGTH this gives the 11-unit gap (3 + 8) between the wall
     * edge and the bottom and left dimension lines.
     */
    static final float TEXT_PADDING = 3.0f;

    /**
     * Scales the top row offset: for a normal wall, row 0 sits at -11 * 1.2 = -13.2 and row 1 at
     * (-11 - 12.8) * 1.2 = -28.56.
     */
    private static final float TOP_LINE_MULTIPLIER = 1.2f;

    private static final float DEFAULT_CONTENT_PADDING = 12.0f;
    /**
     * Spacing between parallel top or right rows; setWallModel also reserves this much top and
     * right padding per row.
     */
    private static final float DISTANCE_BETWEEN_LINES = 12.8f;
    private static final float TEXT_SIZE = 6.0f;
    private static final float STROKE_WIDTH_MEASUREMENT = 0.5f;
    private static final float BASE_AXIS_PADDING = 4.0f;

    // endregion

    // region fields

    /**
     * {@link Path} instance which holds path for any measurement lines
     */
    private final Path path = new Path();

    /**
     * User selected length units
     */
    private BaseUnit measurementUnit = LocalSettings.getInstance().getBaseUnit();

    /**
     * Rounding ratio
     */
    private int measurementRounding = LocalSettings.getInstance().getDenominator();

    /**
     * Decimal places as set in settings
     */
    private int measurementDecimalPlaces = LocalSettings.getInstance().getDecimalPlaces();

    /**
     * Application settings
     */
    private final Settings settings = LocalSettings.getInstance();

    /**
     * Paint object to create measuring shapes in view
     */
    private final Paint measuringPaint = new Paint();

    /**
     * Paint object to create text in the view.
     */
    protected final Paint textPaint;

    // endregion

    // region constructor

    public MeasuredWallView(final Context context, final List<WallObject> pdfNumeratedUniversalWallObjects) {
        super(context);

        measuringPaint.setAntiAlias(true);
        measuringPaint.setDither(true);

        measuringPaint.setColor(context.getColor(R.color.draw_mode_wall_color));
        measuringPaint.setStyle(Paint.Style.STROKE);
        measuringPaint.setStrokeWidth(STROKE_WIDTH_MEASUREMENT);

        // Centered alignment makes the label x the middle of the text, which is why
        // calculateMeasurementLabel places it at half the line length.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TEXT_SIZE);

        this.useWindowIcon = true;

        this.pdfNumeratedUniversalWallObjects = pdfNumeratedUniversalWallObjects;
    }

    // endregion

    // region public methods

    /**
     * Set new length rounding ratio to calculations and invalidate view.
     *
     * @param measurementRounding new natural number value used to round length values
     */
    public void setMeasurementRounding(final int measurementRounding) {
        // Negative values are clamped, so -4 becomes 0, before invalidateCalculations is called.
        this.measurementRounding = Math.max(0, measurementRounding);
        invalidateCalculations();
    }

    /**
     * Set new length decimal places value to calculations and invalidate view.
     *
     * @param measurementDecimalPlaces new natural number value used set length decimal places
     */
    public void setMeasurementDecimalPlaces(final int measurementDecimalPlaces) {
        this.measurementDecimalPlaces = Math.max(0, measurementDecimalPlaces);
        invalidateCalculations();
    }

    /**
     * Set new measurement unit to calculations and invalidate view.
     *
     * @param measurementUnit new measurement instance which defines length units
     */
    public void setMeasurementUnit(final BaseUnit measurementUnit) {
        // A null unit is ignored: the previous unit stays and nothing is invalidated.
        if (measurementUnit != null) {
            this.measurementUnit = measurementUnit;
            invalidateCalculations();
        }
    }

    /**
     * Save the information about openings visibility to field and invalidate view.
     *
     * @param isOpeningsIncluded new openings visibility state
     */
    public void setIsOpeningsIncluded(final boolean isOpeningsIncluded) {
        this.isOpeningsIncluded = isOpeningsIncluded;
        invalidateCalculations();
    }

    /**
     * Save the information about objects visibility to field and invalidate view.
     *
     * @param isObjectsIncluded new objects visibility state
     */
    public void setIsObjectsIncluded(boolean isObjectsIncluded) {
        this.isObjectsIncluded = isObjectsIncluded;
        invalidateCalculations();
    }

    /**
     * Saves new {@link WallModel} to field and invalidate current view.
     * <p>
     * This override adjusts the content paddings so the measurement lines fit.
     *
     * @param wallModel new {@link WallModel} to measure and visualise
     */
    @Override
    public void setWallModel(final WallModel wallModel) {
        // The parent is updated first so the new model is in place before the paddings are derived
        // from it.
        super.setWallModel(wallModel);

        // One measurement row per wall object plus one, at most eight rows
        final int measurementRows = Math.min(
                wallModel == null ? 0 : wallModel.getWallObjects().size() + 1,
                8
        );

        // Set paddings to allow measurement lines to be visible
        setContentPaddingLeft(LINE_ENDINGS_LENGTH * 5);
        // Worked example: 3 wall objects give 4 rows, so top and right padding are 4 * 12.8 =
        // 51.2. Ten objects are capped at 8 rows, giving 102.4, and a null model gives 0. Left and
        // bottom stay at 4 * 5 = 20 because each holds a single line.
        setContentPaddingTop(measurementRows * DISTANCE_BETWEEN_LINES);
        setContentPaddingRight(measurementRows * DISTANCE_BETWEEN_LINES);
        setContentPaddingBottom(LINE_ENDINGS_LENGTH * 5);
    }

    // endregion

    // region override methods

    /**
     * Handles wall measurements drawings.
     * <p>
     * Invokes {@link WallViewFeaturesVisualizer#onDraw(Canvas)}, which includes wall drawing operations.
     * <p>
     * If {@link WallModel} exists draws the measurement lines around the wall.
     * If the wall height is not measured draws a gradient over the view.
     *
     * @param canvas displayable {@link Canvas} element
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        // The parent draws the wall first, so the dimension lines and the optional gradient are
        // painted over it.
        super.onDraw(canvas);

        final WallModel wallModel = getWallModel();
        if (wallModel == null) {
            return;
        }
        // A non-null roof slope selects the sloped layout; the same flag later doubles the top and
        // right row offsets.
        final boolean slopedWall = (wallModel.getRoofSlope() != null);

        // Draw sloped wall measurements or the left measurement for a normal wall
        if (slopedWall) {
            // The sloped variant is delegated to an extension function that receives this view,
            // the current scale factor and textPaint.
            drawSlopedWallMeasurements(canvas);
        } else {
            drawNormalWallMeasurements(canvas);
        }

        drawCommonMeasurements(canvas, slopedWall);
    }

    // endregion

    // region private methods

    /**
     * Draws measurement lines for a sloped wall.
     *
     * @param canvas canvas.
     */
    private void drawSlopedWallMeasurements(final Canvas canvas) {
        WallViewFeaturesVisualizerExtKt.drawSlopedWallMeasurementLines(this, canvas, getScaleFactor(), textPaint);
    }

    /**
     * Draws measurement lines for a normal wall.
     *
     * @param canvas canvas.
     */
    private void drawNormalWallMeasurements(final Canvas canvas) {
        drawLeftMeasurement(canvas);
    }

    /**
     * Draws common measurement lines.
     *
     * @param canvas      canvas.
     * @param slopedWall  if the wall is sloped.
     */
    private void drawCommonMeasurements(final Canvas canvas, final boolean slopedWall) {
        // The gradient is drawn last so it also covers the measurement lines just drawn.
        drawBottomMeasurement(canvas);
        drawTopMeasurement(canvas, slopedWall);
        drawRightMeasurement(canvas, slopedWall);

        if (!isWallHeightMeasured()) {
            drawVerticalGradient(canvas);
        }
    }

    /**
     * Draws bottom measurement line.
     *
     * @param canvas canvas.
     */
    private void drawBottomMeasurement(final Canvas canvas) {
        canvas.save();
        // Moves the origin below the wall by the wall height plus 3 + 8 = 11 units, so the line
        // runs along the bottom edge.
        canvas.translate(0,
                cg(WallViewFeaturesVisualizerExtKt.getWallHeight(this)) + TEXT_PADDING + 2 * LINE_ENDINGS_LENGTH);

        final MeasurementLabel measurementLabel = calculateMeasurementLabel(getCalculatedWallLength(), getFormattedWallLength(), 0);

        // getFormattedWallLength returns an empty label when the measured length is not positive;
        // that case gets a solid line instead of a line with a gap.
        if (settings.isInlineLengthsEnabled() && !measurementLabel.getMeasurement().isEmpty()) {
            // Drawing measurement with a line in place where the measurement is located
            drawMeasurementWithSeparatedWall(canvas, getCalculatedWallLength(), measurementLabel, 0);
        } else {
            drawMeasurement(canvas, getCalculatedWallLength(), measurementLabel, 0);
        }

        canvas.restore();
    }

    /**
     * Draws left normal wall measurements.
     *
     * @param canvas canvas.
     */
    private void drawLeftMeasurement(final Canvas canvas) {
        canvas.save();
        // These three transforms together put the local origin 11 units left of the wall's
        // bottom-left corner. Local x then runs up the left edge and local y points right toward
        // the wall, so the horizontal drawing routines can draw this vertical line unchanged.
        canvas.translate(-(TEXT_PADDING + 2 * LINE_ENDINGS_LENGTH), 0);
        canvas.rotate(-90, 0, cg(WallViewFeaturesVisualizerExtKt.getWallHeight(this)));
        canvas.translate(0, cg(WallViewFeaturesVisualizerExtKt.getWallHeight(this)));

        // The label is drawn in row 0, and its text is empty when the height is not measured.
        final MeasurementLabel measurementLabel = calculateMeasurementLabel(
                WallViewFeaturesVisualizerExtKt.getWallHeight(this), getFormattedWallHeight(), 0
        );

        if (settings.isInlineLengthsEnabled()) {
            // Drawing measurement with a line in place where the measurement is located
            drawMeasurementWithSeparatedWall(canvas, WallViewFeaturesVisualizerExtKt.getWallHeight(this), measurementLabel, 0);
        } else {
            drawMeasurement(canvas, WallViewFeaturesVisualizerExtKt.getWallHeight(this), measurementLabel, 0);
        }

        canvas.restore();
    }

    /**
     * Draws top measurement lines.
     * Uses a larger offset for sloped wall.
     *
     * @param canvas canvas.
     */
    private void drawTopMeasurement(final Canvas canvas, final boolean isSlopedWall) {
        // Sorting happens on every draw, so rows follow the objects' start x from left to right.
        final List<WallObject> wallObjectsSortedStartToEnd = getWallObjectsSortedFromStartToEnd();

        // Negative offsets put the rows above the wall; a sloped wall uses twice the gap.
        final float yOffset = !isSlopedWall ? -11.0f : -22.0f;

        int measurementRow = 0;

        // Each wall object gets its own row. The row's vertical offset depends on its index i,
        // while measurementRow only feeds the extra label and tick padding.
        for (int i = 0; i < wallObjectsSortedStartToEnd.size(); ++i) {
            final List<MeasurementLabel> measurementLabels = new ArrayList<>();
            canvas.save();
            // Example for a normal wall with i = 2: (-11 - 25.6) * 1.2 = -43.92.
            canvas.translate(0, (yOffset - DISTANCE_BETWEEN_LINES * i) * TOP_LINE_MULTIPLIER);

            // The segments are drawn end to end from the row's origin.
            final List<Segment> horizontalSegments = SegmentKt.getHorizontalSegments(
                    wallObjectsSortedStartToEnd.get(i), getWallLength()
            );

            for (final Segment segment : horizontalSegments) {
                final String formattedLength = formattedLengthFromMeters(segment.length, false);
                // measurementRow adds 2 units of y padding for each earlier row that held an
                // elevated label.
                final MeasurementLabel measurementLabel = calculateMeasurementLabel(segment.length, formattedLength, measurementRow);
                measurementLabels.add(measurementLabel);

                if (settings.isInlineLengthsEnabled()) {
                    // Drawing measurement with a line in place where the measurement is located
                    drawMeasurementWithSeparatedWall(canvas, segment.length, measurementLabel, measurementRow);
                } else {
                    drawMeasurement(canvas, segment.length, measurementLabel, measurementRow);
                }

                // Advances along the row so the next segment starts where this one ended; the
                // restore at the end of the row undoes the shifts.
                canvas.translate(cg(segment.length), 0);
            }

            // If any label in this row did not fit next to its line, later rows get 2 more units
            // of padding.
            if (measurementLabels.stream().anyMatch(MeasurementLabel::isElevated)) {
                ++measurementRow;
            }

            canvas.restore();
        }
    }

    /**
     * Draws right measurement lines.
     * Uses a larger offset for sloped wall.
     *
     * @param canvas canvas.
     */
    private void drawRightMeasurement(final Canvas canvas, final boolean isSlopedWall) {
        final List<WallObject> wallObjectsSortedStartToEnd = getWallObjectsSortedFromStartToEnd();

        // After the rotation below, positive offsets place the rows to the right of the wall. For
        // example, row i = 1 of a normal wall sits 12.8 + 11 = 23.8 units out, and a sloped wall
        // uses 22 instead of 11.
        final float yOffset = !isSlopedWall ? 11.0f : 22.0f;

        int measurementRow = 0;

        // Iterate through every wall object
        for (int i = 0; i < wallObjectsSortedStartToEnd.size(); ++i) {
            final List<MeasurementLabel> measurementLabels = new ArrayList<>();

            canvas.save();
            // These three transforms together move the origin to the wall's bottom-right corner.
            // Local x then runs up the right edge and local y points away from the wall, so ticks
            // face outward.
            canvas.translate(0, cg(WallViewFeaturesVisualizerExtKt.getWallHeight(this)));
            canvas.rotate(-90, cg(getCalculatedWallLength()), 0);
            canvas.translate(cg(getCalculatedWallLength()), 0);

            // Each wall object gets its own parallel measurement row
            canvas.translate(0, DISTANCE_BETWEEN_LINES * i + yOffset);

            // The vertical segments of this object over the wall height are drawn from the bottom
            // upward.
            final List<Segment> verticalSegments = SegmentKt.getVerticalSegments(wallObjectsSortedStartToEnd.get(i), WallViewFeaturesVisualizerExtKt.getWallHeight(this));

            for (final Segment segment : verticalSegments) {
                final String formattedLength = formattedLengthFromMeters(segment.length, false);
                final MeasurementLabel measurementLabel = calculateMeasurementLabel(segment.length, formattedLength, measurementRow);
                measurementLabels.add(measurementLabel);

                if (settings.isInlineLengthsEnabled()) {
                    // Drawing measurement with a line in place where the measurement is located
                    drawMeasurementWithSeparatedWall(canvas, segment.length, measurementLabel, measurementRow);
                } else {
                    drawMeasurement(canvas, segment.length, measurementLabel, measurementRow);
                }

                canvas.translate(cg(segment.length), 0);
            }

            // The canvas is restored before the row counter is updated; the counter only affects
            // the padding of later rows.
            canvas.restore();

            if (measurementLabels.stream().anyMatch(MeasurementLabel::isElevated)) {
                ++measurementRow;
            }
        }
    }

    /**
     * Calculates the {@link MeasurementLabel} for measurement to be drawn on canvas.
     *
     * @param length                      length in meters.
     * @param formattedLength             human readable wall length.
     * @param additionalPaddingMultiplier whether element is elevated above previously drawn elements with same vector.
     * @return created measurement label object.
     */
    private MeasurementLabel calculateMeasurementLabel(final float length, final String formattedLength, final int additionalPaddingMultiplier) {
        // Each row step adds 2 units, so a multiplier of 3 gives 6. The drawing methods add the
        // same amount, so the label moves together with its line.
        final float extraPadding = 2 * additionalPaddingMultiplier;

        final Rect bounds = new Rect();
        // The bounds are relative to the text baseline, so their top is negative for normal text.
        textPaint.getTextBounds(formattedLength, 0, formattedLength.length(), bounds);
        final float textSize = textPaint.getTextSize();

        // Half of the text width in meters, including a small gap
        final float halfStr1Width = (bounds.width() + 2.0f) / getScaleFactor() / 2;
        final float lengthHalf = length / 2;

        // Width of that text span after passing both ends through cg, centered on the line's
        // midpoint.
        final float inlineStrWidth = cg(lengthHalf + halfStr1Width) - cg(lengthHalf - halfStr1Width);
        final float inlinePositionX = cg(length) / 2;
        final float abovePositionY = -bounds.exactCenterY() - 2;
        // Worked example with bounds top -4, bottom 0 (exactCenterY -2) and text size 6. The
        // inline baseline is 2 + 2.1 = 4.1, so the text spans 0.1 to 4.1, centered near the line
        // at y = 2. The above baseline is 2 - 2 = 0, so the text sits above the ticks, which start
        // at y = 0.
        final float inlinePositionY = settings.isInlineLengthsEnabled()
                ? -bounds.exactCenterY() + textSize / 2 * 0.7f
                : abovePositionY;

        // New labels start not elevated and with no touch position; only the fit check below can
        // change that.
        final MeasurementLabel measurementLabel = new MeasurementLabel(
                formattedLength, inlinePositionX, inlinePositionY + extraPadding, inlineStrWidth, textSize, MeasurementLabelTouchPosition.NONE, false
        );

        // Move measurement label if there is not enough room for the text next to the line
        final float textLength = (bounds.width() + LINE_ENDINGS_LENGTH) / getScaleFactor();
        if (textLength >= length) {
            // When the text does not fit, the baseline moves to -exactCenterY - 4 (for example 2 -
            // 4 = -2), lifting the text clear above the ticks. The elevated flag makes
            // drawTopMeasurement and drawRightMeasurement pad later rows further.
            measurementLabel.setY(-bounds.exactCenterY() - LINE_ENDINGS_LENGTH + extraPadding);
            measurementLabel.setElevated(true);
        }

        return measurementLabel;
    }

    /**
     * Draws a vertical gradient over the whole view.
     *
     * @param canvas canvas.
     */
    private void drawVerticalGradient(final Canvas canvas) {
        // The current transform is kept so it can be put back after drawing in view coordinates.
        final Matrix matrix = canvas.getMatrix();// to set later

        // With the identity matrix the gradient runs from the top to the bottom of the view in
        // pixels, whatever translation and scale the caller applied.
        canvas.setMatrix(null);// temporarily fill the view with gradient
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // White at the top fades to transparent at getHeight(); MIRROR repeats the fade reversed
        // beyond that range.
        paint.setShader(
                new LinearGradient(
                        0, 0, 0, getHeight(), Color.WHITE, Color.TRANSPARENT, Shader.TileMode.MIRROR
                )
        );
        canvas.drawPaint(paint);// covers the whole view

        // Restoring the matrix keeps any drawing after this call in the coordinates it expects.
        canvas.setMatrix(matrix);
    }

    /**
     * Draws measurement elements on {@link Canvas}.
     *
     * @param canvas                      canvas.
     * @param length                      length in meters.
     * @param measurementLabel            {@link MeasurementLabel} instance used to locate measurement text by the measurement lines.
     * @param additionalPaddingMultiplier whether element is elevated above previously drawn elements with same vector.
     */
    private void drawMeasurement(final Canvas canvas, final float length, final MeasurementLabel measurementLabel,
                                 final int additionalPaddingMultiplier) {
        // Lengths within 0.0001 of zero are skipped; negative ones are still drawn because of the
        // absolute value.
        if (Math.abs(length) < 0.0001) {
            // skipping the element with 0 length
            return;
        }

        final float extraPadding = 2 * additionalPaddingMultiplier;

        // Draw left vertical measurement lines
        path.reset();
        // Both end ticks run LINE_ENDINGS_LENGTH units downward from extraPadding.
        path.moveTo(0, extraPadding);
        path.rLineTo(0, LINE_ENDINGS_LENGTH);
        // Draw right vertical endings for lines
        path.moveTo(cg(length), extraPadding);
        path.rLineTo(0, LINE_ENDINGS_LENGTH);
        canvas.drawPath(path, measuringPaint);

        // Draw horizontal measurement lines
        path.reset();
        // The line runs through the middle of the ticks, at extraPadding + 2.
        path.moveTo(0, extraPadding + LINE_ENDINGS_LENGTH / 2);
        path.rLineTo(cg(length), 0);
        canvas.drawPath(path, measuringPaint);

        // The text goes exactly where calculateMeasurementLabel placed it; no fitting is done
        // here.
        canvas.drawText(measurementLabel.getMeasurement(),
                measurementLabel.getX(),
                measurementLabel.getY(),
                textPaint);
    }

    /**
     * Draws measurement elements on {@link Canvas}.
     * <p>
     * Leaves a gap in the line where the text is located, unless the text is longer than the line itself.
     *
     * @param canvas                      canvas.
     * @param length                      length in meters.
     * @param measurementLabel            {@link MeasurementLabel} instance used to locate measurement text by the measurement lines.
     * @param additionalPaddingMultiplier whether element is elevated above previously drawn elements with same vector.
     */
    private void drawMeasurementWithSeparatedWall(final Canvas canvas, final float length, final MeasurementLabel measurementLabel,
                                                  final int additionalPaddingMultiplier) {
        if (Math.abs(length) < 0.0001) {
            // skipping the element with 0 length
            return;
        }

        final float extraPadding = 2 * additionalPaddingMultiplier;

        // Draw left vertical measurement lines
        path.reset();
        path.moveTo(0, extraPadding);
        path.rLineTo(0, LINE_ENDINGS_LENGTH);
        // Draw right vertical endings for lines
        path.moveTo(cg(length), extraPadding);
        path.rLineTo(0, LINE_ENDINGS_LENGTH);
        canvas.drawPath(path, measuringPaint);

        final Rect bounds = new Rect();
        // The bounds are measured again from the label text so the gap matches the width
        // calculateMeasurementLabel used.
        textPaint.getTextBounds(measurementLabel.getMeasurement(), 0, measurementLabel.getMeasurement().length(), bounds);

        // Example: scale 100 and text width 40 give 0.42, half 0.21. On a 1.0 line the left part
        // covers 0 to 0.29 and the right part 0.71 to 1.0, leaving the text centered in the gap.
        final float str1Width = (bounds.width() + 2.0f) / getScaleFactor();
        final float halfStr1Width = str1Width / 2;

        // Draw horizontal measurement lines on both sides of the measurement text
        path.moveTo(0, extraPadding + LINE_ENDINGS_LENGTH / 2);
        // max clamps the left part to 0 when the text is wider than the line, so it never runs
        // backward.
        path.rLineTo(Math.max(cg(length / 2 - halfStr1Width), 0), 0);
        canvas.drawPath(path, measuringPaint);

        path.moveTo(cg(length / 2 + halfStr1Width), extraPadding + LINE_ENDINGS_LENGTH / 2);
        // max makes the right part zero-length when the gap's right end already lies past the line
        // end.
        path.lineTo(Math.max(cg(length / 2 + halfStr1Width), cg(length)), extraPadding + LINE_ENDINGS_LENGTH / 2);
        canvas.drawPath(path, measuringPaint);

        final float textLength = (bounds.width() + LINE_ENDINGS_LENGTH) / getScaleFactor();
        // This is the same fit test as in calculateMeasurementLabel, so exactly the elevated
        // labels get a full, unbroken line under them.
        if (textLength >= length) {
            path.reset();
            path.moveTo(0, extraPadding + LINE_ENDINGS_LENGTH / 2);
            path.rLineTo(cg(length), 0);
            canvas.drawPath(path, measuringPaint);
        }

        canvas.drawText(measurementLabel.getMeasurement(),
                measurementLabel.getX(),
                measurementLabel.getY(),
                textPaint);
    }

    /**
     * Returns a new string consisting of the formatted wall height.
     *
     * @return measured wall height in human readable format including unit and checkmark, or empty if not measured.
     */
    private String getFormattedWallHeight() {
        // Empty when the height is not measured, which leaves the left line without text.
        String result = "";

        if (isWallHeightMeasured()) {
            final String measuredHeight = formattedLengthFromMeters(getMeasuredWallHeight(), true);
            result = asMeasured(measuredHeight);
        }
        return result;
    }

    /**
     * Returns a new string consisting of the formatted wall length.
     * <p>
     * If the length is suggested returns it with an approximation prefix.
     * If both lengths are equal returns string with checkmark as measured length.
     * If both lengths are not equal to each other returns string with brackets around as deviating length.
     *
     * @return wall length in human readable format including unit, brackets or checkmark.
     */
    private String getFormattedWallLength() {
        // A suggested length takes precedence over any measured value.
        if (isWallLengthSuggested()) {
            final String suggestedLength = formattedLengthFromMeters(getSuggestedWallLength(), true);
            return asSuggested(suggestedLength);
        }

        final String measuredLength = formattedLengthFromMeters(getMeasuredWallLength(), true);
        final String calculatedLength = formattedLengthFromMeters(getCalculatedWallLength(), true);

        String result = "";

        // A non-positive measured length formats to an empty string, and the result then stays
        // empty.
        if (!measuredLength.isEmpty()) {
            // Both values are compared after formatting, so lengths that format to the same string
            // count as measured rather than deviating.
            if (measuredLength.equals(calculatedLength)) {
                result = asMeasured(measuredLength);
            } else {
                result = asDeviating(measuredLength);
            }
        }

        return result;
    }

    /**
     * Returns a new string with brackets around specified string parameter.
     *
     * @param string string to add brackets to
     * @return modified input string
     */
    private String asDeviating(final String string) {
        final String leftBracket = getString(R.string.left_square);
        final String rightBracket = getString(R.string.right_square);
        // The brackets come from string resources and are separated from the value by spaces.
        return leftBracket + " " + string + " " + rightBracket;
    }

    /**
     * Returns a new string with an approximation prefix.
     *
     * @param string string to add prefix to
     * @return modified input string
     */
    private String asSuggested(final String string) {
        return "\u2248" + string;
    }

    /**
     * Returns the length, prefixed with a checkmark if {@link Settings#isMeasurementCheckmarksEnabled()} is true.
     *
     * @param string string to add prefix to
     * @return modified input string
     */
    private String asMeasured(final String string) {
        // The checkmark setting is read from LocalSettings on every call rather than cached.
        if (LocalSettings.getInstance().isMeasurementCheckmarksEnabled()) {
            final String tick = getString(R.string.tick);
            return tick + " " + string;
        }

        return string;
    }

    /**
     * Expands to {@link Context#getString(int resId)} to reduce amount of code.
     *
     * @param stringRes string resource
     * @return String from resource
     */
    private String getString(final int stringRes) {
        return getResources().getString(stringRes);
    }

    /**
     * Converts raw length to human readable format.
     *
     * @param bruttoLengthInMeters raw number representing length in meters
     * @param withFullUnit         whether the unit should be included
     * @return formatted string with length, or empty if the length is not positive
     */
    private String formattedLengthFromMeters(final double bruttoLengthInMeters, final boolean withFullUnit) {
        // Non-positive lengths give an empty string, which callers treat as nothing to show; the
        // unit, decimal-places and rounding fields set by the setters are used here.
        return bruttoLengthInMeters > 0
                ? UnitFormatterUtils.getConvertedUnitValue(
                bruttoLengthInMeters,
                withFullUnit,
                true,
                measurementUnit,
                measurementDecimalPlaces,
                measurementRounding)
                : "";
    }

    /**
     * Returns sorted wall objects
     *
     * @return {@link List<WallObject>}
     */
    private List<WallObject> getWallObjectsSortedFromStartToEnd() {
        // A model must be set; both callers run from onDraw after its null check.
        final List<WallObject> wallObjects = getWallModel().getWallObjects();

        // Sorts the model's own list in place by start x. List.sort is stable, so objects with
        // equal start x keep their order.
        wallObjects.sort((Comparator<WallObject>) (o1, o2) -> Float.compare(o1.getStartPoint()[0], o2.getStartPoint()[0]));

        // The wrapper is a read-only view backed by the model's list, not a copy.
        return Collections.unmodifiableList(wallObjects);
    }

    // endregion
}
