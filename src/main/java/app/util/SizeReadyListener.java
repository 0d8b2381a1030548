/*
 * Waits on the layout's global layout callbacks until the view has a size, then detaches itself
 * and hands the view to the consumer once.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.projectsync.ProjectSyncConsumer;

import java.util.function.Consumer;

public final class SizeReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final ViewGroup layout;
    public final Consumer action;

    public SizeReadyListener(View view, RelativeLayout relativeLayout, ProjectSyncConsumer projectSyncConsumer) {
        this.view = view;
        this.layout = relativeLayout;
        this.action = projectSyncConsumer;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.view;
        // It keeps waiting only while the view is null or both width and height are zero or less;
        // a width of 0 with a height of 10 counts as ready.
        if (view == null || (view.getWidth() <= 0 && view.getHeight() <= 0)) {
        } else {
            // Removing before accept keeps a layout pass caused by the consumer from calling it
            // again.
            this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            this.action.accept(view);
        }
    }
}
