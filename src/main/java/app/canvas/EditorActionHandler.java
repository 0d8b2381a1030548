/*
 * Commits a wall measurement value when the keyboard action key is pressed in its text field, then
 * hides the keyboard.
 */
package app.canvas;

import android.view.KeyEvent;
import android.widget.TextView;

import app.util.WallMeasurementUtils;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final WallMeasurementAdapter adapter;
    public final WallMeasurementAdapter.MeasurementViewHolder holder;

    public final int position;

    public EditorActionHandler(WallMeasurementAdapter adapter, WallMeasurementAdapter.MeasurementViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        WallMeasurementAdapter adapter = this.adapter;
        adapter.getClass();
        // 6, 2 and 5 are EditorInfo.IME_ACTION_DONE, IME_ACTION_GO and IME_ACTION_NEXT; any other
        // action is ignored.
        if (actionId != 6 && actionId != 2 && actionId != 5) {
            return false;
        } else {
            // Passes true and false, whereas the click and touch listeners pass false and false
            // and the clear listener passes true and true.
            adapter.updateMeasurementValue(this.holder, this.position, true, false);
            WallMeasurementUtils.hideKeyboard(adapter.lastHolder.valueEditText);
            // Returns false even after handling the action, so the default action handling still
            // runs.
            return false;
        }
    }
}
