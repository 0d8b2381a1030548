/*
 * Shows a non-cancellable, undimmed, transparent dialog whose two coloured squares loop through an
 * animation while the user waits. show sets the colours and starts a vertical move. The squares
 * move apart, and when that ends animateBack swaps their positions and colours and animates them
 * back to zero translation. Its end action swaps again, advances the colour pair and starts the
 * move on the other axis. The cycle keeps alternating vertical and horizontal moves on its own,
 * sharing the colour indices and the horizontalMove flag.
 */
package com.bosch.app.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bosch.app.lib.R;

/**
 * This class is a {@link Dialog}.
 * It shows a squared animation while waiting for another action.
 */
public class BoschActivityIndicator extends Dialog {


    /**
     * {@link Resources}s colors that this class use for the animation
     */
    private static final int[] COLORS = {
            R.color.boschPurple50,
            R.color.boschBlue50,
            R.color.boschGreen50,
            R.color.boschRed50
    };

    /**
     * Milliseconds per phase; inWaitingDuration is the start delay before each outward move.
     */
    private static final long animationDuration = 350;
    private static final long inWaitingDuration = 25;

    /**
     * The square drawn on top.
     */
    private ImageView mSquareOver;

    /**
     * The square drawn underneath.
     */
    private ImageView mSquareUnder;

    /**
     * The top color on the stack
     */
    private int topColorIndex = 0;

    /**
     * The bottom color on the stack
     */
    private int bottomColorIndex = 1;

    /**
     * Whether the current move is horizontal.
     */
    private boolean horizontalMove = false;

    /**
     * The Translation (in pixel) computed from the rem1_5 dimension.
     */
    private float animationTranslation;


    public BoschActivityIndicator(@NonNull Context context) {
        super(context);
        init(context);
    }


    /**
     * Init layout and views.
     *
     * @param context The context
     */

    private void init(@NonNull final Context context) {
        // Inflated without a parent, so the dialog's content view becomes the layout root.
        View view = LayoutInflater.from(context).inflate(R.layout.bosch_activity_indicator, null);
        mSquareUnder = view.findViewById(R.id.squareUnder);
        mSquareOver = view.findViewById(R.id.squareOver);
        Resources res = context.getResources();
        // If resources are unavailable the distance stays 0 and the squares only swap in place.
        if (res != null) animationTranslation = (res.getDimension(R.dimen.rem1_5));
        setContentView(view);
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The transparent background and no dimming leave only the squares visible over the
            // screen; setCancelable(false) blocks dismissal by back press or outside touch.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        setCancelable(false);
    }


    @Override
    public void show() {
        super.show();
        // Colours are set after super.show so the first frame matches the current indices.
        mSquareOver.setBackgroundResource(COLORS[topColorIndex]);
        mSquareUnder.setBackgroundResource(COLORS[bottomColorIndex]);
        startVertical();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling drops the pending end actions, so the loop stops until the next show.
        mSquareOver.animate().cancel();
        mSquareUnder.animate().cancel();
        mSquareOver.setTranslationX(0);
        mSquareOver.setTranslationY(0);
        mSquareUnder.setTranslationX(0);
        mSquareUnder.setTranslationY(0);
    }


    /**
     * Starts an animation to simulate a horizontal move.
     */

    private void startHorizontal() {
        horizontalMove = true;
        animateHorizontal();
    }


    /**
     * Starts an animation to simulate a vertical  move.
     */

    private void startVertical() {
        horizontalMove = false;
        animateVertical();
    }

    /**
     * Starts an animation to simulate a horizontal  move.
     */
    private void animateHorizontal() {
        if (mSquareUnder != null && mSquareOver != null) {
            // Only this square's animation carries the end action, so animateBack runs once per
            // move while the other square finishes at the same time.
            mSquareUnder.animate()
                    .translationX(animationTranslation)
                    .setDuration(animationDuration).setStartDelay(inWaitingDuration)
                    .withEndAction(this::animateBack).start();
            mSquareOver.animate()
                    .translationX(-animationTranslation)
                    .setDuration(animationDuration).setStartDelay(inWaitingDuration).start();
        }

    }


    /**
     * Starts an animation to simulate a vertical  move.
     */
    private void animateVertical() {
        if (mSquareUnder != null && mSquareOver != null) {
            // For vertical moves the top square goes down and the bottom one up, the reverse of
            // horizontal, where the bottom square moves right.
            mSquareOver.animate()
                    .translationY(animationTranslation)
                    .setDuration(animationDuration).setStartDelay(inWaitingDuration)
                    .withEndAction(this::animateBack).start();

            mSquareUnder.animate()
                    .translationY(-animationTranslation)
                    .setDuration(animationDuration).setStartDelay(inWaitingDuration).start();
        }
    }

    /**
     * Performs the second part of the animation.
     */
    private void animateBack() {
        // getX and setX include translation, so swapping positions and colours makes the squares
        // look as if they passed each other. Animating translation back to 0 then carries each to
        // its own resting place.
        switchRects();
        mSquareOver.animate()
                .translationX(0)
                .translationY(0)
                .setDuration(animationDuration)
                .withEndAction(() -> {
                    // The second swap undoes the first in position and colour before updateColors
                    // moves on to the next pair.
                    switchRects();
                    updateColors();
                    // horizontalMove flips the axis each cycle, so moves go vertical, horizontal,
                    // vertical, and so on.
                    if (horizontalMove)
                        startVertical();
                    else
                        startHorizontal();

                }).start();
        mSquareUnder.animate()
                .translationX(0)
                .translationY(0)
                .setDuration(animationDuration).start();
    }


    /**
     * Switch the rectangles
     */
    private void switchRects() {
        float underX = mSquareOver.getX();
        float underY = mSquareOver.getY();

        mSquareOver.setX(mSquareUnder.getX());
        mSquareOver.setY(mSquareUnder.getY());
        mSquareOver.setBackgroundResource(COLORS[bottomColorIndex]);

        mSquareUnder.setX(underX);
        mSquareUnder.setY(underY);
        mSquareUnder.setBackgroundResource(COLORS[topColorIndex]);
    }


    /**
     * Increments in a continue way the bottom color and top color
     */
    private void updateColors() {
        // The old bottom colour moves to the top and the bottom index advances, wrapping at the
        // end: with four colours, indices 0/1 become 1/2, and a bottom of 3 becomes 0.
        topColorIndex = bottomColorIndex;
        bottomColorIndex = bottomColorIndex < COLORS.length - 1
                ? bottomColorIndex + 1 : 0;
        mSquareUnder.setBackgroundResource(COLORS[bottomColorIndex]);
        mSquareOver.setBackgroundResource(COLORS[topColorIndex]);
    }


}
