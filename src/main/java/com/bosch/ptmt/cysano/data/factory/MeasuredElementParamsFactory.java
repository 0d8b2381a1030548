/*
 * Converts measured-element parameters, a state plus one measurement, between cloud and local
 * models. MeasurementFactory handles the measurement, and the state is parsed from its string,
 * with defaults for missing or unknown values.
 */
package com.bosch.ptmt.cysano.data.factory;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudMeasuredElementParamsModel;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.model.measurement.MeasuredElementParams;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState;

public class MeasuredElementParamsFactory {
    private MeasuredElementParamsFactory() {
        //preventing Instantiation
    }

    public static MeasuredElementParams convertFromCloud(CloudMeasuredElementParamsModel model) {
        MeasuredElementParams localModel = new MeasuredElementParams();

        // The state is resolved before the measurement. The model must be non-null because its
        // fields are read directly.
        localModel.setState(getMeasurementElementState(model));

        MTMeasurement mtMeasurement = MeasurementFactory.convertFromCloud(model.measurement);
        localModel.setMeasurement(mtMeasurement);
        return localModel;
    }

    public static CloudMeasuredElementParamsModel convertFromLocal(MeasuredElementParams model) {
        CloudMeasuredElementParamsModel cloudModel = new CloudMeasuredElementParamsModel();

        // The read side parses the state with valueOf. So the state survives a round trip only
        // when getValue returns the constant's name; any other string reads back as none.
        cloudModel.state = model.getState().getValue();

        cloudModel.measurement = MeasurementFactory.convertFromLocal(model.getMeasurement());
        return cloudModel;
    }

    /**
     *
     * @param model cloud measurement element model
     * @return MEASURED for empty state, NONE for an unknown state, otherwise based on the string measurement element type value.
     */
    private static MeasuredElementState getMeasurementElementState(CloudMeasuredElementParamsModel model) {
        MeasuredElementState result = MeasuredElementState.none;
        String stateParam = model.state;
        // A null state is treated the same as an empty one.
        if (stateParam == null || stateParam.isEmpty()) {
            result = MeasuredElementState.measured;
        } else {
            try {
                result = MeasuredElementState.valueOf(model.state);
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return result;
    }
}
