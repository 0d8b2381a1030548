/*
 * Converts doors between the cloud door model and the local Door, including their associated
 * measurements. The door type travels as one of four cloud strings, mapped to and from the four
 * local WallObjectType shadow constants. Outside-left is the default in both directions. The local
 * start point is written to both the cloud start point and the origin, and only the origin is read
 * back.
 */
package com.bosch.ptmt.cysano.data.factory;

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.wallobjects.CloudDoorModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType;
import com.bosch.ptmt.cysano.utils.AssociatedWallObjectMeasurements;

public class DoorFactory {
    /**
     * Cloud-side names of the four single-wing door types; each pairs with one local
     * WallObjectType constant.
     */
    private static final String SINGLE_WING_INSIDE_LEFT = "singleWingInsideLeft";
    private static final String SINGLE_WING_INSIDE_RIGHT = "singleWingInsideRight";
    private static final String SINGLE_WING_OUTSIDE_LEFT = "singleWingOutsideLeft";
    private static final String SINGLE_WING_OUTSIDE_RIGHT = "singleWingOutsideRight";

    private DoorFactory() {
        //preventing instatiation
    }

    public static Door convertFromCloudToLocal(CloudDoorModel cloudDoor) {
        Door door = new Door();
        // A null cloud measurement list becomes an empty local list.
        door.setAssociatedMeasurements(AssociatedMeasurementFactory.convertListFromCloud(cloudDoor.getAssociatedMeasurements()));
        door.setUUID(cloudDoor.getUUID());
        door.setModelType(cloudDoor.getModelType());
        door.setSize(cloudDoor.getSize());
        door.setStartPoint(cloudDoor.getOrigin());
        door.setCreatedDate(cloudDoor.getCreatedDate());
        door.setModifiedDate(cloudDoor.getModifiedDate());
        // getLocalDoorType always returns one of the four constant names, so valueOf cannot fail
        // here.
        door.setDoorType(WallObjectType.valueOf(getLocalDoorType(cloudDoor.getDoorType())));
        return door;
    }

    public static CloudDoorModel convertFromLocalToCloud(Door door) {
        // A null local name is sent as an empty string.
        CloudDoorModel doorModel = new CloudDoorModel(door.getUUID(), door.getModelType(), door.getName() == null ? "" : door.getName());
        AssociatedWallObjectMeasurements measurements = door.associatedMeasurements;
        // When the local door has no measurements, they stay unset on the cloud model.
        if (measurements != null) {
            doorModel.setAssociatedMeasurements(AssociatedMeasurementFactory.convertListFromLocal(measurements));
        }

        doorModel.setSize(door.getSize());
        doorModel.setStartPoint(door.getStartPoint());
        doorModel.setOrigin(door.getStartPoint());
        doorModel.setCreatedDate(door.getCreatedDate());
        doorModel.setModifiedDate(door.getModifiedDate());
        // The local door type must be non-null, since name() is called on it.
        doorModel.setDoorType(getCloudDoorType(door.getDoorType().name()));

        return doorModel;
    }

    /**
     * Maps by enum name. For example, InsideRightShadow gives singleWingInsideRight, and
     * getLocalDoorType turns that back into InsideRightShadow.
     */
    private static String getCloudDoorType(String doorType) {
        if (doorType.equals(WallObjectType.InsideLeftShadow.name())) {
            return SINGLE_WING_INSIDE_LEFT;
        } else if (doorType.equals(WallObjectType.InsideRightShadow.name())) {
            return SINGLE_WING_INSIDE_RIGHT;
        } else if (doorType.equals(WallObjectType.OutsideLeftShadow.name())) {
            return SINGLE_WING_OUTSIDE_LEFT;
        } else if (doorType.equals(WallObjectType.OutsideRightShadow.name())) {
            return SINGLE_WING_OUTSIDE_RIGHT;
        } else { //Fallback for unrecognized door types
            return SINGLE_WING_OUTSIDE_LEFT;
        }
    }

    private static String getLocalDoorType(String doorType) {
        // The constant is the receiver of equals, so a null doorType falls through to the default
        // instead of throwing.
        if (SINGLE_WING_INSIDE_LEFT.equals(doorType)) {
            return WallObjectType.InsideLeftShadow.name();
        } else if (SINGLE_WING_INSIDE_RIGHT.equals(doorType)) {
            return WallObjectType.InsideRightShadow.name();
        } else if (SINGLE_WING_OUTSIDE_LEFT.equals(doorType)) {
            return WallObjectType.OutsideLeftShadow.name();
        } else if (SINGLE_WING_OUTSIDE_RIGHT.equals(doorType)) {
            return WallObjectType.OutsideRightShadow.name();
        } else { //If for whatever reason doorType was not set
            return WallObjectType.OutsideLeftShadow.name();
        }
    }
}
