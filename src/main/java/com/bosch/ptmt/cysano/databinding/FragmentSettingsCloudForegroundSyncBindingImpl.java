/*
 * Connects a foreground-sync settings layout to one item variable: eight radio buttons for
 * intervals from 5 seconds to 60 minutes get their titles and checked states from the item, and a
 * label gets its description. setItem stores the item, sets bit 0x1 and requests a rebind.
 * executeBindings then takes a snapshot of the flags, clears them, and, if any bit was set, reads
 * all seventeen values and writes them to the views in one block. The navigation bar and radio
 * group are only looked up by id and receive no bound values.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.R;

public class FragmentSettingsCloudForegroundSyncBindingImpl extends FragmentSettingsCloudForegroundSyncBinding {

  /**
   * No included sub-layouts, so mapBindings has nothing extra to inflate.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * The navigation bar and radio group have ids but no bound values; they take slots 10 and 11 of
   * the 12-slot bindings array, leaving slots 0 to 9 for the root, the label and the eight
   * buttons.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.meon_navigation_bar, 10);
    sViewsWithIds.put(R.id.radio_group_sync, 11);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  /**
   * mapBindings walks root and fills a 12-slot array, with slot 0 holding the root RelativeLayout.
   */
  public FragmentSettingsCloudForegroundSyncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  /**
   * The casts follow the base constructor's order, not slot order; for example, the first button
   * passed comes from slot 4 and the last from slot 2. Afterwards the tags that marked the bound
   * views during mapping are cleared.
   */
  private FragmentSettingsCloudForegroundSyncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.bosch.app.lib.widget.BoschRadioButton) bindings[4]
        , (com.bosch.app.lib.widget.BoschRadioButton) bindings[8]
        , (com.bosch.app.lib.widget.BoschRadioButton) bindings[6]
        , (com.bosch.app.lib.widget.BoschRadioButton) bindings[3]
        , (com.bosch.app.lib.widget.BoschRadioButton) bindings[7]
        , (com.bosch.app.lib.widget.BoschRadioButton) bindings[5]
        , (com.bosch.app.lib.widget.BoschRadioButton) bindings[9]
        , (com.bosch.app.lib.widget.BoschRadioButton) bindings[2]
        , (com.bosch.app.lib.widget.BoschLabel) bindings[1]
        , (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[10]
        , (android.widget.RadioGroup) bindings[11]
        );
    this.brbEvery10Min.setTag(null);
    this.brbEvery15Sec.setTag(null);
    this.brbEvery1Min.setTag(null);
    this.brbEvery30Min.setTag(null);
    this.brbEvery30Sec.setTag(null);
    this.brbEvery5Min.setTag(null);
    this.brbEvery5Sec.setTag(null);
    this.brbEvery60Min.setTag(null);
    this.description.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces the all-ones starting value with 0x2, a bit owned by no variable; because 0x2 & 0x3
   * is nonzero, the first pass writes every view even with a null item.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Reports pending work while any bit remains from a setter or invalidateAll.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only id 10 is accepted; any other id returns false and the value is ignored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 10: item
    if (10 == variableId) {
      setItem((com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground.CloudSettingsForegroundSyncUiItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The field is written before bit 0x1 is set, so a pass that sees the bit also sees the new
   * item; null is allowed.
   */
  public void setItem(@Nullable com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground.CloudSettingsForegroundSyncUiItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  /**
   * No observable fields are bound, so field changes never cause a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a setItem call during this pass triggers
    // another rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemEvery15Sec = null;
    java.lang.String itemEvery5Min = null;
    boolean itemEvery60MinChecked = false;
    java.lang.String itemEvery30Min = null;
    java.lang.String itemDescription = null;
    java.lang.String itemEvery10Min = null;
    java.lang.String itemEvery60Min = null;
    boolean itemEvery5MinChecked = false;
    boolean itemEvery15SecChecked = false;
    boolean itemEvery30SecChecked = false;
    java.lang.String itemEvery1Min = null;
    com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground.CloudSettingsForegroundSyncUiItem item = mItem;
    boolean itemEvery1MinChecked = false;
    boolean itemEvery5SecChecked = false;
    boolean itemEvery30MinChecked = false;
    java.lang.String itemEvery5Sec = null;
    java.lang.String itemEvery30Sec = null;
    boolean itemEvery10MinChecked = false;

    // For example, after setItem the flags are 0x1, and 0x1 & 0x3 is 1, so all seventeen getters
    // below are called even if the item differs from the previous one in only one field.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item every title and the description stay null and all eight checked states
        // stay false.
        if (item != null) {
          // read item.every15Sec
          itemEvery15Sec = item.getEvery15Sec();
          // read item.every5Min
          itemEvery5Min = item.getEvery5Min();
          // read item.every60MinChecked
          itemEvery60MinChecked = item.isEvery60MinChecked();
          // read item.every30Min
          itemEvery30Min = item.getEvery30Min();
          // read item.description
          itemDescription = item.getDescription();
          // read item.every10Min
          itemEvery10Min = item.getEvery10Min();
          // read item.every60Min
          itemEvery60Min = item.getEvery60Min();
          // read item.every5MinChecked
          itemEvery5MinChecked = item.isEvery5MinChecked();
          // read item.every15SecChecked
          itemEvery15SecChecked = item.isEvery15SecChecked();
          // read item.every30SecChecked
          itemEvery30SecChecked = item.isEvery30SecChecked();
          // read item.every1Min
          itemEvery1Min = item.getEvery1Min();
          // read item.every1MinChecked
          itemEvery1MinChecked = item.isEvery1MinChecked();
          // read item.every5SecChecked
          itemEvery5SecChecked = item.isEvery5SecChecked();
          // read item.every30MinChecked
          itemEvery30MinChecked = item.isEvery30MinChecked();
          // read item.every5Sec
          itemEvery5Sec = item.getEvery5Sec();
          // read item.every30Sec
          itemEvery30Sec = item.getEvery30Sec();
          // read item.every10MinChecked
          itemEvery10MinChecked = item.isEvery10MinChecked();
        }
    }
    // Writes all eight buttons in one pass; each checked state comes directly from the item, and
    // nothing here makes sure only one interval is marked checked.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.brbEvery10Min, itemEvery10MinChecked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brbEvery10Min, itemEvery10Min);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.brbEvery15Sec, itemEvery15SecChecked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brbEvery15Sec, itemEvery15Sec);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.brbEvery1Min, itemEvery1MinChecked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brbEvery1Min, itemEvery1Min);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.brbEvery30Min, itemEvery30MinChecked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brbEvery30Min, itemEvery30Min);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.brbEvery30Sec, itemEvery30SecChecked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brbEvery30Sec, itemEvery30Sec);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.brbEvery5Min, itemEvery5MinChecked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brbEvery5Min, itemEvery5Min);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.brbEvery5Sec, itemEvery5SecChecked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brbEvery5Sec, itemEvery5Sec);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.brbEvery60Min, itemEvery60MinChecked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brbEvery60Min, itemEvery60Min);
        // The description is written last and is the only value here not tied to a radio button.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemDescription);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
