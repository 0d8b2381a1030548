/*
 * Runs a circular reveal on the state's view. When hide is true, the circle grows from the center
 * and the view is made visible. Otherwise the circle shrinks toward the end point and the dialog
 * is dismissed afterwards. With no end point, the dialog is dismissed at once.
 */
package app.scan;

import android.animation.Animator;
import android.graphics.Point;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class RevealRunnable implements Runnable {
	@Override public final void run() {
		RevealState reveal = this.state;
		View view = reveal.view;
		int width = view.getWidth();
		int maxRadius = (int) Math.hypot(width, reveal.radius);
		Point center = reveal.center;
		int cx = center.x;
		int cy = center.y;
		int radius = reveal.radius;
		int anchor = reveal.anchorY;
		// The center's y is shifted up by anchorY minus radius. Example: center.y 400, anchorY 300
		// and radius 50 give an offset of 250 and cy 150. For a width of 300, the outer radius is
		// hypot(300, 50), truncated to 304.
		int offset = anchor - radius;
		cy -= offset;
		if (this.hide) {
			Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0.0F, (float) maxRadius);
			view.setVisibility(View.VISIBLE);
			animator.setDuration(500L);
			animator.start();
		} else {
			Point endPoint = reveal.endPoint;
			if (endPoint != null) {
				Animator reverse = ViewAnimationUtils.createCircularReveal(view, cx, endPoint.y - offset, (float) maxRadius, 0.0F);
				reverse.addListener(new RevealEndListener(reveal));
				reverse.setDuration(500L);
				reverse.start();
			} else {
				reveal.dialog.dismiss();
				view.setVisibility(View.INVISIBLE);
			}
		}
	}

	public RevealRunnable(RevealState state, boolean hide) {
		super();
		this.state = state;
		this.hide = hide;
	}

	public final RevealState state;
	public final boolean hide;
}
