/*
 * Concrete binding for a cloud-features configuration screen with dropdowns, switches, feature
 * widgets, a date picker and a storage seek bar. Construction maps the inflated ConstraintLayout
 * into a 26-slot array keyed by viewIdIndexes and passes eighteen of those views to
 * CloudFeaturesConfigBinding. It then clears the root's tag, registers the binding on the root and
 * schedules a rebind. There are no variables or observed fields, so setVariable returns true for
 * every id and executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bosch.ptmt.measrOn.R;

public final class SettingsBinding2 extends CloudFeaturesConfigBinding {
  @Nullable
  public static final SparseIntArray viewIdIndexes;

  static {
    // These ids fill slots 1 to 25, and slot 0 is the root. Slots 1 (navigation bar), 2 and 3
    // (guidelines), and 4, 9, 11 and 20 (section titles and disclaimer) are mapped but not passed
    // to the base class.
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.meon_navigation_bar, 1);
    viewIdIndexes.put(R.id.start_indent_guideline, 2);
    viewIdIndexes.put(R.id.end_indent_guideline, 3);
    viewIdIndexes.put(R.id.configuration_type_section_title, 4);
    viewIdIndexes.put(R.id.config_type_dropdown, 5);
    viewIdIndexes.put(R.id.auto_config_switch, 6);
    viewIdIndexes.put(R.id.app_config_modified_date_label, 7);
    viewIdIndexes.put(R.id.modified_date_picker, 8);
    viewIdIndexes.put(R.id.subscription_status_section_title, 9);
    viewIdIndexes.put(R.id.subscription_status_section_login_status, 10);
    viewIdIndexes.put(R.id.disclaimer_for_subscription_status, 11);
    viewIdIndexes.put(R.id.subscription_status_dropdown, 12);
    viewIdIndexes.put(R.id.subscription_type_dropdown, 13);
    viewIdIndexes.put(R.id.export_cad_feature, 14);
    viewIdIndexes.put(R.id.export_workspace_feature, 15);
    viewIdIndexes.put(R.id.export_project_feature, 16);
    viewIdIndexes.put(R.id.export_company_details_feature, 17);
    viewIdIndexes.put(R.id.export_company_logo_feature, 18);
    viewIdIndexes.put(R.id.cloud_access_feature, 19);
    viewIdIndexes.put(R.id.build_type_section_title, 20);
    viewIdIndexes.put(R.id.build_type_dropdown, 21);
    viewIdIndexes.put(R.id.test_subscription_cards_switch, 22);
    viewIdIndexes.put(R.id.use_dev_setting_for_storage, 23);
    viewIdIndexes.put(R.id.used_capacity_label, 24);
    viewIdIndexes.put(R.id.consumed_storage_seek_bar, 25);
  }

  public long dirtyFlags = -1;

  public SettingsBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The count 26 is one more than the highest slot in viewIdIndexes, which leaves room for the
    // root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, viewIdIndexes));
  }

  private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's parameter order, not the slot order. For
    // example, slot 7 (modified-date label) comes first and slot 25 (seek bar) is sixth.
    // Reordering these casts would assign views to the wrong fields or fail the casts.
    super(bindingComponent, root, (android.widget.TextView) bindings[7],
        (com.bosch.app.lib.widget.BoschSwitch) bindings[6],
        (com.bosch.app.lib.widget.BoschDropdown) bindings[21],
        (com.bosch.ptmt.cysano.ui.widgets.cloudfeature.CloudFeatureWidget) bindings[19],
        (com.bosch.app.lib.widget.BoschDropdown) bindings[5],
        (android.widget.SeekBar) bindings[25],
        (com.bosch.ptmt.cysano.ui.widgets.cloudfeature.CloudFeatureWidget) bindings[14],
        (com.bosch.ptmt.cysano.ui.widgets.cloudfeature.CloudFeatureWidget) bindings[17],
        (com.bosch.ptmt.cysano.ui.widgets.cloudfeature.CloudFeatureWidget) bindings[18],
        (com.bosch.ptmt.cysano.ui.widgets.cloudfeature.CloudFeatureWidget) bindings[16],
        (com.bosch.ptmt.cysano.ui.widgets.cloudfeature.CloudFeatureWidget) bindings[15],
        (android.widget.DatePicker) bindings[8],
        (com.bosch.app.lib.widget.BoschDropdown) bindings[12],
        (android.widget.TextView) bindings[10],
        (com.bosch.app.lib.widget.BoschDropdown) bindings[13],
        (com.bosch.app.lib.widget.BoschSwitch) bindings[22],
        (com.bosch.app.lib.widget.BoschSwitch) bindings[23],
        (android.widget.TextView) bindings[24]);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // setRootTag stores this binding on the root view so it can be found from the view later; the
    // tag cleared just above is the one used during mapping.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A nonzero flag keeps hasPendingBindings true until executeBindings clears it.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // With no variables or expressions to apply, the only work is marking the binding clean.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
