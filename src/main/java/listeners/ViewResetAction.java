/*
 * A no-argument Kotlin callback that puts one of four targets back into its idle UI state. Type 0
 * is a SolneZaActivity, type 1 a DrawingFragment, type 2 a DevicePageDialog, and any other value a
 * SketchFragment. Each branch returns Unit.INSTANCE.
 */
package listeners;

import android.view.View;

import app.bluetooth.dialog.DevicePageDialog;
import app.sketch.SketchFragment;
import app.ui.DrawingFragment;

import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewResetAction implements Function0 {
    // selects which target type this action resets
    public final int type;
    public final Object target;

    public ViewResetAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0 :

                SolneZaActivity activity = (SolneZaActivity) this.target;
                // The active tool's descriptor name selects the tool to highlight.
                activity.updateToolHighlight(activity.activeTool.getDescriptor().getName());
                // Shapes are refreshed only when no input is being edited. Selection controls are
                // shown in either case.
                if (!activity.isInputEditing) {
                    activity.binding.getPictureDrawView().refreshShapes();
                }
                activity.showSelectionControls();
                return Unit.INSTANCE;
            case 1 :
                DrawingFragment fragment = (DrawingFragment) this.target;
                // Clears every wall and object selection, and hides both drawers.
                fragment.binding.wallObjectBottomDrawer.rootView.setVisibility(View.GONE);
                fragment.sketch.setWallTapped(false);
                fragment.sketch.setObjectTapped(false);
                fragment.selectedWall = null;
                fragment.binding.planDrawView.setIsWallTapped(false);
                fragment.binding.sketchBottomDrawerLayout.rootView.setVisibility(View.GONE);
                // Then restores the diagonals button and the wall-height input, and makes the plan
                // and its scroller clickable.
                fragment.showDiagonalsButton(true);
                fragment.binding.wallHeightLayout.setVisibility(View.VISIBLE);
                fragment.binding.wallHeightLayout.setEnabled(true);
                fragment.binding.planDrawView.setPlanClickable(true);
                fragment.binding.drawingScroller.setPlanClickable(true);
                // measuring must be false before animateDrawer reads it, so the drawer animates to
                // its non-measuring state.
                fragment.measuring = false;
                fragment.binding.meonNavigationBar.setEnabled(true);
                fragment.animateDrawer(fragment.binding.sketchBottomDrawerLayout.rootView, fragment.measuring);
                // The plan is redrawn after all flags change so it shows the cleared selection.
                fragment.binding.planDrawView.invalidate();
                fragment.activeObject = null;
                return Unit.INSTANCE;
            case 2 :
                DevicePageDialog devicePageDialog = (DevicePageDialog) this.target;
                // Switches to the large label and the disconnected state only when
                // shouldShowMiniDisplay is true; otherwise nothing changes.
                if (devicePageDialog.shouldShowMiniDisplay()) {
                    devicePageDialog.label = "connected_device_display_large";
                    devicePageDialog.showDisconnectedState();
                }
                return Unit.INSTANCE;
            default:
                SketchFragment sketchFragment  = (SketchFragment) this.target;
                // Hides all element, line and text toolbar actions.
                sketchFragment.binding.content.elementToolbar.editView.setVisibility(View.GONE);
                if (sketchFragment.selectedSketch != null) {
                    // bracketView is the one exception: it is shown only when the selected sketch
                    // has no bracket values. With no selected sketch, it keeps its current
                    // visibility.
                    sketchFragment.binding.content.elementToolbar.bracketView.setVisibility(sketchFragment.selectedSketch.hasBracketValues() ? View.GONE : View.VISIBLE);
                }
                sketchFragment.binding.content.elementToolbar.noteView.setVisibility(View.GONE);
                sketchFragment.binding.content.elementToolbar.detailView.setVisibility(View.GONE);
                sketchFragment.binding.content.elementToolbar.labelView.setVisibility(View.GONE);
                sketchFragment.binding.content.elementToolbar.colorView.setVisibility(View.GONE);
                sketchFragment.binding.content.lineToolbar.lengthView.setVisibility(View.GONE);
                sketchFragment.binding.content.lineToolbar.angleView.setVisibility(View.GONE);
                sketchFragment.binding.content.textToolbar.editTextView.setVisibility(View.GONE);
                sketchFragment.binding.content.textToolbar.clearTextView.setVisibility(View.GONE);
                return Unit.INSTANCE;
        }
    }
}
