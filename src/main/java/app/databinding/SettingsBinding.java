/*
 * Abstract data binding that holds a layout's own views together with five other binding objects:
 * toggleBinding and four row bindings. Views inside those nested layouts are reached through the
 * objects' own fields, not through this class.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.cysano.ui.view.SwitchListItem;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public abstract class SettingsBinding extends ViewDataBinding {
    @NonNull
    public final BoschButton saveButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final MeonNavigationBar navigationBar;
    /**
     * This is a binding, not a view; its fields give access to the views inside it.
     */
    @NonNull
    public final WorkspaceImagesBinding toggleBinding;
    @NonNull
    public final LinearLayout buttonsRow;
    @NonNull
    public final LinearLayout extraRow;
    @NonNull
    public final SwitchListItem switchItem;
    @NonNull
    public final SwitchListBinding firstRow;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final TitleTextBinding secondRow;
    @NonNull
    public final ExportMeasurementBinding thirdRow;
    @NonNull
    public final SwitchItemBinding fourthRow;
    /**
     * Parameters put the save button and the five nested bindings first, followed by the plain
     * views, in an order unlike the field declarations; callers must match it exactly.
     */
    public SettingsBinding(Object _bindingComponent, View _root,
            BoschButton saveButton, WorkspaceImagesBinding toggleBinding, SwitchListBinding firstRow,
            TitleTextBinding secondRow, ExportMeasurementBinding thirdRow,
            SwitchItemBinding fourthRow, ConstraintLayout contentLayout, RelativeLayout headerLayout,
            MeonNavigationBar navigationBar, LinearLayout buttonsRow, LinearLayout extraRow,
            SwitchListItem switchItem, TextView titleLabel) {
        // Reserves one observable field slot, numbered 0, whereas the other abstract bindings here
        // with plain views only pass 0 or 23.
        super(_bindingComponent, _root, 1);
        this.saveButton = saveButton;
        this.toggleBinding = toggleBinding;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.navigationBar = navigationBar;
        this.buttonsRow = buttonsRow;
        this.extraRow = extraRow;
        this.switchItem = switchItem;
        this.titleLabel = titleLabel;
    }
}
