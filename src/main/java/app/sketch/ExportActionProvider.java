/*
 * Three parameterless actions on the owning fragment, chosen by kind. Kind 0 saves the canvas and
 * refreshes the view. Kind 1 records a tracking event and opens the PDF export settings screen for
 * a result. Any other kind resets the sidebar menu from its detail view back to the list view.
 */
package app.sketch;

import app.tracking.TrackingHelper;
import app.util.functional.Unit;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.ui.ExportPDFSettingsActivity;
import functions.Function0;

public final class ExportActionProvider implements Function0 {
    public final int kind;
    public final SketchFragment owner;

    public ExportActionProvider(SketchFragment sketchFragment, int n) {
        this.kind = n;
        this.owner = sketchFragment;
    }

    @Override
    public final Object invoke() {
        SketchFragment fragment = this.owner;
        switch (this.kind) {
            case 0: {
                // Save the canvas and refresh the drawing
                if (fragment.canvasModel != null) {
                    // An active undo recording is ended before the canvas is prepared and saved; a
                    // null canvas model skips all of this, including the stop.
                    if (fragment.undoManager.isRecording()) {
                        fragment.undoManager.stopRecording();
                    }
                    fragment.prepareCanvasForSave();
                    CanvasModel model = fragment.canvasModel;
                    String projectId = fragment.projectId;
                    model.saveCanvas(fragment.canvasPersistenceLayer, true, projectId, false);
                    SketchUiHelper.refreshState(fragment, false, false);
                    fragment.binding.canvasView.invalidate();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                TrackingHelper.trackEvent("Document - Export Settings - pdf", null);
                MMSketch sketch = fragment.sketch;
                // Request code 1003 identifies this launch when its result comes back to the
                // fragment.
                fragment.startActivityForResult(ExportPDFSettingsActivity.createIntent(fragment.requireContext(), sketch,
                        fragment.projectId, fragment.canvasModel.getUUID()), 1003);
                return Unit.INSTANCE;
            }
            default:
                // Visibility 0 is View.VISIBLE and 8 is View.GONE: the menu title, divider, list
                // and footer are shown, the detail title and container are hidden, and the header
                // and footer items switch back to their default icons.
                fragment.binding.sidebar.menu.titleView.setVisibility(0);
                fragment.binding.sidebar.menu.dividerView.setVisibility(0);
                fragment.binding.sidebar.menu.listView.setVisibility(0);
                fragment.binding.sidebar.menu.footerView.setVisibility(0);
                fragment.binding.sidebar.menu.detailTitleView.setVisibility(8);
                fragment.binding.sidebar.menu.detailContainer.setVisibility(8);
                fragment.binding.sidebar.headerItem.defaultIcon.setVisibility(0);
                fragment.binding.sidebar.headerItem.selectedIcon.setVisibility(8);
                fragment.binding.sidebar.footerItem.defaultIcon.setVisibility(0);
                fragment.binding.sidebar.footerItem.selectedIcon.setVisibility(8);
                return Unit.INSTANCE;
        }
    }
}
