/*
 * Draw callback that overlays round markers on a sketch, one per attached note and per attached
 * photo markup. draw looks up each attached id through the providers, converts its origin to
 * canvas pixels with toCanvasPoint, and passes drawMarker a Runnable for the marker's content:
 * drawNoteIcon for notes, a ThumbnailDrawer for markups. The paints, marker radius and viewport
 * bounds are built once in the constructor and shared by every marker.
 */
package app.sketch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.data.persistence.provider.Providers;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.ui.view.CGPointSketchBounds;
import com.bosch.ptmt.cysano.ui.view.FreeHandDrawing;

import geometry.DataItemTouchTarget;
import com.bosch.ptmt.measrOn.R;
import app.util.ScreenUtils;

public final class MarkerOverlayRenderer implements FreeHandDrawing.DrawCallback {
    public static final float STROKE_WIDTH_PX = ScreenUtils.dpToPx(1);
    /**
     * Radial fill: opaque grey up to 40% of the radius, fading to transparent by 85%, clamped
     * beyond.
     */
    public static final int[] GRADIENT_COLORS = { 0xFF888888, Color.TRANSPARENT };
    public static final float[] GRADIENT_STOPS = { 0.4f, 0.85f };
    public final CGPointSketchBounds viewportHelper;
    @NonNull
    public final MMSketch sketch;
    @NonNull
    public final Context context;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final float markerRadius;

    public MarkerOverlayRenderer(@NonNull MMSketch sketch, @NonNull Context context) {
        this.sketch = sketch;
        this.viewportHelper = new CGPointSketchBounds();
        // Computed once here; toCanvasPoint places every marker relative to the centre of these
        // bounds.
        this.viewportHelper.computeBounds(sketch);
        this.context = context;
        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        this.fillPaint = fillPaint;
        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(STROKE_WIDTH_PX);
        this.strokePaint = strokePaint;
        // Half the touch target size, so a marker's diameter matches the touch target: a 48 px
        // target gives a 24 px radius.
        this.markerRadius = 0.5f * DataItemTouchTarget.fromContext(this.context).size;
    }

    @Override
    public final void draw(Canvas canvas) {
        var noteProvider = Providers.getNoteProvider();
        for (String uuid : sketch.getAllAttachedNoteIds()) {
            var provider = noteProvider.provide(uuid);
            // Ids whose item the provider cannot supply are skipped rather than drawn.
            if (provider == null) continue;
            var properties = provider.getAttachableProperties();
            UCPoint origin = properties.getOriginUCPoint();
            // The origin is shifted half a unit on both axes before conversion; markups below get
            // the same shift.
            origin.offset(0.5f, 0.5f);
            final CGPoint point = toCanvasPoint(origin);
            drawMarker(canvas, point, () -> drawNoteIcon(canvas, point));
        }
        var mMSolneZaPersister = Providers.getSolneZaProvider();
        for (String uuid : sketch.getAllAttachedSolneZaIds()) {
            MMSolneZa mMSolneZa = mMSolneZaPersister.provide(uuid);
            if (mMSolneZa == null) continue;
            var origin = mMSolneZa.getOrigin();
            origin.offset(0.5f, 0.5f);
            final CGPoint point = toCanvasPoint(origin);
            drawMarker(canvas, point, new ThumbnailDrawer(this, mMSolneZa, point, canvas));
        }
    }

    public final void drawMarker(Canvas canvas, CGPoint point, Runnable runnable) {
        Paint paint = this.fillPaint;
        // The shader is rebuilt per marker because the gradient's centre must sit on this marker's
        // point; the shared fillPaint keeps the last marker's shader.
        paint.setShader(new RadialGradient(point.x, point.y, this.markerRadius, GRADIENT_COLORS, GRADIENT_STOPS, Shader.TileMode.CLAMP));
        canvas.drawCircle(point.x, point.y, this.markerRadius, paint);
        canvas.save();
        Path path = new Path();
        path.addCircle(point.x, point.y, this.markerRadius, Path.Direction.CW);
        // The clip keeps the icon or thumbnail inside the circle; restore must come before the
        // outline so the stroke is not clipped and later markers are not clipped to this circle.
        canvas.clipPath(path);
        runnable.run();
        canvas.restore();
        canvas.drawCircle(point.x, point.y, this.markerRadius, this.strokePaint);
    }

    /**
     * Draws the note icon inside a note's marker, scaled to the circle's bounding square.
     */
    private void drawNoteIcon(Canvas canvas, CGPoint point) {
        Drawable icon = ContextCompat.getDrawable(this.context, R.drawable.circle_note);
        if (icon == null) {
            return;
        }
        int radius = Math.round(this.markerRadius);
        // The square spans twice the rounded radius around the rounded centre: radius 12.4 at
        // (50.6, 20.2) gives bounds 39, 8 to 63, 32.
        icon.setBounds(Math.round(point.x) - radius, Math.round(point.y) - radius,
                Math.round(point.x) + radius, Math.round(point.y) + radius);
        icon.draw(canvas);
    }

    public final CGPoint toCanvasPoint(UCPoint point) {
        var canvasCenter = viewportHelper.bounds.getCenter().copy();
        float dx = Measr.uiHelper.getConverter().toPixels(point.x);
        float dy = Measr.uiHelper.getConverter().toPixels(point.y);
        // Converted pixels are offsets from the viewport centre, so a point at 0, 0 lands on that
        // centre.
        return CGPoint.Make(canvasCenter.x + dx, canvasCenter.y + dy);
    }

}
