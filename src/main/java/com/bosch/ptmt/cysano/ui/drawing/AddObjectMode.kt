/*
 * Models the add-object state: none, or a room or wall mode that is either idle or carries a
 * chosen type.
 */
package com.bosch.ptmt.cysano.ui.drawing

sealed class AddObjectMode {
    data object None : AddObjectMode()

    data object RoomObjectIdle : AddObjectMode()
    data class RoomObject(val type: RoomObjectType) : AddObjectMode()

    data object WallObjectIdle : AddObjectMode()
    data class WallObject(val type: WallObjectType) : AddObjectMode()
}
