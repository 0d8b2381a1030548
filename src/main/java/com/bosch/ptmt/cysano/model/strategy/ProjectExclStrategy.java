/*
 * Gson exclusion rule that drops only fields carrying the Exclude annotation; field names and
 * types play no part, so every other field is kept.
 */
package com.bosch.ptmt.cysano.model.strategy;

import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class ProjectExclStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(Exclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
