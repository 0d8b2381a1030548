/*
 * Development screen for entering measurements by hand. A value field and four enum pickers feed a
 * save action, which builds or edits an MTMeasurement and passes it to the injected
 * IMeasurementManager. An expandable list shows the measurements loaded through the view model.
 * Tapping a list group stores that item in selectedMeasurement and copies its fields into the
 * form, so the next save edits that object in place instead of creating a new one. After every
 * save or clear, the list is refreshed and the selection is reset to NOT_SELECTED, which empties
 * the form.
 */
package com.bosch.ptmt.cysano.ui.fragment.development;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import com.bosch.ptmt.cysano.adapter.ExpandableListAdapter;
import com.bosch.ptmt.cysano.databinding.FragmentDevelopmentMeasurementsBinding;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTBaseUnit;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceOperatorMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTSubMeasurementType;
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMeasurementsViewModel;
import com.bosch.ptmt.cysano.utils.KeyBoardUtils;
import com.bosch.ptmt.cysano.utils.MathUtils;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;

@AndroidEntryPoint()
public class DevelopmentMeasurementsFragment extends Hilt_DevelopmentMeasurementsFragment {
    //region Attributes
    private static final int NOT_SELECTED = -1;
    /**
     * Result of unparsable value text, and also the value isInputValid refuses, so neither a typed
     * 0 nor bad text can be saved.
     */
    private static final double DEFAULT_MEASUREMENT_VALUE = 0;

    private FragmentDevelopmentMeasurementsBinding binding;
    /**
     * Assigned only inside the loadMeasurements callback, so it can still be null when
     * onMeasurementUpdated runs, which is why that method checks it.
     */
    private ExpandableListAdapter measurementExpandableListAdapter;
    /**
     * Null means the next save creates a new measurement; otherwise the save changes this object's
     * fields directly.
     */
    private MTMeasurement selectedMeasurement = null;
    private DevelopmentMeasurementsViewModel viewModel;

    /**
     * Package-private so the injector in this package can assign it directly before the fragment
     * is used.
     */
    @Inject
    IMeasurementManager measurementManager;
    //endregion

    //region Overridden functions
    public static Fragment createInstance() {
        return new DevelopmentMeasurementsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because every click handler and callback reads views from it after this
        // method returns.
        binding = FragmentDevelopmentMeasurementsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same view model is returned for the fragment's lifetime.
        viewModel = new ViewModelProvider(this).get(DevelopmentMeasurementsViewModel.class);

        // Each picker lists the exact enum constant names, which the extract methods turn back
        // into constants with valueOf.
        binding.etUnitPicker.setAdapter(createAdapterFromEnumValues(MTBaseUnit.values()));
        binding.etMeasurementModePicker.setAdapter(createAdapterFromEnumValues(MTMeasurementMode.values()));
        binding.etDeviceOperatorModePicker.setAdapter(createAdapterFromEnumValues(MTDeviceOperatorMode.values()));
        binding.etMeasurementTypePicker.setAdapter(createAdapterFromEnumValues(MTMeasurementType.values()));

        // Starts the type picker on the same value the form falls back to when nothing is
        // selected.
        binding.etMeasurementTypePicker.setText(MTMeasurementType.device.name());
        binding.btnSave.setOnClickListener(v -> saveMeasurement());
        binding.btnClearInput.setOnClickListener(v -> clearInput());
        binding.btnReadOutLoud.setOnClickListener(v -> readMeasurement());

        initMeasurementsList();
    }

    //endregion

