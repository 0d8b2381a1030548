package com.bosch.ptmt.cysano.model.strategy;

import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Gson skips fields marked with Exclude, and anything whose type is exactly MMSolneZa.
 */
public class CanvasExclStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(Exclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // This is an exact class match, so subclasses of MMSolneZa are still serialized.
        return clazz == MMSolneZa.class;
    }
}
