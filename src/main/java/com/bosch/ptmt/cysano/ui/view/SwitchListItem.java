/*
 * List row whose checked state lives entirely in the inherited switchView. The Checkable methods
 * read and write the switch, and the initial state comes from the switchChecked styleable
 * attribute. Enabling or disabling the row also enables or disables the switch.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.measrOn.R;
import app.ui.CheckedChangeListener;

public class SwitchListItem extends AbstractListItem implements Checkable {

    public static final int DEFAULT_VALUE = 0;

    public SwitchListItem(@NonNull Context context) {
        this(context, null);
    }

    public SwitchListItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchListItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super.initAttributes(context, attrs, defStyleAttr);

        //override base class to show the switch
        switchView.setVisibility(VISIBLE);
        // DEFAULT_VALUE is passed as the defStyleRes argument, so no fallback style resource is
        // used.
        final TypedArray value =
                context.obtainStyledAttributes(attrs, R.styleable.SwitchListItem, defStyleAttr, DEFAULT_VALUE);
        // The row starts unchecked when the attribute is absent.
        setChecked(value.getBoolean(R.styleable.SwitchListItem_switchChecked, false));
        // The TypedArray must not be read after recycle.
        value.recycle();
    }

    @Override public final boolean isChecked() {
        return switchView.isChecked();
    }

    @Override public void setChecked(final boolean checked) {
        switchView.setChecked(checked);
    }

    @Override public final void toggle() {
        // Goes through setChecked, which is not final, so a subclass override also sees toggles.
        setChecked(!isChecked());
    }

    @Override public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        switchView.setEnabled(enabled);
    }

    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        final CheckedChangeListener listener = new CheckedChangeListener(checkedChangeListener, 4);
        // Each call installs a new wrapper on the switch, which replaces any listener set before.
        switchView.setOnCheckedChangeListener(listener);
    }
}
