/*
 * Resizes the device page's scanner icon to a square of size plus 100 dp, with a top margin of
 * topMargin dp, using the fragment's activity for the dp conversion. For example, size 20 and
 * topMargin 8 give a 120 by 120 dp icon with an 8 dp margin. It changes a view, so it must run on
 * the UI thread. It overwrites the values set by DevicePageDialog.updateImageLayout.
 */
package app.bluetooth.dialog;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ScreenUtils;

public final class ImageSizeRunnable implements Runnable {
    public final DevicePageDialog fragment;
    public final float size;
    public final float topMargin;

    public ImageSizeRunnable(DevicePageDialog fragment, float size, float topMargin) {
        this.fragment = fragment;
        this.size = size;
        this.topMargin = topMargin;
    }

    @Override
    public final void run() {
        DevicePageDialog fragment = this.fragment;
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) fragment.binding.scannerIcon.getLayoutParams();
        float scaledSize = this.size + 100.0f;
        layoutParams.width = ScreenUtils.dpToPxWithContext(scaledSize, fragment.activity);
        layoutParams.height = ScreenUtils.dpToPxWithContext(scaledSize, fragment.activity);
        layoutParams.topMargin = ScreenUtils.dpToPxWithContext(this.topMargin, fragment.activity);
        fragment.binding.scannerIcon.setLayoutParams(layoutParams);
    }
}
