/*
 * The plain data layer of one analytics event: an action, a label and a value, put under the
 * DataLayerEventKey names. A null label or value is left out of the map.
 */
package com.bosch.ptmt.cysano.tealium;

import java.util.HashMap;
import java.util.Map;

public class DataLayerImpl implements DataLayer {

    private final String action;
    private final Object label;
    private final Object value;

    public DataLayerImpl(String action, Object label, Object value) {
        this.action = action;
        this.label = label;
        this.value = value;
    }

    @Override
    public Map<String, Object> getData() {
        Map<String, Object> data = new HashMap<>();
        if (action != null) {
            data.put(DataLayerEventKey.ACTION.getEvent(), action);
        }
        if (label != null) {
            data.put(DataLayerEventKey.LABEL.getEvent(), label);
        }
        if (value != null) {
            data.put(DataLayerEventKey.VALUE.getEvent(), value);
        }
        return data;
    }
}
