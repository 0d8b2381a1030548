/*
 * Keeps the session's measurement list. It listens to the device manager, so every valid result a
 * connected tool delivers (already stored by the device layer) is put at the top of the list;
 * measurements added by hand are stored through the measurement repository, or by the
 * measurement itself when no repository is given.
 */
package com.bosch.ptmt.cysano.mtmeasurement;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice;
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

/**
 * Serves both as the list manager the screens call and as a device listener; of the listener
 * callbacks, only onMeasurementResult changes the list.
 */
public class MeasurementManagerImpl implements IMeasurementManager, IBTDeviceManager.OnBTDeviceListener {

    private final IBTDeviceManager btDeviceManager;
    private final MeasurementRepository measurementRepository;
    /**
     * A CopyOnWriteArrayList, so screens holding this live list can iterate it while device
     * callbacks add to it; each write copies the whole array.
     */
    private final List<MTMeasurement> mtMeasurements = new CopyOnWriteArrayList<>();

    @Inject
    public MeasurementManagerImpl(IBTDeviceManager btDeviceManager, MeasurementRepository measurementRepository) {
        this.btDeviceManager = btDeviceManager;
        this.measurementRepository = measurementRepository;
        // A null device manager is accepted; then no device results reach the list, and only calls
        // through this interface fill it.
        if (btDeviceManager != null) {
            btDeviceManager.addOnBTDeviceListener(this);
        }
    }

    /**
     * For callers without a repository: hand-added measurements then store themselves.
     */
    public static MeasurementManagerImpl newInstance(IBTDeviceManager btDeviceManager) {
        return new MeasurementManagerImpl(btDeviceManager, null);
    }

    @NonNull
    @Override
    public List<MTMeasurement> getMtMeasurements() {
        return mtMeasurements;
    }

    /**
     * Matches by identity, or by UUID when the given measurement has one; a measurement with a
     * null UUID matches only itself. Returns the first match, or -1.
     */
    private int indexOf(MTMeasurement measurement) {
        for (int i = 0; i < mtMeasurements.size(); i++) {
            MTMeasurement item = mtMeasurements.get(i);
            if (item == measurement || (measurement.getUUID() != null && Objects.equals(item.getUUID(), measurement.getUUID()))) {
                return i;
            }
        }
        return -1;
    }

    private void store(MTMeasurement measurement) {
        // A null repository, as from newInstance, makes the measurement save itself.
        if (measurementRepository != null) {
            measurementRepository.saveMeasurement(measurement, false);
        } else {
            measurement.save();
        }
    }

    @Override
    public void onMeasurementItemAdded(@NonNull MTMeasurement measurement) {
        // Storing comes before the list change, so an edited measurement is persisted whether it
        // replaces an entry or is new.
        store(measurement);
        int index = indexOf(measurement);
        // An entry with the same UUID is replaced in place and keeps its position; only an unknown
        // measurement goes to index 0.
        if (index >= 0) {
            mtMeasurements.set(index, measurement);
        } else {
            mtMeasurements.add(0, measurement);
        }
    }

    @Override
    public void onMeasurementItemDeleted(@NonNull MTMeasurement measurement) {
        int index = indexOf(measurement);
        if (index >= 0) {
            mtMeasurements.remove(index);
        }
    }

    @Override
    public void onMeasurementListCleared(@NonNull List<MTMeasurement> measurements) {
        // When handed the live list itself, it is emptied at once; otherwise a snapshot of the
        // given list is walked and each entry is removed by identity or UUID.
        if (measurements == mtMeasurements) {
            mtMeasurements.clear();
        } else {
            for (MTMeasurement measurement : new ArrayList<>(measurements)) {
                onMeasurementItemDeleted(measurement);
            }
        }
    }

    @Override
    public void onMeasurementListChanged(@NonNull MTMeasurement measurement, boolean added, int index) {
        // Removing first turns an existing entry into a move: with [A,B,C] and A at index 2, A is
        // removed to give [B,C], then inserted at min(2,2)=2, giving [B,C,A].
        int current = indexOf(measurement);
        if (current >= 0) {
            mtMeasurements.remove(current);
        }
        if (added) {
            // The index is clamped to 0..size after the removal, so -1 inserts at the top and 99
            // at the end.
            mtMeasurements.add(Math.max(0, Math.min(index, mtMeasurements.size())), measurement);
        }
    }

    /**
     * A valid result of the connected tool; the device layer has stored it already.
     */
    @Override
    public void onMeasurementResult(MTMeasurement measurement) {
        // A result already in the list (same object or UUID) is skipped, so a repeated delivery
        // adds no second row; nothing is stored here.
        if (measurement != null && indexOf(measurement) < 0) {
            mtMeasurements.add(0, measurement);
        }
    }

    @Override
    public void onDeviceConnected(MTBluetoothDevice device) {
    }

    @Override
    public void onDeviceDisconnected() {
    }

    @Override
    public void connectivityStatusChanged(int state) {
    }

    /**
     * A GLM reading arriving through this callback adds nothing to the list.
     */
    @Override
    public void didReceiveGLMMeasurement(DistanceMeasurementModel model, MTMeasurement measurement, boolean notifyAdapter) {
    }

    @Override
    public void onDeviceListChanged(ArrayList<MTBluetoothDevice> devices) {
    }
}
