/*
 * Computes sketch bounds from wall endpoints and hands them to a subclass. computeBounds takes the
 * min and max of every non-diagonal wall's start and end points, grows that rect by a border, and
 * passes both rects to setBounds before notifying the listener. Subclasses decide how the rects
 * are stored and how width and height are read from them.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.graphics.PointF;
import android.graphics.RectF;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;
import com.bosch.ptmt.cysano.model.PointModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;

public abstract class SketchBoundsCalculator<P extends PointF> {

	public interface BoundsListener {
		void onBoundsChanged(SketchBoundsCalculator<?> pSketchBounds);
	}

	/**
	 * Optional; when null, computeBounds skips the notification.
	 */
	public BoundsListener listener;

	public SketchBoundsCalculator() {
	}

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract void setBounds(UCRect pBounds, UCRect pContentBounds);

	/**
	 * Recompute the sketch bounds from the walls and notify the listener.
	 *
	 * @see #getWidth()
	 * @see #getHeight()
	 * @see #setBounds(UCRect, UCRect)
	 */
	public final void computeBounds(MMSketch sketch) {
		int maxRect, maxObject;

		// get the min max point of all walls
		RectF bounds = new RectF(  Float.POSITIVE_INFINITY,  Float.POSITIVE_INFINITY,
								Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
		for (WallModel wallModel : sketch.getAllWallsWithoutDiagonals()) {
			includePoint(wallModel.getStartPointModel(), bounds);
			includePoint(wallModel.getEndPointModel(), bounds);
		}
		// With no walls the rect stays inverted at infinity, so it is reset to empty rather than
		// passed on with infinite edges.
		if (bounds.left > bounds.right || bounds.top > bounds.bottom) {
			bounds.setEmpty();
		}
		// add a border that grows with the largest number of doors and windows on one wall
		UCRect sketchBounds = UCRect.createFrom(bounds);
		maxRect = 0;
		for (WallModel wallModel : sketch.getAllWallsWithoutDiagonals()) {
			int objects = wallModel.getAllDoors().size();
			maxObject = wallModel.getAllWindows().size();
			maxRect = Math.max(maxRect, maxObject + objects);
		}
		maxRect = maxRect + 1;
		UCRect aUCRect = sketchBounds.copy();
		// The border depends on the busiest wall. With 2 doors and 1 window, maxRect is 4 and the
		// factor is -(2.8 + 0.675) = -3.475. With no walls, maxRect is 1 and the factor is -1.375.
		float factor = -(maxRect * 0.7f + 0.67499995f);
		aUCRect.inset(factor, factor);
		// The bordered rect goes first as pBounds, and the bare wall rect goes second as
		// pContentBounds.
		this.setBounds(aUCRect, sketchBounds);
		if (listener != null) {
			listener.onBoundsChanged(this);
		}
	}

	/**
	 * Widens bounds to contain the point's UC coordinates; the edges only ever move outward.
	 */
	public static void includePoint(PointModel pt, RectF bounds) {
		PointF pointF = pt.getUCPointF();
		float x = pointF.x;
		float y = pointF.y;
		bounds.left = Math.min(bounds.left, x);
		bounds.top = Math.min(bounds.top, y);
		bounds.right = Math.max(bounds.right, x);
		bounds.bottom = Math.max(bounds.bottom, y);
	}

}
