/*
 * A horizontal bar of options, each inflated from an item layout that holds an icon and a title.
 * setOptions builds one colour list for the text and icon tint, and a state-list background for
 * each item. It then adds each item with its click handler and accessibility delegate. The
 * activated state drives both the colours and what the delegate reports: a click clears every
 * child and activates the clicked one, and after building, the first child starts activated.
 * setOptionsEnabled pushes one enabled flag to each item and to its label and icon.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bosch.app.lib.R;
import app.resources.ViewIds;

import java.util.List;

public class BoschOptionBar extends LinearLayout {

    /**
     * Same value as LinearLayout.HORIZONTAL; the constructors use it to set the orientation.
     */
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public LayoutInflater inflater;

    /**
     * The label and icon are looked up by id inside each child and updated too, because disabling
     * a parent view does not change its children's enabled state.
     */
    public void setOptionsEnabled(boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (null != child) {
                child.setEnabled(enabled);

                BoschLabel label = child.findViewById(ViewIds.optionText);
                BoschImageView icon = child.findViewById(ViewIds.optionIcon);

                if (null != label) {
                    label.setEnabled(enabled);
                }
                if (null != icon) {
                    icon.setEnabled(enabled);
                }
            }
        }
    }

    public void setOptions(List<OptionItem> items) {
        // Does nothing for a null or empty list or when there is no inflater; children already
        // present are kept, and new items are appended after them.
        if (inflater != null && null != items && !items.isEmpty()) {
            Context context = getContext();

            ColorStateList textColorList;
            ColorStateList primaryColorList = ContextCompat.getColorStateList(context, R.color.primary_majoraccent_text);
            ColorStateList secondaryColorList = ContextCompat.getColorStateList(context, R.color.primary_neutral_text);

            // When both lists resolve, the text list is built; otherwise it stays null and items
            // keep the text and tint colours from their layout.
            if (null != primaryColorList && null != secondaryColorList) {
                int pressedColor = secondaryColorList.getColorForState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, R.color.boschBlack);
                int primaryPressedColor = primaryColorList.getColorForState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, R.color.boschWhite);
                int disabledPrimaryColor = primaryColorList.getColorForState(new int[]{-android.R.attr.state_enabled}, R.color.boschGray60);
                int normalColor = secondaryColorList.getColorForState(new int[]{android.R.attr.state_enabled}, R.color.boschWhite);
                int primaryColor = primaryColorList.getColorForState(new int[]{android.R.attr.state_enabled}, R.color.boschWhite);
                int disabledColor = secondaryColorList.getColorForState(new int[]{-android.R.attr.state_enabled}, R.color.boschGray70);

                // The first matching row wins, so the order matters. An activated, enabled,
                // unpressed item fails rows one to four and takes the fifth, primaryColor; a
                // disabled, unactivated item falls through to the last row.
                textColorList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_activated, android.R.attr.state_pressed},
                                new int[]{android.R.attr.state_activated, android.R.attr.state_pressed},
                                new int[]{android.R.attr.state_activated, -android.R.attr.state_enabled},
                                new int[]{-android.R.attr.state_activated, android.R.attr.state_enabled},
                                new int[]{android.R.attr.state_activated},
                                new int[]{-android.R.attr.state_enabled}
                        },
                        new int[]{
                                pressedColor,
                                primaryPressedColor,
                                disabledPrimaryColor,
                                normalColor,
                                primaryColor,
                                disabledColor
                        }
                );
            } else {
                textColorList = null;
            }

            View item;
            for (OptionItem option : items) {
                item = inflater.inflate(R.layout.bosch_option_bar_item, this, false);
                if (null != item) {
                    BoschImageView imageView = item.findViewById(ViewIds.optionIcon);
                    BoschLabel textView = item.findViewById(ViewIds.optionText);
                    StateListDrawable background = null;

                    // The fill colour lists are fetched again for each item, so every item gets
                    // its own set of drawables.
                    primaryColorList = ContextCompat.getColorStateList(context, R.color.primary_majoraccent_fill);
                    secondaryColorList = ContextCompat.getColorStateList(context, R.color.primary_neutral_fill);
                    if (null != primaryColorList && null != secondaryColorList) {
                        ColorDrawable pressedDrawable = new ColorDrawable(secondaryColorList.getColorForState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, R.color.boschGray70));
                        ColorDrawable primaryPressedDrawable = new ColorDrawable(primaryColorList.getColorForState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, R.color.boschBlue30));
                        ColorDrawable disabledPrimaryDrawable = new ColorDrawable(primaryColorList.getColorForState(new int[]{-android.R.attr.state_enabled}, R.color.boschGray80));
                        ColorDrawable disabledDrawable = new ColorDrawable(secondaryColorList.getColorForState(new int[]{-android.R.attr.state_enabled}, R.color.boschGray90));
                        ColorDrawable enabledPrimaryDrawable = new ColorDrawable(primaryColorList.getColorForState(new int[]{android.R.attr.state_enabled}, R.color.boschBlue50));
                        ColorDrawable enabledDrawable = new ColorDrawable(secondaryColorList.getColorForState(new int[]{android.R.attr.state_enabled}, secondaryColorList.getDefaultColor()));

                        // The rows follow the same order as the text colours, with the pressed
                        // rows first, so a press shows over the activated or enabled fill.
                        background = new StateListDrawable();
                        background.addState(new int[]{-android.R.attr.state_activated, android.R.attr.state_pressed}, pressedDrawable);
                        background.addState(new int[]{android.R.attr.state_activated, android.R.attr.state_pressed}, primaryPressedDrawable);
                        background.addState(new int[]{android.R.attr.state_activated, -android.R.attr.state_enabled}, disabledPrimaryDrawable);
                        background.addState(new int[]{-android.R.attr.state_activated, android.R.attr.state_enabled}, enabledDrawable);
                        background.addState(new int[]{android.R.attr.state_activated}, enabledPrimaryDrawable);
                        background.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
                    }

                    // When either fill list is missing, the background is null, which removes any
                    // background the item layout had.
                    item.setBackground(background);

                    // Only items that have both an icon view and a title view get content and are
                    // added to the bar.
                    if (null != imageView && null != textView) {
                        if (null != textColorList) {
                            textView.setTextColor(textColorList);
                            imageView.setImageTintList(textColorList);
                        }

                        // -1 marks an option that has no icon.
                        if (option.getIcon() != -1) {
                            imageView.setImageResource(option.getIcon());
                        } else {
                            // Without an icon, the left padding is set to the right padding and
                            // the vertical padding is dropped: left 8 and right 16 become 16, 0,
                            // 16, 0.
                            item.setPadding(item.getPaddingRight(), 0, item.getPaddingRight(), 0);
                            imageView.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(option.getTitle())) {
                            textView.setText(option.getTitle());
                        } else {
                            // Without a title, the right padding is set to the left padding; if
                            // the icon is also missing, this runs after the step above, so both
                            // sides end up with the original right padding.
                            item.setPadding(item.getPaddingLeft(), 0, item.getPaddingLeft(), 0);
                            imageView.setPadding(0, 0, 0, 0);
                            textView.setVisibility(View.GONE);
                        }

                        // indexOf returns the first equal entry, so an option equal to an earlier
                        // one is tagged with the earlier position.
                        item.setTag(R.id.option_bar_position, items.indexOf(option));
                        item.setTag(R.id.option_bar_text, option.getTitle());
                        item.setOnClickListener(clicked -> {
                            // Every child is cleared before the clicked view is activated. Null
                            // children are skipped.
                            for (int i = 0; i < getChildCount(); i++) {
                                final View child = getChildAt(i);
                                if (child != null) {
                                    child.setActivated(false);
                                }
                            }
                            clicked.setActivated(true);
                        });

                        addView(item);
                    }

                    item.setContentDescription(option.getContentDescription());

                    // Each item gets its own delegate, which reports the item's activation to
                    // accessibility services as selection.
                    ViewCompat.setAccessibilityDelegate(item, new OptionItemAccessibilityDelegate());
                }
            }

            // Resets activation on every child, including any present before this call, so the
            // first child is the only one left activated.
            View firstChild = getChildAt(0);
            if (firstChild != null) { // Only the first option stays activated
                for (int i = 0; i < getChildCount(); i++) {
                    View optionItem = getChildAt(i);
                    if (optionItem != null) {
                        optionItem.setActivated(false);
                    }
                }
                firstChild.setActivated(true);
            }
        }
    }

public int getItemCount() {
        return getChildCount();
        }

    public BoschOptionBar(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        setOrientation(HORIZONTAL);
        // Makes the bar take its drawable state, such as pressed or enabled, from its parent.
        setDuplicateParentStateEnabled(true);
    }

    public BoschOptionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        setOrientation(HORIZONTAL);
        setDuplicateParentStateEnabled(true);
    }

    public BoschOptionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        setOrientation(HORIZONTAL);
        setDuplicateParentStateEnabled(true);
    }

    public void setOptionBarClickListener(OptionBarClickListener listener) {
    }

    public interface OptionBarClickListener {
    }

    public interface OptionItem {
        String getTitle();
        int getIcon();
        String getContentDescription();
    }
}
