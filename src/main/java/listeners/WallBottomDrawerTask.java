/*
 * Deferred task whose mode picks one of two jobs on its target. In mode 0 the target is a
 * WallViewActivity, and the task shows its wall-object drawer with arg, passing handlers for the
 * drawer's state changes. In every other mode the target is a Bluetooth tools dialog, and arg is
 * read as a Bluetooth adapter state.
 */
package listeners;

import android.bluetooth.BluetoothAdapter;

import app.bluetooth.dialog.BluetoothToolsDialog;
import com.bosch.ptmt.cysano.data.BottomDrawerStateAction;
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public final class WallBottomDrawerTask implements Runnable {
    public final int mode;
    public final Object target;
    public final int arg;
    public WallBottomDrawerTask(Object target, int arg, int mode) {
        this.mode = mode; this.target = target; this.arg = arg;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int arg = this.arg;
        Object target = this.target;
        switch (mode) {
            case 0: {
                WallViewActivity a = (WallViewActivity) target;
                // BottomDrawerStateAction bundles four handlers built on the same activity, and
                // its last two slots are left null.
                a.wallObjectDrawerController.show(arg, 4, new BottomDrawerStateAction(new WallObjectTypeHandler(a, 0), new WallViewResetAction(a, 2), new WallViewEditPanelAction(a, 1), new WallViewDeferredAction(a, 1), null, null));
                return;
            }
            default: {
                // The target must match the mode, or this cast throws ClassCastException.
                BluetoothToolsDialog d = (BluetoothToolsDialog) target;
                // Turning on starts the scan. Off or turning off reports the scan finished. Other
                // states change nothing.
                switch (arg) {
                    case BluetoothAdapter.STATE_ON: d.startScan(); d.refreshView(); break;
                    // The null check lets a dialog without a BLE manager still refresh its view.
                    case BluetoothAdapter.STATE_OFF: case BluetoothAdapter.STATE_TURNING_OFF: if (d.bleManager != null) { d.bleManager.onScanFinished(); } d.refreshView(); break;
                    default: break;
                }
                return;
            }
        }
    }
}
