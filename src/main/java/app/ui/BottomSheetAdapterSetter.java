/*
 * A two-argument callback that takes two UCSize values and installs the wall action adapter on the
 * drawing fragment's bottom-sheet action list. The wall, height and apply-to-all flag are fixed
 * when the callback is built.
 */
package app.ui;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;

import functions.Function2;

public final class BottomSheetAdapterSetter implements Function2 {
    public final DrawingFragment owner;
    public final WallModel wallModel;
    public final boolean applyToAll;
    public final double heightValue;

    public BottomSheetAdapterSetter(DrawingFragment owner, WallModel wallModel, boolean applyToAll, double heightValue) {
        this.owner = owner;
        this.wallModel = wallModel;
        this.applyToAll = applyToAll;
        this.heightValue = heightValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WallModel wallModel = this.wallModel;
        boolean applyToAll = this.applyToAll;
        double heightValue = this.heightValue;
        UCSize uCSize = (UCSize) obj;
        UCSize uCSize2 = (UCSize) obj2;
        DrawingFragment owner = this.owner;
        // The second argument is passed to WallActionListener before the first, so callers must
        // supply the sizes in the order this swap expects; the callback always returns null.
        owner.binding.bottomSheet.actionList.setAdapter(owner.sketchViewModel.bottomSheetActionItems, new WallActionListener(heightValue, uCSize2, uCSize, wallModel, owner, applyToAll));
        return null;
    }
}
