/*
 * Converts walls between the cloud wall model and the local WallModel, along with their doors and
 * windows. Reading strips the wall prefix from the UUID and converts each referenced door and
 * window through DoorFactory and WindowFactory. It also records their UUIDs in a references map
 * keyed by model type. Writing builds a new reference object with every local door and window
 * converted back. The UUID is sent as stored locally, so the stripped prefix is not restored.
 */
package com.bosch.ptmt.cysano.data.factory;

import android.text.TextUtils;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.wallobjects.CloudDoorModel;
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.wall.CloudWallModel;
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.wall.CloudWallReference;
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.wallobjects.CloudWindowModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WallFactory {
    private WallFactory() {
        //prevent instantiation
    }

    public static WallModel convertFromCloud(CloudWallModel cloudModel) {
        WallModel c = new WallModel();
        // The local UUID is the cloud UUID with the wall prefix removed.
        c.setUUID(replaceWallUUID(cloudModel.getUUID()));
        c.setCreatedDate(cloudModel.getCreatedDate());
        c.setModifiedDate(cloudModel.getModifiedDate());
        c.setEndPoint(cloudModel.getEndPoint());
        c.setRoofSlope(GeometricShapeFactory.convertFromCloud(cloudModel.getRoofSlope()));
        c.setStartPoint(cloudModel.getStartPoint());
        c.setModelType(cloudModel.getModelType());
        c.setAssociatedMeasurements(AssociatedMeasurementFactory.convertListFromCloud(cloudModel.getAssociatedMeasurements()));
        // Without cloud references, the local wall gets no doors, windows or references map.
        if (cloudModel.getReferences() != null) {
            Map<String, List<String>> references = new HashMap<>();
            List<String> doorsArray = new ArrayList<>();
            // Each door is added both as a converted object and by UUID, in cloud order. A null
            // door list still stores an empty list under the door key, and windows below work the
            // same way.
            if (cloudModel.getReferences().getDoors() != null) {
                for (CloudDoorModel door : cloudModel.getReferences().getDoors()) {
                    doorsArray.add(door.getUUID());
                    c.addDoor(DoorFactory.convertFromCloudToLocal(door));
                }
            }
            references.put(MMModelType.DOOR.getValue(), doorsArray);
            List<String> windowsArray = new ArrayList<>();
            if (cloudModel.getReferences().getWindows() != null) {
                for (CloudWindowModel window : cloudModel.getReferences().getWindows()) {
                    windowsArray.add(window.getUUID());
                    c.addWindow(WindowFactory.convertFromCloud(window));
                }
            }
            references.put(MMModelType.WINDOW.getValue(), windowsArray);
            c.setReferences(references);
        }
        return c;
    }

    public static CloudWallModel convertFromLocal(WallModel wall) {
        // The model type is always the wall type, whatever the local model holds.
        CloudWallModel cloudModel = new CloudWallModel(wall.getUUID(), MMModelType.WALL.getValue(), wall.getName());
        cloudModel.setCreatedDate(wall.getCreatedDate());
        cloudModel.setModifiedDate(wall.getModifiedDate());
        cloudModel.setEndPoint(wall.getEndPoint());
        cloudModel.setStartPoint(wall.getStartPoint());
        cloudModel.setRoofSlope(GeometricShapeFactory.convertFromLocal(wall.getRoofSlope()));
        // convertListFromLocal rejects a null list, so the wall must carry a measurement list,
        // even an empty one.
        cloudModel.setAssociatedMeasurements(AssociatedMeasurementFactory.convertListFromLocal(wall.getAssociatedMeasurements()));

        // References are always sent, with empty lists when the wall has no doors or windows.
        CloudWallReference references = new CloudWallReference();
        List<CloudDoorModel> doorModels = new ArrayList<>();
        for (Door door : wall.getAllDoors()) {
            doorModels.add(DoorFactory.convertFromLocalToCloud(door));
        }
        references.setDoors(doorModels);

        List<CloudWindowModel> windowModels = new ArrayList<>();
        for (Window window : wall.getAllWindows()) {
            windowModels.add(WindowFactory.convertFromLocal(window));
        }
        references.setWindows(windowModels);
        cloudModel.setReferences(references);
        return cloudModel;
    }

    /**
     *
     * @param uuid is a wall uuid which can have one of the following formats:
     * "wall/wall_fa2b66d3d1084f14b6c01095a2c9c468"
     * "wall/0eff9422-f8b1-47a1-ac60-306683f5c60c.MM"
     * "wall_80e7e5c0558b11e982520800200c9a66"
     *
     * @return in case of input is null or empty it will return the same input argument.
     */
    public static String replaceWallUUID(String uuid) {
        // replace removes every occurrence of the prefix, not only a leading one. For example,
        // "wall/wall_ab12" becomes "wall/ab12" and "x_wall_y" becomes "x_y". TextUtils.isEmpty
        // treats null and "" alike.
        return TextUtils.isEmpty(uuid) ?
                uuid         :
                uuid.replace("wall_","");
    }
}
