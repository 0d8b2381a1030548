/*
 * Collects helpers for canvas shapes: arrow-head and wall-offset geometry, tap classification
 * against a line, uuid-based de-duplication of shape lists, Gson parsing, and saving shapes as
 * JSON. saveShape is the main path. It picks one of the two exclusion strategies declared at the
 * end, based on the shape's type. It then rewrites the shape's indexed point lists from its point
 * models, transformed through MMSolneZa when asked, and hands the shape and the configured Gson to
 * the persistence layer. copyMeasurements attaches a freshly created and saved converter item to
 * each associated measurement, and the geometry and hit helpers keep no state between calls.
 */
@file:JvmName("ShapeUtilsKt")

package app.util

import android.graphics.Path
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cysano.model.strategy.Exclude
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGVector
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.pojos.MMPointPojo
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.dataobject.MMShape
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File

/**
 * A quarter turn in radians, added to and subtracted from the line angle to reach either side of
 * the arrow axis.
 */
val RIGHT_ANGLE_RADIANS = Math.toRadians(90.0)
/**
 * Builds a closed triangle with its apex at the line tip. Its base centre is requested 2 × size
 * along the axis at arrowLineAngle, with corners 1.2 × size out to each side. Size is strokeWidth
 * divided by zoomScale, so a larger zoom gives a smaller head in canvas units, and zoomScale must
 * be nonzero. Example: stroke 4 at zoom 2 gives size 2, a base 4 units along the axis and 4.8
 * units wide.
 */
fun buildArrowHead(
    arrowLineTip: CGPoint,
    arrowLineAngle: Double,
    zoomScale: Float,
    strokeWidth: Float
): Path {
    val arrowHeadSize = strokeWidth / zoomScale
    // helper points on direct line
    val onLine = arrowLineTip.getPointAlongAxis(arrowLineAngle, 2 * arrowHeadSize)
    // arrow head left
    val left = onLine.getPointAlongAxis(arrowLineAngle + RIGHT_ANGLE_RADIANS, 1.2f * arrowHeadSize)
    // arrow head right
    val right = onLine.getPointAlongAxis(arrowLineAngle - RIGHT_ANGLE_RADIANS, 1.2f * arrowHeadSize)
    // build path
    val path = Path()
    // For a single non-crossing triangle, WINDING and even-odd fill cover the same area.
    path.fillType = Path.FillType.WINDING
    path.moveTo(arrowLineTip.x, arrowLineTip.y)
    // draw line to left point
    path.lineTo(left.x, left.y)
    // draw line to right point
    path.lineTo(right.x, right.y)
    // draw line back to middle point
    path.lineTo(arrowLineTip.x, arrowLineTip.y)
    // close() ends the contour so a stroke joins at the tip instead of leaving an open end.
    path.close()

    return path
}

/**
 * Rebuilds shape's measurement list from model's, attaching to each entry a new converter item
 * built from its value and mode. The AssociatedMeasurement objects are taken from model's list and
 * mutated, not copied, so model sees the new items too. An empty model list gives shape an empty
 * list and leaves its measureValue untouched.
 */
fun copyMeasurements(shape: MMShape, model: MMShape) {
    val associatedMeasurementList: MutableList<AssociatedMeasurement> = ArrayList()
    val mtMeasurementConverter: MTMeasurementConverterImpl = MTMeasurementConverterImpl()
    val baseUnit = LocalSettings.getInstance().baseUnit
    for (i in model.associatedMeasurements.indices) {
        val associatedMeasurement = model.associatedMeasurements[i]
        val measurement = associatedMeasurement.measuredElementParams.measurement
        // Overwritten on each pass, so after the loop measureValue holds the last entry's value
        // converted from the base unit to meters.
        shape.measureValue = baseUnit.toMeter(measurement.value.toDouble(), 1)
        val mtMeasurementItem = mtMeasurementConverter.createMtMeasurementItem(
            associatedMeasurement.measuredElementParams.measurement.value,
            associatedMeasurement.getMeasurementMode(associatedMeasurement).value
        )
        mtMeasurementItem.save()
        val measuredElementParams = associatedMeasurement.measuredElementParams
        measuredElementParams.measurement = mtMeasurementItem
        associatedMeasurement.measuredElementParams = measuredElementParams
        associatedMeasurementList.add(associatedMeasurement)
    }
    // Assigned once after the loop, so the shape's previous list is replaced rather than appended
    // to.
    shape.associatedMeasurements = associatedMeasurementList
}
/**
 * jsonPath is handed to Gson as JSON text and parsed directly; no file is opened. A default Gson
 * is built on each call, so the exclusion strategies used when saving do not apply here.
 */
