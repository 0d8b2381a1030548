/*
 * Gson exclusion rule that drops fields carrying Exclude and skips the class WallModel by exact
 * match, so a subclass of WallModel is not skipped by this check.
 */
package com.bosch.ptmt.cysano.model.strategy;

import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class SketchExclStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(Exclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return clazz == WallModel.class;
    }
}
