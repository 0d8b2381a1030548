/*
 * A concrete AbstractListItem with no behaviour of its own. Its constructors pass null attributes
 * and a zero style attribute when these are omitted, and all layout and attribute handling comes
 * from the parent class.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Generic List Item
 */
public class ListItem extends AbstractListItem {
    public ListItem(@NonNull Context context) {
        this(context, null);
    }

    public ListItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
