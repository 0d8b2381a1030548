/*
 * Kinds of stored models. value is the modelType string the models carry and the key of their
 * lists in a references map.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.framework.model

enum class MMModelType(val value: String) {
    PROJECT("project"),
    CANVAS("canvas"),
    SKETCH("sketch"),
    NOTE("note"),
    PHOTO_MARKUP("solneZa"),
    MEASUREMENT("measurement"),
    LINE("line"),
    ANGLE("angle"),
    RECTANGLE("rectangle"),
    TEXT("text"),
    WALL("wall"),
    DOOR("door"),
    WINDOW("window"),
    OPENING("opening"),
    PASSAGE("passage"),
    UNIVERSAL_WALL_OBJECT("universalWallObject"),
    UNIVERSAL_ROOM_OBJECT("universalRoomObject");

    companion object {
        /**
         * The type whose value is the given string, or null for null or an unknown string.
         */
        @JvmStatic
        fun fromValue(value: String?): MMModelType? = entries.firstOrNull { it.value == value }
    }
}
