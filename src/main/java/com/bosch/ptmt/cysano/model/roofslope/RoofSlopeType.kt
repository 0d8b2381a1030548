package com.bosch.ptmt.cysano.model.roofslope

/**
* Enum RoofSlopeTypes lists the different available Roof Slope Type shapes.
*/
enum class RoofSlopeType {
    SINGLE_HEIGHT,
    SINGLE_SLOPE,
    DOUBLE_HEIGHT,
    SINGLE_CORNER_SLOPE,
    DOUBLE_SLOPE,
    DOUBLE_HEIGHT_AND_DOUBLE_SLOPE,
    MULTI_HEIGHT_MULTI_CORNER_SLOPE,
    MULTI_HEIGHT_MULTI_SLOPE,
    DOUBLE_SPLIT_SLOPE
}
