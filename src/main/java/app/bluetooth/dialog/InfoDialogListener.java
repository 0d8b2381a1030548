/*
 * Callback that receives a BluetoothConnectivityInfoDialog instance.
 */
package app.bluetooth.dialog;

public interface InfoDialogListener
{
    void onConnectivityInfo(BluetoothConnectivityInfoDialog dialog);
}
