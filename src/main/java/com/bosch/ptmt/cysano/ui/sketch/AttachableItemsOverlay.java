/*
 * Draws each note and photo markup attached to a sketch as a round badge over the freehand drawing
 * layer. On every draw pass it walks the sketch's note and photo-markup reference lists, looks up
 * each item in its repository and skips references that do not resolve. Each item's
 * universal-coordinate origin is shifted by half a unit and placed relative to the viewport
 * center. drawCircularContent then paints a shadow, clips to the circle, runs the item-specific
 * drawer and strokes a white border. The radius and both paints are built once in the constructor
 * and reused for every badge.
 */
package com.bosch.ptmt.cysano.ui.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.coordinate.ICoordinateSystem;
import com.bosch.ptmt.cysano.coordinate.MMUniversalCoordinateHelper;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.ui.view.FreeHandDrawing;
import com.bosch.ptmt.cysano.ui.view.CGPointSketchBounds;
import com.bosch.ptmt.cysano.utils.BitmapUtils;
import com.bosch.ptmt.cysano.utils.Dimensions;
import com.bosch.ptmt.cysano.utils.FileUtils;

import java.io.File;
import java.util.Objects;

public final class AttachableItemsOverlay implements FreeHandDrawing.Overlay {

    /**
     * The radial shadow stays gray up to 40% of the radius, fades to transparent by 85%, and is
     * clamped beyond that.
     */
    private static final int[] SHADOW_GRADIENT_COLORS = {Color.GRAY, Color.TRANSPARENT};
    private static final float[] SHADOW_GRADIENT_STOPS = {.4f, .85f};
    private static final float BORDER_STROKE_WIDTH = Dimensions.dpToPx(1);

    /**
     * Bound to the sketch in the constructor; its center is the reference point that every badge
     * position is offset from.
     */
    private final CGPointSketchBounds sketchCGViewport = new CGPointSketchBounds();
    private final Context context;
    private final Paint shadowPaint;
    private final Paint circlePaint;
    /**
     * Half a universal-coordinate unit converted to canvas pixels, so each badge is one unit
     * across.
     */
    private final float circleRadius;
    private final MMSketch sketch;
    private final NoteRepository noteRepository;
    private final SolneZaRepository solneZaRepository;

