/*
 * Reacts to a touch on a wall measurement field. It makes the view focusable, tells the adapter's
 * callback which label was touched, and then commits the row's value when the unit is a fraction.
 */
package app.canvas;

import android.view.MotionEvent;
import android.view.View;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.measurement.BaseUnit;

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;

public final class TouchFocusListener implements View.OnTouchListener {
    public final WallMeasurementAdapter owner;
    public final BaseUnit unit;
    public final WallMeasurementAdapter.MeasurementViewHolder item;
    public final int index;

    public TouchFocusListener(WallMeasurementAdapter owner, int index, BaseUnit unit, WallMeasurementAdapter.MeasurementViewHolder item) {
        this.owner = owner;
        this.index = index;
        this.unit = unit;
        this.item = item;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        WallMeasurementAdapter adapter = this.owner;
        adapter.getClass();
        // Focusability is turned on with each touch, so the field can take focus from this touch
        // onward.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);

        // With no callback the label report is skipped, but the fraction commit below still runs.
        if (adapter.callback != null) {
            // Labels are matched against the localized width and height strings ignoring case; any
            // other label reports REVEAL_DEPTH.
            if (adapter.items.get(index).getLabel().equalsIgnoreCase(adapter.context.getString(R.string.width))) {
                adapter.callback.onLabelTouchPositionChanged(MeasurementLabelTouchPosition.OBJECT_WIDTH);
            } else if (adapter.items.get(index).getLabel().equalsIgnoreCase(adapter.context.getString(R.string.height))) {
                adapter.callback.onLabelTouchPositionChanged(MeasurementLabelTouchPosition.OBJECT_HEIGHT);
            } else {
                adapter.callback.onLabelTouchPositionChanged(MeasurementLabelTouchPosition.REVEAL_DEPTH);
            }
        }

        // Only fraction units commit on touch, passing false and false as the click listener does.
        if (this.unit.isFraction()) {
            adapter.updateMeasurementValue(this.item, this.index, false, false);
        }

        // Returns false so the touch is not consumed and the view still handles it as usual.
        return false;
    }
}
