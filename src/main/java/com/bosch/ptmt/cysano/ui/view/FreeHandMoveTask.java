/*
 * Scales every point of a drawing's sketch about a center point by one factor, then shifts it by
 * an offset, as a Runnable that can be posted or run directly.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.util.Log;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.PointModel;

public final class FreeHandMoveTask implements Runnable {

	public final FreeHandDrawing drawing;
	public final CGPoint center;
	public final float scale;
	public final CGPoint offset;

	public FreeHandMoveTask(PlanDrawView drawing,
					 CGPoint center,
					 float scale,
					 CGPoint offset) {
		this.drawing = drawing;
		this.center = center;
		this.scale = scale;
		this.offset = offset;
	}

	@Override
	public final void run() {
		FreeHandDrawing drawing = this.drawing;
		Log.d("FreeHandDrawing", "center: " + center);
		// scale every point around the center and move it by the offset
		for (PointModel model : drawing.sketch.getAllPoints()) {
			float dx = center.x - model.getCGPointF().x;
			float dy = center.y - model.getCGPointF().y;
			Log.d("FreeHandDrawing", "DX DY " + dx + ":" + dy);
			// New x is center.x - dx * scale + offset.x. For center (10,10), point (4,10), scale 2
			// and offset (1,0), dx is 6 and dy is 0, so the point moves to (-1,10).
			model.setFromCGPoint(center.x - dx * scale + offset.x, center.y - dy * scale + offset.y);
		}
	}
}
