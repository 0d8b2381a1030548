/*
 * Turns one or more floor-plan sketches into a DXF drawing. Walls, windows, doors and wall objects
 * are serialized to JSON and passed to a JavaScript drawing function loaded from the app assets.
 * exportDFX drives the flow: it builds four JSON array strings in a fixed order and runs the 2D or
 * 3D script function through JsEvaluator. When the asynchronous result arrives, the returned text
 * is written to a file under the app's files directory. All builders get wall coordinates from
 * getWallStart and getWallEnd, which shift points into one workspace frame when more than one
 * sketch is exported, and results reach the caller only through the onSuccess and onError
 * callbacks.
 */
package com.bosch.ptmt.cysano.cad

import android.content.Context
import android.util.Log
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObjectPlacement
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType
import com.bosch.ptmt.cysano.model.getMeasurementValueForType
import app.webjs.JsEvaluator
import app.jseval.EvalCallback
import com.google.gson.Gson
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import kotlin.math.max
import org.apache.commons.io.FileUtils
import org.apache.commons.io.output.ByteArrayOutputStream

/**
 * onSuccess receives the File built for the written DXF text, while onError gets no details and is
 * invoked at most once per export.
 */
class CADExtractor(
    private val context: Context,
    private val sketches: List<MMSketch>,
    private val is3d: Boolean,
    private val includeOpenings: Boolean,
    private val includeObjects: Boolean,
    private val title: String,
    private val onSuccess: (File) -> Unit,
    private val onError: () -> Unit
) {

    companion object {
        private const val DXF_FILE_EXTENSION = ".dxf"
        /**
         * Public, and also the name of the filesDir subdirectory where DXF files are written and
         * from which the returned File path is built.
         */
        const val EXTRA_DXF_FILE_PATH = "DXF_FILE_PATH"

        // Default type for DXF file entities
        private const val DXF_DEFAULT_TYPE = "unknownType"
        /**
         * Asset-relative path of the script, read once while the object is being constructed.
         */
        private const val DXF_SCRIPT_PATH = "drawing_lib/JavaScript_DXF_writer/Drawing.js"
    }

    /**
     * Null when the asset cannot be opened or read for any reason; exportDFX then does nothing and
     * neither callback fires.
     */
    private val jsCode: String? = getJSScript(DXF_SCRIPT_PATH)
    /**
     * Set by the first error of an export and reset when the next export starts, so each export
     * reports at most one error to onError.
     */
    private var isErrorHandled = false
    // Check if we need to calculate relative to the whole workspace
    private val isRelativeToWorkspace = sketches.size > 1
    /**
     * Walls plus their windows and doors across all sketches, excluding universal wall objects;
     * two sketches of three walls, each wall with one window and one door, give 6 + 12 = 18.
     */
    private var allDrawingElementsCount = sketches.flatMap { it.allWalls }.count() + sketches.flatMap { it.allWalls.flatMap { wall -> wall.allWindows + wall.allDoors } }.count()

    /**
     * Exports the current sketch data to a DXF file.
     */
    fun exportDFX() {
        jsCode?.let {
            val sketchFunctionName = if (is3d) {
                JSFunctionName.DRAW_3D_SKETCH.label
            } else {
                JSFunctionName.DRAW_SKETCH.label
            }
            // The four arguments are JSON array strings in the order walls, windows, doors,
            // objects, matching the script function's parameters.
            val sketchArguments = getSketchArguments()
            // Returns at once; the DXF text or an error arrives later through the JsCallback.
            isErrorHandled = false
            callJSFunction(context, it, sketchFunctionName, *sketchArguments)
        }
    }


    private fun getWallStart(wall: WallModel, sketch: MMSketch): FloatArray {
        // The copy keeps the wall model's own point from being shifted by the addition below.
        val startPoint = wall.startPoint.copyOf()
        // With several sketches each sketch's origin is added; origin (100, 50) and wall start (2,
        // 3) give (102, 53), and a single sketch keeps (2, 3).
        if (isRelativeToWorkspace) {
            startPoint[0] += sketch.attachableProperties.origin[0]
            startPoint[1] += sketch.attachableProperties.origin[1]
        }
        return startPoint
    }

    private fun getWallEnd(wall: WallModel, sketch: MMSketch): FloatArray {
        val endPoint = wall.endPoint.copyOf()
        if (isRelativeToWorkspace) {
            endPoint[0] += sketch.attachableProperties.origin[0]
            endPoint[1] += sketch.attachableProperties.origin[1]
        }
        return endPoint
    }

    /**
     * Prepares the arguments for drawing a sketch.
     * @return An array of arguments for the drawing function.
     */
    private fun getSketchArguments(): Array<Any> {
        val arguments = mutableListOf<Any>()
        arguments.add(getWallsArguments())
        // Disabled categories are sent as the literal empty JSON array, so the script always
        // receives four arguments.
        arguments.add(if (includeOpenings) getWindowsArguments() else "[]")
        arguments.add(if (includeOpenings) getDoorsArguments() else "[]")
        arguments.add(if (includeObjects) getUniversalWallObjectsArguments() else "[]")
        return arguments.toTypedArray()
    }

    private fun getWallsArguments(): String {
        val gson = Gson()
        val wallsArguments = mutableListOf<WallDimensions>()
        sketches.forEach { sketch ->
            // Sketch has height if it is 3d and every wall without diagonals has a measured height
            val mostRecentSketchHasHeight = is3d && sketch.allWallsWithoutDiagonals.all { w -> w.measuredHeight > 0 }
            // The height flag above is true for a 3D sketch with no non-diagonal walls, since
            // all() on an empty list is true.
            sketch.allWalls.forEach { wall ->
                // Calculate relative to workspace coordinates if more than one sketch is present
                val wallStart = getWallStart(wall, sketch)
                val startX = wallStart[0]
                val startY = wallStart[1]
                val wallEnd = getWallEnd(wall, sketch)
                val endX = wallEnd[0]
                val endY = wallEnd[1]

                // If slope roof wall add additional parameters
                if (wall.roofSlope != null) {
                    addRoofSlopeWall(
                        wall, sketch, mostRecentSketchHasHeight,
                        wallsArguments, startX, startY, endX, endY
                    )
                } else {
                    // Y values are negated on output, flipping the y axis. Diagonal walls send
                    // their measured length in the height slot, and hasHeight also requires the
                    // sketch to be open.
                    wallsArguments.add(
                        WallDimensions(
                            startX = startX,
                            startY = -startY,
                            endX = endX,
                            endY = -endY,
                            height = if (wall.isDiagonal) wall.measuredLength.toDouble() else wall.measuredHeight.toDouble(),
                            hasHeight = sketch.isSketchOpen && mostRecentSketchHasHeight
                        )
                    )
                }

            }
        }
        return gson.toJsonTree(wallsArguments).asJsonArray.toString()
    }

    private fun addRoofSlopeWall(
        wall: WallModel, sketch: MMSketch, mostRecentSketchHasHeight: Boolean,
        wallsArguments: MutableList<WallDimensions>,
        startX: Float, startY: Float, endX: Float, endY: Float
    ) {
        val measuringEntities = wall.roofSlope.entities
        // The first entity's bottom value becomes the top height and the last one's the bottom
        // height. For entities (left 0, bottom 2.5) and (left 3, bottom 1.2) this gives topHeight
        // 2.5 and bottomHeight 1.2, and either becomes 0.0 when there are no entities.
        val topHeight = measuringEntities.firstOrNull()?.let { getMeasurementValueForType(it, MeasuredType.bottom) } ?: 0.0
        val bottomHeight = measuringEntities.lastOrNull()?.let { getMeasurementValueForType(it, MeasuredType.bottom) } ?: 0.0
        val additionalPoints = mutableListOf<Any>()

        // Points are flattened into alternating left and bottom values, so the example above
        // yields [0, 2.5, 3, 1.2].
        measuringEntities.forEach { measuringEntity ->
            val pointDistanceLeft = getMeasurementValueForType(measuringEntity, MeasuredType.left) ?: 0.0
            // This bottomHeight shadows the outer one only inside the lambda; the WallDimensions
            // below still receives the last entity's value.
            val bottomHeight = getMeasurementValueForType(measuringEntity, MeasuredType.bottom) ?: 0.0
            additionalPoints.addAll(listOf(pointDistanceLeft, bottomHeight))
        }

        // Same fields as a plain wall, with the slope heights, point list and hasSlope flag added.
        wallsArguments.add(
            WallDimensions(
                startX = startX,
                startY = -startY,
                endX = endX,
                endY = -endY,
                height = if (wall.isDiagonal) wall.measuredLength.toDouble() else wall.measuredHeight.toDouble(),
                hasHeight = sketch.isSketchOpen && mostRecentSketchHasHeight,
                topHeight = topHeight,
                bottomHeight = bottomHeight,
                additionalPoints = additionalPoints.toTypedArray(),
                hasSlope = true,
            )
        )
    }

    /**
     * Prepares the windows data for export.
     * @return The JSON string of windows data.
     */
    private fun getWindowsArguments(): String {
        val gson = Gson()
        val windowsArguments = mutableListOf<WallObjectDimensions>()
        sketches.forEach { sketch ->
            val allWallsMaxThickness = getAllWallsMaxThickness(sketch)
            sketch.allWalls.forEach { wall ->
                wall.allWindows.forEach { window ->
                    windowsArguments.add(
                        WallObjectDimensions(
                            objectStartX = window.startPoint[0],
                            objectStartY = window.startPoint[1],
                            objectWidth = window.objectSize.width.toDouble(),
                            objectHeight = window.objectSize.height.toDouble(),
                            objectType = DXF_DEFAULT_TYPE,
                            wallStartX = getWallStart(wall, sketch)[0],
                            wallStartY = -getWallStart(wall, sketch)[1],
                            wallEndX = getWallEnd(wall, sketch)[0],
                            wallEndY = -getWallEnd(wall, sketch)[1],
                            thickness = allWallsMaxThickness
                        )
                    )
                }
            }
        }
        return gson.toJsonTree(windowsArguments).asJsonArray.toString()
    }

    /**
     * Prepares the doors data for export.
     * @return The JSON string of doors data.
     */
    private fun getDoorsArguments(): String {
        val gson = Gson()
        val doorsArguments = mutableListOf<WallObjectDimensions>()
        sketches.forEach { sketch ->
            val allWallsMaxThickness = getAllWallsMaxThickness(sketch)
            sketch.allWalls.forEach { wall ->
                wall.allDoors.forEach { door ->
                    doorsArguments.add(
                        WallObjectDimensions(
                            objectStartX = door.startPoint[0],
                            objectStartY = door.startPoint[1],
                            objectWidth = door.objectSize.width.toDouble(),
                            objectHeight = door.objectSize.height.toDouble(),
                            objectType = getDoorType(door.doorType),
                            wallStartX = getWallStart(wall, sketch)[0],
                            wallStartY = -getWallStart(wall, sketch)[1],
                            wallEndX = getWallEnd(wall, sketch)[0],
                            wallEndY = -getWallEnd(wall, sketch)[1],
                            thickness = allWallsMaxThickness
                        )
                    )
                }
            }
        }
        return gson.toJsonTree(doorsArguments).asJsonArray.toString()
    }

    /**
     * Prepares the universal wall objects data for export.
     * @return The JSON string of universal wall objects data.
     */
    private fun getUniversalWallObjectsArguments(): String {
        val gson = Gson()
        val universalWallObjectsArguments = mutableListOf<WallObjectDimensions>()
        sketches.forEach { sketch ->
            sketch.allWalls.forEach { wall ->
                wall.allUniversalWallObjects.forEach { wallObject ->
                    universalWallObjectsArguments.add(
                        WallObjectDimensions(
                            objectStartX = wallObject.startPoint[0],
                            objectStartY = wallObject.startPoint[1],
                            objectWidth = wallObject.objectSize.width.toDouble(),
                            objectHeight = wallObject.objectSize.height.toDouble(),
                            objectType = DXF_DEFAULT_TYPE,
                            wallStartX = getWallStart(wall, sketch)[0],
                            wallStartY = -getWallStart(wall, sketch)[1],
                            wallEndX = getWallEnd(wall, sketch)[0],
                            wallEndY = -getWallEnd(wall, sketch)[1],
                            placeOnWall = (wallObject.placement == UniversalWallObjectPlacement.ON_WALL.value),
                            depth = wallObject.depth.value
                        )
                    )
                }
            }
        }
        return gson.toJsonTree(universalWallObjectsArguments).asJsonArray.toString()
    }

    private fun getJSScript(path: String): String? {
        return try {
            // Any failure, such as a missing asset or a read error, is caught and turned into
            // null.
            val stream = context.assets.open(path)
            readInputStreamAsString(stream)
        } catch (e: Exception) {
            null
        }
    }

    @Throws(IOException::class)
    private fun readInputStreamAsString(inputStream: InputStream): String {
        // Bytes are copied one at a time; the BufferedInputStream keeps each read from going to
        // the asset stream.
        val bis = BufferedInputStream(inputStream)
        return ByteArrayOutputStream().use { byteArrayOutputStream ->
            var result = bis.read()
            while (result != -1) {
                val byt = result.toByte()
                byteArrayOutputStream.write(byt.toInt())
                result = bis.read()
            }
            // Decoded with the platform default charset, so the script text must be valid in that
            // encoding.
            val resultString = byteArrayOutputStream.toString(Charset.defaultCharset())
            // Closing the buffered stream also closes the asset stream it wraps.
            bis.close()
            resultString
        }
    }

    private fun callJSFunction(context: Context, javascriptCode: String, name: String, vararg args: Any) {
        // A new evaluator is created for each call and destroyed in whichever callback finishes
        // it.
        val jsEvaluator = JsEvaluator(context)
        jsEvaluator.callFunction(
            javascriptCode,
            object : EvalCallback {
                override fun onResult(result: String) {
                    // Generate DXF file, callback
                    val dxfFile = try { generateDXFFile(result) } catch (e: Exception) { null }
                    if (dxfFile != null) {
                        onSuccess(dxfFile)
                    } else if (!isErrorHandled) {
                        isErrorHandled = true
                        this@CADExtractor.onError()
                    }
                    jsEvaluator.destroy()
                }

                override fun onError(errorMessage: String) {
                    // Do not call onError twice
                    if (!isErrorHandled) {
                        isErrorHandled = true
                        this@CADExtractor.onError()
                    }
                    jsEvaluator.destroy()
                }
            },
            name,
            *args
        )
    }

    private fun generateDXFFile(content: String): File {
        // Reusing a title overwrites the earlier file of the same name.
        val fileName = "$title${DXF_FILE_EXTENSION}"
        writeFileOnInternalStorage(context, fileName, content)
        return File(context.filesDir, "/$EXTRA_DXF_FILE_PATH/$fileName")
    }

    private fun writeFileOnInternalStorage(context: Context, sFileName: String?, sBody: String?) {
        val dir = File(context.filesDir, EXTRA_DXF_FILE_PATH)
        if (!dir.exists()) {
            // mkdir creates only this one level, relying on filesDir already existing; the result
            // is only logged.
            val result = dir.mkdir()
            Log.d("TAG", "writeFileOnInternalStorage: $result")
        }
        try {
            val gpxfile = File(dir, sFileName)
            // writeStringToFile replaces any existing content. Exceptions are printed and
            // rethrown, so generateDXFFile returns its File only after a successful write.
            FileUtils.writeStringToFile(gpxfile, sBody, Charset.defaultCharset())
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    private fun getDoorType(doorType: WallObjectType): String {
        // As an expression, the when must cover every WallObjectType, so adding an enum constant
        // fails compilation until it is mapped here; None maps to the same text as
        // DXF_DEFAULT_TYPE.
        return when(doorType) {
            WallObjectType.OutsideLeftShadow -> "singleWingOutsideLeft"
            WallObjectType.InsideLeftShadow -> "singleWingInsideLeft"
            WallObjectType.InsideRightShadow -> "singleWingInsideRight"
            WallObjectType.OutsideRightShadow -> "singleWingOutsideRight"
            WallObjectType.None -> "unknownType"
        }
    }

    // Largest in-wall object depth plus 0.1, or the largest through-wall object depth if that is greater
    private fun getAllWallsMaxThickness(sketch: MMSketch): Double{
        // Starts at zero, so a sketch without in-wall or through-wall objects yields 0.1.
        var allWallsMaxThickness = 0.0
        var allWallsObjectsThickness = 0.0
        sketch.allWalls.forEach { wall ->
            wall.allUniversalWallObjects.forEach { wallObject ->
                val wallObjectThickness = wallObject.depth.value
                // Objects with any other placement, such as on-wall, do not affect thickness;
                // depth must be non-null for in-wall and through-wall objects or the !! throws.
                if (wallObject.placement == UniversalWallObjectPlacement.IN_WALL.value) {
                    if (wallObjectThickness!! > allWallsMaxThickness) {
                        allWallsMaxThickness = wallObjectThickness
                    }
                }
                else if (wallObject.placement == UniversalWallObjectPlacement.THROUGH_WALL.value) {
                    if (wallObjectThickness!! > allWallsObjectsThickness) {
                        allWallsObjectsThickness = wallObjectThickness
                    }
                }
            }
        }
        // In-wall depths 0.2 and 0.3 with a through-wall depth of 0.5 give max(0.4, 0.5) = 0.5,
        // and without the through-wall object the result is 0.4.
        return max(allWallsMaxThickness + 0.1, allWallsObjectsThickness)
    }
}
