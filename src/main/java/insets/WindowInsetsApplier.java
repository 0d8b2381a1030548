package insets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import t9.q_2;

/**
 * Adds the system window insets to the padding passed in and applies it to the view. The four
 * padding fields go to setPaddingRelative as start, top, end and bottom.
 */
public final class WindowInsetsApplier implements q_2.b_2 {
    @Override
    @NonNull
    public final WindowInsetsCompat a(View view, @NonNull WindowInsetsCompat insets, @NonNull q_2.c padding) {
        // This adds to the existing value, so padding must hold the base padding on entry.
        padding.d += insets.getSystemWindowInsetBottom();
        // Layout direction 1 is right-to-left, where the start side is on the right.
        boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
        int systemWindowInsetLeft = insets.getSystemWindowInsetLeft();
        int systemWindowInsetRight = insets.getSystemWindowInsetRight();
        // In RTL the right inset pads the start side and the left inset pads the end. For example,
        // left 0 and right 48 add 48 to start.
        padding.a = (isRtl ? systemWindowInsetRight : systemWindowInsetLeft) + padding.a;
        padding.c += isRtl ? systemWindowInsetLeft : systemWindowInsetRight;
        ViewCompat.setPaddingRelative(view, padding.a, padding.b, padding.c, padding.d);
        // The insets are returned as received, so views further down also see them.
        return insets;
    }
}
