/*
 * Two click handlers in one Function1, chosen by kind. Kind 0 takes a menu item id for a
 * WallObjectSheet and handles delete, rotate door and view walls, reaching DrawingFragment through
 * the sheet's callback and doing nothing for other ids; it returns Unit. Any other kind takes an
 * Exception, logs it with the activity's application context, and returns null.
 */
package app.ui.actions;

import kotlin.Unit;

import app.measure.MeasureUtils;
import app.ui.DrawingFragment;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;

public final class BottomSheetItemClickListener implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public BottomSheetItemClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        return switch (kind) {
            case 0 -> {
                WallObjectSheet sheet = (WallObjectSheet) target;
                Integer integer = (Integer) arg;
                int stability = WallObjectSheet.stability;
                // Unboxing requires a non-null Integer argument.
                int intValue = integer;
                Unit result;
                if (intValue != com.bosch.ptmt.cysaNo.R.id.delete) {
                    if (intValue != com.bosch.ptmt.cysaNo.R.id.rotate_door) {
                        if (intValue != com.bosch.ptmt.cysaNo.R.id.view_walls) {
                            result = Unit.INSTANCE;
                        } else {
                            WallObjectSheet.Callback callback = sheet.callback;
                            // View walls only refreshes the wall view, passing true; with no
                            // callback set, the click is ignored.
                            if (callback != null) {
                                ((DrawingFragment) callback).refreshWallView(true);
                            }
                            result = Unit.INSTANCE;
                        }
                    } else {
                        WallObjectSheet.Callback callback = sheet.callback;
                        if (callback != null) {
                            // The callback must be a DrawingFragment, or this cast throws
                            // ClassCastException.
                            DrawingFragment drawingFragment = (DrawingFragment) callback;
                            WallObject object = drawingFragment.selectedWallObject;
                            // Rotation applies to the fragment's selected wall object and is
                            // skipped when none is selected.
                            if (object != null) {
                                drawingFragment.binding.planView.setRotationTypeForDoor(object);
                            }
                        }
                        result = Unit.INSTANCE;
                    }
                } else {
                    // Delete goes straight to the sheet and needs no callback.
                    sheet.deleteWallObject();
                    result = Unit.INSTANCE;
                }
                yield result;
            }
            default -> {
                NoteAttachableActivity activity = (NoteAttachableActivity) target;
                // The argument must be an Exception here, not a menu id.
                Exception e = (Exception) arg;
                int stability = NoteAttachableActivity.stability;
                MeasureUtils.logException(e, activity.getApplicationContext(), "NoteAttachableActivity");
                // Only logs; the typed note stays. This branch returns null, unlike the sheet
                // branch.
                yield null;
            }
        };
    }
}
