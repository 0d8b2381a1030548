/*
 * Binds a measurement settings layout that has no data variables. The constructor locates 26 views
 * and hands twelve of them to ExportMeasurementBinding, while executeBindings only clears the
 * dirty flag. The rebind protocol is still kept, so hasPendingBindings is true from construction
 * until the first executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class MeasurementSettingsBinding extends ExportMeasurementBinding {

  /**
   * Maps 25 view ids to slots 1 to 25 of the bindings array. Slot 0, the LinearLayout root, is not
   * listed here; mapBindings places it from the layout itself.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.text_measurements, 1);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.layout_self_measured, 2);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.text_self_measured, 3);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.self_measured, 4);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.layout_unit_length, 5);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.text_unit_length, 6);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.text_unit_length_selected, 7);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.ic_unit_length, 8);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.layout_unit_area, 9);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.text_unit_area, 10);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.text_unit_area_selected, 11);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.ic_unit_area, 12);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.layout_unit_volume, 13);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.text_unit_volume, 14);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.text_unit_volume_selected, 15);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.ic_unit_volume, 16);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.layout_decimal_places, 17);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.text_decimel_places, 18);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.text_decimal_places_selected, 19);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.ic_decimel_places, 20);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.layout_rounding, 21);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.text_rounding, 22);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.text_rounding_selected, 23);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.ic_rounding, 24);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.separator_rounding, 25);
  }

  /**
   * One bit, 0x1, marks a pending bind; the -1 start value is replaced by 0x1 when the constructor
   * calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public MeasurementSettingsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The count of 26 must stay one more than the highest slot used in sViewsWithIds, which is 25.
    // A new entry at slot 26 would need this number raised.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
  }

  private MeasurementSettingsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent,
      Object[] bindings) {
    // Slots passed to the base class are the five row layouts 17, 21, 9, 5 and 13, the Switch at
    // 4, the separator View at 25 and the five selected-value TextViews 19, 23, 11, 7 and 15. A
    // view whose type differs from its cast fails here with ClassCastException.
    super(bindingComponent, root, (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[21],
        (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[13],
        (Switch) bindings[4], (View) bindings[25], (TextView) bindings[19], (TextView) bindings[23],
        (TextView) bindings[11], (TextView) bindings[7], (TextView) bindings[15]);
    // The remaining slots are read into locals only and are kept in no field of this class.
    final android.widget.ImageView ic_decimel_places = (android.widget.ImageView) bindings[20];
    final android.widget.ImageView ic_rounding = (android.widget.ImageView) bindings[24];
    final android.widget.ImageView ic_unit_area = (android.widget.ImageView) bindings[12];
    final android.widget.ImageView ic_unit_length = (android.widget.ImageView) bindings[8];
    final android.widget.ImageView ic_unit_volume = (android.widget.ImageView) bindings[16];
    final androidx.constraintlayout.widget.ConstraintLayout layout_self_measured = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    final android.widget.TextView text_decimel_places = (android.widget.TextView) bindings[18];
    final android.widget.TextView text_measurements = (android.widget.TextView) bindings[1];
    final android.widget.TextView text_rounding = (android.widget.TextView) bindings[22];
    final android.widget.TextView text_self_measured = (android.widget.TextView) bindings[3];
    final android.widget.TextView text_unit_area = (android.widget.TextView) bindings[10];
    final android.widget.TextView text_unit_length = (android.widget.TextView) bindings[6];
    final android.widget.TextView text_unit_volume = (android.widget.TextView) bindings[14];
    final android.widget.LinearLayout viewRoot = (android.widget.LinearLayout) bindings[0];
    // Clears the root's binding tag once mapBindings has placed the root in slot 0.
    viewRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports true for every id and stores nothing, since this class has no variable to bind.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clears the pending bit without writing to any view, so a rebind only ends the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