    //region Functionality
    private void initMeasurementsList() {
        // The adapter and both listeners are attached only inside this callback, so the list has
        // no adapter until measurements are delivered.
        viewModel.loadMeasurements(measurements -> {
            ExpandableListView list = binding.measurementExpandableList;
            list.setAdapter(measurementExpandableListAdapter = new ExpandableListAdapter(
                requireActivity(),
                measurementManager,
                null,
                viewModel,
                measurements)
            );

            // Returning false lets the list still expand or collapse the tapped group after the
            // form has been filled from it.
            list.setOnGroupClickListener((expandableListView, view, position, id) -> {
                onMeasurementSelectionUpdate(position);
                return false;
            });

            // While a finger is down the parent is told not to intercept, so a scrolling ancestor
            // does not take the list's gestures; each event is still forwarded to the list, and
            // the listener always reports it as handled.
            list.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                v.onTouchEvent(event);
                return true;
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * Sets selectedMeasurement from the list given by loadMeasurements, then mirrors that field
     * into the form: with a selection, its value and enum names fill the inputs and the read-out
     * button is shown; without one, the inputs are emptied and the type goes back to device. For
     * example, position 2 with 5 measurements selects the third item, while NOT_SELECTED (-1)
     * gives null.
     */
    private void onMeasurementSelectionUpdate(int position) {
        viewModel.loadMeasurements(measurements -> {
            this.selectedMeasurement = checkPosition(position, measurements.size()) ? measurements.get(position) : null;
            return Unit.INSTANCE;
        });

        final boolean isMeasurementSelected = this.selectedMeasurement != null;
        ViewKt.setVisible(binding.btnReadOutLoud, isMeasurementSelected);
        binding.btnClearInput.setEnabled(isMeasurementSelected);
        final String value = isMeasurementSelected ? String.valueOf(this.selectedMeasurement.getValue()) : "";
        final String unit = isMeasurementSelected ? this.selectedMeasurement.getUnit().name() : "";
        final String mode = isMeasurementSelected ? this.selectedMeasurement.getMeasurementMode().name() : "";
        final String operator = isMeasurementSelected ? this.selectedMeasurement.getDeviceOperatorMode().name() : "";
        final String type = isMeasurementSelected ? this.selectedMeasurement.getMeasurementType().name() : MTMeasurementType.device.name();
        binding.etValue.setText(value);
        // The false argument sets the text without filtering, so no dropdown pops open.
        binding.etUnitPicker.setText(unit, false);
        binding.etMeasurementModePicker.setText(mode, false);
        binding.etDeviceOperatorModePicker.setText(operator, false);
        binding.etMeasurementTypePicker.setText(type, false);
    }

    private void readMeasurement() {
        Toast.makeText(getContext(), "Not implemented yet!", Toast.LENGTH_LONG).show();
    }

    /**
     * Hides the keyboard, then parses and checks the value and stops if it is invalid. Otherwise
     * it builds the measurement from the form and hands it to onMeasurementItemAdded, which gets
     * both new and edited items. Finally it refreshes the list and resets the form.
     */
    private void saveMeasurement() {
        KeyBoardUtils.hideKeyboard(getView());

        final var measValue = extractValue();
        boolean isInputValid = isInputValid(measValue);

        if (!isInputValid) {
            return;
        }

        final var measurement = createOrUpdateMeasurement(this.selectedMeasurement, measValue);
        measurementManager.onMeasurementItemAdded(measurement);
        onMeasurementUpdated();
    }

    /**
     * Any parse failure, including empty text, yields DEFAULT_MEASUREMENT_VALUE; for example "abc"
     * or "" becomes 0 and is then refused by isInputValid.
     */
    private double extractValue() {
        try {
            return Double.parseDouble(binding.etValue.getText().toString());
        } catch (Exception e) {
            return DEFAULT_MEASUREMENT_VALUE;
        }
    }

    /**
     * Empty or unknown picker text falls back to meters; the other extract methods follow the same
     * pattern with their own defaults.
     */
    private MTBaseUnit extractUnitValue() {
        final String unitString = binding.etUnitPicker.getText().toString();
        try {
            return MTBaseUnit.valueOf(unitString);
        } catch (IllegalArgumentException exception) {
            return MTBaseUnit.meters;
        }
    }

    private MTMeasurementMode extractMeasurementModeValue() {
        final String modeString = binding.etMeasurementModePicker.getText().toString();
        try {
            return MTMeasurementMode.valueOf(modeString);
        } catch (IllegalArgumentException exception) {
            return MTMeasurementMode.distance;
        }
    }

    private MTDeviceOperatorMode extractDeviceOperatorModeValue() {
        final String deviceOperatorModString = binding.etDeviceOperatorModePicker.getText().toString();

        try {
            return MTDeviceOperatorMode.valueOf(deviceOperatorModString);
        } catch (IllegalArgumentException exception) {
            return MTDeviceOperatorMode.none;
        }
    }

    /**
     * The exact comparison with 0 catches both a typed zero and failed parsing; on success any
     * earlier error on the value field is removed.
     */
    private boolean isInputValid(double value) {
        if (value == DEFAULT_MEASUREMENT_VALUE) {
            binding.tilValue.setError("Value cannot be 0 or empty");
            return false;
        }

        binding.tilValue.setError(null);
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private MTMeasurement createOrUpdateMeasurement(@Nullable MTMeasurement selectedMeasurement, double measValue) {
        final MTBaseUnit unit = extractUnitValue();
        final MTMeasurementMode mode = extractMeasurementModeValue();
        final MTMeasurement measurement = createMeasurement(selectedMeasurement, measValue, unit, mode);
        measurement.setMeasurementType(extractMeasurementTypeValue());
        // Sub-measurements are rebuilt on every save and replace any the selected measurement
        // already had; modes without a case get null.
        measurement.setSubMeasurements(generateSubMeasurement(mode));
        return measurement;
    }

    private MTMeasurementType extractMeasurementTypeValue() {
        final String typeString = binding.etMeasurementTypePicker.getText().toString();

        try {
            return MTMeasurementType.valueOf(typeString);
        } catch (IllegalArgumentException exception) {
            return MTMeasurementType.device;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private MTMeasurement createMeasurement(@Nullable MTMeasurement selectedMeasurement, double value, MTBaseUnit unit, MTMeasurementMode mode) {
        // Obtain local date without time
        String localDateTimeString = DateUtils.toLocalDateStringWithOffset(LocalDate.now());

        MTMeasurement measurement;

        if (selectedMeasurement == null) {
            measurement = new MTMeasurement();
            measurement.setMeasurementType(MTMeasurementType.device);
            measurement.setCreatedDate(localDateTimeString);
            measurement.setConnectedBTDeviceName("Added via development settings screen");
        } else {
            measurement = selectedMeasurement;
        }

        measurement.setModifiedDate(localDateTimeString);
        // The rounding uses the decimal places in LocalSettings, so the stored value can differ
        // from the typed text.
        measurement.setValue(MathUtils.roundValue(value, LocalSettings.getInstance().getDecimalPlaces()));
        measurement.setUnit(unit);
        measurement.setMeasurementMode(mode);
        // Read from the picker here, so every sub-measurement built through this method gets the
        // same operator mode as its parent.
        measurement.setDeviceOperatorMode(extractDeviceOperatorModeValue());

        return measurement;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private Map<String, MTMeasurement> generateSubMeasurement(MTMeasurementMode mode) {
        switch (mode) {
            case indirectLength:
            case indirectHeight:
                return Map.ofEntries(
                    Map.entry(MTSubMeasurementType.first.name(), createMeasurement(null, 1, MTBaseUnit.meters, MTMeasurementMode.distance)),
                    Map.entry(MTSubMeasurementType.second.name(), createMeasurement(null, 2, MTBaseUnit.degrees, MTMeasurementMode.angle))
                );
            case minMax:
            case area:
                return Map.ofEntries(
                    Map.entry(MTSubMeasurementType.first.name(), createMeasurement(null, 1, MTBaseUnit.meters, MTMeasurementMode.distance)),
                    Map.entry(MTSubMeasurementType.second.name(), createMeasurement(null, 2, MTBaseUnit.meters, MTMeasurementMode.distance))
                );
            case volume:
            case wallArea:
            case trapezoid:
                return Map.ofEntries(
                    Map.entry(MTSubMeasurementType.first.name(), createMeasurement(null, 1, MTBaseUnit.meters, MTMeasurementMode.distance)),
                    Map.entry(MTSubMeasurementType.second.name(), createMeasurement(null, 2, MTBaseUnit.meters, MTMeasurementMode.distance)),
                    Map.entry(MTSubMeasurementType.third.name(), createMeasurement(null, 3, MTBaseUnit.meters, MTMeasurementMode.distance))
                );
            case doubleIndirectHeight:
                return Map.ofEntries(
                    Map.entry(MTSubMeasurementType.first.name(), createMeasurement(null, 1, MTBaseUnit.meters, MTMeasurementMode.distance)),
                    Map.entry(MTSubMeasurementType.second.name(), createMeasurement(null, 2, MTBaseUnit.meters, MTMeasurementMode.distance)),
                    Map.entry(MTSubMeasurementType.third.name(), createMeasurement(null, 3, MTBaseUnit.degrees, MTMeasurementMode.angle))
                );
            case pointToPointDistance:
                return Map.ofEntries(
                    Map.entry(MTSubMeasurementType.first.name(), createMeasurement(null, 3.50, MTBaseUnit.meters, MTMeasurementMode.distance)),
                    Map.entry(MTSubMeasurementType.second.name(), createMeasurement(null, 4.20, MTBaseUnit.meters, MTMeasurementMode.distance)),
                    Map.entry(MTSubMeasurementType.angle.name(), createMeasurement(null, 45, MTBaseUnit.degrees, MTMeasurementMode.angle))
                );
            // Any other mode, such as distance, gets no sub-measurements.
            default:
                return null;
        }
    }

    /**
     * Clearing shares the after-save path: it refreshes the list and drops the selection, which
     * empties the form.
     */
    private void clearInput() {
        KeyBoardUtils.hideKeyboard(getView());
        onMeasurementUpdated();
    }

    /**
     * Order matters: the list reloads its data first, then the value error is removed, and finally
     * the selection is reset to empty. That last step hides the read-out button and disables the
     * clear button.
     */
    private void onMeasurementUpdated() {
        if (measurementExpandableListAdapter != null) {
            measurementExpandableListAdapter.updateList();
        }
        binding.tilValue.setError(null);
        onMeasurementSelectionUpdate(NOT_SELECTED);
    }

    //region Helpers
    private <T extends Enum<T>> ArrayAdapter<String> createAdapterFromEnumValues(T[] values) {
        List<String> valuesArray = Arrays.stream(values).map(T::name).collect(Collectors.toList());
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, valuesArray);
    }

    /**
     * True only for 0 <= position < range; with range 3, positions 0 to 2 pass and -1 or 3 fail.
     */
    private boolean checkPosition(int position, int range) {
        return position >= 0 && position < range;
    }
    //endregion
    //endregion
}
