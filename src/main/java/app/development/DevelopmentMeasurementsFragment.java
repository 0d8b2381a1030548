/*
 * Development screen for creating and editing measurements by hand. onCreateView looks up the form
 * views and wraps them in a FormBinding. onViewCreated fills the enum pickers, wires the buttons
 * and shows the measurement manager's list in an expandable list. Tapping a group row calls
 * selectMeasurementAt, which copies that measurement into the form. Saving parses the form, writes
 * it into the selected measurement or a new one through buildMeasurement, hands it to the manager
 * and resets the form through clearInput. selectedMeasurement is the state these steps share: null
 * means the next save creates a new measurement.
 */
package app.development;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewKt;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.DispatchClickListener;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTBaseUnit;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceOperatorMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import app.util2.DateUtils;
import app.util.GeometryUtils;

import app.databinding.FormBinding;

import com.bosch.ptmt.cysano.utils.KeyBoardUtils;
import app.canvas.MeasurementListAdapter;

public class DevelopmentMeasurementsFragment extends Fragment {
    /**
     * Taken from the Measr application in onViewCreated and null before that, so
     * selectMeasurementAt and saveMeasurement work only once the view has been set up.
     */
    public IMeasurementManager measurementManager;
    /**
     * Assigned in onCreateView, and only when every required view is found; every other method
     * reaches its views through it.
     */
    public FormBinding binding;
    @Nullable
    public MeasurementListAdapter measurementAdapter;
    /**
     * The measurement the form is editing, or null when a save should build a new MTMeasurement;
     * it is set only by selectMeasurementAt, which clearInput calls with -1.
     */
    @Nullable
    public MTMeasurement selectedMeasurement = null;

