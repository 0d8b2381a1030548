/*
 * Converts associated measurements between the cloud model and the local model, one at a time or
 * as lists. The local entry gets a MeasuredType parsed from the cloud string by enum name, and its
 * element params are passed to MeasuredElementParamsFactory. The reverse direction writes the enum
 * name back, so the two directions match.
 */
package com.bosch.ptmt.cysano.data.factory;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudAssociatedMeasurementModel;
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class AssociatedMeasurementFactory {
    private AssociatedMeasurementFactory() {
        //preventing Instantiation
    }

    /**
     * Any missing or unparsable type gives a local model marked unknown with no params converted.
     * For example, a measuredElement string that names no MeasuredType constant makes valueOf
     * throw, and the catch below turns that into unknown.
     */
    public static AssociatedMeasurement convertFromCloud(CloudAssociatedMeasurementModel cloudModel) {
        AssociatedMeasurement localModel = new AssociatedMeasurement();
        try {
            if (cloudModel == null) {
                localModel.setMeasuredElement(MeasuredType.unknown);
                return localModel;
            }
            String measureElementTypeStr = cloudModel.measuredElement;
            if (measureElementTypeStr != null) {
                localModel.setMeasuredElement(MeasuredType.valueOf(measureElementTypeStr));
            } else {
                localModel.setMeasuredElement(MeasuredType.unknown);
                return localModel;
            }
        } catch (Exception e) {
            localModel.setMeasuredElement(MeasuredType.unknown);
            return localModel;
        }
        // Params conversion runs outside the try, so a failure here reaches the caller instead of
        // turning into unknown.
        localModel.setMeasuredElementParams(MeasuredElementParamsFactory.convertFromCloud(cloudModel.getMeasuredElementParams()));
        return localModel;
    }

    public static CloudAssociatedMeasurementModel convertFromLocal(AssociatedMeasurement model) {
        CloudAssociatedMeasurementModel cloudModel = new CloudAssociatedMeasurementModel();
        cloudModel.measuredElement = model.getMeasuredElement().name();
        cloudModel.setMeasuredElementParams(MeasuredElementParamsFactory.convertFromLocal(model.getMeasuredElementParams()));
        return cloudModel;
    }

    public static List<AssociatedMeasurement> convertListFromCloud(List<CloudAssociatedMeasurementModel> items) {
        if (items == null) {
            // A null list becomes an empty, unmodifiable list. Null elements inside a list each
            // become an unknown entry, so order and count are kept.
            return Collections.emptyList();
        }
        List<AssociatedMeasurement> localModel = new ArrayList<>();
        for (CloudAssociatedMeasurementModel element : items) {
            localModel.add(convertFromCloud(element));
        }
        return localModel;
    }

    public static List<CloudAssociatedMeasurementModel> convertListFromLocal(List<AssociatedMeasurement> items) {
        List<CloudAssociatedMeasurementModel> cloudModelList = new ArrayList<>();
        // A null list throws NullPointerException here rather than giving an empty result.
        for (AssociatedMeasurement localModel : Objects.requireNonNull(items)) {
            cloudModelList.add(convertFromLocal(localModel));
        }
        return cloudModelList;
    }
}
