/*
 * Is a three-argument Kotlin function of layout params, a float and a view, and kind chooses both
 * the target class and the action. Kind 0 puts a kind-0 TouchListener2 on the view. Kind 1 applies
 * the params to the drawing fragment's rlDraw. Other kinds record the view's measured height in
 * the dialog and may post an image resize on the UI thread. Every case returns Unit.
 */
package listeners;

import android.view.View;
import android.view.ViewGroup;

import app.bluetooth.dialog.DevicePageDialog;
import app.bluetooth.dialog.ImageSizeRunnable;
import app.ui.DrawingFragment;

import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;

public final class LayoutCallback implements kotlin.jvm.functions.Function3 {

    public final int kind;
    public final Object target;

    public LayoutCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object param1, Object param2, Object param3) {
        switch (this.kind) {
            case 0:
                // The target must match the kind's class, or the cast throws ClassCastException.
                SolneZaActivity solneZaActivity = (SolneZaActivity) this.target;
                ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) param1;
                Float floatValue = (Float) param2;
                View view = (View) param3;
                solneZaActivity.getClass();
                view.setOnTouchListener(new TouchListener2(0));
                return kotlin.Unit.INSTANCE;
            case 1:
                DrawingFragment drawingFragment = (DrawingFragment) this.target;
                ViewGroup.LayoutParams layoutParams2 = (ViewGroup.LayoutParams) param1;
                float floatValue2 = ((Float) param2).floatValue();
                View view2 = (View) param3;
                drawingFragment.getClass();
                // A float of zero leaves the layout unchanged.
                if (floatValue2 != 0.0f) {
                    drawingFragment.binding.rlDraw.setLayoutParams(layoutParams2);
                }
                return kotlin.Unit.INSTANCE;
            default:
                DevicePageDialog devicePageDialog = (DevicePageDialog) this.target;
                ViewGroup.LayoutParams layoutParams3 = (ViewGroup.LayoutParams) param1;
                Float floatValue3 = (Float) param2;
                View view3 = (View) param3;
                devicePageDialog.getClass();
                // The height is stored even when the page bundle is inactive.
                devicePageDialog.measuredSize = view3.getMeasuredHeight();
                if (devicePageDialog.pageBundle != null && devicePageDialog.pageBundle.getActive()) {
                    // Both sizes scale with the float, so 2.0 gives 114 and 64.
                    devicePageDialog.activity.runOnUiThread(new ImageSizeRunnable(devicePageDialog, 57.0f * floatValue3, floatValue3 * 32.0f));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
