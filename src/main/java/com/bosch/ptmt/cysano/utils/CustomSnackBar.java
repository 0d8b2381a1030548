/*
 * make inflates the layout and hands it, with a ScaleCallback wrapping the same content view, to
 * BaseTransientBottomBar. The chained setters then find the message, action and background views
 * inside the bar's view by id. The inherited show starts the bar and runs the callback's in
 * animation.
 */
package com.bosch.ptmt.cysano.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.bosch.ptmt.cysano.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;

/**
 * Bottom bar with the snackbar_view layout: a message, an optional action button and a vertical
 * scale animation. The setters return the bar so they can be chained.
 */
public final class CustomSnackBar extends BaseTransientBottomBar<CustomSnackBar> {

    /**
     * Private, so every bar comes from make, which keeps the content view and its callback paired.
     */
    private CustomSnackBar(ViewGroup parent, View content, ScaleCallback callback) {
        super(parent.getContext(), parent, content, callback);
    }

    /**
     * duration is passed to BaseTransientBottomBar unchanged (e.g. Snackbar.LENGTH_LONG).
     */
    public static CustomSnackBar make(@NonNull ViewGroup parent, int duration) {
        // attachToRoot is false because BaseTransientBottomBar places the content in its own view;
        // the parent only supplies layout params and the context.
        View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.snackbar_view, parent, false);
        CustomSnackBar snackBar = new CustomSnackBar(parent, content, new ScaleCallback(content));
        // Clears the padding the bar's view has by default, so the content's layout alone sets the
        // spacing.
        snackBar.view.setPadding(0, 0, 0, 0);
        snackBar.setDuration(duration);
        return snackBar;
    }

    /**
     * Looked up by id on each call; no reference is kept.
     */
    private TextView textView() {
        return view.findViewById(R.id.snackbar_text);
    }

    public CustomSnackBar setText(CharSequence text) {
        textView().setText(text);
        return this;
    }

    public CustomSnackBar setTextColor(int color) {
        textView().setTextColor(color);
        return this;
    }

    /** Size in sp. */
    public CustomSnackBar setTextSize(int size) {
        textView().setTextSize(size);
        return this;
    }

    public CustomSnackBar setMaxLines(int maxLines) {
        textView().setMaxLines(maxLines);
        return this;
    }

    public CustomSnackBar setBackgroundColor(int color) {
        view.findViewById(R.id.linearView).setBackgroundColor(color);
        return this;
    }

    /**
     * Shows the action button with the given text and colour; a tap runs the listener.
     */
    public CustomSnackBar setAction(CharSequence text, int color, View.OnClickListener listener) {
        Button actionButton = view.findViewById(R.id.snackbar_action);
        actionButton.setText(text);
        actionButton.setTextColor(color);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(listener);
        return this;
    }

    private static final class ScaleCallback implements ContentViewCallback {

        private final View content;

        ScaleCallback(View content) {
            this.content = content;
        }

        @Override
        public void animateContentIn(int delay, int duration) {
            // The delay and duration arguments are not used. The content starts flattened to zero
            // height and scales to full over a fixed 180 ms after a 70 ms delay.
            content.setScaleY(0);
            ViewCompat.animate(content).scaleY(1).setDuration(180).setStartDelay(70);
        }

        @Override
        public void animateContentOut(int delay, int duration) {
            // Reverses the in animation, flattening from full scale over 180 ms with no delay.
            content.setScaleY(1);
            ViewCompat.animate(content).scaleY(0).setDuration(180).setStartDelay(0);
        }
    }
}
