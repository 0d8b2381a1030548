/*
 * Bottom-sheet action bar for the sketch view that swaps its menu by markup mode. Three ActionSet
 * instances, each tied to this bar, are built along with the bar. setType picks one of them,
 * installs its menu resource through setActions and then has it run applyActions.
 */
package com.bosch.ptmt.cysano.ui.sketch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.markup2.MarkupMode;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.ui.view.BottomSheetActionBar;

public class SketchBottomSheetActionBar extends BottomSheetActionBar {

    public ActionSet<?> currentActions;
    public final SolneZaActions solneZaActions = new SolneZaActions(this);
    public final ActionSet<MMSketch> sketchActions = new ActionSet<>(R.menu.sketch_view_sketch_actions);
    public final NoteActions noteActions = new NoteActions(this);

    public SketchBottomSheetActionBar(Context context) {
        super(context);
    }


    public SketchBottomSheetActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SketchBottomSheetActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setType(MarkupMode markupMode) {
        // The switch is keyed on the enum's ordinal, so reordering the MarkupMode constants
        // changes which set each mode gets: ordinal 0 gives sketchActions, 1 gives solneZaActions
        // and 2 gives noteActions, and any other ordinal throws.
        switch (markupMode.ordinal()) {
            case 0:
                currentActions = sketchActions;
                break;
            case 1:
                currentActions = solneZaActions;
                break;
            case 2:
                currentActions = noteActions;
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + markupMode);
        }

        // The menu is installed before applyActions runs, so the set's findActionById lookups work
        // against the actions just installed.
        setActions(currentActions.menuResId);
        currentActions.applyActions();

    }

    public class ActionSet<T> {
        public final int menuResId;

        public ActionSet(int menuResId) {
            this.menuResId = menuResId;
        }

        public void applyActions() {

        }
    }
}
