/*
 * Which screen opened the shared sketch controls: the sketch canvas or the floor-plan drawing.
 */
package com.bosch.ptmt.cysano.ui.sketch

enum class ScreenOrigin {
    SketchScreen,
    DrawingScreen
}
