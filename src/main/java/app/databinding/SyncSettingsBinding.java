/*
 * Fills the sync settings radio screen from a RadioOption: each of the four radio buttons gets a
 * label and a checked state from the model, and the top label gets its description. The public
 * constructor maps the layout's views once and hands them to the base class. setModel or
 * setVariable mark the model dirty and request a rebind, and executeBindings later applies every
 * text and checked state in one pass. Bit 0x1 marks a new model and 0x2 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.base2.RadioOption;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.app.lib.widget.BoschRadioButton;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class SyncSettingsBinding extends RadioGroupBinding2 {
    /**
     * Only the navigation bar and the radio group are mapped by id; the other slots are filled
     * from the views' binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.meon_navigation_bar, 6);
        sViewsWithIds.put(R.id.radio_group_sync, 7);
    }

    public long mDirtyFlags = -1L;

    public SyncSettingsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots: the root at 0, the label at 1, the four buttons at 2 to 5, and the
        // id-mapped views at 6 and 7.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Receives the views mapped once, so they can be handed to the super constructor
    private SyncSettingsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot order is not button order: slot 2 is radioButtonOne, 4 is Two, 5 is Three and 3 is
        // Four, so each cast must stay paired with the base constructor parameter it is written
        // against.
        super(bindingComponent, root, (BoschRadioButton) bindings[2],
                (BoschRadioButton) bindings[4],
                (BoschRadioButton) bindings[5],
                (BoschRadioButton) bindings[3],
                (BoschLabel) bindings[1],
                (MeonNavigationBar) bindings[6],
                (RadioGroup) bindings[7]);
        // The binding tags used for mapping are cleared on every tagged view, the root at slot 0
        // included, before setRootTag tags the root with this binding.
        this.radioButtonOne.setTag(null);
        this.radioButtonTwo.setTag(null);
        this.radioButtonThree.setTag(null);
        this.radioButtonFour.setTag(null);
        this.label.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit, which the 0x3 mask in executeBindings accepts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 10 goes through setModel so both paths mark the same dirty bit; other ids
        // return false.
        if (10 == variableId) {
            setModel((RadioOption) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable RadioOption Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn the model variable changed before the rebind is
        // requested.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setModel call during this method
            // leaves a new bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String radioButtonTwoTextString3 = null;
        boolean radioButtonOneIsCheckedModel = false;
        java.lang.String labelTextString2 = null;
        boolean radioButtonThreeIsCheckedModel = false;
        java.lang.String radioButtonTwoTextString1 = null;
        boolean radioButtonFourIsCheckedModel = false;
        boolean radioButtonTwoIsCheckedModel = false;
        java.lang.String radioButtonThreeTextString = null;
        java.lang.String radioButtonFourTextString = null;
        java.lang.String radioButtonOneTextString = null;
        app.ui.base2.RadioOption model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every checked state stays false and every text stays null, so
                // all four buttons end unchecked with empty text and the label is emptied too.
                if (model != null) {
                    radioButtonTwoTextString3 = model.getOccasionallyLabel();
                    radioButtonTwoTextString1 = model.getOftenLabel();
                    radioButtonFourIsCheckedModel = model.getOftenSelected();
                    radioButtonTwoIsCheckedModel = model.getRarelySelected();
                    radioButtonThreeIsCheckedModel = model.getOccasionallySelected();
                    labelTextString2 = model.getDescription();
                    radioButtonOneIsCheckedModel = model.getNeverSelected();
                    radioButtonThreeTextString = model.getRarelyLabel();
                    radioButtonFourTextString = model.getNeverLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Buttons are filled by local variable, not by name: radioButtonOne gets the never
            // label and state, radioButtonTwo the rarely ones, radioButtonThree the occasionally
            // ones and radioButtonFour the often ones. Example: a model whose getRarelySelected is
            // true and the rest false checks only radioButtonTwo.
            CompoundButtonBindingAdapter.setChecked(this.radioButtonOne, radioButtonOneIsCheckedModel);
            TextViewBindingAdapter.setText(this.radioButtonOne, radioButtonFourTextString);
            CompoundButtonBindingAdapter.setChecked(this.radioButtonTwo, radioButtonTwoIsCheckedModel);
            TextViewBindingAdapter.setText(this.radioButtonTwo, radioButtonThreeTextString);
            CompoundButtonBindingAdapter.setChecked(this.radioButtonThree, radioButtonThreeIsCheckedModel);
            TextViewBindingAdapter.setText(this.radioButtonThree, radioButtonTwoTextString3);
            CompoundButtonBindingAdapter.setChecked(this.radioButtonFour, radioButtonFourIsCheckedModel);
            TextViewBindingAdapter.setText(this.radioButtonFour, radioButtonTwoTextString1);
            TextViewBindingAdapter.setText(this.label, labelTextString2);
        }
    }
}
