/*
 * Shows a bottom bar built from the snackbar_view layout, with its own setters for text, action
 * button and background. make inflates the layout and hands it to the base bar, which attaches,
 * shows and dismisses it, together with a ScaleAnimator on the same view. Each setter looks its
 * child view up by id on every call, so the setters only work on bars created through make.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.bosch.ptmt.measrOn.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import com.google.android.material.snackbar.ContentViewCallback;

public final class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar> {
    /**
     * 0 is LENGTH_LONG for BaseTransientBottomBar durations.
     */
    public static final int DEFAULT_DURATION = 0;

    public CustomSnackbar(ViewGroup parent, View content, ScaleAnimator callback) {
        super(parent.getContext(), parent, content, callback);
    }

    /**
     * The layout is inflated with attachToRoot false because the base bar adds it to its own root
     * view. That root's padding is then cleared so the content fills it without an inset.
     */
    public static CustomSnackbar make(@NonNull ViewGroup parent, int duration) {
        View content = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.snackbar_view, parent, false);
        ScaleAnimator callback = new ScaleAnimator(content);

        CustomSnackbar customSnackbar = new CustomSnackbar(parent, content, callback);
        customSnackbar.view.setPadding(0, 0, 0, 0);
        customSnackbar.setDuration(duration);
        return customSnackbar;
    }

    public void setMessage(CharSequence message) {
        View layout = this.view;
        TextView textView = layout.findViewById(R.id.snackbar_text);
        textView.setText(message);
    }

    public void setTextColor2(int color) {
        View layout = this.view;
        TextView textView = layout.findViewById(R.id.snackbar_text);
        textView.setTextColor(color);
    }

    public void setMaxLines2(int maxLines) {
        View layout = this.view;
        TextView textView = layout.findViewById(R.id.snackbar_text);
        textView.setMaxLines(maxLines);
    }

    public void setAction(CharSequence text, int color, View.OnClickListener listener) {
        View layout = this.view;
        Button actionButton = layout.findViewById(R.id.snackbar_action);
        actionButton.setText(text);
        actionButton.setTextColor(color);
        actionButton.setVisibility(View.VISIBLE);
        // The caller's listener runs first. The bar is then dismissed with DISMISS_EVENT_ACTION,
        // so registered callbacks can tell an action tap from a timeout or a swipe.
        actionButton.setOnClickListener(v -> {
            listener.onClick(v);
            dispatchDismiss(BaseCallback.DISMISS_EVENT_ACTION);
        });
    }

    public void setDefaultTextSize() {
        View layout = this.view;
        TextView textView = layout.findViewById(R.id.snackbar_text);
        // setTextSize(float) uses sp, so this is 15 sp.
        textView.setTextSize(15);
    }

    public void setBackgroundColor2(int color) {
        View layout = this.view;
        RelativeLayout relativeLayout = layout.findViewById(R.id.linearView);
        relativeLayout.setBackgroundColor(color);
    }

    /**
     * Expands the content vertically when shown and collapses it when hidden. The delay and
     * duration passed in by the base bar are ignored in favour of fixed 180 ms animations, with a
     * 70 ms start delay only when showing.
     */
    public static final class ScaleAnimator implements ContentViewCallback {

        public final View view;

        public ScaleAnimator(View view) {
            this.view = view;
        }

        @Override
        public void animateContentOut(int delay, int duration) {
            View myView = this.view;
            if (myView != null) {
                // The scale is set to the start value before animating, so each animation runs the
                // full 1 to 0 range.
                myView.setScaleY(1);
                ViewCompat.animate(myView).scaleY(0).setDuration(180).setStartDelay(0);
            }
        }

        @Override
        public void animateContentIn(int delay, int duration) {
            View myView = this.view;
            if (myView != null) {
                myView.setScaleY(0);
                ViewCompat.animate(myView).scaleY(1).setDuration(180).setStartDelay(70);
            }
        }
    }
}
