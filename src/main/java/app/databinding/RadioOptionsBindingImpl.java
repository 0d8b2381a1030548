/*
 * Fills the radio-option screen from one item state object. The constructor maps the inflated tree
 * into twelve slots, hands them to the base class and clears their tags. setItemState stores the
 * object, sets a dirty bit and requests a rebind. executeBindings then copies each option's
 * checked flag and text, plus the hint text, into the views in one pass, and a null item state
 * unchecks every option and clears every text.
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

import app.settings2.ItemState;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.app.lib.widget.BoschRadioButton;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class RadioOptionsBindingImpl extends RadioOptionsBinding {

    // views without binding tags and their binding index
    @Nullable
    public static final SparseIntArray radioViewIndexMap = new SparseIntArray();

    // all flags dirty until the first binding pass
    public long dirtyFlags = -1L;

    static {
        // These two views have no binding tag and are found by id instead: the navigation bar goes
        // to slot 10 and the radio group to slot 11.
        radioViewIndexMap.put(R.id.meon_navigation_bar, 10);
        radioViewIndexMap.put(R.id.radio_group_sync, 11);
    }

    public RadioOptionsBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent component) {
        // There are twelve slots: 0 is the root, 1 the hint label, 2 to 9 the radio options, and
        // 10 and 11 come from the id map.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 12, null, radioViewIndexMap));
    }

    private RadioOptionsBindingImpl(@Nullable DataBindingComponent component, @NonNull View rootView, Object[] bindings) {
        // Radio option N comes from slot N, so radioOption4 is slot 4 and radioOption2 is slot 2,
        // whatever order the parameters are listed in.
        super(component, rootView, (BoschRadioButton) bindings[4], (BoschRadioButton) bindings[8],
                (BoschRadioButton) bindings[6], (BoschRadioButton) bindings[3], (BoschRadioButton) bindings[7],
                (BoschRadioButton) bindings[5], (BoschRadioButton) bindings[9], (BoschRadioButton) bindings[2],
                (BoschLabel) bindings[1], (MeonNavigationBar) bindings[10], (RadioGroup) bindings[11]);
        // The mapping tags are cleared once the views are held. The navigation bar and the radio
        // group are not touched here, because they were found by id rather than by tag.
        super.radioOption4.setTag(null);
        super.radioOption8.setTag(null);
        super.radioOption6.setTag(null);
        super.radioOption3.setTag(null);
        super.radioOption7.setTag(null);
        super.radioOption5.setTag(null);
        super.radioOption9.setTag(null);
        super.radioOption2.setTag(null);
        super.hintLabel.setTag(null);
        RelativeLayout rootParent = (RelativeLayout) bindings[0];
        rootParent.setTag(null);
        super.setRootTag(rootView);
        // This replaces the initial all-ones flags with bit 2, the full-invalidate bit.
        invalidateAll();
    }

    @Override
    public final void setItemState(@Nullable ItemState data) {
        super.itemState = data;
        synchronized (this) {
            // Bit 1 marks a new item state. Property id 10 is the same id that setVariable
            // accepts.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The binding is pending while either bit is set: a new item state or a full
            // invalidation not yet applied.
            return dirtyFlags != 0L;
        }
    }

    // reset dirty flags
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags with bit 2 only. executeBindings treats bits 1 and 2
            // alike, so dropping a pending bit 1 loses nothing.
            dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    // no observable fields
    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    // variable id 10 is the item state
    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Any id other than 10 returns false and leaves the item state untouched.
        if (10 != variableId) {
            variableSet = false;
        }
        else {
            setItemState((ItemState) value);
        }
        return variableSet;
    }

    // fill bound views with data
    @Override
    public final void executeBindings() {
        // These are the values used for a null item state: every option unchecked and every text
        // null.
        boolean option2Checked = false;
        boolean option3Checked = false;
        boolean option4Checked = false;
        boolean option5Checked = false;
        boolean option6Checked = false;
        boolean option7Checked = false;
        boolean option8Checked = false;
        boolean option9Checked = false;
        String hintText = null;
        String option2Text = null;
        String option3Text = null;
        String option4Text = null;
        String option5Text = null;
        String option6Text = null;
        String option7Text = null;
        String option8Text = null;
        String option9Text = null;
        long dataMask;
        synchronized (this) {
            // Reading and clearing happen under the same lock, so a setItemState that arrives
            // during this pass sets a new bit that the next pass picks up.
            dataMask = dirtyFlags;
            dirtyFlags = 0L;
        }
        ItemState model = super.itemState;
        // Mask 3 covers bit 1 and bit 2, and either one rewrites all views. For example, after
        // setItemState alone the mask is 1, and 1 & 3 = 1.
        long isButtonId = dataMask & 3L;
        // Fields are read only when there is a model; with a null model the defaults above remain.
        if (isButtonId != 0L && model != null) {
            option8Text = model.option8Text;
            option5Text = model.option5Text;
            option2Checked = model.option2Checked;
            option3Text = model.option3Text;
            hintText = model.hintText;
            option4Text = model.option4Text;
            option2Text = model.option2Text;
            option5Checked = model.option5Checked;
            option8Checked = model.option8Checked;
            option7Checked = model.option7Checked;
            option6Text = model.option6Text;
            option6Checked = model.option6Checked;
            option9Checked = model.option9Checked;
            option3Checked = model.option3Checked;
            option9Text = model.option9Text;
            option7Text = model.option7Text;
            option4Checked = model.option4Checked;
        }
        // The views are written whenever a bit is set, even for a null model, so clearing the item
        // state blanks the screen rather than leaving the old values.
        if (isButtonId != 0L) {
            // update on/off button states
            CompoundButtonBindingAdapter.setChecked(super.radioOption4, option4Checked);
            // update label text field
            TextViewBindingAdapter.setText(super.radioOption4, option4Text);
            // update on/off button states
            CompoundButtonBindingAdapter.setChecked(super.radioOption8, option8Checked);
            // update label text field
            TextViewBindingAdapter.setText(super.radioOption8, option8Text);
            // update on/off button states
            CompoundButtonBindingAdapter.setChecked(super.radioOption6, option6Checked);
            // update label text field
            TextViewBindingAdapter.setText(super.radioOption6, option6Text);
            // update on/off button states
            CompoundButtonBindingAdapter.setChecked(super.radioOption3, option3Checked);
            // update label text field
            TextViewBindingAdapter.setText(super.radioOption3, option3Text);
            // update on/off button states
            CompoundButtonBindingAdapter.setChecked(super.radioOption7, option7Checked);
            // update label text field
            TextViewBindingAdapter.setText(super.radioOption7, option7Text);
            // update on/off button states
            CompoundButtonBindingAdapter.setChecked(super.radioOption5, option5Checked);
            // update label text field
            TextViewBindingAdapter.setText(super.radioOption5, option5Text);
            // update on/off button states
            CompoundButtonBindingAdapter.setChecked(super.radioOption9, option9Checked);
            // update label text field
            TextViewBindingAdapter.setText(super.radioOption9, option9Text);
            // update on/off button states
            CompoundButtonBindingAdapter.setChecked(super.radioOption2, option2Checked);
            // update label text field
            TextViewBindingAdapter.setText(super.radioOption2, option2Text);
            // update label text field
            TextViewBindingAdapter.setText(super.hintLabel, hintText);
        }
    }

}
