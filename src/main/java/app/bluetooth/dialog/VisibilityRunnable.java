/*
 * Runs one step for a DevicePageDialog. Action 0 shows the panel when the manager's connected
 * device is valid and otherwise makes it INVISIBLE, which keeps its layout space. Any other action
 * dismisses the dialog.
 */
package app.bluetooth.dialog;

import android.view.View;

import app.measurement.BleStateHelper;

public final class VisibilityRunnable implements Runnable
{
    public final int action;
    public final DevicePageDialog host;

    public VisibilityRunnable(DevicePageDialog dialog, int action)
    {
        this.action = action;
        this.host = dialog;
    }

    @Override
    public final void run()
    {
        int action = this.action;
        DevicePageDialog dialog = this.host;

        switch (action) {
            case 0:
                if (BleStateHelper.isValidDevice(dialog.bluetoothManager.getConnectedDevice())) {
                    dialog.setPanelVisibility(View.VISIBLE);
                } else {
                    dialog.setPanelVisibility(View.INVISIBLE);
                }
                break;
            default:
                dialog.dismiss();
        }
    }
}
