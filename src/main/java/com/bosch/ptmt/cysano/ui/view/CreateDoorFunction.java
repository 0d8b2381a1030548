/*
 * Maps a point to a new door on a fixed wall, for use wherever a Function from CGPoint to Door is
 * expected.
 */
package com.bosch.ptmt.cysano.ui.view;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;

import java.util.function.Function;

public final class CreateDoorFunction implements Function<CGPoint, Door> {

    public final WallModel wall;
    public final int kind;

    public CreateDoorFunction(WallModel wall, int kind) {
        this.kind = kind;
        this.wall = wall;
    }

    @Override
    public final Door apply(CGPoint arg) {
        // The switch has only a default branch, so every kind value creates a door the same way.
        switch (kind) {
            default:
                return wall.createDoor((CGPoint) arg);
        }
    }

}
