/*
 * A no-argument Kotlin callback that runs one of four close-or-refresh actions, chosen by type,
 * against a target object. The target is cast to AbstractBaseActivity for 0, WallViewActivity for
 * 1, DevicePageDialog for 2 and SketchFragment for any other value. Each branch returns
 * Unit.INSTANCE.
 */
package listeners;

import org.greenrobot.eventbus.EventBus;
import android.os.Handler;
import android.os.Looper;

import app.bluetooth.dialog.DevicePageDialog;
import app.sketch.SketchFragment;
import app.util.AndroidUtils;
import app.util.PermissionEvent;

import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
    // selects which target type and action this invoker handles
    public final int type;
    /**
     * Must be an instance of the class that type selects, or invoke throws ClassCastException.
     */
    public final Object target;

    public ActionInvoker(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0 -> {
                AbstractBaseActivity abstractBaseActivity = (AbstractBaseActivity) target;
                abstractBaseActivity.getClass();
                // The navigation-bar event is posted before the dialog and adapter are released.
                EventBus.getDefault().post(new PermissionEvent("Show navigation bar"));
                if (abstractBaseActivity.measurementOptionDialog != null && abstractBaseActivity.measurementOptionDialog.isShowing()) {
                    abstractBaseActivity.measurementOptionDialog.dismiss();
                    // The reference is cleared only when the dialog was showing; a hidden dialog
                    // stays referenced.
                    abstractBaseActivity.measurementOptionDialog = null;
                }
                abstractBaseActivity.measurementExpandableListAdapter = null;
                return Unit.INSTANCE;
            }
            case 1 -> {
                WallViewActivity wallViewActivity = (WallViewActivity) target;
                // Nothing runs unless the wall view and its model both exist. Unlike case 0, the
                // dismissed dialog is not set to null.
                if (wallViewActivity.wallDrawView != null && wallViewActivity.wallDrawView.getWallModel() != null) {
                    if (wallViewActivity.measurementOptionDialog != null && wallViewActivity.measurementOptionDialog.isShowing()) {
                        wallViewActivity.measurementOptionDialog.dismiss();
                    }
                    wallViewActivity.onChanged();
                    wallViewActivity.hideBottomSheetIfIdle();
                    // After 50 ms on the main thread, WallViewDelayedRunnable with type 1 calls
                    // drawRoomPreview.
                    new Handler(Looper.getMainLooper()).postDelayed(new WallViewDelayedRunnable(wallViewActivity, 1), 50);
                }
                return Unit.INSTANCE;
            }
            case 2 -> {
                DevicePageDialog devicePageDialog = (DevicePageDialog) target;
                // Any mode other than the mini display dismisses at once. In mini mode the dialog
                // stays open only if shouldShowMiniDisplay is true and the phone is not in
                // landscape.
                if (!"connected_device_display_mini".equals(devicePageDialog.displayMode)) {
                    devicePageDialog.dismiss();
                } else {
                    if (devicePageDialog.shouldShowMiniDisplay() && !AndroidUtils.isPhoneLandscape(devicePageDialog.activity)) {
                        devicePageDialog.label = "connected_device_display_mini";
                        devicePageDialog.showConnectedState();
                    } else {
                        devicePageDialog.dismiss();
                    }
                }
                return Unit.INSTANCE;
            }
            default -> {
                SketchFragment sketchFragment = (SketchFragment) target;
                // actionDialog is read without a null check, so it must already exist.
                if (sketchFragment.actionDialog.isShowing()) {
                    sketchFragment.actionDialog.dismiss();
                }
                sketchFragment.clearBorders();
                if (sketchFragment.sketchElement != null) {
                    // The element's border is set to white after all borders are cleared. Passing
                    // null as the theme resolves the color without theme attributes.
                    sketchFragment.sketchElement.setBorderColor(sketchFragment.getResources().getColor(com.bosch.ciamsdk.R.color.white, null));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
