package app.tracking;

import java.util.HashMap;
import java.util.Map;

/**
 * Something that supplies tracking data (event_action, event_label, event_value).
 */
public interface AnalyticsSink {

    Map<String, Object> getData();

    /**
     * The data with event_label set to label; actionKey names the entry that is also sent as the
     * event's name.
     */
    default Map<String, Object> inject(String label, String actionKey) {
        HashMap<String, Object> data = new HashMap<>(getData());
        data.put("event_label", label);
        data.put("event_name", data.get(actionKey));
        return data;
    }
}
