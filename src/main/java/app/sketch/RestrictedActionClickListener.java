/*
 * Sidebar click handler that closes the sidebar menu, then either shows the restricted-action
 * message or switches the fragment into workspace markup mode. The restricted flag is fixed at
 * construction, so one listener instance always takes the same branch.
 */
package app.sketch;

import android.view.View;

import app.markup2.MarkupMode;
import com.bosch.ptmt.measrOn.R;

public final class RestrictedActionClickListener
implements View.OnClickListener {
    public final boolean restricted;
    public final SketchFragment owner;

    public RestrictedActionClickListener(SketchFragment sketchFragment, boolean bl) {
        this.owner = sketchFragment;
        this.restricted = bl;
    }

    @Override
    public final void onClick(View view) {
        SketchFragment fragment = this.owner;
        fragment.closeSidebarMenu();
        if (this.restricted) {
            SketchUiHelper.showMessage(fragment, fragment.getResources().getString(R.string.demo_project_restricted_action_message), false);
        } else {
            fragment.switchMode(MarkupMode.WORKSPACE);
        }
    }
}
