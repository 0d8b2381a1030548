/*
 * Function0 that runs one of three fragment actions chosen by actionId: 0 saves and refreshes, 1
 * opens the PDF export settings screen for the current canvas and project, and any other value
 * shows the header's tool bar, nav bar and title views.
 */
package app.sketch;

import com.bosch.ptmt.cysano.ui.ExportPDFSettingsActivity;

import app.util.functional.Unit;
import app.util.functions.Function0;

public final class ToolbarActionHandler implements Function0 {
    public final int actionId;
    public final SketchFragment canvasFragment;

    public ToolbarActionHandler(SketchFragment canvasFragment, int n) {
        this.actionId = n;
        this.canvasFragment = canvasFragment;
    }

    @Override
    public final Object invoke() {
        var action = this.actionId;
        var canvasFragment = this.canvasFragment;
        switch (action) {
            case 0:
                // Returns whatever saveAndRefresh returns; the other branches return
                // Unit.INSTANCE.
                return canvasFragment.saveAndRefresh();
            case 1:
                canvasFragment.startActivityForResult(
                        ExportPDFSettingsActivity.createLaunchIntent(canvasFragment.requireContext(), canvasFragment.canvas, canvasFragment.projectUuid, null),
                        1003);
                return Unit.INSTANCE;
            default:
                // 0 is View.VISIBLE; this branch only shows these views and never hides them.
                canvasFragment.binding.header.toolsBar.toolsMenu.setVisibility(0);
                canvasFragment.binding.header.toolsBar.toolsDivider.setVisibility(0);
                canvasFragment.binding.header.toolsBar.toolsLabel.setVisibility(0);
                canvasFragment.binding.header.toolsBar.toolsBackground.setVisibility(0);
                canvasFragment.binding.header.toolsBar.toolsList.setVisibility(0);
                canvasFragment.binding.header.toolsBar.toolsContainer.setVisibility(0);
                canvasFragment.binding.header.navBar.navDivider.setVisibility(0);
                canvasFragment.binding.header.navBar.navButton.setVisibility(0);
                canvasFragment.binding.header.titleBar.nameText.setVisibility(0);
                canvasFragment.binding.header.titleBar.nameBackground.setVisibility(0);
                return Unit.INSTANCE;
        }
    }
}
