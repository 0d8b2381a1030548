/*
 * Plays a circular reveal on a dialog's container view, growing from or shrinking toward the
 * icon's position. Icon positions and display height are fixed at construction, while the visible
 * view height is passed on each transitionAnimation call. That method stores the height and runs
 * revealShow on the UI thread, so context must be an Activity. Y coordinates are shifted by
 * displayHeight minus viewHeight to map screen positions into the container. Hiding dismisses the
 * dialog and makes the container invisible, either at once or after the shrink ends.
 */
package com.bosch.ptmt.cysano.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewAnimationUtils;

public class DialogScreenTransitionAnimation {
    private static final int ANIMATION_TIME_DURATION = 500;
    Context context;
    Point bleIconPosition;
    Point bleIconFixedPosition;
    int displayHeight;
    int viewHeight;
    View containerView;
    Dialog dialog;
    public DialogScreenTransitionAnimation(Context context,
                                           Dialog dialog,
                                           View containerView,
                                           Point bleIconPosition,
                                           Point bleIconFixedPosition,
                                           int displayHeight) {
        this.containerView = containerView;
        this.dialog = dialog;
        this.context = context;
        this.bleIconPosition = bleIconPosition;
        this.bleIconFixedPosition=bleIconFixedPosition;
        this.displayHeight = displayHeight;
    }

    public void transitionAnimation(boolean showAnim, int viewHeight) {
        // Stored in a field so revealShow, which runs later on the UI thread, reads the height
        // given for this call.
        this.viewHeight = viewHeight;
        ((Activity) context).runOnUiThread(() -> revealShow(showAnim));
    }

    private void revealShow(boolean showAnim) {

        // The view's diagonal, for example 300 wide and 400 high gives 500, which reaches every
        // corner from any point inside the view.
        int finalRadius = (int) Math.hypot(containerView.getWidth(), viewHeight);
        int xCoordinate = bleIconPosition.x;
        // For example, displayHeight 2000, viewHeight 800 and icon y 1500 give 1500 - 1200 = 300
        // inside the container.
        int yCoordinate = bleIconPosition.y - (displayHeight - viewHeight);

        if (showAnim) {
            Animator anim = ViewAnimationUtils.createCircularReveal(containerView, xCoordinate, yCoordinate, 0, finalRadius);
            // Made visible before the reveal starts, so the growing circle is what uncovers it.
            containerView.setVisibility(View.VISIBLE);
            anim.setDuration(ANIMATION_TIME_DURATION);
            anim.start();
        } else {
            // Without a fixed position there is no shrink, and the dialog closes at once.
            if (bleIconFixedPosition == null) {
              dialog.dismiss();
              containerView.setVisibility(View.INVISIBLE);
            }else {
              // The shrink centre takes its y from the fixed position but keeps x from
              // bleIconPosition.
              yCoordinate = bleIconFixedPosition.y;
              yCoordinate = yCoordinate - (displayHeight - viewHeight);
              Animator anim = ViewAnimationUtils.createCircularReveal(containerView, xCoordinate, yCoordinate, finalRadius, 0);
              anim.addListener(new AnimatorListenerAdapter() {
                // Dismissing only when the animation ends lets the shrink play out before the
                // dialog disappears.
                @Override public void onAnimationEnd(Animator animation) {
                  super.onAnimationEnd(animation);
                  dialog.dismiss();
                  containerView.setVisibility(View.INVISIBLE);
                }
              });

              anim.setDuration(ANIMATION_TIME_DURATION);
              anim.start();
            }
        }
    }
}
