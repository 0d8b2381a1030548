package app.bluetooth.dialog;

/**
 * Restyles the device page. The connected button is used only when connected with measurements,
 * the default button otherwise. Then the device image is updated, forced when forceRefresh is set.
 */
public final class StateUpdateRunnable implements Runnable
{
    public final boolean forceRefresh;
    public final boolean animate;
    public final DevicePageDialog dialog;

    public StateUpdateRunnable(DevicePageDialog dialog, boolean animate, boolean forceRefresh) {
        this.dialog = dialog;
        this.animate = animate;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run()
    {
        DevicePageDialog dialog = this.dialog;
        if (dialog.isConnected() && dialog.hasMeasurements())
        {
            dialog.styleButton(dialog.binding.connectedButton, animate);
        }
        else
        {
            dialog.styleButton(dialog.binding.defaultButton, animate);
        }

        dialog.updateDeviceImage(forceRefresh);
    }
}
