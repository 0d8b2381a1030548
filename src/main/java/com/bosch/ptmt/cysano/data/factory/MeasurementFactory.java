/*
 * Converts single measurements between the cloud model and the local MTMeasurement. Enum fields
 * travel as their constant names and are parsed back with valueOf. When the cloud leaves out a
 * value, the reader uses a default: manual type, front reference, or no operator mode. The writer
 * uses manual type and the local base unit setting.
 */
package com.bosch.ptmt.cysano.data.factory;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudMeasurementModel;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTBaseUnit;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceOperatorMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceReference;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType;

public class MeasurementFactory {
    private MeasurementFactory() {
        // prevent Instantiation with private constructor.
    }

    public static MTMeasurement convertFromCloud(CloudMeasurementModel model) {
        MTMeasurement localModel = new MTMeasurement();

        // A null cloud UUID leaves the local default in place.
        if (model.getUUID() != null) {
            localModel.setUUID(model.getUUID());
        }

        if (model.getUnit() != null) {
            // A null unit stays unset on the local model. A non-null unit is parsed, falling back
            // to degrees when it names no MTBaseUnit.
            localModel.setUnit(isNullOrEmptyCloudMeasuremenUnit(model));
        }

        if (model.getMeasurementType() != null) {
            // A name that matches no MTMeasurementType makes valueOf throw
            // IllegalArgumentException, which is not caught here. The same holds for device
            // reference and operator mode below.
            localModel.setMeasurementType(MTMeasurementType.valueOf(model.getMeasurementType()));
        } else {
            localModel.setMeasurementType(MTMeasurementType.manual);
        }

        if (model.getDeviceReference() != null) {
            localModel.setDeviceReference(MTDeviceReference.valueOf(model.getDeviceReference()));
        } else {
            //Fallback if type was not set by cloud
            localModel.setDeviceReference(MTDeviceReference.front);
        }

        if (model.getDeviceOperatorMode() != null) {
            localModel.setDeviceOperatorMode(MTDeviceOperatorMode.valueOf(model.getDeviceOperatorMode()));
        } else {
            //fall back if type was not set by cloud
            localModel.setDeviceOperatorMode(MTDeviceOperatorMode.none);
        }

        localModel.setValue(model.getValue());

        return localModel;
    }

    public static CloudMeasurementModel convertFromLocal(MTMeasurement model) {
        // The UUID is set both through the constructor and the setter.
        CloudMeasurementModel cloudModel = new CloudMeasurementModel(model.getUUID(), model.getName());
        cloudModel.setUUID(model.getUUID());
        cloudModel.setModelType(model.getModelType());
        cloudModel.setMeasurementType(isNullOrEmptyMeasurementType(model));
        cloudModel.setValue(model.getValue());
        cloudModel.setUnit(isNullOrEmptyMeasurementUnit(model));
        // A null device reference or operator mode is left out of the cloud model, and
        // convertFromCloud then reads it back as front or none.
        if (model.getDeviceReference() != null) {
            cloudModel.setDeviceReference(model.getDeviceReference().name());
        }
        if (model.getDeviceOperatorMode() != null) {
            cloudModel.setDeviceOperatorMode(model.getDeviceOperatorMode().name());
        }

        return cloudModel;
    }

    private static MTBaseUnit isNullOrEmptyCloudMeasuremenUnit(CloudMeasurementModel model) {
        MTBaseUnit unit;
        try {
            unit = MTBaseUnit.valueOf(model.getUnit());
        } catch (IllegalArgumentException iae) {
            // For example, an empty unit string or any unrecognized name maps to degrees.
            unit = MTBaseUnit.degrees;
        }
        return unit;
    }

    private static String isNullOrEmptyMeasurementType(MTMeasurement localModel) {
        return localModel.getMeasurementType() == null ||
                localModel.getMeasurementType().name().isEmpty() ?
                MTMeasurementType.manual.name() :
                localModel.getMeasurementType().name();
    }

    private static String isNullOrEmptyMeasurementUnit(MTMeasurement localModel) {

        // A null unit takes the base unit from LocalSettings at the time of conversion, so the
        // written unit depends on the current setting.
        return localModel.getUnit() == null ||
                localModel.getUnit().name().isEmpty() ?
                LocalSettings.getInstance().getBaseUnit().name() :
                localModel.getUnit().name();
    }
}
