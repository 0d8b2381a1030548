/*
 * Gson exclusion rule that drops fields marked with Exclude and also skips four classes: MMLine,
 * MMRectangle, MMAngle and MMTextBox.
 */
package com.bosch.ptmt.cysano.model.strategy;

import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.bosch.ptmt.cysano.model.dataobject.MMAngle;
import com.bosch.ptmt.cysano.model.dataobject.MMLine;
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle;
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class SolneZaExclStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(Exclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // Each test compares with ==, an exact class match, so a subclass of any of these four is
        // still serialized.
        return clazz == MMLine.class
                || clazz == MMRectangle.class
                || clazz == MMAngle.class
                || clazz == MMTextBox.class;
    }
}
