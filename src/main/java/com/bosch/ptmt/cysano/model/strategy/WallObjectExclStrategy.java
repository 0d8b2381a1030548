/*
 * Drops Exclude-annotated fields for Gson and skips the class PointModel by exact identity, so
 * PointModel is left out of the output but a subclass of it would not be.
 */
package com.bosch.ptmt.cysano.model.strategy;

import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.bosch.ptmt.cysano.model.PointModel;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class WallObjectExclStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(Exclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return clazz == PointModel.class;
    }
}
