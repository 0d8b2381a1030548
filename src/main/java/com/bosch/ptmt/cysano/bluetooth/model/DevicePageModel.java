/*
 * What the Bluetooth dialogs need to know about the screen that opened them: how to display the
 * connected tool, which project, canvas and sketch are open, and the opening screen's class name.
 */
package com.bosch.ptmt.cysano.bluetooth.model;

import java.io.Serializable;

public class DevicePageModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String displayType;
    private String projectId;
    private String canvasId;
    private String sketchId;
    private String launchScreen;
    private boolean shouldDismissDeviceInfoInOnPause;

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getCanvasId() {
        return canvasId;
    }

    public void setCanvasId(String canvasId) {
        this.canvasId = canvasId;
    }

    public String getSketchId() {
        return sketchId;
    }

    public void setSketchId(String sketchId) {
        this.sketchId = sketchId;
    }

    public String getLaunchScreen() {
        return launchScreen;
    }

    public void setLaunchScreen(String launchScreen) {
        this.launchScreen = launchScreen;
    }

    public boolean isShouldDismissDeviceInfoInOnPause() {
        return shouldDismissDeviceInfoInOnPause;
    }

    public void setShouldDismissDeviceInfoInOnPause(boolean shouldDismissDeviceInfoInOnPause) {
        this.shouldDismissDeviceInfoInOnPause = shouldDismissDeviceInfoInOnPause;
    }

    /** Whether the dialog shows the connected tool in its small form. */
    public boolean isMini() {
        return "connected_device_display_mini".equals(displayType);
    }

    /** Shows the connected tool in its small form; false leaves the display type as it is. */
    public void setMini(boolean mini) {
        if (mini) {
            displayType = "connected_device_display_mini";
        }
    }
}
