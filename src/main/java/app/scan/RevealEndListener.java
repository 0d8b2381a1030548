/*
 * When the shrinking reveal finishes, dismisses the dialog and hides the view; this is the same
 * end state that RevealRunnable reaches directly when there is no end point.
 */
package app.scan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class RevealEndListener extends AnimatorListenerAdapter {
	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		RevealState reveal = this.state;
		reveal.dialog.dismiss();
		reveal.view.setVisibility(View.INVISIBLE);
	}

	public RevealEndListener(RevealState state) {
		super();
		this.state = state;
	}

	public final RevealState state;
}
