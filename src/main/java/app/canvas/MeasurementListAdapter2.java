/*
 * Shows up to ten measurements in a RecyclerView, followed by a final show-all row, and formats
 * each value by its measurement mode and the shared local settings. getItemCount and
 * getItemViewType agree on where the show-all row sits, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder applies dark styling, fills the text and attaches click, long-click
 * and drag listeners. When a drag starts, a measurement card reports the measurement at the
 * dragged view's tag position to the interactor. The tags set during binding must therefore match
 * positions in the measurement list.
 */
package app.canvas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.MeasureFormatter;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListFragmentInteractor;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;

import java.util.List;

public final class MeasurementListAdapter2 extends RecyclerView.Adapter {
    /**
     * The base unit and decimal places are read from this settings instance on every bind, not
     * cached.
     */
    public final LocalSettings localSettings = LocalSettings.getInstance();
    public final boolean darkMode;
    public final List<MTMeasurement> measurements;
    public final MeasurementListFragmentInteractor interactor;
    public final Context context;
    /**
     * Records the item count at each bind and is used to find the show-all row when listeners are
     * attached.
     */
    public int lastItemCount;

    public MeasurementListAdapter2(Context context, List<MTMeasurement> measurements, MeasurementListFragmentInteractor measurementListFragmentInteractor, boolean darkMode) {
        this.measurements = measurements;
        this.interactor = measurementListFragmentInteractor;
        this.context = context;
        this.darkMode = darkMode;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the show-all button and caps the total at 11. For example, 3
        // measurements give 4 rows, and 25 give 11 rows: ten measurements plus the button.
        return Math.min(this.measurements.size() + 1, 11);
    }

