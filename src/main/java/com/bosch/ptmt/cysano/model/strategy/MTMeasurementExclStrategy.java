/*
 * Gson exclusion rule that leaves out fields annotated with Exclude and, matched by exact name in
 * any class, the fields origin, isRootObject and references; shouldSkipClass never excludes a
 * type.
 */
package com.bosch.ptmt.cysano.model.strategy;

import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class MTMeasurementExclStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(Exclude.class) != null
                || f.getName().equals("origin")
                || f.getName().equals("isRootObject")
                || f.getName().equals("references");
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
