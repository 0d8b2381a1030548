/*
 * Picks one of two lookups by kind: kind 0 maps an AssociatedMeasurement to its measured element,
 * and any other kind passes a string to MMSolneZa.getSolneZaModel.
 */
package com.bosch.ptmt.cysano.ui.view;

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement;

import java.util.function.Function;

public final class ElementLookupFunction implements Function {

    public final int kind;

    public ElementLookupFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return ((AssociatedMeasurement) obj).getMeasuredElement();
            default:
                return MMSolneZa.getSolneZaModel((String) obj);
        }
    }
}
