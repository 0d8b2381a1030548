/*
 * Converts windows between the cloud window model and the local Window, with their associated
 * measurements converted through AssociatedMeasurementFactory. The local start point is sent as
 * both start point and origin, and only the origin is read back.
 */
package com.bosch.ptmt.cysano.data.factory;

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.wallobjects.CloudWindowModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window;

public class WindowFactory {
    private WindowFactory() {
        //prevent Instatiation
    }

    public static Window convertFromCloud(CloudWindowModel cloudWindow) {
        Window window = new Window();
        window.setUUID(cloudWindow.getUUID());
        window.setCreatedDate(cloudWindow.getCreatedDate());
        window.setModifiedDate(cloudWindow.getModifiedDate());
        // A null cloud measurement list becomes an empty local list.
        window.setAssociatedMeasurements(AssociatedMeasurementFactory.convertListFromCloud(cloudWindow.getAssociatedMeasurements()));
        window.setSize(cloudWindow.getSize());
        window.setStartPoint(cloudWindow.getOrigin());
        // The local model type comes from the cloud room object type.
        window.setModelType(cloudWindow.getRoomObjectType());
        return window;
    }

    public static CloudWindowModel convertFromLocal(Window window) {
        CloudWindowModel cloudWindow = new CloudWindowModel(window.getUUID(), window.getModelType(), window.getName());
        // This check is needed because convertListFromLocal throws on a null list. Without
        // measurements, the cloud field stays unset.
        if (window.getAssociatedMeasurements() != null) {
            cloudWindow.setAssociatedMeasurements(AssociatedMeasurementFactory.convertListFromLocal(window.getAssociatedMeasurements()));
        }
        cloudWindow.setSize(window.getSize());
        cloudWindow.setStartPoint(window.getStartPoint());
        cloudWindow.setOrigin(window.getStartPoint());
        cloudWindow.setCreatedDate(window.getCreatedDate());
        cloudWindow.setModifiedDate(window.getModifiedDate());
        return cloudWindow;
    }
}
