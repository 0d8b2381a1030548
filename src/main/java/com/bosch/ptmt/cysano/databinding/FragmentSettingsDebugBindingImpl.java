/*
 * Concrete binding for the debug settings layout. sViewsWithIds maps each view id to a slot
 * number, and mapBindings walks the view tree to fill a 30-slot array, with the root in slot 0.
 * The private constructor casts each slot to its field type and passes them to the base
 * constructor in that constructor's parameter order. The layout has no variables or observable
 * fields, so the dirty-flag bookkeeping only moves between "needs rebind" and "clean", and
 * executeBindings writes nothing to any view.
 */
package com.bosch.ptmt.cysano.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;

public class FragmentSettingsDebugBindingImpl extends FragmentSettingsDebugBinding {

    /**
     * Null because the layout has no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is reserved for the root LinearLayout, so ids are numbered 1 to 29.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_cloud, 1);
        sViewsWithIds.put(R.id.layout_cloud_config, 2);
        sViewsWithIds.put(R.id.txt_tracking, 3);
        sViewsWithIds.put(R.id.layout_tealium_trace, 4);
        sViewsWithIds.put(R.id.txt_wall_object_placement, 5);
        sViewsWithIds.put(R.id.switch_wall_object_placement, 6);
        sViewsWithIds.put(R.id.txt_promotion_kit, 7);
        sViewsWithIds.put(R.id.switch_force_promotion_banner, 8);
        sViewsWithIds.put(R.id.layout_force_promotion_update, 9);
        sViewsWithIds.put(R.id.layout_reset_promotion_config, 10);
        sViewsWithIds.put(R.id.switch_office_on_promotion_banner, 11);
        sViewsWithIds.put(R.id.reset_pro_advertisement, 12);
        sViewsWithIds.put(R.id.txt_configuration, 13);
        sViewsWithIds.put(R.id.switch_cloud_configuration_qa, 14);
        sViewsWithIds.put(R.id.switch_cloud_configuration_dev, 15);
        sViewsWithIds.put(R.id.switch_cloud_configuration_prod, 16);
        sViewsWithIds.put(R.id.txt_fota_testing, 17);
        sViewsWithIds.put(R.id.layout_fota_open_screen, 18);
        sViewsWithIds.put(R.id.layout_fota_state_initial, 19);
        sViewsWithIds.put(R.id.layout_fota_state_installing, 20);
        sViewsWithIds.put(R.id.layout_fota_state_download_complete, 21);
        sViewsWithIds.put(R.id.layout_fota_state_upload_complete, 22);
        sViewsWithIds.put(R.id.layout_fota_state_complete, 23);
        sViewsWithIds.put(R.id.layout_fota_state_failed, 24);
        sViewsWithIds.put(R.id.layout_fota_state_cancelled, 25);
        sViewsWithIds.put(R.id.layout_fota_simulate_flow, 26);
        sViewsWithIds.put(R.id.txt_bluetooth_debug, 27);
        sViewsWithIds.put(R.id.switch_mock_bluetooth_devices, 28);
        sViewsWithIds.put(R.id.switch_debug_drawer_trigger, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingsDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the 29 mapped ids plus the root; adding a mapped view means raising this count as
        // well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's field order, not slot order. For example, the first
     * argument is layoutCloudConfig, read from slot 2 because R.id.layout_cloud_config maps to 2,
     * while txtCloud comes near the end from slot 1.
     */
    private FragmentSettingsDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bosch.ptmt.cysano.ui.view.ListItem) bindings[2]
            , (com.bosch.ptmt.cysano.ui.view.ListItem) bindings[9]
            , (com.bosch.ptmt.cysano.ui.view.ListItem) bindings[18]
            , (com.bosch.ptmt.cysano.ui.view.ListItem) bindings[26]
            , (com.bosch.ptmt.cysano.ui.view.ListItem) bindings[25]
            , (com.bosch.ptmt.cysano.ui.view.ListItem) bindings[23]
            , (com.bosch.ptmt.cysano.ui.view.ListItem) bindings[21]
            , (com.bosch.ptmt.cysano.ui.view.ListItem) bindings[24]
            , (com.bosch.ptmt.cysano.ui.view.ListItem) bindings[19]
            , (com.bosch.ptmt.cysano.ui.view.ListItem) bindings[20]
            , (com.bosch.ptmt.cysano.ui.view.ListItem) bindings[22]
            , (com.bosch.ptmt.cysano.ui.view.ListItem) bindings[10]
            , (com.bosch.ptmt.cysano.ui.view.ListItem) bindings[4]
            , (com.bosch.ptmt.cysano.ui.view.ListItem) bindings[12]
            , (com.bosch.ptmt.cysano.ui.view.SwitchListItem) bindings[15]
            , (com.bosch.ptmt.cysano.ui.view.SwitchListItem) bindings[16]
            , (com.bosch.ptmt.cysano.ui.view.SwitchListItem) bindings[14]
            , (com.bosch.ptmt.cysano.ui.view.SwitchListItem) bindings[29]
            , (com.bosch.ptmt.cysano.ui.view.SwitchListItem) bindings[8]
            , (com.bosch.ptmt.cysano.ui.view.SwitchListItem) bindings[28]
            , (com.bosch.ptmt.cysano.ui.view.SwitchListItem) bindings[11]
            , (com.bosch.ptmt.cysano.ui.view.SwitchListItem) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried from the layout, so the view no longer holds that layout
        // marker.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root, so DataBindingUtil.getBinding(root) later returns
        // this instance instead of binding again.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first, empty,
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the binding has no variables or fields to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so scheduling a rebind never runs while this object is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