    /**
     * Inflates without attaching to the container, then builds the binding by hand from views
     * found by id, failing on the first one that is absent.
     */
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(
                R.layout.fragment_development_measurements,
                container,
                false
        );
        // id always holds the id of the view looked up last, so when a lookup returns null and the
        // nesting falls through, the exception at the end names exactly that view; for example, if
        // the save button is absent, id is R.id.btn_save when the throw runs.
        int id = R.id.btn_clear_input;
        Button clearInputButton = ViewBindings.findChildViewById(root, id);
        if (clearInputButton != null) {
            id = R.id.btn_read_out_loud;
            BoschButton readOutLoudButton = ViewBindings.findChildViewById(root, id);
            if (readOutLoudButton != null) {
                id = R.id.btn_save;
                Button saveButton = ViewBindings.findChildViewById(root, id);
                if (saveButton != null) {
                    id = R.id.content_scroll_view;
                    ScrollView contentScrollView = ViewBindings.findChildViewById(root, id);
                    if (contentScrollView != null) {
                        id = R.id.et_device_operator_mode_picker;
                        AutoCompleteTextView etDeviceOperatorModePicker = ViewBindings.findChildViewById(root, id);
                        if (etDeviceOperatorModePicker != null) {
                            id = R.id.et_measurement_mode_picker;
                            AutoCompleteTextView etMeasurementModePicker = ViewBindings.findChildViewById(root, id);
                            if (etMeasurementModePicker != null) {
                                id = R.id.et_measurement_type_picker;
                                AutoCompleteTextView etMeasurementTypePicker = ViewBindings.findChildViewById(root, id);
                                if (etMeasurementTypePicker != null) {
                                    id = R.id.et_unit_picker;
                                    AutoCompleteTextView etUnitPicker = ViewBindings.findChildViewById(root, id);
                                    if (etUnitPicker != null) {
                                        id = R.id.et_value;
                                        TextInputEditText etValue = ViewBindings.findChildViewById(root, id);
                                        if (etValue != null) {
                                            id = R.id.measurement_expandable_list;
                                            ExpandableListView measurementExpandableList = ViewBindings.findChildViewById(root, id);
                                            if (measurementExpandableList != null) {
                                                id = R.id.meon_navigation_bar;
                                                MeonNavigationBar meonNavigationBar = ViewBindings.findChildViewById(root, id);
                                                if (meonNavigationBar != null) {
                                                    id = R.id.til_device_operator_mode_picker;
                                                    TextInputLayout tilDeviceOperatorModePicker = ViewBindings.findChildViewById(root, id);
                                                    if (tilDeviceOperatorModePicker != null) {
                                                        id = R.id.til_measurement_mode_picker;
                                                        TextInputLayout tilMeasurementModePicker = ViewBindings.findChildViewById(root, id);
                                                        if (tilMeasurementModePicker != null) {
                                                            id = R.id.til_measurement_type_picker;
                                                            TextInputLayout tilMeasurementTypePicker = ViewBindings.findChildViewById(root, id);
                                                            if (tilMeasurementTypePicker != null) {
                                                                id = R.id.til_unit_picker;
                                                                TextInputLayout tilUnitPicker = ViewBindings.findChildViewById(root, id);
                                                                if (tilUnitPicker != null) {
                                                                    id = R.id.til_value;
                                                                    TextInputLayout tilValue = ViewBindings.findChildViewById(root, id);
                                                                    if (tilValue != null) {
                                                                        // The layout root must be a ConstraintLayout,
                                                                        // otherwise this cast throws ClassCastException.
                                                                        this.binding = new FormBinding(
                                                                                (ConstraintLayout) root,
                                                                                clearInputButton,
                                                                                readOutLoudButton,
                                                                                saveButton,
                                                                                etDeviceOperatorModePicker,
                                                                                etMeasurementModePicker,
                                                                                etMeasurementTypePicker,
                                                                                etUnitPicker,
                                                                                etValue,
                                                                                measurementExpandableList,
                                                                                tilValue
                                                                        );
                                                                        return (ConstraintLayout) root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hosting activity's Application must be a Measr, otherwise this cast throws
        // ClassCastException.
        IMeasurementManager measurementManager = ((Measr) requireActivity().getApplication()).getMeasurementManager();
        this.measurementManager = measurementManager;

        // Each picker offers the constant names of one enum, so the text later read back from it
        // can be parsed with that enum's valueOf.
        binding.fieldFour.setAdapter(createEnumAdapter(MTBaseUnit.values()));
        binding.fieldTwo.setAdapter(createEnumAdapter(MTMeasurementMode.values()));
        binding.fieldOne.setAdapter(createEnumAdapter(MTDeviceOperatorMode.values()));
        binding.fieldThree.setAdapter(createEnumAdapter(MTMeasurementType.values()));
        // The type picker starts on device, the same value selectMeasurementAt restores when
        // nothing is selected.
        binding.fieldThree.setText(MTMeasurementType.device.name());

        binding.clearButton.setOnClickListener(v -> saveMeasurement());
        binding.cancelButton.setOnClickListener(v -> clearInput());
        binding.saveButton.setOnClickListener(new DispatchClickListener(this, 11));

        ExpandableListView measurementExpandableList = binding.expandableList;
        measurementAdapter = new MeasurementListAdapter(requireActivity(), measurementManager, null);
        measurementExpandableList.setAdapter(measurementAdapter);
        // The tapped group position is passed to selectMeasurementAt as an index into
        // measurementManager.getMtMeasurements().
        measurementExpandableList.setOnGroupClickListener(new ExpandableGroupClickListener(this));
        measurementExpandableList.setOnTouchListener(new ConsumeTouchListener());
    }

    /**
     * Lists the constants in declaration order, each turned into its name.
     */
    public final <T extends Enum<?>> ArrayAdapter<String> createEnumAdapter(T[] constants) {
        List<String> enumList = Arrays.stream(constants)
                .map(Enum::name)
                .collect(Collectors.toList());
        // getContext() is non-null only while the fragment is attached, which holds when this is
        // called from onViewCreated.
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, enumList);
    }

    /**
     * Fills either the given measurement in place or a fresh one and returns it, so a selected
     * measurement is changed directly rather than copied. Type, creation date and device name are
     * set only for a new measurement, so an edited one keeps its own.
     */
    @NonNull
    public final MTMeasurement buildMeasurement(
            @Nullable MTMeasurement measurement,
            double valueInput,
            MTBaseUnit baseUnit,
            MTMeasurementMode measurementMode
    ) {
        // One timestamp serves both dates, so a new measurement has identical created and modified
        // dates.
        String simpleDateFormat = DateUtils.nowTimestamp();

        if (measurement == null) {
            // Create the measurement object
            measurement = new MTMeasurement();
            measurement.setMeasurementType(MTMeasurementType.device);
            measurement.setCreatedDate(simpleDateFormat);
            measurement.setConnectedBTDeviceName("Added via development settings screen");
        }

        measurement.setModifiedDate(simpleDateFormat);
        // The stored value goes through GeometryUtils.roundTo with the decimal-place count from
        // LocalSettings instead of being kept as typed.
        double roundedValue = GeometryUtils.roundTo(valueInput, LocalSettings.getInstance().getDecimalPlaces());
        measurement.setValue(roundedValue);
        measurement.setUnit(baseUnit);
        measurement.setMeasurementMode(measurementMode);

        MTDeviceOperatorMode operatorModeEnum;
        try {
            // The operator mode comes from the picker text, not from a parameter; empty or unknown
            // text makes valueOf throw IllegalArgumentException, which falls back to none.
            String operatorModeStr = binding.fieldOne.getText().toString();
            operatorModeEnum = MTDeviceOperatorMode.valueOf(operatorModeStr);
        } catch (IllegalArgumentException ex) {
            operatorModeEnum = MTDeviceOperatorMode.none;
        }
        measurement.setDeviceOperatorMode(operatorModeEnum);

        return measurement;
    }

    /**
     * Loads the measurement at index into the form, or clears the form when index is outside 0 to
     * size-1. For example, with 3 measurements index 2 selects the last one, while 3 or -1 leaves
     * nothing selected.
     */
    public final void selectMeasurementAt(int index) {
        if (!((index >= 0) && (index < measurementManager.getMtMeasurements().size()))) {
            selectedMeasurement = null;
        } else if (!(index >= 0 && (index < measurementManager.getMtMeasurements().size()))) {
            selectedMeasurement = null;
        } else {
            selectedMeasurement = measurementManager.getMtMeasurements().get(index);
        }

        boolean isSelected = selectedMeasurement != null;
        // With no selection, the view that carries the DispatchClickListener is hidden and
        // cancelButton is disabled, so both act only on an existing measurement.
        ViewKt.setVisible(binding.saveButton, isSelected);
        binding.cancelButton.setEnabled(isSelected);

        String value = isSelected ? String.valueOf(selectedMeasurement.getValue()) : "";
        String unit = isSelected ? selectedMeasurement.getUnit().name() : "";
        String mode = isSelected ? selectedMeasurement.getMeasurementMode().name() : "";
        String operatorMode = isSelected ? selectedMeasurement.getDeviceOperatorMode().name() : "";
        // The type field falls back to device rather than empty, matching the initial text set in
        // onViewCreated.
        String type = isSelected ? selectedMeasurement.getMeasurementType().name() : MTMeasurementType.device.name();

        binding.inputText.setText(value);
        // Passing false stops the AutoCompleteTextView from filtering its suggestions for this
        // text, so filling the form in code does not trigger the dropdown.
        binding.fieldFour.setText(unit, false);
        binding.fieldTwo.setText(mode, false);
        binding.fieldOne.setText(operatorMode, false);
        binding.fieldThree.setText(type, false);
    }

    /**
     * Saves the form into the selected measurement, or as a new one when none is selected, then
     * refreshes the list and resets the form. A value that is not a number, or 0, is not saved.
     */
    public final void saveMeasurement() {
        KeyBoardUtils.hideKeyboard(getView());
        double value;
        try {
            // String.valueOf turns a null Editable into "null", which fails to parse like empty
            // text and counts as 0. For example, "2.5" is saved as 2.5, while "" or "abc" shows
            // the error and saves nothing.
            value = Double.parseDouble(String.valueOf(binding.inputText.getText()));
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value == 0) {
            binding.formLyt.setError("Value cannot be 0 or empty");
            return;
        }
        // Clears an error left by an earlier failed attempt once the value is valid.
        binding.formLyt.setError(null);
        // Empty or unknown picker text falls back to meters and distance.
        MTBaseUnit unit;
        try {
            unit = MTBaseUnit.valueOf(binding.fieldFour.getText().toString());
        } catch (IllegalArgumentException e) {
            unit = MTBaseUnit.meters;
        }
        MTMeasurementMode mode;
        try {
            mode = MTMeasurementMode.valueOf(binding.fieldTwo.getText().toString());
        } catch (IllegalArgumentException e) {
            mode = MTMeasurementMode.distance;
        }
        // When a measurement is selected, that same object is updated in place and passed on.
        // clearInput then refreshes the list and drops the selection.
        measurementManager.onMeasurementItemAdded(buildMeasurement(selectedMeasurement, value, unit, mode));
        clearInput();
    }

    /**
     * Hides the keyboard, reloads the list and resets the form to no selection.
     */
    public final void clearInput() {
        KeyBoardUtils.hideKeyboard(getView());
        // The list is refreshed before deselecting, so changes a save made in place show up.
        measurementAdapter.notifyDataSetChanged();
        // -1 is never a valid index, so this empties the form and sets selectedMeasurement to
        // null.
        selectMeasurementAt(-1);
    }
}
