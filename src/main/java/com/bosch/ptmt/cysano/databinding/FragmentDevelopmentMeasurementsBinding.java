/*
 * View binding for fragment_development_measurements: the developer screen that lists stored
 * measurements and edits one through its value field and the unit, mode, operator and type pickers.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.cysano.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the LinearLayout root and ten child views; instances come only from bind, which both
 * inflate overloads call after inflating fragment_development_measurements.
 */
public final class FragmentDevelopmentMeasurementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnClearInput and btnSave are platform Buttons while btnReadOutLoud is a BoschButton; only
   * btnReadOutLoud can be used as a BoschButton without a cast.
   */
  @NonNull
  public final Button btnClearInput;

  @NonNull
  public final BoschButton btnReadOutLoud;

  @NonNull
  public final Button btnSave;

  /**
   * The four pickers are all AutoCompleteTextView and are passed to the constructor in declaration
   * order: device operator mode, measurement mode, measurement type, unit.
   */
  @NonNull
  public final AutoCompleteTextView etDeviceOperatorModePicker;

  @NonNull
  public final AutoCompleteTextView etMeasurementModePicker;

  @NonNull
  public final AutoCompleteTextView etMeasurementTypePicker;

  @NonNull
  public final AutoCompleteTextView etUnitPicker;

  /**
   * etValue is a Material TextInputEditText and tilValue a Material TextInputLayout; each is found
   * by its own id, so this class does not check that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText etValue;

  /**
   * An ExpandableListView, so it needs an ExpandableListAdapter rather than a plain ListAdapter.
   */
  @NonNull
  public final ExpandableListView measurementExpandableList;

  @NonNull
  public final TextInputLayout tilValue;

  /**
   * Ten positional arguments follow the root; since several share a type, a reordered call still
   * compiles but wires fields to the wrong widgets.
   */
  private FragmentDevelopmentMeasurementsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearInput, @NonNull BoschButton btnReadOutLoud, @NonNull Button btnSave,
      @NonNull AutoCompleteTextView etDeviceOperatorModePicker,
      @NonNull AutoCompleteTextView etMeasurementModePicker,
      @NonNull AutoCompleteTextView etMeasurementTypePicker,
      @NonNull AutoCompleteTextView etUnitPicker, @NonNull TextInputEditText etValue,
      @NonNull ExpandableListView measurementExpandableList, @NonNull TextInputLayout tilValue) {
    this.rootView = rootView;
    this.btnClearInput = btnClearInput;
    this.btnReadOutLoud = btnReadOutLoud;
    this.btnSave = btnSave;
    this.etDeviceOperatorModePicker = etDeviceOperatorModePicker;
    this.etMeasurementModePicker = etMeasurementModePicker;
    this.etMeasurementTypePicker = etMeasurementTypePicker;
    this.etUnitPicker = etUnitPicker;
    this.etValue = etValue;
    this.measurementExpandableList = measurementExpandableList;
    this.tilValue = tilValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevelopmentMeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters come from a container; use the
    // three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevelopmentMeasurementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because with true LayoutInflater returns the parent, and bind
    // would then look for these ids under the parent and cast it to LinearLayout; addView
    // afterwards attaches the bound root and throws on a null parent.
    View root = inflater.inflate(R.layout.fragment_development_measurements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevelopmentMeasurementsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; any failed check breaks out of the labelled block with id
    // naming that view, and the code after the block turns it into the exception message.
    int id;
    missingId: {
      // Ids are checked in field order from btn_clear_input to til_value; with several missing,
      // only the first in this sequence is reported.
      id = R.id.btn_clear_input;
      Button btnClearInput = ViewBindings.findChildViewById(rootView, id);
      if (btnClearInput == null) {
        break missingId;
      }

      id = R.id.btn_read_out_loud;
      BoschButton btnReadOutLoud = ViewBindings.findChildViewById(rootView, id);
      if (btnReadOutLoud == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_device_operator_mode_picker;
      AutoCompleteTextView etDeviceOperatorModePicker = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceOperatorModePicker == null) {
        break missingId;
      }

      id = R.id.et_measurement_mode_picker;
      AutoCompleteTextView etMeasurementModePicker = ViewBindings.findChildViewById(rootView, id);
      if (etMeasurementModePicker == null) {
        break missingId;
      }

      id = R.id.et_measurement_type_picker;
      AutoCompleteTextView etMeasurementTypePicker = ViewBindings.findChildViewById(rootView, id);
      if (etMeasurementTypePicker == null) {
        break missingId;
      }

      id = R.id.et_unit_picker;
      AutoCompleteTextView etUnitPicker = ViewBindings.findChildViewById(rootView, id);
      if (etUnitPicker == null) {
        break missingId;
      }

      id = R.id.et_value;
      TextInputEditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.measurement_expandable_list;
      ExpandableListView measurementExpandableList = ViewBindings.findChildViewById(rootView, id);
      if (measurementExpandableList == null) {
        break missingId;
      }

      id = R.id.til_value;
      TextInputLayout tilValue = ViewBindings.findChildViewById(rootView, id);
      if (tilValue == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast to LinearLayout fails with
      // ClassCastException if the root is some other ViewGroup.
      return new FragmentDevelopmentMeasurementsBinding((LinearLayout) rootView, btnClearInput,
          btnReadOutLoud, btnSave, etDeviceOperatorModePicker, etMeasurementModePicker,
          etMeasurementTypePicker, etUnitPicker, etValue, measurementExpandableList, tilValue);
    }
    // getResourceName yields the full name, for example one ending in :id/et_value when the value
    // field is absent, and the NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
