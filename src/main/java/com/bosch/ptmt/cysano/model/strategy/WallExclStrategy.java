/*
 * Gson exclusion rule that drops fields marked with Exclude and skips PointModel by exact class
 * match, so values typed PointModel are left out while its subclasses are kept.
 */
package com.bosch.ptmt.cysano.model.strategy;

import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.bosch.ptmt.cysano.model.PointModel;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class WallExclStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(Exclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return clazz == PointModel.class;
    }
}
