package app.bluetooth.dialog;

/**
 * Restyles the measure button for the laser state: the tablet-landscape button in mini display on
 * a tablet in landscape, the distance button otherwise. Then the device image is updated, forced when forceRefresh is set.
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
        if (dialog.isMiniDisplayMode() && dialog.hasRequiredPermissions() && dialog.binding.distanceTabletLandButton != null)
        {
            dialog.updateMeasureButton(dialog.binding.distanceTabletLandButton, animate);
        }
        else
        {
            dialog.updateMeasureButton(dialog.binding.distanceButton, animate);
        }

        dialog.updateDeviceImage(forceRefresh);
    }
}
