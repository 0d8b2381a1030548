/*
 * Feeds a RecyclerView with a header row that holds a show-all button, followed by at most ten
 * measurements, each formatted by its measurement mode and the unit settings. submitMeasurements
 * diffs the new list against the current one by UUID and shifts every change by one position to
 * skip the header. If enableAnimationForNextUpdate was called first, the UUIDs of newly added
 * items are recorded in animatingUuids. Binding a recorded row collapses its card to zero width,
 * expands it back, then holds and fades a highlight behind the value, removing the UUID when the
 * sequence ends or is cancelled.
 */
package com.bosch.ptmt.cysano.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.tealium.DataLayerImpl;
import com.bosch.ptmt.cysano.tealium.TealiumHelper;
import com.bosch.ptmt.cysano.utils.Logger;
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class MeasurementListAdapter extends RecyclerView.Adapter<MeasurementListAdapter.ItemViewHolder> {
    private final Context context;
    /**
     * The highlight stays at full color for this long before the fade begins.
     */
    private static final long HIGHLIGHT_HOLD_DURATION_MS = 700;
    private static final int HIGHLIGHT_FADE_DURATION_MS = 800;
    /**
     * Duration of the expansion of a new card from zero width to its measured width.
     */
    private static final int INSERT_EXPAND_DURATION_MS = 220;

    /**
     * Replaced by a copy of at most ten items on each submitMeasurements call; adapter position p
     * maps to index p - 1.
     */
    private List<MTMeasurement> mtMeasurementListItems;
    private final MeasurementListInteraction mListener;
    private final boolean isDarkTheme;
    private int measurementSize;
    /**
     * Read on every bind, so a unit or decimal change shows up on the next rebind.
     */
    private final Settings settings = LocalSettings.getInstance();

    /**
     * UUIDs of rows that should play, or are playing, the insertion animation. submitMeasurements
     * adds them; the animation callbacks remove them when a sequence ends, is cancelled or cannot
     * start.
     */
    private final Set<String> animatingUuids = new HashSet<>();

    /**
     * Lets the first submission that brings items fill the list without animation, even when
     * animation was requested.
     */
    private boolean isFirstSubmit = true;
    private boolean shouldAnimateNextUpdate = false;
    /**
     * Set by a long press and cleared by the first drag-start callback, so each drag is reported
     * once.
     */
    private boolean isDragReportPending = false;

    /**
     * One-shot flag: only the very next submitMeasurements call consumes it.
     */
    public void enableAnimationForNextUpdate() {
        shouldAnimateNextUpdate = true;
    }

    public void submitMeasurements(List<MTMeasurement> measurements) {
        // The flag is read and cleared up front so it applies to exactly one submission.
        final boolean shouldAnimateNewItems = shouldAnimateNextUpdate;
        shouldAnimateNextUpdate = false;

        final List<MTMeasurement> oldList = mtMeasurementListItems;
        // Keeps only the first ten items, which together with the header matches the cap of 11
        // rows in getItemCount. For example, 14 measurements give a 10-item snapshot and 11 rows.
        final List<MTMeasurement> snapshot = measurements.size() > 10
                ? new ArrayList<>(measurements.subList(0, 10))
                : new ArrayList<>(measurements);
        // True only on the first call, and only when the list goes from empty to non-empty;
        // inserts from that update get no animation.
        final boolean isInitialLoad = isFirstSubmit && oldList.isEmpty() && !snapshot.isEmpty();

        if (isFirstSubmit) {
            isFirstSubmit = false;
        }

        // UUIDs already shown before this update, so an item that only moved is not treated as
        // new.
        final Set<String> oldUuids = new HashSet<>();
        for (MTMeasurement item : oldList) {
            if (item.getUUID() != null) {
                oldUuids.add(item.getUUID());
            }
        }

        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return snapshot.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPos, int newPos) {
                // Identity is the UUID alone; two items that both have null UUIDs count as the
                // same item.
                return Objects.equals(oldList.get(oldPos).getUUID(), snapshot.get(newPos).getUUID());
            }

            @Override
            public boolean areContentsTheSame(int oldPos, int newPos) {
                MTMeasurement oldItem = oldList.get(oldPos);
                MTMeasurement newItem = snapshot.get(newPos);
                // Contents match only when modified date, value and name are all equal; any
                // difference yields a change notification for that row.
                return Objects.equals(oldItem.getModifiedDate(), newItem.getModifiedDate())
                        && Objects.equals(oldItem.getValue(), newItem.getValue())
                        && Objects.equals(oldItem.getName(), newItem.getName());
            }
        });

        // The new list is put in place before dispatching, so rows bound after the notifications
        // read the new data.
        mtMeasurementListItems = snapshot;

        diff.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                // Records only true inserts from an animated, non-initial update; UUIDs already
                // present before the update are excluded.
                if (!isInitialLoad && shouldAnimateNewItems) {
                    for (int i = 0; i < count; i++) {
                        int newItemIndex = position + i;
                        if (newItemIndex < snapshot.size()) {
                            MTMeasurement newItem = snapshot.get(newItemIndex);
                            if (newItem.getUUID() != null && !oldUuids.contains(newItem.getUUID())) {
                                animatingUuids.add(newItem.getUUID());
                            }
                        }
                    }
                }
                // Diff positions count from the first measurement, so one is added to skip the
                // header at adapter position 0. For example, an insert at diff position 0 is
                // reported at adapter position 1.
                notifyItemRangeInserted(position + 1, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position + 1, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition + 1, toPosition + 1);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(position + 1, count, payload);
            }
        });

        // The header is rebound every time, because its show-all button must be hidden when the
        // list becomes empty and shown when it is not.
        notifyItemChanged(0);
    }

    /**
     * The initial list must be non-null, because submitMeasurements and getItemCount call methods
     * on it directly.
     */
    public MeasurementListAdapter(Context context, List<MTMeasurement> items,
                                  MeasurementListInteraction listener, boolean isDarkTheme) {
        mtMeasurementListItems = items;
        mListener = listener;
        this.context = context;
        this.isDarkTheme = isDarkTheme;
    }

    @Override
    public ItemViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view;
        // View types are layout ids returned by getItemViewType, so the id decides which layout is
        // inflated.
        if (viewType == R.layout.list_measurement_item) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_measurement_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lyt_button_showall, parent, false);
        }
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder( final ItemViewHolder holder, int position) {
        // A recycled holder may still carry a zero or partial width, a running animator or the
        // highlight background from an earlier row; this resets it before binding.
        holder.cancelAnimations();

        if (position == 0) {
            // Position 0 is always the header and never a measurement.
            setDarkThemeShowAllButton(holder);
            if (getList().isEmpty()) {
                holder.cardViewShowAllWrapper.setVisibility(View.GONE);
            } else {
                holder.cardViewShowAllWrapper.setVisibility(View.VISIBLE);
                holder.cardViewShowAllWrapper.setOnClickListener(view ->  {
                    if (null != mListener) {
                        mListener.onMeasurementMenuItemPressed();
                    }
                });
            }
            measurementSize = getItemCount();
        } else {
            // Adapter positions are one ahead of list indices because of the header.
            int measurementIndex = position - 1;
            setDarkThemeMeasurements(holder);
            MTMeasurementMode mode = mtMeasurementListItems.get(measurementIndex).getMeasurementMode();
            // Linear modes use the base unit and decimal places, with the boolean flag set from
            // whether the base unit is fractional.
            if (mode == MTMeasurementMode.distance
                    || mode == MTMeasurementMode.indirectHeight
                    || mode == MTMeasurementMode.indirectLength
                    || mode == MTMeasurementMode.doubleIndirectHeight
                    || mode == MTMeasurementMode.minMax
                    || mode == MTMeasurementMode.trapezoid
                    || mode == MTMeasurementMode.pointToPointDistance) {
                holder.measurementValue.setText(UnitFormatterUtils.getConvertedUnitValue(mtMeasurementListItems.get(measurementIndex).getValue(),
                        !settings.getBaseUnit().isFraction(), true, settings.getBaseUnit(), settings.getDecimalPlaces()));
            } else if (mode == MTMeasurementMode.area || mode == MTMeasurementMode.wallArea || mode == MTMeasurementMode.pointToPointArea) {
                // When the base unit's short name equals the unit_taiwanese_foot string, area is
                // shown in BaseUnit.坪 instead of the base unit.
                if (settings.getBaseUnit().getShortName(null).equals(context.getString(R.string.unit_taiwanese_foot))) {
                    holder.measurementValue.setText(UnitFormatterUtils.getConvertedUnitAreaVolume(mtMeasurementListItems.get(measurementIndex).getValue(),
                            true, false, BaseUnit.坪, settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(mode)));
                } else {
                    holder.measurementValue.setText(UnitFormatterUtils.getConvertedUnitAreaVolume(mtMeasurementListItems.get(measurementIndex).getValue(),
                            true, false, settings.getBaseUnit(), settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(mode)));
                }
            } else if (mode == MTMeasurementMode.volume) {
                // With that same unit, volume is shown in BaseUnit.m instead.
                if (settings.getBaseUnit().getShortName(null).equals(context.getString(R.string.unit_taiwanese_foot))) {
                    holder.measurementValue.setText(UnitFormatterUtils.getConvertedUnitAreaVolume(mtMeasurementListItems.get(measurementIndex).getValue(),
                            true, false, BaseUnit.m, settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(mode)));
                } else {
                    holder.measurementValue.setText(UnitFormatterUtils.getConvertedUnitAreaVolume(mtMeasurementListItems.get(measurementIndex).getValue(),
                            true, false, settings.getBaseUnit(), settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(mode)));
                }
            } else if (mode == MTMeasurementMode.angle) {
                // Angle and wall angle share displayAngleValue; modes not listed in this chain
                // leave the text untouched.
                holder.measurementValue.setText(UnitFormatterUtils.displayAngleValue(mtMeasurementListItems.get(measurementIndex).getValue()));
            } else if (mode == MTMeasurementMode.wallAngle) {
                holder.measurementValue.setText(UnitFormatterUtils.displayAngleValue(mtMeasurementListItems.get(measurementIndex).getValue()));
            }
            measurementSize = getItemCount();
            // The list index is stored as the tag; a card hidden by an earlier drag is shown again.
            holder.measurementCardView.setTag(measurementIndex);
            holder.measurementCardView.setVisibility(View.VISIBLE);
            // A long press starts a system drag with the card itself as local state and hides the
            // card at drag start.
            holder.measurementCardView.setOnLongClickListener(view ->  {
                isDragReportPending = true;
                ClipData clipData = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDragAndDrop(clipData, shadowBuilder, view, 0);
                view.setVisibility(View.INVISIBLE);
                return true;
            });
            // ACTION_DRAG_STARTED is delivered to every view that has a drag listener, so each
            // bound card runs a DragListener for a single drag.
            holder.measurementCardView.setOnDragListener(new DragListener());
            // A tap passes a label, a unit-and-range string and the value rounded to int to
            // TealiumHelper.trackEvent, then hands the measurement to onMeasurementItemDrop.
            holder.measurementCardView.setOnClickListener(view ->  {
                int currentIndex = holder.getAdapterPosition() - 1;
                if (currentIndex < 0) {
                    return;
                }
                MTMeasurement measurement = mtMeasurementListItems.get(currentIndex);
                TealiumHelper.trackEvent("Measurement List", new DataLayerImpl("Tap", measurement.getUnit() + " - " + MeasurementUtils.getRange(measurement), (int) Math.round(measurement.getValue())).getData());
                mListener.onMeasurementItemDrop(measurement);
            });

            // Animate only items that were newly added by an update with animation enabled.
            MTMeasurement item = mtMeasurementListItems.get(measurementIndex);
            String uuid = item.getUUID();
            // Runs only for UUIDs recorded by an animated update. prepareAnimationInitialState
            // must run first, because animateNewItem relies on the width it measures.
            if (uuid != null && animatingUuids.contains(uuid)) {
                prepareAnimationInitialState(holder);
                animateNewItem(holder, uuid);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus at most ten measurements, so 5 + 6 = 11. An empty list still gives
        // one row, the header.
        return Math.min(mtMeasurementListItems.size() + 1, 5 + 6);
    }

    private List<MTMeasurement> getList() {
        return mtMeasurementListItems;
    }

    /**
     * A field is null when the inflated layout lacks that view, so each is checked. Nothing
     * changes in light theme, so light styling comes from the layout alone.
     */
    private void setDarkThemeMeasurements( final ItemViewHolder holder) {
        if (isDarkTheme) {
            if (holder.cardViewWrapper != null) {
                holder.cardViewWrapper.setCardBackgroundColor(context.getColor(R.color.solneza_dark_background));
            }
            if (holder.measurementValue != null) {
                holder.measurementValue.setBackground(context.getDrawable(R.drawable.shape_rectangle_dark));
                holder.measurementValue.setTextColor(context.getColor(R.color.white));
            }
        }
    }


    /**
     * Same pattern for the header: a dark background for the wrapper and button, and a white tint
     * for the icon.
     */
    private void setDarkThemeShowAllButton( final ItemViewHolder holder) {
        if (isDarkTheme) {
            if (holder.cardViewShowAllWrapper != null) {
                holder.cardViewShowAllWrapper.setCardBackgroundColor(context.getColor(R.color.solneza_dark_background));
            }
            if (holder.showAllImageView != null) {
                holder.showAllImageView.setBackgroundTintList(context.getResources().getColorStateList(R.color.solneza_dark_background, null));
                ImageViewCompat.setImageTintList(holder.showAllImageView, ColorStateList.valueOf(context.getColor(R.color.white)));
            }
        }
    }

    /**
     * One holder type serves both layouts; findViewById returns null for views missing from the
     * inflated layout, so the fields for the other layout stay null.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout measurementCardView;
        final CardView cardViewWrapper;
        final CardView cardViewShowAllWrapper;
        final TextView measurementValue;

        final ImageView showAllImageView;
        /**
         * Natural card width measured in prepareAnimationInitialState; 0 means nothing was
         * measured, and the expansion is skipped.
         */
        int animationTargetWidth = 0;
        ValueAnimator widthAnimator;
        ValueAnimator colorAnimator;
        /**
         * Background of the value text saved before the highlight; it is restored when the fade
         * ends or is cancelled, or when the holder is rebound.
         */
        Drawable originalTextBackground;

        ItemViewHolder(View view) {
            super(view);
            measurementCardView = view.findViewById(R.id.measurement_cardView);
            cardViewWrapper = view.findViewById(R.id.cardViewWrapper);
            cardViewShowAllWrapper = view.findViewById(R.id.cardViewWrapperShowAll);
            measurementValue = view.findViewById(R.id.measurement_value);
            showAllImageView = view.findViewById(R.id.btn_showAll);
        }

        /**
         * Returns the holder to its unanimated state: running animators are cancelled, the card
         * goes back to WRAP_CONTENT, and the saved background is put back.
         */
        void cancelAnimations() {
            if (widthAnimator != null && widthAnimator.isRunning()) {
                // Cancelling a running animator fires its onAnimationCancel, which removes the
                // row's UUID from animatingUuids.
                widthAnimator.cancel();
                widthAnimator = null;
            }
            if (colorAnimator != null && colorAnimator.isStarted()) {
                colorAnimator.cancel();
                colorAnimator = null;
            }
            if (cardViewWrapper != null) {
                ViewGroup.LayoutParams lp = cardViewWrapper.getLayoutParams();
                if (lp != null && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cardViewWrapper.setLayoutParams(lp);
                }
            }
            if (originalTextBackground != null && measurementValue != null) {
                measurementValue.setBackground(originalTextBackground);
                originalTextBackground = null;
            }
            animationTargetWidth = 0;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + measurementValue.getText() + "'";
        }
    }

    /**
     * Returns layout ids as view types, which onCreateViewHolder compares against.
     */
    @Override
    public int getItemViewType(int position) {
        if (0 == position) {
            return R.layout.lyt_button_showall;
        }
        return R.layout.list_measurement_item;
    }

    class DragListener implements View.OnDragListener {
        @Override
        public boolean onDrag( View v,  DragEvent event) {
            try {
                // Drag start and drag end are handled. Returning true for every event keeps this
                // card receiving the drag's later events.
                if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
                    View view = (View) event.getLocalState();
                    if (v.getId() == R.id.measurement_cardView) {
                        // The adapter is looked up from the RecyclerView that contains the dragged
                        // card, not taken from this instance.
                        if (view.getParent() instanceof RecyclerView) {
                            MeasurementListAdapter listAdapter = (MeasurementListAdapter) ((RecyclerView) view.getParent()).getAdapter();
                            // The card's current adapter position, minus the header, indexes
                            // getList() directly.
                            int dragFrom = ((RecyclerView) view.getParent()).getChildAdapterPosition(view) - 1;
                            if (listAdapter != null && isDragReportPending) {
                                isDragReportPending = false;
                                MTMeasurement item = listAdapter.getList().get(dragFrom);
                                mListener.onMeasurementItemDragged(item);
                            }
                        }
                    }
                } else if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
                    View view = (View) event.getLocalState();
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                // Any failure here, such as a missing tag or an out-of-range index, is logged, and
                // the drag carries on.
                Logger.e("MeasurementListAdapter", e);
            }
            return true;
        }
    }

    /**
     * Measures the card's natural width, then collapses it to zero and paints the value with the
     * highlight color, so the first frame after binding already shows the start state.
     */
    private void prepareAnimationInitialState(final ItemViewHolder holder) {
        if (holder.cardViewWrapper == null || holder.measurementValue == null) {
            return;
        }
        holder.originalTextBackground = holder.measurementValue.getBackground();

        int parentWidth = 0;
        ViewGroup parent = (ViewGroup) holder.itemView.getParent();
        if (parent != null) {
            parentWidth = parent.getWidth();
        }

        // With a known parent width, the card may be as wide as its content but no wider than the
        // parent; with no parent yet, the width is unconstrained. For example, a 300 px parent and
        // content wanting 420 px give a measured width of at most 300.
        int widthSpec = parentWidth > 0
                ? android.view.View.MeasureSpec.makeMeasureSpec(parentWidth, android.view.View.MeasureSpec.AT_MOST)
                : android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED);
        holder.cardViewWrapper.measure(widthSpec, android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        holder.animationTargetWidth = holder.cardViewWrapper.getMeasuredWidth();

        ViewGroup.LayoutParams lp = holder.cardViewWrapper.getLayoutParams();
        // Zero width keeps the card collapsed until animateNewItem expands it.
        lp.width = 0;
        holder.cardViewWrapper.setLayoutParams(lp);

        int startColor = context.getColor(R.color.light_blue);
        holder.measurementValue.setBackgroundColor(startColor);
    }

    /**
     * Expands the card from 0 to the measured width, then hands over to the color fade. The UUID
     * stays in animatingUuids until one of the two animations finishes or is cancelled.
     */
    private void animateNewItem(final ItemViewHolder holder, String uuid) {
        if (holder.cardViewWrapper == null || holder.measurementValue == null) {
            return;
        }

        final int targetWidth = holder.animationTargetWidth;
        // With no measured width there is nothing to expand to, so the UUID is dropped and the row
        // is not animated on a later bind.
        if (targetWidth <= 0) {
            animatingUuids.remove(uuid);
            return;
        }

        // Posted so the animation starts after the current layout pass.
        holder.cardViewWrapper.post(() -> {
            int boundPosition = holder.getAdapterPosition();
            if (holder.cardViewWrapper == null || holder.measurementValue == null
                    || boundPosition < 1
                    || !uuid.equals(mtMeasurementListItems.get(boundPosition - 1).getUUID())) {
                animatingUuids.remove(uuid);
                return;
            }

            final int highlightColor = context.getColor(R.color.light_blue);

            ValueAnimator widthAnim = ValueAnimator.ofInt(0, targetWidth);
            widthAnim.setDuration(INSERT_EXPAND_DURATION_MS);
            // Starts fast and slows toward the end.
            widthAnim.setInterpolator(new LinearOutSlowInInterpolator());
            widthAnim.addUpdateListener(animation -> {
                if (holder.cardViewWrapper != null) {
                    ViewGroup.LayoutParams params = holder.cardViewWrapper.getLayoutParams();
                    if (params != null) {
                        // Each frame sets a fixed pixel width between 0 and targetWidth.
                        params.width = (int) animation.getAnimatedValue();
                        holder.cardViewWrapper.setLayoutParams(params);
                        holder.cardViewWrapper.requestLayout();
                    }
                }
            });
            widthAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (holder.cardViewWrapper != null) {
                        ViewGroup.LayoutParams params = holder.cardViewWrapper.getLayoutParams();
                        if (params != null) {
                            // Going back to WRAP_CONTENT lets the card follow later text changes
                            // instead of keeping the last animated pixel width.
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            holder.cardViewWrapper.setLayoutParams(params);
                        }
                    }
                    holder.widthAnimator = null;
                    // The fade starts only after the expansion completes; a cancelled expansion
                    // never reaches here.
                    startColorFadeAnimation(holder, uuid, highlightColor);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (holder.cardViewWrapper != null) {
                        ViewGroup.LayoutParams params = holder.cardViewWrapper.getLayoutParams();
                        if (params != null) {
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            holder.cardViewWrapper.setLayoutParams(params);
                        }
                    }
                    // A cancelled expansion ends the whole sequence and skips the fade.
                    animatingUuids.remove(uuid);
                    holder.widthAnimator = null;
                }
            });

            // Stored so cancelAnimations can stop it if the holder is rebound.
            holder.widthAnimator = widthAnim;
            widthAnim.start();
        });
    }

    private void startColorFadeAnimation(final ItemViewHolder holder, String uuid, int highlightColor) {
        if (holder.measurementValue == null) {
            return;
        }

        // Blends the ARGB channels from the highlight color to fully transparent.
        ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), highlightColor, android.graphics.Color.TRANSPARENT);
        colorAnim.setDuration(HIGHLIGHT_FADE_DURATION_MS);
        // After the card reaches full width, the highlight holds for 700 ms and then fades over
        // 800 ms, so it is gone 1500 ms later.
        colorAnim.setStartDelay(HIGHLIGHT_HOLD_DURATION_MS);
        colorAnim.setInterpolator(new LinearInterpolator());
        colorAnim.addUpdateListener(animation -> {
            if (holder.measurementValue != null) {
                holder.measurementValue.setBackgroundColor((int) animation.getAnimatedValue());
            }
        });
        colorAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The saved background, such as the dark-theme shape drawable, replaces the final
                // transparent color.
                if (holder.measurementValue != null && holder.originalTextBackground != null) {
                    holder.measurementValue.setBackground(holder.originalTextBackground);
                    holder.originalTextBackground = null;
                }
                // Removing the UUID here keeps a later rebind of the same row from playing the
                // animation again.
                animatingUuids.remove(uuid);
                holder.colorAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (holder.measurementValue != null && holder.originalTextBackground != null) {
                    holder.measurementValue.setBackground(holder.originalTextBackground);
                    holder.originalTextBackground = null;
                }
                animatingUuids.remove(uuid);
                holder.colorAnimator = null;
            }
        });

        holder.colorAnimator = colorAnim;
        colorAnim.start();
    }
}
