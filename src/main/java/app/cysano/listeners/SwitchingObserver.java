/*
 * One LiveData observer class serves four target types, with mode fixing both the target's type
 * and the value's type. Modes 0, 2 and any other value besides 1 run the emitted NavigationCommand
 * against an activity: ProjectListActivity itself, or the host activity of ExportSettingsFragment2
 * or SketchFragment. Mode 1 redraws a DrawingFragment's plan view when a false flag arrives.
 */
package app.cysano.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.navigation.NavigationCommand;
import app.sketch.SketchFragment;
import app.ui.DrawingFragment;
import app.ui.ExportSettingsFragment2;

import com.bosch.ptmt.cysano.ui.ProjectListActivity;
import com.bosch.ptmt.cysano.ui.view.SketchRendererKt;

public final class SwitchingObserver implements Observer {
    public final int mode;

    public final Object target;

    public SwitchingObserver(
            final Object target,
            final int mode
    ) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // A mismatch between mode and the target or value type throws ClassCastException at the
        // casts below.
        switch (this.mode) {
            case 0: {
                final ProjectListActivity projectListActivity = (ProjectListActivity) this.target;
                final NavigationCommand navigationCommand = (NavigationCommand) value;
                projectListActivity.getClass();
                navigationCommand.execute(projectListActivity);
                return;
            }

            case 1: {
                final DrawingFragment drawingFragment = (DrawingFragment) this.target;
                final Boolean b = (Boolean) value;
                drawingFragment.getClass();
                // Unboxing means a null Boolean throws NullPointerException; a true value leaves
                // the view as it is.
                if (!b) {
                    // Touch points are assigned before invalidate so that the redraw uses them.
                    SketchRendererKt.assignDiagonalTouchPoints(drawingFragment.binding.planDrawView);
                    drawingFragment.binding.planDrawView.invalidate();
                }
                return;
            }

            case 2: {
                final ExportSettingsFragment2 exportSettingsFragment2 = (ExportSettingsFragment2) this.target;
                final NavigationCommand navigationCommand = (NavigationCommand) value;
                // requireActivity throws IllegalStateException if the fragment is not attached,
                // and the host must be an AppCompatActivity for the cast to succeed.
                navigationCommand.execute((AppCompatActivity) exportSettingsFragment2.requireActivity());
                return;
            }

            default: {
                final SketchFragment sketchFragment = (SketchFragment) this.target;
                final NavigationCommand navigationCommand = (NavigationCommand) value;
                navigationCommand.execute((AppCompatActivity) sketchFragment.requireActivity());
                return;
            }
        }
    }
}
