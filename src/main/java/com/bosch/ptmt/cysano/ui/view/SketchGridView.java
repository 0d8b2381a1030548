/*
 * Fills the whole view with a grid tile that is drawn once into a square bitmap and repeated by a
 * shader. initPaints sets up the stroke paint and, for an Activity context, clears gridPaint.
 * onDraw then builds the grid paint lazily through createGridPaint, so the grid follows gridScale
 * as it stands at the first draw after that. Each tile holds evenly spaced light lines, a darker
 * centre cross, and the darkest lines along its top and left edges only, so tiles placed side by
 * side show a single edge line at each boundary.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class SketchGridView extends View {
    public Paint gridPaint, linePaint;
    public float gridScale = 1;

    public SketchGridView(Context context) {
        super(context);
        initPaints(context);
    }

    public SketchGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public SketchGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    public final Paint createGridPaint() {
        Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.FILL);
        // In the layout editor the paint has no shader, so the preview is an empty fill.
        if (isInEditMode()) return gridPaint; //Not for editor
        // At gridScale 1 the tile side is 50 / 0.75 = 66.67, truncated to 66 pixels, and step is
        // 6.6. The loop below then draws nine lines each way, at 6.85, 13.45, … 59.65.
        float scaledSize = 50 / 0.75f * gridScale;
        int size = (int) scaledSize;
        Bitmap pattern = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(pattern);
        float sizeF = (float) size;
        float thickStroke = 0.5f;
        float step = sizeF / 10;
        // A faint, mostly transparent white wash under the lines.
        c.drawColor(0x0CFFFFFF);
        linePaint.setStrokeWidth(thickStroke);
        linePaint.setColor(0xFFD0D0D0);
        //Lines
        for (float i = step + (thickStroke / 2); i < sizeF; i += step) {
            c.drawLine(thickStroke / 2, i, sizeF, i, linePaint);
            c.drawLine(i, thickStroke / 2, i, sizeF, linePaint);
        }
        // The centre line at 66 / 2 + 0.25 = 33.25 lands on the fifth inner line and redraws it in
        // this darker colour.
        linePaint.setColor(0xFFC0C0C0);
        //Middle lines
        c.drawLine(0, sizeF / 2 + thickStroke / 2, sizeF, sizeF / 2 + thickStroke / 2, linePaint);
        c.drawLine(sizeF / 2 + thickStroke / 2, 0, sizeF / 2 + thickStroke / 2, sizeF, linePaint);
        linePaint.setColor(0xFFA0A0A0);
        //Tile edge lines
        c.drawLine(0, thickStroke / 2, sizeF, thickStroke / 2, linePaint);
        c.drawLine(thickStroke / 2, 0, thickStroke / 2, sizeF, linePaint);
        // This stretches the truncated tile back to the unrounded size, for example 66.67 / 66 ≈
        // 1.0101, so the line spacing follows the exact scaled size.
        float mScale = scaledSize / sizeF;
        final BitmapShader patternShader = new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        final Matrix matrix = new Matrix();
        matrix.preScale(mScale, mScale);
        patternShader.setLocalMatrix(matrix);
        gridPaint.setShader(patternShader);
        // The grid is drawn at half opacity over whatever lies beneath the view.
        gridPaint.setAlpha(128);
        return gridPaint;
    }


    public final void initPaints(Context context) {
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1f);
        // Only with an Activity context is gridPaint reset and a task posted to the UI thread;
        // otherwise gridPaint stays as it was.
        if (context instanceof Activity) {
            gridScale = 1;
            gridPaint = null;
            ((Activity) getContext()).runOnUiThread(new androidx.activity.OneShotTask(this, 9));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A null gridPaint means it has to be rebuilt from the current gridScale before drawing.
        if (gridPaint == null)
            gridPaint = createGridPaint();
        canvas.drawPaint(gridPaint);
    }

}
