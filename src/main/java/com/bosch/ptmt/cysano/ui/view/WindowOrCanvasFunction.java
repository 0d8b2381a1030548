/*
 * Picks one of two mappings by kind. Kinds 0 and 1 both create a window at the given point on obj
 * as a WallModel. Any other kind asks obj, as a Provider, for the model under a string key and
 * casts it to CanvasModel.
 */
package com.bosch.ptmt.cysano.ui.view;

import com.bosch.ptmt.cysano.data.persistence.provider.Provider;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;

import java.util.function.Function;

public final class WindowOrCanvasFunction implements Function {

    /**
     * Its type must match kind: a WallModel for kinds 0 and 1 and a Provider otherwise, or apply
     * fails with a ClassCastException.
     */
    public final Object obj;
    public final int kind;

    public WindowOrCanvasFunction(Object obj, int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    @Override
    public final Object apply(Object arg) {
        switch (kind) {
            case 0:
                return ((WallModel) obj).createWindow((CGPoint) arg);
            case 1:
                return ((WallModel) obj).createWindow((CGPoint) arg);
            default:
                return (CanvasModel) ((Provider) obj).provide((String) arg);
        }
    }
}
