/*
 * Holds the view, dialog and geometry for a circular reveal. startReveal records the radius and
 * then posts a RevealRunnable to the activity's UI thread, which reads this state back.
 */
package app.scan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class RevealState {
	public final void startReveal(int radius, boolean hide) {
		// The radius is assigned before posting, so the runnable reads the new value. The cast to
		// Activity holds because the constructor only accepts a FragmentActivity.
		this.radius = radius;
		((Activity) activity).runOnUiThread(new RevealRunnable(this, hide));
	}

	public RevealState(FragmentActivity activity, Dialog dialog, View view, Point center, Point endPoint, int anchorY) {
		super();
		this.view = view;
		this.dialog = dialog;
		this.activity = activity;
		this.center = center;
		this.endPoint = endPoint;
		this.anchorY = anchorY;
	}

	public int radius;
	public final View view;
	public final Dialog dialog;
	public final Context activity;

	public final Point center;
	public final Point endPoint;
	public final int anchorY;
}
