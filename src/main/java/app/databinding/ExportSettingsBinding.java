/*
 * Binds the export settings screen. The public constructor collects 19 slots from the tagged views
 * and one included layout. The private constructor turns slots into typed fields or sub-bindings
 * through static helpers, which return null for an absent slot and throw NullPointerException
 * naming the first missing child id. The included measurement layout becomes the nested binding
 * thirdRow, registered as a contained binding, so executeBindings, hasPendingBindings,
 * invalidateAll and setLifecycleOwner each forward to it. pendingFlags is guarded by the object
 * lock: invalidateAll sets it to 2, a change reported by thirdRow ORs in bit 0x1, and
 * executeBindings clears it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.ext.widget.BoschNotificationText;
import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.view.SwitchListItem;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class ExportSettingsBinding extends SettingsBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // The size 19 must match the slot count given to mapBindings. The include entry says the
        // view at slot 1 contains layout_export_measurement, whose binding is placed in slot 9.
        includedLayouts = new IncludedLayouts(19);
        includedLayouts.setIncludes(1, new String[]{"layout_export_measurement"}, new int[]{9}, new int[]{R.layout.layout_export_measurement});
        // Slots 0, 1, 2 and 9 have no entry here; slot 9 is filled by the include above.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.company_logo, 3);
        viewIdMap.put(R.id.export_workspace_details, 4);
        viewIdMap.put(R.id.export_project_details, 5);
        viewIdMap.put(R.id.export_details, 6);
        viewIdMap.put(R.id.export_photo_markup_details, 7);
        viewIdMap.put(R.id.export_file_size, 8);
        viewIdMap.put(R.id.meon_navigation_bar, 10);
        viewIdMap.put(R.id.text_edit_logo, 11);
        viewIdMap.put(R.id.ic_right_decimel_arrow, 12);
        viewIdMap.put(R.id.text_logo_name, 13);
        viewIdMap.put(R.id.switch_company_logo, 14);
        viewIdMap.put(R.id.premium_export, 15);
        viewIdMap.put(R.id.text_extras, 16);
        viewIdMap.put(R.id.textView5, 17);
        viewIdMap.put(R.id.btn_show_preview, 18);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true until invalidateAll sets 2 and
     * executeBindings sets 0.
     */
    public long pendingFlags = -1;

    public ExportSettingsBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // 19 covers slots 0 to 18, matching the size given to IncludedLayouts.
        this(view, component, mapBindings(component, view, 19, includedLayouts, viewIdMap));
    }

    private ExportSettingsBinding(@NonNull View view, @Nullable DataBindingComponent component, @NonNull Object[] objects) {
        // The helpers are static because they run as arguments to super, before any instance
        // exists. Java evaluates them left to right, so the first sub-layout missing a required
        // child aborts construction with its exception.
        super(component, view, (BoschButton) objects[18], bindPointDragShadow(objects[3]), bindSwitchList(objects[6]), bindTitleText(objects[8]), (ExportMeasurementBinding) objects[9], bindSwitchItem(objects[7]), (ConstraintLayout) objects[2], (RelativeLayout) objects[0], (MeonNavigationBar) objects[10], (LinearLayout) objects[15], (LinearLayout) objects[1], (SwitchListItem) objects[14], (TextView) objects[13]);
        // These checks only confirm the child views inside slots 5 and 4 and keep no reference. A
        // missing child throws before the tags below are cleared.
        checkProjectDetails(objects[5]);
        checkSelectWorkspace(objects[4]);
        // Registers thirdRow as contained in this binding, so its rebind requests are handled
        // through this one.
        setContainedBinding(thirdRow);
        // The tags let mapBindings locate these views; now that the references are held, the tags
        // are cleared.
        contentLayout.setTag(null);
        headerLayout.setTag(null);
        extraRow.setTag(null);
        setRootTag(view);
        // Must follow super, since invalidateAll calls thirdRow.invalidateAll and would fail if
        // thirdRow were not yet assigned.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are cleared under the lock, and the nested binding then runs its own pending
        // bindings outside it.
        synchronized (this) {
            pendingFlags = 0;
        }
        executeBindingsOn(thirdRow);
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding's flags are nonzero or the nested binding still has pending
        // work. The nested check is made after the lock is released.
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        if (thirdRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Marks this binding dirty, invalidates the nested binding, then asks for one rebind.
        synchronized (this) {
            pendingFlags = 2;
        }
        thirdRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nested thirdRow binding. Changes from any other local field are
        // ignored and return false.
        switch (localFieldId) {
            case 0:
                return onChangeThirdRow((ExportMeasurementBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed to thirdRow as well, so both bindings observe lifecycle-aware data with the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        thirdRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing the value.
        return true;
    }

    private boolean onChangeThirdRow(ExportMeasurementBinding ThirdRow, int fieldId) {
        // Field id 0 is data binding's id for all properties, so it means the nested binding
        // changed as a whole. It sets bit 0x1: after executeBindings has cleared the flags to 0
        // they become 1, and hasPendingBindings returns true.
        if (fieldId == 0) {
            synchronized (this) {
                    pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Nullable
    private static WorkspaceImagesBinding bindPointDragShadow(Object rootView) {
        if (rootView == null) {
            return null;
        }
        View view = (View) rootView;
        int id = R.id.background_view;
        View src = ViewBindings.findChildViewById(view, id);
        if (src != null) {

            id = R.id.biv;
            BoschImageView src0 = ViewBindings.findChildViewById(view, id);
            if (src0 != null) {

                id = R.id.biv_faded;
                BoschImageView src1 = ViewBindings.findChildViewById(view, id);
                if (src1 != null) {

                    id = R.id.biv_watch_off;
                    BoschImageView src2 = ViewBindings.findChildViewById(view, id);
                    if (src2 != null) {

                        id = R.id.rl_pro_company_logo;
                        RelativeLayout src3 = ViewBindings.findChildViewById(view, id);
                        if (src3 != null) {

                            return new WorkspaceImagesBinding((ConstraintLayout) view, src0, src1, src2, src3);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. Because id is assigned before each lookup, it
        // still holds the missing view's id. Example: with background_view present but biv absent,
        // id is R.id.biv, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Nullable
    private static SwitchListBinding bindSwitchList(Object rootView) {
        if (rootView == null) {
            return null;
        }
        View view = (View) rootView;
        int id = R.id.include_client_details_switch;
        SwitchListItem src = ViewBindings.findChildViewById(view, id);
        if (src != null) {

            id = R.id.include_cover_switch;
            SwitchListItem src0 = ViewBindings.findChildViewById(view, id);
            if (src0 != null) {

                id = R.id.include_notes_switch;
                SwitchListItem src1 = ViewBindings.findChildViewById(view, id);
                if (src1 != null) {

                    id = R.id.include_photos_switch;
                    SwitchListItem src2 = ViewBindings.findChildViewById(view, id);
                    if (src2 != null) {

                        id = R.id.include_wall_details_switch;
                        SwitchListItem src3 = ViewBindings.findChildViewById(view, id);
                        if (src3 != null) {

                            id = R.id.text_details;
                            TextView src4 = ViewBindings.findChildViewById(view, id);
                            if (src4 != null) {

                                id = R.id.warning_missing_sketch_height;
                                BoschNotificationText src5 = ViewBindings.findChildViewById(view, id);
                                if (src5 != null) {

                                    return new SwitchListBinding((LinearLayout) view, src, src0, src1, src2, src3, src5);
                                }
                            }
                        }
                    }
                }
            }
        }
        // As in the helper above, id names the first child that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Nullable
    private static TitleTextBinding bindTitleText(Object rootView) {
        if (rootView == null) {
            return null;
        }
        View view = (View) rootView;
        int id = R.id.ic_rounding;
        ImageView src = ViewBindings.findChildViewById(view, id);
        if (src != null) {

            id = R.id.text_file_size;
            TextView src0 = ViewBindings.findChildViewById(view, id);
            if (src0 != null) {

                id = R.id.text_image_quality;
                TextView src1 = ViewBindings.findChildViewById(view, id);
                if (src1 != null) {

                    id = R.id.text_image_quality_selected;
                    TextView src2 = ViewBindings.findChildViewById(view, id);
                    if (src2 != null) {

                        return new TitleTextBinding((ConstraintLayout) view, src2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Nullable
    private static SwitchItemBinding bindSwitchItem(Object rootView) {
        if (rootView == null) {
            return null;
        }
        View view = (View) rootView;
        int id = R.id.bl_photo_markup;
        TextView src = ViewBindings.findChildViewById(view, id);
        if (src != null) {

            id = R.id.include_measurement_list_switch;
            SwitchListItem src0 = ViewBindings.findChildViewById(view, id);
            if (src0 != null) {

                return new SwitchItemBinding((ConstraintLayout) view, src0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // Only verifies that the required child views exist.
    private static void checkProjectDetails(Object rootView) {
        // A null slot skips the check without error, whereas a slot view lacking any of its four
        // children throws.
        if (rootView == null) {
            return;
        }
        View view = (View) rootView;
        int id = R.id.include_project_details;
        Switch src = ViewBindings.findChildViewById(view, id);
        if (src != null) {

            id = R.id.layout_select_project_details;
            ConstraintLayout src0 = ViewBindings.findChildViewById(view, id);
            if (src0 != null) {

                id = R.id.text_project_details;
                TextView src1 = ViewBindings.findChildViewById(view, id);
                if (src1 != null) {

                    id = R.id.text_select_project_details;
                    TextView src2 = ViewBindings.findChildViewById(view, id);
                    if (src2 != null) {
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // Only verifies that the required child views exist.
    private static void checkSelectWorkspace(Object rootView) {
        // Same contract as checkProjectDetails, applied to five children of slot 4.
        if (rootView == null) {
            return;
        }
        View view = (View) rootView;
        int id = R.id.ic_select_workspace;
        ImageView src = ViewBindings.findChildViewById(view, id);
        if (src != null) {

            id = R.id.layout_select_workspace;
            ConstraintLayout src0 = ViewBindings.findChildViewById(view, id);
            if (src0 != null) {

                id = R.id.text_select_workspace;
                TextView src1 = ViewBindings.findChildViewById(view, id);
                if (src1 != null) {

                    id = R.id.text_select_workspace_selected;
                    TextView src2 = ViewBindings.findChildViewById(view, id);
                    if (src2 != null) {

                        id = R.id.text_workplace;
                        TextView src3 = ViewBindings.findChildViewById(view, id);
                        if (src3 != null) {
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
