/*
 * Closed set of sketch screen events. Most are payload-free singletons, and two carry a wall
 * object type.
 */
package com.bosch.ptmt.cysano.ui.sketch

sealed class SketchViewUiEvents {
    object DuplicateDoor : SketchViewUiEvents()
    object DuplicateWindow : SketchViewUiEvents()
    object RotateDoor : SketchViewUiEvents()
    object DeleteObject : SketchViewUiEvents()
    object ObjectAdded : SketchViewUiEvents()
    /**
     * The type is required when adding an object to a wall.
     */
    data class AddObjectToWall(val objectType: String) : SketchViewUiEvents()
    /**
     * Unlike AddObjectToWall, the type here may be null.
     */
    data class ChangeWallObjectType(val objectType: String?) : SketchViewUiEvents()
    object NoFreeSpaceAvailable : SketchViewUiEvents()
    object UniversalWallObjectPlacementUpdate : SketchViewUiEvents()
    object WallObjectMeasurementUpdated : SketchViewUiEvents()
}
