/*
 * Something that can describe itself as the data map of an analytics event.
 */
package com.bosch.ptmt.cysano.tealium;

import java.util.Map;

public interface DataLayer {
    Map<String, Object> getData();
}
