/*
 * Something that can describe itself as the data map of an analytics event.
 */
package com.bosch.ptmt.cysano.tealium;

import app.tracking.AnalyticsSink;

import java.util.Map;

public interface DataLayer extends AnalyticsSink {
    Map<String, Object> getData();
}
