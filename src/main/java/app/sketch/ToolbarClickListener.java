/*
 * Two toolbar click actions on the owning fragment, chosen by kind. Kind 0 closes the sidebar menu
 * and, when it can resolve the hosting activity, opens the share dialog with the fragment's share
 * target, workspace name and project id. Any other kind dismisses the sidebar popup.
 */
package app.sketch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;
import com.bosch.ptmt.cysano.ui.activity.SketchActivity;

public final class ToolbarClickListener
implements View.OnClickListener {
    public final int kind;
    public final SketchFragment owner;

    public ToolbarClickListener(SketchFragment sketchFragment, int n) {
        this.kind = n;
        this.owner = sketchFragment;
    }

    @Override
    public final void onClick(View view) {
        SketchFragment fragment = this.owner;
        switch (this.kind) {
            case 0: {
                fragment.closeSidebarMenu();
                // Unwrap a non-activity wrapper when looking up the hosting activity
                Context context = fragment.getContext();
                ContextWrapper wrapper = context instanceof ContextWrapper && !(context instanceof Activity)
                        ? (ContextWrapper) context : null;
                Context baseContext;
                // Falls back to the fragment's own context when it is an activity, is not a wrapper
                // or has no base context.
                if (wrapper == null || (baseContext = wrapper.getBaseContext()) == null) {
                    baseContext = fragment.getContext();
                }
                // The found context is cast to SketchActivity, so a host of another activity type
                // throws ClassCastException; a context that is not an activity yields null, and
                // the share dialog is skipped.
                SketchActivity activity = (SketchActivity) (baseContext instanceof Activity
                        ? (Activity) baseContext : null);
                if (activity != null) {
                    AbstractBaseActivity.showShareDialog(activity, fragment.shareTarget, fragment.workspaceName, fragment, fragment.projectId);
                }
                return;
            }
            default:
                fragment.sidebarPopup.dismiss();
                return;
        }
    }
}
