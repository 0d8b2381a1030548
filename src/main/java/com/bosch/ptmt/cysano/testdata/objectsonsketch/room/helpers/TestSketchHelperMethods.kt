/*
 * Builds a closed rectangular room by saving four walls in sequence through the settings view
 * model. A canvas-save function with an empty body sits beside it.
 */
package com.bosch.ptmt.cysano.testdata.objectsonsketch.room.helpers

import android.graphics.Point
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.settings.SettingsRoomDetailViewModel

/**
 * The corners are (50,100), (800,100), (800,800) and (50,800). Each wall starts where the previous
 * one ended, and the last returns to the first corner, giving a 750 by 700 point outline. Every
 * call passes prevWall null and no drawn wall.
 */
fun drawRoom(viewModel: SettingsRoomDetailViewModel, sketch: MMSketch) {
    // Draw the room
    viewModel.saveWallModel(
        startPointModel = null,
        startPoint = Point(50, 100),
        endPoint = Point(800, 100),
        endPointModel = null,
        addPoint = false,
        sketch = sketch
    )
    viewModel.saveWallModel(
        startPointModel = null,
        startPoint = Point(800, 100),
        endPoint = Point(800, 800),
        endPointModel = null,
        addPoint = false,
        sketch = sketch
    )
    viewModel.saveWallModel(
        startPointModel = null,
        startPoint = Point(800, 800),
        endPoint = Point(50, 800),
        endPointModel = null,
        addPoint = false,
        sketch = sketch
    )
    viewModel.saveWallModel(
        startPointModel = null,
        startPoint = Point(50, 800),
        endPoint = Point(50, 100),
        endPointModel = null,
        addPoint = false,
        sketch = sketch
    )
}

/***
 * Intentionally does nothing.
 */
fun saveCanvasModel(
    canvasModel: CanvasModel,
    sketch: MMSketch,
    projectId: String
) {
}
