/*
 * Once the tablet popup is dismissed, removes the overlay foreground that
 * ProjectOptionsClickListener set on the coordinator layout when it showed that popup.
 */
package app.cysano.listeners;

import android.widget.PopupWindow;

import com.bosch.ptmt.cysano.ui.ProjectListActivity;

public final class ProjectListPopupDismissListener implements PopupWindow.OnDismissListener {
    public final ProjectListActivity activity;

    public ProjectListPopupDismissListener(ProjectListActivity projectListActivity) {
        this.activity = projectListActivity;
    }

    @Override
    public final void onDismiss() {
        this.activity.coordinatorLayout.setForeground(null);
    }
}