    public AttachableItemsOverlay(MMSketch sketch, Context context,
                                  NoteRepository noteRepository,
                                  SolneZaRepository solneZaRepository) {
        this.sketch = sketch;
        this.context = context;
        this.noteRepository = noteRepository;
        this.solneZaRepository = solneZaRepository;
        sketchCGViewport.computeBounds(sketch);
        shadowPaint = createShadowPaint();
        circlePaint = createCirclePaint();
        // Converted once here, so a change in the coordinate scale after construction does not
        // resize badges already created.
        circleRadius = convertUCtoCG(0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawAttachedNotes(canvas);
        drawAttachedPhotoMarkups(canvas);
    }

    private void drawAttachedNotes(Canvas canvas) {
        for (String noteRef : sketch.noteReferences()) {
            // The first component of the repository result is the note; a reference with no local
            // note yields null and is skipped without drawing anything.
            NoteModel noteModel = noteRepository.getLocalNote(noteRef).component1();
            if (noteModel != null) {
                drawNote(noteModel, canvas);
            }
        }
    }

    private void drawAttachedPhotoMarkups(Canvas canvas) {
        for (String solneZaRef : sketch.solneZaReferences()) {
            MMSolneZa solneZa = solneZaRepository.getLocalSolneZa(solneZaRef).component1();

            if (solneZa != null) {
                drawSolneZa(solneZa, canvas);
            }
        }
    }

    private void drawNote(NoteModel note, Canvas canvas) {
        UCPoint origin = note.getAttachableProperties().getOriginUCPoint();
        // With a radius of half a unit, moving the origin by half a unit on each axis puts the
        // circle's bounding square at the origin: an origin of (2, 3) gives a center of (2.5, 3.5)
        // and a circle spanning x 2..3 and y 3..4.
        origin.offset(0.5f, 0.5f);
        CGPoint relativePosition = relativeToViewportCenter(origin);
        drawCircularContent(canvas, relativePosition, () -> {
            // drawColor fills the whole canvas, but the circular clip set in drawCircularContent
            // limits it to the badge.
            canvas.drawColor(ContextCompat.getColor(context, R.color.note_background_color));
            // The icon is 1.25 times the radius, about 62% of the diameter; for a 40 px radius it
            // is 50 px square and starts 25 px left of and above the center.
            float iconSize = circleRadius * 1.25f;
            // requireNonNull throws if the drawable resource cannot be loaded, instead of failing
            // later inside setBounds.
            Drawable drawable = Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.ic_notepad_edit));
            drawable.setBounds(0, 0, (int) iconSize, (int) iconSize);
            // save and restore keep the icon translation from shifting the border stroke that is
            // drawn after the clip is removed.
            canvas.save();
            canvas.translate(relativePosition.x - iconSize / 2, relativePosition.y - iconSize / 2);
            drawable.draw(canvas);
            canvas.restore();
        });
    }

    private void drawSolneZa(MMSolneZa solneZa, Canvas canvas) {
        UCPoint origin = solneZa.getOrigin();
        origin.offset(0.5f, 0.5f);
        CGPoint relativePosition = relativeToViewportCenter(origin);
        drawCircularContent(canvas, relativePosition, () -> {
            // The image is read from the project's "ThumbImages" folder under the markup's stored
            // file name.
            File photoDirectory = FileUtils.getProjectFolder("ThumbImages");
            File bitmapFile = new File(photoDirectory, solneZa.getImageFilename());

            // The bitmap is decoded at about the badge diameter on both sides; the whole decoded
            // image is then scaled into the circle's bounding square, so a non-square image is
            // stretched.
            int requiredSize = Math.round(circleRadius * 2);
            Bitmap scaledBitmap = BitmapUtils.decodeLargeBitmap(bitmapFile, requiredSize, requiredSize);
            // If decoding returns null, the badge shows only its shadow and border.
            if (scaledBitmap != null) {
                Rect srcRect = new Rect(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());
                RectF destRect = new RectF(
                        relativePosition.x - circleRadius,
                        relativePosition.y - circleRadius,
                        relativePosition.x + circleRadius,
                        relativePosition.y + circleRadius
                );
                canvas.drawBitmap(scaledBitmap, srcRect, destRect, null);
            }
        });
    }

    /**
     * The order matters: the shadow is drawn unclipped, then content is clipped to the circle, and
     * the clip is restored before the border. The white stroke is centered on the circle's edge,
     * so drawing it under the clip would cut off its outer half.
     */
    private void drawCircularContent(Canvas canvas, CGPoint circleCenter, Runnable contentDrawer) {
        drawCircularShadow(canvas, circleCenter);
        canvas.save();
        Path circlePath = new Path();
        circlePath.addCircle(circleCenter.x, circleCenter.y, circleRadius, Path.Direction.CW);
        canvas.clipPath(circlePath);
        contentDrawer.run();
        canvas.restore();
        canvas.drawCircle(circleCenter.x, circleCenter.y, circleRadius, circlePaint);
    }

    private void drawCircularShadow(Canvas canvas, CGPoint circleCenter) {
        // A new gradient is built for every badge because it is anchored at that badge's center;
        // the shared paint keeps whichever shader was set last.
        shadowPaint.setShader(new RadialGradient(
                circleCenter.x, circleCenter.y, circleRadius,
                SHADOW_GRADIENT_COLORS, SHADOW_GRADIENT_STOPS, Shader.TileMode.CLAMP
        ));
        canvas.drawCircle(circleCenter.x, circleCenter.y, circleRadius, shadowPaint);
    }

    /**
     * Converts each universal coordinate to a canvas length and adds it to the viewport center, so
     * universal (0, 0) maps to the center; with a center of (500, 400) and x converting to 120,
     * the result's x is 620.
     */
    private CGPoint relativeToViewportCenter(UCPoint point) {
        CGPoint viewportCenter = sketchCGViewport.bounds.getCenter();
        float x = getCoordinateSystem().getCGFloat(point.x);
        float y = getCoordinateSystem().getCGFloat(point.y);
        return CGPoint.Make(viewportCenter.x + x, viewportCenter.y + y);
    }

    private ICoordinateSystem getCoordinateSystem() {
        return Measr.getMmCordinateSystemprovider().getCoordinateSystem();
    }

    private static Paint createShadowPaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Public conversion from universal units to canvas pixels, using the coordinate helper for
     * this overlay's context.
     */
    public float convertUCtoCG(float ucSize) {
        return MMUniversalCoordinateHelper.getInstance(context).convertUcToCg(ucSize);
    }

    /**
     * A white 1 dp outline, not antialiased, traced around each badge after its clipped content.
     */
    private static Paint createCirclePaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(BORDER_STROKE_WIDTH);
        return paint;
    }

}
