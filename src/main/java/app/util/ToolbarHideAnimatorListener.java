/*
 * Hides a view when an animation ends. onAnimationEnd acts only when enabled is false: it calls
 * the adapter's default and then sets the view INVISIBLE, which keeps its layout space.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarHideAnimatorListener extends AnimatorListenerAdapter {
    public final boolean enabled;
    public final View target;

    public ToolbarHideAnimatorListener(Toolbar toolbar) {
        this.enabled = true;
        this.target = toolbar;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!this.enabled) {
            super.onAnimationEnd(animation);
            this.target.setVisibility(View.INVISIBLE);
        }
    }
}
