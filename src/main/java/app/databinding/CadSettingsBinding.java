/*
 * Binds a layout with a navigation bar, a radio group holding two radio buttons, a progress bar
 * and an export button, and hands four of these views to its superclass. The public constructor
 * uses mapBindings and the id map to collect the tagged views into a nine-slot array. The private
 * constructor then casts chosen slots into the superclass fields. pendingFlags is the only state:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bosch.app.lib.widget.BoschRadioButton;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsViewModel;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class CadSettingsBinding extends RadioGroupBinding {

    /**
     * Maps each view id to its slot in the array mapBindings fills. Slot 0 has no entry here and
     * is cast to ConstraintLayout in the constructor.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.meon_navigation_bar, 1);
        viewIdMap.put(R.id.txt_cad_settings, 2);
        viewIdMap.put(R.id.radioGroup, 3);
        viewIdMap.put(R.id.radio_2d, 4);
        viewIdMap.put(R.id.radio_3d, 5);
        viewIdMap.put(R.id.dxfProgressBarWrapper, 6);
        viewIdMap.put(R.id.progress_bar, 7);
        viewIdMap.put(R.id.btn_export, 8);
    }

    /**
     * Starts as -1 so every bit reads as pending until the constructor's invalidateAll replaces it
     * with 2.
     */
    public long pendingFlags = -1;

    public CadSettingsBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Nine is the slot count, covering indexes 0 to 8 of the id map plus slot 0.
        this(view, component, mapBindings(component, view, 9, null, viewIdMap));
    }

    private CadSettingsBinding(@NonNull View view, @Nullable DataBindingComponent component, @NonNull Object[] objects) {
        super(component, view, (Button) objects[8], (MeonNavigationBar) objects[1], (BoschRadioButton) objects[5], (RadioGroup) objects[3]);
        ((ConstraintLayout) objects[0]).setTag(null);
        setRootTag(view);
        // Runs last, so the flags are set and a rebind is requested only after every field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Only the view model variable is accepted; its value is not stored.
        if (16 == variableId) {
            CADOptionsViewModel viewModel = (CADOptionsViewModel) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
