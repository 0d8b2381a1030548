/*
 * Provides a spinner-based dropdown whose items, label and enabled flag can come from XML
 * attributes or from setItems and setLabel. The nested adapter holds the items and the label. It
 * inflates the closed view, sized to the widest item, with an optional label, and builds popup
 * rows whose text colour follows the activated state. The activated state marks the dropdown as
 * open: performClick and onTouch set it, and regaining window focus after an open clears it. The
 * adapter must exist before any attribute is applied, because both setters do nothing while it is
 * null.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import com.bosch.app.lib.R;
import app.resources.ViewIds;

import java.util.ArrayList;

public class BoschDropdown extends AppCompatSpinner implements View.OnTouchListener {

    /**
     * Set by performClick and not cleared anywhere here, so after the first open every window
     * focus gain clears the activated state.
     */
    public boolean opened;
    public DropdownAdapter adapter;

    public BoschDropdown(Context context) {
        super(context);
        init(context, null);
    }

    public BoschDropdown(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BoschDropdown(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Created first because setItems and setLabel below write into it.
        adapter = new DropdownAdapter(context);

        if (attrs != null) {
            final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BoschDropdown, 0, 0);
            CharSequence[] items = null;
            String label = null;
            boolean enabled = true;

            try {
                items = styledAttributes.getTextArray(R.styleable.BoschDropdown_items);
                label = styledAttributes.getString(R.styleable.BoschDropdown_label);
                enabled = styledAttributes.getBoolean(R.styleable.BoschDropdown_enabled, true);
            } finally {
                styledAttributes.recycle();
            }

            // A missing or empty array leaves the adapter unattached; items are converted to
            // String one by one.
            if (items != null && items.length > 0) {
                final ArrayList<String> itemsList = new ArrayList<>();
                for (CharSequence item : items)
                    itemsList.add(item.toString());
                setItems(itemsList);
            }

            setLabel(label);
            setEnabled(enabled);
        }

        // This seeds the measuring minimum with the view's own minimum width; it runs after
        // setItems, but the measuring happens later in getView, so widths found there can only
        // raise this value.
        adapter.minWidth = getMinimumWidth();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Marks the view activated when the finger lifts, and returns false so normal touch
        // handling still runs.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            setActivated(true);
        }
        return false;
    }

    @Override
    public final void onWindowFocusChanged(boolean focused) {
        // Clears the activated look when focus comes back to the window after an open.
        if (opened && focused) {
            setActivated(false);
        }
    }

    @Override
    public final boolean performClick() {
        // The flags are set before super opens the popup, so the view is already activated while
        // the popup shows.
        opened = true;
        setActivated(true);
        return super.performClick();
    }

    public void setItems(ArrayList<String> items) {
        if (adapter != null) {
            // Stores the caller's list reference and re-sets the adapter so the spinner refreshes;
            // minWidth is not reset, so a narrower new list keeps the previous width.
            adapter.items = items;
            adapter.needsMeasure = true;
            setAdapter(adapter);
        }
    }

    public void setLabel(String label) {
        if (adapter != null) {
            // The label is read only in getView, so a change appears when that view is next
            // rebuilt.
            adapter.label = label;
        }
    }

    /**
     * Both view methods inflate a fresh layout on every call; convertView is returned only when
     * the inflater or parent is missing.
     */
    public static final class DropdownAdapter extends BaseAdapter implements SpinnerAdapter {

        public final LayoutInflater inflater;
        public int minWidth = -1;
        public boolean needsMeasure = true;
        public String label;
        public ArrayList<String> items = null;

        public DropdownAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getCount() {
            return items == null ? -1 : items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items == null ? "" : items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (inflater != null) {
                view = (LinearLayout) inflater.inflate(R.layout.bosch_dropdown, parent, false);

                final BoschLabel text = view.findViewById(ViewIds.dropdownText);
                final BoschLabel labelText = view.findViewById(ViewIds.dropdownLabel);

                if (text != null) {
                    // Spec 0 is UNSPECIFIED, so each item reports its natural width; for widths
                    // 80, 120 and 95 with a seed of 100, minWidth becomes 120, and later calls
                    // skip this loop until setItems sets the flag again.
                    if (needsMeasure) {
                        // measure every item once to find the widest
                        needsMeasure = false;
                        for (String item : items) {
                            text.setText(item);
                            text.measure(0, 0);
                            minWidth = Math.max(text.getMeasuredWidth(), minWidth);
                        }
                    }
                    text.setMinWidth(minWidth);
                    text.setText(items == null ? "" : items.get(position));
                }

                if (labelText != null) {
                    // A null or empty label hides the label view entirely (GONE), so it takes no
                    // space.
                    if (!TextUtils.isEmpty(label)) {
                        labelText.setVisibility(View.VISIBLE);
                        labelText.setText(label);
                    } else {
                        labelText.setVisibility(View.GONE);
                    }
                }
            }

            return view;
        }

        /**
         * Takes the enabled-state colour from each colour resource and maps activated to the first
         * and every non-activated state, pressed or not, to the second; it returns null if either
         * resource is missing, and the caller then keeps the layout's colour.
         */
        public static ColorStateList resolveTextColor(View view) {
            final Context context = view.getContext();
            final ColorStateList colorStateList = ContextCompat.getColorStateList(context, R.color.floating_majoraccent_text);
            final ColorStateList colorStateListDisabled = ContextCompat.getColorStateList(context, R.color.floating_integrated_text);
            if (colorStateList != null && colorStateListDisabled != null) {
                final int activeColor = colorStateList.getColorForState(new int[]{android.R.attr.state_enabled}, R.color.boschWhite);
                final int disabledColor = colorStateListDisabled.getColorForState(new int[]{android.R.attr.state_enabled}, R.color.boschWhite);
                return new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_activated},
                                new int[]{-android.R.attr.state_activated, android.R.attr.state_pressed},
                                new int[]{-android.R.attr.state_activated}
                        },
                        new int[]{activeColor, disabledColor, disabledColor}
                );
            }
            return null;
        }

        @Override
        public final View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (parent != null && inflater != null) {
                // Clears the popup's padding and sizes each row to the parent's width; the cast
                // assumes the row layout's root is the label view.
                parent.setPadding(0, 0, 0, 0);
                view = inflater.inflate(R.layout.bosch_dropdown_item, parent, false);
                final BoschLabel textView = (BoschLabel) view;
                final ColorStateList resolveColor = resolveTextColor(parent);

                if (resolveColor != null)
                    textView.setTextColor(resolveColor);
                textView.setWidth(parent.getWidth());
                textView.setText(items == null ? "" : items.get(position));
            }

            return view;
        }
    }
}
