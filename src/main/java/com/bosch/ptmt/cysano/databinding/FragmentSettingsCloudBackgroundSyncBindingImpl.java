/*
 * Connects a background-sync settings layout to one item variable: four radio buttons get their
 * titles and checked states from the item, and a label gets its description. setItem stores the
 * item, sets bit 0x1 and requests a rebind. executeBindings then takes a snapshot of the flags,
 * clears them, and, if any bit was set, copies every item value onto the views in one block. The
 * navigation bar and radio group are only looked up by id and receive no bound values.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.R;

public class FragmentSettingsCloudBackgroundSyncBindingImpl extends FragmentSettingsCloudBackgroundSyncBinding {

  /**
   * No included sub-layouts, so mapBindings has nothing extra to inflate.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * The navigation bar and radio group have ids but no bound values; they fill slots 6 and 7 of
   * the 8-slot bindings array.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.meon_navigation_bar, 6);
    sViewsWithIds.put(R.id.radio_group_sync, 7);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentSettingsCloudBackgroundSyncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  /**
   * Hands the views to the base class in its constructor order, which is not slot order (the four
   * buttons sit in slots 2 to 5), then clears the tags that marked the bound views during mapping.
   */
  private FragmentSettingsCloudBackgroundSyncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.bosch.app.lib.widget.BoschRadioButton) bindings[2]
        , (com.bosch.app.lib.widget.BoschRadioButton) bindings[4]
        , (com.bosch.app.lib.widget.BoschRadioButton) bindings[5]
        , (com.bosch.app.lib.widget.BoschRadioButton) bindings[3]
        , (com.bosch.app.lib.widget.BoschLabel) bindings[1]
        , (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[6]
        , (android.widget.RadioGroup) bindings[7]
        );
    this.brbNever.setTag(null);
    this.brbOccasionally.setTag(null);
    this.brbOften.setTag(null);
    this.brbRarely.setTag(null);
    this.description.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces the all-ones starting value with 0x2, a bit no variable owns; it lies inside mask
   * 0x3, so the first pass writes every view even before an item is set.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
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

  /**
   * Only id 10 is accepted; any other id returns false and the value is ignored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 10: item
    if (10 == variableId) {
      setItem((com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background.CloudSettingsBackgroundSyncUiItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The field is written before bit 0x1 is set, so a pass that sees the bit also sees the new
   * item.
   */
  public void setItem(@Nullable com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background.CloudSettingsBackgroundSyncUiItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Clears the flags under the lock, so a setItem call during the pass triggers another rebind.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemOftenTitle = null;
    java.lang.String itemRarelyTitle = null;
    boolean itemRarelyChecked = false;
    boolean itemOccasionallyChecked = false;
    boolean itemOftenChecked = false;
    java.lang.String itemDescription = null;
    boolean itemNeverChecked = false;
    com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background.CloudSettingsBackgroundSyncUiItem item = mItem;
    java.lang.String itemOccasionallyTitle = null;
    java.lang.String itemNeverTitle = null;

    // Both blocks test the same mask 0x3, so any dirty bit reads and writes all nine values; there
    // is no partial update.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item every title and the description stay null and every checked state stays
        // false.
        if (item != null) {
          // read item.oftenTitle
          itemOftenTitle = item.getOftenTitle();
          // read item.rarelyTitle
          itemRarelyTitle = item.getRarelyTitle();
          // read item.rarelyChecked
          itemRarelyChecked = item.isRarelyChecked();
          // read item.occasionallyChecked
          itemOccasionallyChecked = item.isOccasionallyChecked();
          // read item.oftenChecked
          itemOftenChecked = item.isOftenChecked();
          // read item.description
          itemDescription = item.getDescription();
          // read item.neverChecked
          itemNeverChecked = item.isNeverChecked();
          // read item.occasionallyTitle
          itemOccasionallyTitle = item.getOccasionallyTitle();
          // read item.neverTitle
          itemNeverTitle = item.getNeverTitle();
        }
    }
    // Each button gets its checked state and its title straight from the item; nothing here checks
    // that only one of the four is marked checked.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.brbNever, itemNeverChecked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brbNever, itemNeverTitle);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.brbOccasionally, itemOccasionallyChecked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brbOccasionally, itemOccasionallyTitle);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.brbOften, itemOftenChecked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brbOften, itemOftenTitle);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.brbRarely, itemRarelyChecked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brbRarely, itemRarelyTitle);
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
