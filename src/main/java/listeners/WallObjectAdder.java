/*
 * Is a Consumer that adds each accepted object to the wall model, as a door when kind is 0 and as
 * a window otherwise. The object must be of that type, or the cast throws ClassCastException.
 */
package listeners;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window;

import java.util.function.Consumer;

public final class WallObjectAdder implements Consumer {
    public final int kind;
    public final WallModel model;

    public WallObjectAdder(WallModel wallModel, int kind) {
        this.kind = kind;
        this.model = wallModel;
    }

    @Override
    public final void accept(Object wallObject) {
        switch (this.kind) {
            case 0:
                model.addDoor((Door) wallObject);
                return;
            default:
                model.addWindow((Window) wallObject);
                return;
        }
    }
}
