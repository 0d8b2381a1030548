/*
 * Turns a menu click into a screen action: the argument is a menu item id, and the result is
 * always Unit. For kind 0 the id is matched against three ids, delete, rotate door and view walls,
 * and any other id does nothing; the two non-delete actions need the sheet's listener, which is
 * cast to DrawingFragment. The default kind ignores the argument.
 */
package app.ui.actions;

import kotlin.Unit;

import app.ui.DrawingFragment;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;

/**
 * Kind 0 handles WallObjectSheet menu ids; any other kind forwards to SolneZaActivity.
 */
public final class ActionClickListener implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        return switch (kind) {
            case 0 -> {
                WallObjectSheet sheet = (WallObjectSheet) target;
                // The argument must be a non-null Integer; a null would throw when it is unboxed
                // on the next line.
                Integer integer = (Integer) arg;
                int intValue = integer;
                Unit result;
                if (intValue != com.bosch.ptmt.cysaNo.R.id.delete) {
                    if (intValue != com.bosch.ptmt.cysaNo.R.id.rotate_door) {
                        if (intValue != com.bosch.ptmt.cysaNo.R.id.view_walls) {
                            result = Unit.INSTANCE;
                        } else {
                            WallObjectSheet.Listener callback = sheet.listener;
                            if (callback != null) {
                                // Only a DrawingFragment listener works here; any other
                                // implementation throws ClassCastException.
                                DrawingFragment drawingFragment = (DrawingFragment) callback;
                                WallModel wall = sheet.wallModel;
                                // Opens the walls view for the sheet's own wall, passing its
                                // length and identifier.
                                drawingFragment.openWallsView(wall.getWallLength(), wall.getIdentifier());
                            }
                            result = Unit.INSTANCE;
                        }
                    } else {
                        WallObjectSheet.Listener callback = sheet.listener;
                        if (callback != null) {
                            DrawingFragment drawingFragment = (DrawingFragment) callback;
                            WallObject object = drawingFragment.activeObject;
                            // With no active object the rotate click does nothing.
                            if (object != null) {
                                drawingFragment.binding.planDrawView.setRotationTypeForDoor(object);
                            }
                        }
                        result = Unit.INSTANCE;
                    }
                } else {
                    // Delete needs no listener, unlike the other two actions.
                    sheet.deleteWallObject();
                    result = Unit.INSTANCE;
                }
                yield result;
            }
            default -> {
                SolneZaActivity activity = (SolneZaActivity) target;
                activity.onMeasurementMenuItemPressed();
                yield Unit.INSTANCE;
            }
        };
    }
}
