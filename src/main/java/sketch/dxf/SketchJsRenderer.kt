/*
 * Turns the walls, windows and doors of one or more sketches into three JSON arrays and passes
 * them, with the bundled Drawing.js script, to a JsEvaluator call of drawSketch or draw3DSketch.
 * The result goes to a RenderCallback, which writes the DXF file and calls onSuccess, or calls
 * onFailure once, guarded by errorReported. Wall coordinates go through getStartPoint and
 * getEndPoint, which shift them by each sketch's origin only when several sketches are merged.
 * Nothing starts until render is called, and if the script asset could not be read, render returns
 * without calling either callback.
 */
package sketch.dxf

import android.content.Context
import com.bosch.ptmt.cysano.cad.WallDimensions
import com.bosch.ptmt.cysano.cad.WallObjectDimensions
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType
import app.webjs.JsEvaluator
import com.google.gson.Gson
import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import java.nio.charset.Charset
import java.io.ByteArrayOutputStream

class SketchJsRenderer(
    val context: Context,
    val sketches: ArrayList<MMSketch>,
    val is3D: Boolean,
    val title: String,
    val onSuccess: (File) -> Unit,
    val onFailure: () -> Unit
) {
    /**
     * The script is read once, at construction; any failure to open or read the asset leaves this
     * null, which makes render return at once.
     */
    private val script = try {
        context.assets.open("drawing_lib/JavaScript_DXF_writer/Drawing.js").readText()
    } catch (e: Exception) {
        null
    }

    /**
     * RenderCallback.onError sets this so that onFailure runs at most once for each renderer.
     */
    var errorReported = false

    // With several sketches, points are offset by each sketch's origin.
    private val mergeMode = sketches.size > 1

    init {
        val allWalls = sketches.flatMap { it.allWalls }
        val wallCount = allWalls.size
        val objectCount = allWalls.map { wall -> wall.getAllDoors().size + wall.getAllWindows().size }.sum()
    }

    fun render() {
        val script = script ?: return

        // The is3D flag selects the entry point, and both functions get the same three arguments
        // in walls, windows, doors order.
        val fn = if (is3D) "draw3DSketch" else "drawSketch"

        // Walls, windows and doors, each as a JSON array.
        val args = listOf(
            Gson().toJsonTree(sketches.flatMap { sketch ->
                val hasHeights = is3D && sketch.allWallsWithoutDiagonals.all { it.measuredHeight > 0 }
                // The last flag is true only for an open sketch in 3D mode whose non-diagonal
                // walls all have a positive measured height. Diagonal walls send their measured
                // length where other walls send their height. The y value is negated, so a start
                // point (2, 3) is sent as (2, -3).
                sketch.allWalls.map { wall ->
                    WallDimensions(
                        getStartPoint(sketch, wall)[0],
                        -getStartPoint(sketch, wall)[1],
                        getEndPoint(sketch, wall)[0],
                        -getEndPoint(sketch, wall)[1],
                        (if (wall.isDiagonal) wall.measuredLength else wall.measuredHeight),
                        sketch.isSketchOpen && hasHeights,
                    )
                }
            }).asJsonArray.toString(),
            Gson().toJsonTree(sketches.flatMap { sketch ->
                sketch.allWalls.flatMap { wall ->
                    wall.getAllWindows().map { window ->
                        WallObjectDimensions(
                            window.startPoint[0],
                            window.startPoint[1],
                            window.objectSize.width,
                            window.objectSize.height,
                            "unknownType",
                            getStartPoint(sketch, wall)[0],
                            -getStartPoint(sketch, wall)[1],
                            getEndPoint(sketch, wall)[0],
                            -getEndPoint(sketch, wall)[1],
                        )
                    }
                }
            }).asJsonArray.toString(),
            Gson().toJsonTree(sketches.flatMap { sketch ->
                sketch.allWalls.flatMap { wall ->
                    wall.getAllDoors().map { door ->
                        WallObjectDimensions(
                            door.startPoint[0],
                            door.startPoint[1],
                            door.objectSize.width,
                            door.objectSize.height,
                            when (door.doorType) {
                                // Each door type maps to a wing name, while windows always send
                                // unknownType. Window and door start points are sent without the
                                // origin offset or y negation that the wall endpoints after them
                                // get.
                                WallObjectType.OutsideLeftShadow -> "singleWingOutsideLeft"
                                WallObjectType.InsideLeftShadow -> "singleWingInsideLeft"
                                WallObjectType.InsideRightShadow -> "singleWingInsideRight"
                                WallObjectType.OutsideRightShadow -> "singleWingOutsideRight"
                                WallObjectType.None -> "unknownType"
                            },
                            getStartPoint(sketch, wall)[0],
                            -getStartPoint(sketch, wall)[1],
                            getEndPoint(sketch, wall)[0],
                            -getEndPoint(sketch, wall)[1],
                        )
                    }
                }
            }).asJsonArray.toString(),
        )

        // A new evaluator is made for each render, and the callback gets it so it can destroy it
        // after the result or the first error.
        val jsEvaluator = JsEvaluator(context)
        jsEvaluator.callFunction(script, RenderCallback(this, jsEvaluator), fn, *args.toTypedArray())
    }

    /**
     * The wall point is copied, so adding the origin never changes the wall model. In merge mode,
     * start (1, 2) with origin (10, 5) gives (11, 7), while a single sketch gets (1, 2) back.
     */
    private fun getStartPoint(sketch: MMSketch, wall: WallModel): FloatArray {
        val startPoint = wall.startPoint.copyOf()
        if (mergeMode) {
            startPoint[0] += sketch.attachableProperties.origin[0]
            startPoint[1] += sketch.attachableProperties.origin[1]
        }
        return startPoint
    }

    /**
     * The same offset rule as getStartPoint, applied to the wall's end point.
     */
    private fun getEndPoint(sketch: MMSketch, wall: WallModel): FloatArray {
        val endPoint = wall.endPoint.copyOf()
        if (mergeMode) {
            endPoint[0] += sketch.attachableProperties.origin[0]
            endPoint[1] += sketch.attachableProperties.origin[1]
        }
        return endPoint
    }

    /**
     * Reads the stream one byte at a time into memory, decodes it with the platform default
     * charset and closes the buffered wrapper before returning.
     */
    private fun InputStream.readText(): String {
        val `is`: InputStream = BufferedInputStream(this)
        ByteArrayOutputStream().use { byteArrayBuffer ->
            var current = 0
            while (`is`.read().also { current = it } != -1) {
                byteArrayBuffer.write(current)
            }

            val tmp = String(byteArrayBuffer.toByteArray(), Charset.defaultCharset())
            `is`.close()
            return tmp
        }
    }
}
