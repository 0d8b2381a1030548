/*
 * Room object kinds; the only value is a universal object.
 */
package com.bosch.ptmt.cysano.ui.drawing

enum class RoomObjectType {
    UNIVERSAL_ROOM_OBJECT
}
