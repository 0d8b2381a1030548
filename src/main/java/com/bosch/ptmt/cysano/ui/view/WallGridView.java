/*
 * Draws a tiled background grid. onDraw renders one square tile into an offscreen bitmap: fine
 * lines, a darker center cross, and the darkest lines along its top and left edges. It then stamps
 * that tile across the area set by gridWidth and gridHeight. The tile size comes from gridWidth,
 * the scale field and a 10 dp unit, so until gridWidth is set the tile size is 0 and nothing is
 * drawn.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.ScreenUtils;

public class WallGridView extends View {

    public float gridWidth;
    public float gridHeight;
    public Paint strokePaint;
    public Paint fillPaint;
    public float scale = 1;

    public WallGridView(Context context) {
        super(context);
        initPaints(context);
    }

    public WallGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public WallGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Initialization of paints.
     * Further initialization is posted to the UI thread.
     */
    public final void initPaints(Context context) {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // Only an Activity context posts the follow-up task. runOnUiThread runs it at once when
        // already on the UI thread and queues it otherwise.
        if (context instanceof Activity) {
            scale = 1;
            ((Activity) getContext()).runOnUiThread(new androidx.activity.OneShotTask(this, 10));
        }
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // With gridWidth 1000, scale 1, and a screen where 10 dp is 20 px, the tile is 50 px and
        // its lines fall 5 px apart.
        float gridSize = gridWidth / ScreenUtils.dpToPx(10f) * scale;
        int gridSizeTmp = (int) gridSize;
        // A tile under one pixel is skipped, because createBitmap rejects a zero size.
        if (gridSizeTmp < 1) {
            return;
        }

        Bitmap bitmap = Bitmap.createBitmap(gridSizeTmp, gridSizeTmp, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);

        float gridLineDistance = gridSizeTmp / 10f;
        c.drawColor(0xC0F6F6F6);
        strokePaint.setStrokeWidth(0.5f);
        strokePaint.setColor(0xFFD0D0D0);
        // The 0.25 offset moves each line off whole pixels. The loop stops before gridSizeTmp, so
        // no fine line lands on the tile's far edge, where the next tile's edge lines sit.
        for (float gridLine = gridLineDistance + 0.25f; gridLine < gridSizeTmp; gridLine += gridLineDistance) {
            c.drawLine(0.25f, gridLine, gridSizeTmp, gridLine, strokePaint);
            c.drawLine(gridLine, 0.25f, gridLine, gridSizeTmp, strokePaint);
        }
        strokePaint.setColor(0xFFC0C0C0);
        c.drawLine(0f, gridSizeTmp / 2f + 0.25f, gridSizeTmp, gridSizeTmp / 2f + 0.25f, strokePaint);
        c.drawLine(gridSizeTmp / 2f + 0.25f, 0f, gridSizeTmp / 2f + 0.25f, gridSizeTmp, strokePaint);
        strokePaint.setColor(0xFFA0A0A0);
        c.drawLine(0f, 0.25f, gridSizeTmp, 0.25f, strokePaint);
        c.drawLine(0.25f, 0f, 0.25f, gridSizeTmp, strokePaint);

        // Tiles are stamped at half alpha over whatever lies beneath the view.
        fillPaint.setAlpha(128);

        // Tiles are placed from the bottom-right corner back toward the origin, so a partial tile
        // is clipped at the top and left. The loops stop once a coordinate is at or below
        // -gridSizeTmp.
        for (float x = gridWidth - gridSizeTmp; x > -gridSizeTmp; x -= gridSizeTmp) {
            // With gridHeight 120 and a 50 px tile, rows start at 70, 20 and -30, and -80 ends the
            // loop; columns follow the same pattern from gridWidth.
            for (float y = gridHeight - gridSizeTmp; y > -gridSizeTmp; y -= gridSizeTmp) {
                canvas.drawBitmap(bitmap, x, y, fillPaint);
            }
        }
    }

    public void setGridHeight(float gridHeight) {
        this.gridHeight = gridHeight;
    }

    public void setGridWidth(float gridWidth) {
        this.gridWidth = gridWidth;
    }

}
