/*
 * Enumerates the sources a calculated value can come from; CloudCalculationOption holds lists of
 * them for each side.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject

/**
 * [CloudCalculationBase] is the enum class of source for calculated value
 */
enum class CloudCalculationBase {
    PERIMETER, /** calculated from perimeter **/
    WALL_AREA, /** calculated from Wall Area **/
    FLOOR_AREA /** calculated from Floor Area **/
}