fun <T> fromJson(jsonPath:String, clazz: Class<T>?): T = Gson().fromJson(jsonPath,clazz)

/** The same Gson parse as fromJson, under the name the shape models call. */
fun <T> fromJson2(json: String?, clazz: Class<T>?): T = Gson().fromJson(json, clazz)

/**
 * The mode classifyHit returns when the tap is over neither the center nor the line.
 */
const val DEFAULT_MODE = 0

/**
 * Returns 3 when the tap is over the center, 2 when a line tap is near a pole,
 * 1 for any other line tap and [DEFAULT_MODE] otherwise.
 */
fun classifyHit(
    tapIsOverCenter: Boolean,
    tapIsOverLine: Boolean,
    polePointX:Float,
    tapPointX:Float,
    polePointY:Float,
    tapPointY:Float

): Int {
    var mode = DEFAULT_MODE
    // A tap over both the center and the line returns 3 without running the pole tests.
    if (tapIsOverCenter) { //Check center first...
        mode = 3
    } else if (tapIsOverLine) {
        //Check near-ness to pole-1
        var xDelta = Math.abs(polePointX - tapPointX)
        var yDelta = Math.abs(polePointY - tapPointY)
        // First pole test: the tap is within 1 unit of the pole on either axis alone. A tap at
        // (10.5, 20) against a pole at (10, 10) counts because |dx| is 0.5.
        val tappedNearPole1 = xDelta < 1 || yDelta < 1
        if (!tappedNearPole1) {
            //Check near-ness to pole-2
            xDelta = polePointX - tapPointX
            yDelta = polePointY - tapPointY
            xDelta *= xDelta
            yDelta *= yDelta
            // Second test, against the same pole: the squared offsets differ by less than 1, which
            // holds near the pole's diagonals. Pole (10, 10), tap (13, 13): 9 − 9 = 0, giving mode
            // 2. Tap (13, 15): |9 − 25| = 16, giving mode 1.
            val tappedNearPole2 = Math.abs(xDelta - yDelta) < 1
            if (tappedNearPole2) {
                mode = 2
            } else {
                mode = 1
            }
        } else {
            mode = 2
        }
    }
    return mode
}
/**
 * Turns the wall direction a quarter turn, (dx, dy) to (dy, −dx), and sets its length to half the
 * line width. Wall (4, 0) with width 10 gives (0, −5), and a zero wall vector gives (0, 0). The
 * width is converted to float before halving, so odd widths keep the .5.
 */
fun offsetWall(baseLineWidth: Int, wallVector: CGVector): CGVector {
    val perpendicular = CGVector(wallVector.dy, -wallVector.dx)
    return scaleVector(perpendicular, baseLineWidth.toFloat() / 2)
}

/**
 * The vector in the same direction with the given length; a zero vector stays zero. For example,
 * (3, 4) scaled to 10 gives (6, 8).
 */
fun scaleVector(vector: CGVector, length: Float): CGVector {
    // hypot gives the length without overflow in the intermediate squares.
    val current = Math.hypot(vector.dx.toDouble(), vector.dy.toDouble()).toFloat()
    // Guards the division below, which would otherwise give NaN components.
    if (current == 0f) return CGVector(0f, 0f)
    // A negative length reverses the direction: (3, 4) scaled to −5 gives (−3, −4).
    return CGVector(vector.dx * length / current, vector.dy * length / current)
}


/**
 * Matches by uuid, not by object equality, so an angle already in the list is kept and a later one
 * with the same uuid is ignored. Each call scans the whole list.
 */
fun addAngleIfAbsent(angle: MMAngle, angles: ArrayList<MMAngle>) {
    if (!angles.any { it.uuid.equals(angle.uuid) }) {
        angles.add(angle)
    }
}

/**
 * The same uuid check as addAngleIfAbsent, applied to lines.
 */
fun addLineIfAbsent(line: MMLine, lines: ArrayList<MMLine>) {
    if (!lines.any { it.uuid.equals(line.uuid) }) {
        lines.add(line)
    }
}

/**
 * The same uuid check as addAngleIfAbsent, applied to rectangles.
 */
