/*
 * Acts as a drop target for a view dragged within the same app, passed as the drag's local state.
 * It highlights while the drag is over it and restores its normal background on exit or when the
 * drag ends. On drop it detaches the dragged view from its old parent, clears its own children and
 * adopts the view, so it holds exactly one child.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bosch.ptmt.measrOn.R;

public class MeasurementValue extends LinearLayout implements View.OnDragListener {

    public MeasurementValue(Context context) {
        super(context);
        setOnDragListener(this);
    }

    public MeasurementValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnDragListener(this);
    }

    public MeasurementValue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnDragListener(this);
    }

    @Override
    public final boolean onDrag(View v, DragEvent event) {
        // Drags without a local view are ignored, yet still return true below.
        View view = (View) event.getLocalState();

        if (view != null) {
            // The parent is read before the drop, while the view is still attached to its old
            // group.
            ViewGroup originalGroup = (ViewGroup) view.getParent();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    v.setBackgroundResource(R.drawable.wall_measurement_shape_drop);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    v.setBackgroundResource(R.drawable.wall_measurement_shape);
                    break;
                case DragEvent.ACTION_DROP:
                    // A view that still has a parent cannot be added elsewhere, so it is detached
                    // first.
                    originalGroup.removeView(view);
                    LinearLayout containView = (LinearLayout) v;
                    containView.removeAllViews();
                    containView.addView(view);
                    view.setVisibility(View.VISIBLE);
                    break;
                // The dragged view is made visible again whether or not the drop landed; the
                // fall-through into default only breaks.
                case DragEvent.ACTION_DRAG_ENDED:
                    v.setBackgroundResource(R.drawable.wall_measurement_shape);
                    view.setVisibility(View.VISIBLE);
                default:
                    break;
            }
        }

        // Answering true, including to the drag start, keeps this view receiving the later events,
        // among them the drop.
        return true;
    }
}
