/*
 * Is a Function that turns a point into a new wall object through the model: createDoor for kind 0
 * and createWindow for any other kind. The input must be a CGPoint.
 */
package listeners;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;

import java.util.function.Function;

public final class WallObjectFactory implements Function {

    public final WallModel model;
    public final int kind;

    public WallObjectFactory(WallModel wallModel, int kind) {
        this.kind = kind;
        this.model = wallModel;
    }

    @Override
    public final Object apply(Object point) {
        CGPoint clickPoint = (CGPoint) point;
        switch (this.kind) {
            case 0:
                return model.createDoor(clickPoint);
            default:
                return model.createWindow(clickPoint);
        }
    }
}