fun addRectangleIfAbsent(
    rectangle: MMRectangle,
    rectangles: ArrayList<MMRectangle>
) {
    if (!rectangles.any { it.uuid.equals(rectangle.uuid) }) {
        rectangles.add(rectangle)
    }
}
/**
 * Writes the shape as JSON, named after its uuid, into its type's subdirectory, after refreshing
 * the indexed point lists that carry its coordinates. With shouldUpdatePoints, each point model
 * goes through MMSolneZa.updateStartPointX/Y with markup; without it, model coordinates are copied
 * unchanged. The lists are written in place, so the caller's shape changes too. A shape of none of
 * the four types keeps a null parentFile, and File(null, name) then resolves the name against the
 * working directory.
 */
fun saveShape(
    shape: MMShape,
    genericPersistenceLayer: GenericPersistenceLayer<*>,
    markup: MMSolneZa,
    shouldUpdatePoints: Boolean
) {
    val gsonBuilder = GsonBuilder()
    val exclusionStrategy:ExclusionStrategy
    var parentFile: File? =null
    // Text boxes get the strategy that also drops the strength field; every other shape gets the
    // general one.
    if(shape is MMTextBox) {
        exclusionStrategy=TextBoxExclusionStrategy()
    } else {
        exclusionStrategy=ShapeExclusionStrategy()
    }
    val gson = gsonBuilder.setExclusionStrategies(exclusionStrategy).create()

        if(shape is MMLine) {
            parentFile = FileUtils.getSubdirectory("ShapeLine")
            if (shouldUpdatePoints) {
                val line = shape
                // Skipped when either endpoint model is null, leaving both lists as they were.
                // Index 0 of each list takes x and index 1 takes y.
                if (line.startPointModel != null && line.endPointModel != null) {
                    val originalStartPoint = line.startPointModel
                    val originalEndPoint = line.endPointModel
                    // update points
                    line.startPoint.apply {
                        set(0, MMSolneZa.updateStartPointX(originalStartPoint.x, markup))
                        set(1, MMSolneZa.updateStartPointY(originalStartPoint.y, markup))
                    }
                    // End points go through the same updateStartPointX/Y calls as start points.
                    line.endPoint.apply {
                        set(0, MMSolneZa.updateStartPointX(originalEndPoint.x, markup))
                        set(1, MMSolneZa.updateStartPointY(originalEndPoint.y, markup))
                    }
                }
            } else {
                // save intermediate points!
                if (markup.createRotationAngle == 0) {
                    // The raw copy runs only when markup.createRotationAngle is 0; with any other
                    // value, the line's lists are left as they were.
                    val line = shape
                    if (line.startPointModel != null && line.endPointModel != null) {
                        val originalStartPoint = line.startPointModel
                        val originalEndPoint = line.endPointModel
                        // update points
                        line.startPoint.apply {
                            set(0, originalStartPoint.x)
                            set(1,  originalStartPoint.y)
                        }
                        line.endPoint.apply {
                            set(0, originalEndPoint.x)
                            set(1,  originalEndPoint.y)
                        }
                    }
                }
            }
        }
        else if(shape is MMAngle) {
            parentFile = FileUtils.getSubdirectory("ShapeAngle")
            if (shouldUpdatePoints) {
                val angle = shape
                val p1 = angle.point1
                val p2 = angle.point2
                val p3 = angle.point3
                // Needs a nonzero first scaledRatio and all three points; otherwise none of the
                // three lists is touched.
                if (markup.scaledRatio.first != 0f && p1 != null && p2 != null && p3 != null) {
                    angle.startPoint.apply {
                        set(0, MMSolneZa.updateStartPointX(p1.x, markup))
                        set(1, MMSolneZa.updateStartPointY(p1.y, markup))
                    }
                    angle.middlePoint.apply {
                        set(0, MMSolneZa.updateStartPointX(p2.x, markup))
                        set(1, MMSolneZa.updateStartPointY(p2.y, markup))
                    }
                    angle.endPoint.apply {
                        set(0, MMSolneZa.updateStartPointX(p3.x, markup))
                        set(1, MMSolneZa.updateStartPointY(p3.y, markup))
                    }
                }
            } else {
                val angle = shape
                // Unlike the transformed branch, each point is copied on its own, so a null point
                // leaves only its own list unchanged.
                if(angle.point1!=null) {
                    angle.startPoint.apply {
                        set(0,  angle.point1.x)
                        set(1,  angle.point1.y)
                    }
                }
                if(angle.point2!=null) {
                    angle.middlePoint.apply {
                        set(0,  angle.point2.x)
                        set(1,  angle.point2.y)
                    }
                }

                if(angle.point3!=null) {
                    angle.endPoint.apply {
                        set(0,  angle.point3.x)
                        set(1,  angle.point3.y)
                    }
                }
            }
        }
        else if(shape is MMRectangle) {
            parentFile=FileUtils.getSubdirectory("ShapeRectangle")
            if (shouldUpdatePoints) {
                val rectangle = shape
                if (rectangle.point1 != null && rectangle.point2 != null && rectangle.point3 != null && rectangle.point4 != null ) {
                    // The same nonzero scaledRatio.first guard as for angles; points 1 to 4 map to
                    // A to D in order.
                    if (markup.scaledRatio.first != 0f) {
                        rectangle.pointA.apply {
                            set(0, MMSolneZa.updateStartPointX(rectangle.point1.x, markup))
                            set(1, MMSolneZa.updateStartPointY(rectangle.point1.y, markup))
                        }
                        rectangle.pointB.apply {
                            set(0, MMSolneZa.updateStartPointX(rectangle.point2.x, markup))
                            set(1, MMSolneZa.updateStartPointY(rectangle.point2.y, markup))
                        }
                        rectangle.pointC.apply {
                            set(0, MMSolneZa.updateStartPointX(rectangle.point3.x, markup))
                            set(1, MMSolneZa.updateStartPointY(rectangle.point3.y, markup))
                        }
                        rectangle.pointD.apply {
                            set(0, MMSolneZa.updateStartPointX(rectangle.point4.x, markup))
                            set(1, MMSolneZa.updateStartPointY(rectangle.point4.y, markup))
                        }
                    }
                }
            } else {
                val rectangle = shape
                // The raw copy needs all four points but, unlike the transformed branch, has no
                // scaledRatio check.
                if (rectangle.point1 != null && rectangle.point2 != null && rectangle.point3 != null && rectangle.point4 != null ) {
                    rectangle.pointA.apply {
                        set(0, rectangle.point1.x)
                        set(1, rectangle.point1.y)
                    }
                    rectangle.pointB.apply {
                        set(0, rectangle.point2.x)
                        set(1, rectangle.point2.y)
                    }
                    rectangle.pointC.apply {
                        set(0, rectangle.point3.x)
                        set(1, rectangle.point3.y)
                    }
                    rectangle.pointD.apply {
                        set(0, rectangle.point4.x)
                        set(1, rectangle.point4.y)
                    }
                }
            }
        }
        else if(shape is MMTextBox) {
            parentFile=FileUtils.getSubdirectory("ShapeText")
            if (shouldUpdatePoints) {
                val textBox = shape
                // The center point is the only coordinate refreshed for a text box; a null model
                // skips the update.
                if (textBox.centerPointModel != null) {
                    val originalRef = textBox.centerPointModel
                    // update points
                    textBox.centerPoint.apply {
                        set(0, MMSolneZa.updateStartPointX(originalRef.x, markup))
                        set(1, MMSolneZa.updateStartPointY(originalRef.y, markup))
                    }
                }
            } else {
                val textBox = shape
                if (textBox.centerPointModel != null) {
                    val originalRef = textBox.centerPointModel
                    // update points
                    textBox.centerPoint.apply {
                        set(0, originalRef.x)
                        set(1, originalRef.y)
                    }
                }
            }
        }
        // Saves whatever state the branches left, including unchanged lists where a guard failed.
        genericPersistenceLayer.saveToFile(File(parentFile,shape.uuid+".json").absolutePath,shape,gson)

}

/**
 * Used for every shape except text boxes. It drops fields marked with Exclude, the isRootObject
 * and references fields, and any value of class MMPointPojo or MMPoint. Coordinates held in such
 * values reach the file only through the indexed lists that saveShape fills.
 */
class ShapeExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(field: FieldAttributes): Boolean {
        return (field.getAnnotation(Exclude::class.java) != null
                || field.name == "isRootObject"
                || field.name == "references")
    }

    override fun shouldSkipClass(aClass: Class<*>): Boolean {
        return aClass == MMPointPojo::class.java || aClass == MMPoint::class.java
    }
}

/**
 * Applies the same rules as ShapeExclusionStrategy and also drops the strength field.
 */
class TextBoxExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(field: FieldAttributes): Boolean {
        return (field.getAnnotation(Exclude::class.java) != null
                || field.name == "isRootObject"
                || field.name == "references"
                || field.name == "strength")
    }

    override fun shouldSkipClass(aClass: Class<*>): Boolean {
        return aClass == MMPointPojo::class.java || aClass == MMPoint::class.java
    }
}