    @Override
    public int getItemViewType(int position) {
        // With ten or more measurements the button sits at position 10. Otherwise it follows the
        // last measurement, so 4 measurements put it at position 4. Either way it is the last
        // position that getItemCount reports.
        int localItemCount = this.measurements.size() + 1;
        if (localItemCount > 10) {
            if (position != 10) {
                return R.layout.list_measurement_item;
            } else {
                return R.layout.lyt_button_showall;
            }
        } else {
            if (position != this.measurements.size()) {
                return R.layout.list_measurement_item;
            } else {
                return R.layout.lyt_button_showall;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MeasurementViewHolder holder = (MeasurementViewHolder) viewHolder;
        // The null checks are needed because one holder class serves both layouts, and each layout
        // has only some of these views.
        if (this.darkMode) {
            if (holder.cardWrapper != null) {
                holder.cardWrapper.setCardBackgroundColor(this.context.getColor(R.color.solneza_dark_background));
            }

            if (holder.valueText != null) {
                holder.valueText.setBackground(this.context.getDrawable(R.drawable.shape_rectangle_dark));
                holder.valueText.setTextColor(this.context.getColor(com.bosch.ciamsdk.R.color.white));
            }
        }
        // The last position is always the show-all row, matching getItemViewType: min(size, 10) in
        // both methods.
        if (position == this.getItemCount() - 1) {
            if (this.darkMode) {
                if (holder.showAllCardWrapper != null) {
                    holder.showAllCardWrapper.setCardBackgroundColor(this.context.getColor(R.color.solneza_dark_background));
                }

                if (holder.showAllButton != null) {
                    holder.showAllButton.setBackgroundTintList(this.context.getResources().getColorStateList(R.color.solneza_dark_background, null));
                    ImageViewCompat.setImageTintList(holder.showAllButton, ColorStateList.valueOf(this.context.getColor(com.bosch.ciamsdk.R.color.white)));
                }
            }

            // With no measurements this is the only row and the button is hidden. showAllButton
            // must exist here because this position always inflates the show-all layout.
            if (this.measurements.isEmpty()) {
                holder.showAllButton.setVisibility(View.GONE);
            } else {
                holder.showAllButton.setVisibility(View.VISIBLE);
                // The click listener is built with this adapter, the button's position and the
                // constant 0.
                holder.showAllButton.setOnClickListener(new AdapterClickListener(this, position, 0));
            }
        } else {
            // Distance, indirect, min/max and trapezoid values use formatValue in the final
            // branch. Area, wall area and volume use formatMeasurement with a result type derived
            // from the mode. Angles are shown in degrees. Any other mode sets no text.
            MTMeasurementMode mmMeasurementMode = this.measurements.get(position).getMeasurementMode();
            if (mmMeasurementMode != MTMeasurementMode.distance &&
                    mmMeasurementMode != MTMeasurementMode.indirectHeight &&
                    mmMeasurementMode != MTMeasurementMode.indirectLength &&
                    mmMeasurementMode != MTMeasurementMode.doubleIndirectHeight &&
                    mmMeasurementMode != MTMeasurementMode.minMax &&
                    mmMeasurementMode != MTMeasurementMode.trapezoid) {
                if (mmMeasurementMode == MTMeasurementMode.area || mmMeasurementMode == MTMeasurementMode.wallArea) {
                    // The base unit's short name is compared with the unit_taiwanese_foot string.
                    // On a match, areas are formatted in BaseUnit.坪 instead of the base unit.
                    if (this.localSettings.getBaseUnit().getShortName(null).equals(this.context.getString(R.string.unit_taiwanese_foot))) {
                        holder.valueText.setText(MeasureFormatter.formatMeasurement(this.measurements.get(position).getValue(), true, false, BaseUnit.坪, this.localSettings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(mmMeasurementMode)));
                    } else {
                        holder.valueText.setText(MeasureFormatter.formatMeasurement(this.measurements.get(position).getValue(), true, false, this.localSettings.getBaseUnit(), this.localSettings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(mmMeasurementMode)));
                    }
                } else if (mmMeasurementMode == MTMeasurementMode.volume) {
                    if (this.localSettings.getBaseUnit().getShortName(null).equals(this.context.getString(R.string.unit_taiwanese_foot))) {
                        // Under the same unit match, volumes are formatted in BaseUnit.m instead
                        // of the base unit.
                        holder.valueText.setText(MeasureFormatter.formatMeasurement(this.measurements.get(position).getValue(), true, false, BaseUnit.m, this.localSettings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(mmMeasurementMode)));
                    } else {
                        holder.valueText.setText(MeasureFormatter.formatMeasurement(this.measurements.get(position).getValue(), true, false, this.localSettings.getBaseUnit(), this.localSettings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(mmMeasurementMode)));
                    }
                } else if (mmMeasurementMode == MTMeasurementMode.angle) {
                    holder.valueText.setText(MeasureFormatter.formatDegrees(this.measurements.get(position).getValue()));
                }
            } else {
                // This call passes the inverse of the unit's fraction flag as its fourth argument
                // and a fixed true as its fifth. DimensionValueCallback passes the flag itself in
                // both places.
                holder.valueText.setText(MeasureFormatter.formatValue(this.measurements.get(position).getValue(), this.localSettings.getDecimalPlaces(), this.localSettings.getBaseUnit(), !this.localSettings.getBaseUnit().isFraction(), true));
            }
        }

        // Set Callbacks
        this.lastItemCount = this.getItemCount();

        // The tag holds the bind position. MeasurementDragListener reads it from the dragged view
        // to find that view's measurement.
        holder.container.setTag(position);
        // The show-all row gets neither a long-click nor a drag listener. The exception is a list
        // with only that row (no measurements, count 1), where both listeners are still attached.
        if (position == this.lastItemCount - 1 && this.lastItemCount != 1) {
            holder.container.setOnLongClickListener(null);
        } else {
            holder.container.setOnLongClickListener(new DragStartListener());
        }

        if (position == this.lastItemCount - 1 && this.lastItemCount != 1) {
            holder.container.setOnDragListener(null);
        } else {
            holder.container.setOnDragListener(new MeasurementDragListener());

            // A click listener is attached only to rows backed by a measurement, so the single row
            // of an empty list gets none.
            if (!this.measurements.isEmpty() && position < this.measurements.size()) {
                holder.container.setOnClickListener(new MeasurementClickListener2(this, position, 0));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType is the layout ID returned by getItemViewType. Any value other than the item
        // layout inflates the show-all layout.
        if (viewType == R.layout.list_measurement_item) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_measurement_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lyt_button_showall, parent, false);
        }
        return new MeasurementViewHolder(view);
    }

    public static final class MeasurementViewHolder extends RecyclerView.ViewHolder {
        public final TextView valueText;
        public final LinearLayout container;
        public final CardView showAllCardWrapper, cardWrapper;
        public final ImageView showAllButton;

        /**
         * Each view is looked up in whichever layout was inflated, so views absent from that
         * layout stay null.
         */
        public MeasurementViewHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.measurement_cardView);
            this.cardWrapper = view.findViewById(R.id.cardViewWrapper);
            this.showAllCardWrapper = view.findViewById(R.id.cardViewWrapperShowAll);
            this.valueText = view.findViewById(R.id.measurement_value);
            this.showAllButton = view.findViewById(R.id.btn_showAll);
        }

        @NonNull
        @Override
        public String toString() {
            // Appends the current value text, in quotes, to the default holder description.
            return super.toString() + " '" + this.valueText.getText() + "'";
        }
    }

    /**
     * Acts only on ACTION_DRAG_STARTED, which reaches every view with a drag listener when a drag
     * begins. Only views with the measurement_cardView ID report the item, and the drag's local
     * state is taken as the dragged view.
     */
    public final class MeasurementDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Any exception raised while resolving the dragged item is caught and ignored. The
            // event is still reported as handled.
            try {
                if (dragEvent.getAction() == DragEvent.ACTION_DRAG_STARTED) {
                    View draggedView = (View) dragEvent.getLocalState();
                    if (view.getId() == R.id.measurement_cardView && draggedView.getParent() instanceof RecyclerView) {
                        // The adapter comes from the dragged view's parent RecyclerView, so the
                        // tag position is resolved against that adapter's list.
                        MeasurementListAdapter2 adapter = (MeasurementListAdapter2) ((RecyclerView) draggedView.getParent()).getAdapter();
                        int viewPosition = (int) draggedView.getTag();
                        if (adapter != null) {
                            MTMeasurement item = adapter.measurements.get(viewPosition);
                            // The interactor notified is the one belonging to the adapter whose
                            // card received the event.
                            MeasurementListAdapter2.this.interactor.onMeasurementItemDragged(item);
                        }
                    }
                }
            } catch (Exception e) {
            }

            // Returning true on the start event tells the framework this view wants the rest of
            // the drag's events.
            return true;
        }
    }
}
