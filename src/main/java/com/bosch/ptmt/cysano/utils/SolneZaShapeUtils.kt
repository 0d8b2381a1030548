/*
 * Builds canvas paths for photo markup shapes, picks a drawing layer for a segment, and saves
 * line, angle, rectangle and text-box shapes as JSON files. Before writing, saveShape copies each
 * shape's point models into its serialised coordinate arrays. With shouldUpdatePoints set it maps
 * them through MMSolneZa.updateStartPointX/Y; otherwise it copies them unchanged. It then
 * picks a per-type project folder and a Gson instance whose exclusion strategy drops point model
 * classes. The prepare methods add a shape to a caller's list unless an entry with a matching uuid
 * is already present.
 */
package com.bosch.ptmt.cysano.utils

import android.content.Context
import android.graphics.Path
import android.graphics.RectF

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.MMBaseItem
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.bosch.ptmt.cysano.model.strategy.Exclude
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import com.bosch.ptmt.cysano.di.module.MeasurementRepositoryEntryPoint
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGVector
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.pojos.MMPointPojo
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.hilt.android.EntryPointAccessors

import java.io.File
import java.util.ArrayList

import kotlin.jvm.JvmStatic
import kotlin.math.abs

object SolneZaShapeUtils {
    /**
     * A quarter turn in radians. It is added to and subtracted from the arrow axis to place the
     * two side corners of each arrow-head triangle.
     */
    private val RADIAN_90 = Math.toRadians(90.0)
    /**
     * Arrow-head size before it is divided by the translation scale. The second head passes the
     * negated value, so its triangle is built in the opposite direction along the axis.
     */
    private const val ARROW_HEAD_SIZE = 8f
    /**
     * Resolved through the Hilt entry point from the application context on every read; nothing is
     * cached between reads.
     */
    private val measurementRepo: MeasurementRepository
        get() {
            val context: Context = Measr.getContext()
            return EntryPointAccessors.fromApplication(
                context,
                MeasurementRepositoryEntryPoint::class.java,
            )
                .measurementRepository()
        }

    /**
     * Returns 3 when selected, 2 when connected and the segment is aligned, 1 when connected
     * otherwise, and 0 when neither. For example, a connected, unselected segment from (0,0) to
     * (5,0.5) has deltaY 0.5, so it is aligned and gets 2.
     */
    @JvmStatic
    fun getZOrder(
        isSelected: Boolean,
        isConnected: Boolean,
        x1: Float,
        x2: Float,
        y1: Float,
        y2: Float,
    ): Int {
        return if (isSelected) 3
        else if (isConnected && isAligned(x1, x2, y1, y2)) 2
        else if (isConnected && !isSelected) 1 else 0
    }

    /**
     * A segment counts as aligned when it is within one unit of horizontal or vertical, or when
     * its squared deltas differ by less than 1, which is close to a diagonal. Deltas of 3 and 3.1
     * give |9 − 9.61| = 0.61, so that segment is aligned. Deltas of 3 and 4 give 7, so that one is
     * not.
     */
    private fun isAligned(x1: Float, x2: Float, y1: Float, y2: Float): Boolean {
        val deltaX = abs(x1 - x2)
        val deltaY = abs(y1 - y2)
        var isAligned = deltaX < 1.0 || deltaY < 1.0
        if (!isAligned) {
            val cardinalAligned = abs(deltaX * deltaX - deltaY * deltaY)
            isAligned = cardinalAligned < 1.0
        }
        return isAligned
    }

    /**
     * Uses a quarter of the shorter arm measured from the vertex point2, floored at 40 dp
     * converted by Dimensions.dpToPx. Arms of 200 and 400 give 50, and the floor replaces that
     * value whenever 40 dp is larger.
     */
    private fun getArcRadius(point1: MMPoint, point2: MMPoint, point3: MMPoint): Float {
        val minRadius = Dimensions.dpToPx(40).toFloat()
        val distanceResultForAB = MathUtils.getDistance(point1.position, point2.position)
        val distanceResultForBC = MathUtils.getDistance(point3.position, point2.position)
        val radiusAutomatic = distanceResultForAB.coerceAtMost(distanceResultForBC).toFloat() / 4
        return if (minRadius > radiusAutomatic) minRadius else radiusAutomatic
    }

    /**
     * Draws an arc centred on the vertex point2. It starts at the direction of point1 seen from
     * point2 and sweeps the wrapped angle from getAngle. The arc starts the empty path, so no
     * explicit moveTo is needed.
     */
    @JvmStatic
    fun getArcPath(point1: MMPoint, point2: MMPoint, point3: MMPoint): Path {
        val arcTo = Path()
        val startAngle =
            MathUtils.getAngleBetweenPoints(point1.position, point2.position, false)
        val radius = getArcRadius(point1, point2, point3)
        val rectF = RectF()
        // The RectF indexed set takes left, top, right and bottom, giving a square of side 2 ×
        // radius around the vertex.
        rectF[point2.x - radius, point2.y - radius, point2.x + radius] = point2.y + radius
        val sweep = getAngle(point1, point2, point3)
        arcTo.arcTo(rectF, startAngle, sweep)
        return arcTo
    }

    /**
     * Appends to strokePath and returns that same instance. Both arrow bases lie on the
     * orientedArc axis, one on each side of the line centre, at wallLength / 2 − halfStrength.
     * With wallLength 100 and strength 5, halfStrength is 2.5 and the offset is 47.5, so the bases
     * sit at −47.5 and +47.5.
     */
    @JvmStatic
    fun createLineWithArrowPath(
        strokePath: Path,
        translationScale: Float,
        line: MMLine,
        strength: Int,
        orientedArc: Double,
        wallLength: Double,
    ): Path {
        val point1 = line.startPointModel.position
        val point2 = line.endPointModel.position
        val halfStrength = strength.toFloat() / 2
        // Identical endpoints give no direction for arrows, so only a single-point closed subpath
        // is added.
        if (point1 == point2) {
            val path = Path()
            path.moveTo(point1.x, point1.y)
            path.lineTo(point2.x, point2.y)
            path.close()
            strokePath.addPath(path)
            return strokePath
        }
        val center = line.getCenterPoint()!!
        // Create the arrow heads
        val length = (wallLength / 2 - halfStrength).toFloat()
        // first arrow head
        val arrowBase = center.getPointAlongAxis(orientedArc, (-length).toDouble())
        // Positive size moves this head's triangle base toward the centre, so the tip at arrowBase
        // points outward.
        val arrowHead1: Path = createArrowHeadPath(arrowBase, orientedArc, translationScale, ARROW_HEAD_SIZE)
        strokePath.addPath(arrowHead1)
        // second arrow head
        val arrowBase2 = line.getCenterPoint()!!.getPointAlongAxis(orientedArc, length.toDouble())
        // The negated size moves this triangle base back toward the centre as well, so this tip
        // also points away from the middle.
        val arrowHead2 =
            createArrowHeadPath(arrowBase2, orientedArc, translationScale, -ARROW_HEAD_SIZE)
        strokePath.addPath(arrowHead2)
        // finally add the shorter line
        // This is the middle line, which is shorter
        val path = Path()
        // The middle segment runs between the two tips, not between the line's real endpoints.
        path.moveTo(arrowBase.x, arrowBase.y)
        path.lineTo(arrowBase2.x, arrowBase2.y)
        // Closing a two-point subpath only adds the return segment along the same line.
        path.close()
        strokePath.addPath(path)
        return strokePath
    }

    /**
     * The tip sits at lineEndPoint. The triangle base is 2 × adapted size along the angle, and the
     * side corners are 1.2 × adapted size on each perpendicular. Dividing by scaleRatio keeps the
     * head the same size on screen under canvas scaling. For example, size 8 at scale 2 gives 4,
     * so the base sits 8 units from the tip with a half-width of 4.8.
     */
    private fun createArrowHeadPath(
        lineEndPoint: CGPoint,
        angle: Double,
        scaleRatio: Float,
        arrowHeadSize: Float,
    ): Path {
        //Begin with the arrowhead
        val baseToTriangleSize = 2
        val outSideSize = 1.2f
        val adaptedHeadSize = arrowHeadSize / scaleRatio
        // Move the base along the axis
        val arrowBase: CGPoint =
            lineEndPoint.getPointAlongAxis(
                angle,
                (baseToTriangleSize * adaptedHeadSize).toDouble(),
            )
        // Create the sides of the triangle, rotate 90
        val side1: CGPoint =
            arrowBase.getPointAlongAxis(
                angle + RADIAN_90,
                (adaptedHeadSize * outSideSize).toDouble(),
            )
        val side2: CGPoint =
            arrowBase.getPointAlongAxis(
                angle - RADIAN_90,
                (adaptedHeadSize * outSideSize).toDouble(),
            )
        val path = Path()
        // Winding fill makes the closed triangle fill solid when the path is filled.
        path.fillType = Path.FillType.WINDING
        path.moveTo(
            lineEndPoint.x,
            lineEndPoint.y,
        )
        // The side corners are truncated to whole numbers, while the tip keeps its fractional
        // coordinates.
        path.lineTo(side1.x.toInt().toFloat(), side1.y.toInt().toFloat())
        path.lineTo(side2.x.toInt().toFloat(), side2.y.toInt().toFloat())
        path.lineTo(
            lineEndPoint.x,
            lineEndPoint.y,
        )
        path.close()
        return path
    }

    @JvmStatic
    fun invalidateCorners(strength: Int, wallVector: CGVector) {
        val scaleToDesiredLength = strength.toFloat() / 2
        val vect90 = MathUtils.CGVectorCrossProduct(wallVector)
        val south =
            MathUtils.CGVectorWithLength(
                vect90,
                scaleToDesiredLength.toDouble(),
            )
    }

    /**
     * Writes mapped coordinates for both endpoints into the line's startPoint and endPoint arrays.
     * It does nothing if either point model is null. The markup is returned, not the line.
     */
    private fun updateLinePoints(mmSolneZa: MMSolneZa, line: MMLine): MMSolneZa {
        val firstPoint = line.startPointModel
        val secondPoint = line.endPointModel
        if (firstPoint != null && secondPoint != null) {
            line.startPoint[0] =
                MMSolneZa.updateStartPointX(firstPoint.x, mmSolneZa)
            line.startPoint[1] =
                MMSolneZa.updateStartPointY(firstPoint.y, mmSolneZa)
            line.endPoint[0] = MMSolneZa.updateStartPointX(secondPoint.x, mmSolneZa)
            line.endPoint[1] = MMSolneZa.updateStartPointY(secondPoint.y, mmSolneZa)
        }
        return mmSolneZa
    }

    /**
     * Used for duplicates: it copies raw model coordinates into the arrays without mapping them
     * through the markup.
     */
    private fun updateDuplicateLinePoints(line: MMLine): MMLine {
        val firstPoint = line.startPointModel
        val secondPoint = line.endPointModel
        if (firstPoint != null && secondPoint != null) {
            line.startPoint[0] = firstPoint.x
            line.startPoint[1] = firstPoint.y
            line.endPoint[0] = secondPoint.x
            line.endPoint[1] = secondPoint.y
        }
        return line
    }

    /**
     * When the markup's width ratio is 0 the arrays are left untouched. Otherwise all three points
     * are mapped, with point2 going to middlePoint.
     */
    private fun updateAnglePoints(solneZa: MMSolneZa, angle: MMAngle) {
        val point1 = angle.point1
        val point2 = angle.point2
        val point3 = angle.point3
        val widthRatio = solneZa.scaledRatio.first
        if (widthRatio != 0f) {
            angle.startPoint[0] = MMSolneZa.updateStartPointX(point1.x, solneZa)
            angle.startPoint[1] = MMSolneZa.updateStartPointY(point1.y, solneZa)
            angle.middlePoint[0] = MMSolneZa.updateStartPointX(point2.x, solneZa)
            angle.middlePoint[1] = MMSolneZa.updateStartPointY(point2.y, solneZa)
            angle.endPoint[0] = MMSolneZa.updateStartPointX(point3.x, solneZa)
            angle.endPoint[1] = MMSolneZa.updateStartPointY(point3.y, solneZa)
        }
    }

    /**
     * Each point is copied on its own, so a null point leaves only its own array unchanged.
     */
    private fun updateDuplicateAnglePoints(mmAngle: MMAngle): MMAngle {
        mmAngle.point1?.let {
            mmAngle.startPoint[0] = it.x
            mmAngle.startPoint[1] = it.y
        }
        mmAngle.point2?.let {
            mmAngle.middlePoint[0] = it.x
            mmAngle.middlePoint[1] = it.y
        }
        mmAngle.point3?.let {
            mmAngle.endPoint[0] = it.x
            mmAngle.endPoint[1] = it.y
        }
        return mmAngle
    }

    /**
     * Writes nothing unless all four corners exist and the width ratio is non-zero. Corners point1
     * to point4 map to pointA to pointD in order.
     */
    private fun updateRectanglePoints(solneZa: MMSolneZa, rect: MMRectangle) {
        if (
            rect.point1 != null &&
            rect.point2 != null &&
            rect.point3 != null &&
            rect.point4 != null &&
            solneZa.scaledRatio.first != 0f
        ) {
            rect.pointA[0] = MMSolneZa.updateStartPointX(rect.point1.x, solneZa)
            rect.pointA[1] = MMSolneZa.updateStartPointY(rect.point1.y, solneZa)
            rect.pointB[0] = MMSolneZa.updateStartPointX(rect.point2.x, solneZa)
            rect.pointB[1] = MMSolneZa.updateStartPointY(rect.point2.y, solneZa)
            rect.pointC[0] = MMSolneZa.updateStartPointX(rect.point3.x, solneZa)
            rect.pointC[1] = MMSolneZa.updateStartPointY(rect.point3.y, solneZa)
            rect.pointD[0] = MMSolneZa.updateStartPointX(rect.point4.x, solneZa)
            rect.pointD[1] = MMSolneZa.updateStartPointY(rect.point4.y, solneZa)
        }
    }

    private fun updateDuplicateRectanglePoints(rectangle: MMRectangle): MMRectangle {
        if (
            rectangle.point1 != null &&
            rectangle.point2 != null &&
            rectangle.point3 != null &&
            rectangle.point4 != null
        ) {
            rectangle.pointA[0] = rectangle.point1.x
            rectangle.pointA[1] = rectangle.point1.y
            rectangle.pointB[0] = rectangle.point2.x
            rectangle.pointB[1] = rectangle.point2.y
            rectangle.pointC[0] = rectangle.point3.x
            rectangle.pointC[1] = rectangle.point3.y
            rectangle.pointD[0] = rectangle.point4.x
            rectangle.pointD[1] = rectangle.point4.y
        }
        return rectangle
    }

    /**
     * Only the centre point is mapped; a null centre model leaves centerPoint unchanged.
     */
    private fun updateTextPoint(solneZa: MMSolneZa, mmTextBox: MMTextBox) {
        if (mmTextBox.centerPointModel != null) {
            mmTextBox.centerPoint[0] =
                MMSolneZa.updateStartPointX(
                    mmTextBox.centerPointModel.x,
                    solneZa,
                )
            mmTextBox.centerPoint[1] =
                MMSolneZa.updateStartPointY(
                    mmTextBox.centerPointModel.y,
                    solneZa,
                )
        }
    }

    private fun updateDuplicateTextPoint(mmTextBox: MMTextBox): MMTextBox {
        if (mmTextBox.centerPointModel != null) {
            mmTextBox.centerPoint[0] = mmTextBox.centerPointModel.x
            mmTextBox.centerPoint[1] = mmTextBox.centerPointModel.y
        }
        return mmTextBox
    }

    /**
     * Gson parses the string argument itself as JSON text into the given class, using default
     * settings.
     */
    @JvmStatic
    fun <T> fromJson(jsonPath: String, type: Class<T>): T {
        val gson = Gson()
        return gson.fromJson(jsonPath, type)
    }

    /** MMLine */
    @JvmStatic
    fun prepareLine(line: MMLine, lines: ArrayList<MMLine>) {
        // Linear scan; the line is skipped if any existing uuid contains the new uuid as a
        // substring, so exact duplicates are never added twice.
        for (line1: MMLine in lines) {
            if (line1.uuid.contains(line.uuid)) {
                return
            }
        }
        lines.add(line)
    }

    /** MMRectangle */
    @JvmStatic
    fun prepareRectangle(rectangle: MMRectangle, rectangles: ArrayList<MMRectangle>) {
        for (rectangle1: MMRectangle in rectangles) {
            if (rectangle1.uuid.contains(rectangle.uuid)) {
                return
            }
        }
        rectangles.add(rectangle)
    }

    /**
     * Same substring uuid check as prepareLine, applied to angles.
     */
    @JvmStatic
    fun prepareAngle(angle: MMAngle, angles: ArrayList<MMAngle>) {
        for (angle1: MMAngle in angles) {
            if (angle1.uuid.contains(angle.uuid)) {
                return
            }
        }
        angles.add(angle)
    }

    /**
     * Saves/Save as shape into Project folder
     *
     * @param shape shape to save
     * @param persistenceLayer The persistence layer instance to save the data
     */
    @JvmStatic
    fun <T : DataItem> saveShape(
        shape: T,
        persistenceLayer: GenericPersistenceLayer<T>,
        mmSolneZa: MMSolneZa,
        shouldUpdatePoints: Boolean,
    ) {
        // The points are updated in place before saveToFile, so the JSON carries the refreshed
        // coordinate arrays. Any shape outside the four types gets a null folder, so its file name
        // is built from the uuid alone. The shape must be an MMBaseItem for the cast.
        val shapesRootFolder: File?
        val gson =
            GsonBuilder()
                .setExclusionStrategies(
                    (if (shape is MMTextBox) MMTextBoxExclusionStrategy()
                    else PointModelExclusionStrategy()),
                )
                .create()
        if (shape is MMLine) {
            shapesRootFolder = FileUtils.getProjectFolder("ShapeLine")
            // Without point updates, line arrays are only refreshed from their models when
            // createRotationAngle is 0. Otherwise they keep their previous values.
            if (shouldUpdatePoints) updateLinePoints(mmSolneZa, shape as MMLine)
            else if (mmSolneZa.createRotationAngle == 0)
                updateDuplicateLinePoints(shape as MMLine)
        } else if (shape is MMAngle) {
            shapesRootFolder = FileUtils.getProjectFolder("ShapeAngle")
            if (shouldUpdatePoints) updateAnglePoints(mmSolneZa, shape as MMAngle)
            else updateDuplicateAnglePoints(shape as MMAngle)
        } else if (shape is MMRectangle) {
            shapesRootFolder = FileUtils.getProjectFolder("ShapeRectangle")
            if (shouldUpdatePoints) updateRectanglePoints(mmSolneZa, shape as MMRectangle)
            else updateDuplicateRectanglePoints(shape as MMRectangle)
        } else if (shape is MMTextBox) {
            shapesRootFolder = FileUtils.getProjectFolder("ShapeText")
            if (shouldUpdatePoints) updateTextPoint(mmSolneZa, shape as MMTextBox)
            else updateDuplicateTextPoint(shape as MMTextBox)
        } else shapesRootFolder = null
        persistenceLayer.saveToFile(
            File(shapesRootFolder, (shape as MMBaseItem).uuid + ".json").absolutePath,
            shape,
            gson,
        )
    }

    /**
     * Gives the sweep from the point1 direction to the point3 direction around point2, wrapped
     * into (0, 360]. With angle1 300 and angle2 30 the difference is −270, which becomes 90. Equal
     * directions give 0, which becomes a full 360 sweep.
     */
    private fun getAngle(point1: MMPoint, point2: MMPoint, point3: MMPoint): Float {
        val angle1 =
            MathUtils.getAngleBetweenPoints(point1.position, point2.position, false)
        val angle2 =
            MathUtils.getAngleBetweenPoints(point3.position, point2.position, false)
        var sweep = angle2 - angle1
        if (0 >= sweep) {
            sweep += 360f
        }
        return sweep
    }

    /**
     * A custom [ExclusionStrategy] which excludes fields annotated with [Exclude], the root/reference
     * fields and the point model classes
     */
    private class PointModelExclusionStrategy : ExclusionStrategy {
        /**
         * Skips fields marked with Exclude, plus isRootObject and references, matched by field
         * name on any class.
         */
        override fun shouldSkipField(pField: FieldAttributes): Boolean {
            return pField.getAnnotation(Exclude::class.java) != null ||
                pField.name == "isRootObject" ||
                pField.name == "references"
        }

        /**
         * Every field whose type is MMPointPojo or MMPoint is left out, so only the plain
         * coordinate arrays describe positions.
         */
        override fun shouldSkipClass(pClazz: Class<*>): Boolean {
            return pClazz == MMPointPojo::class.java || pClazz == MMPoint::class.java
        }
    }

    /**
     * A custom [ExclusionStrategy] which excludes fields annotated with [Exclude], the root/reference
     * and strength fields and the point model classes
     */
    private class MMTextBoxExclusionStrategy : ExclusionStrategy {
        /**
         * Same rules as PointModelExclusionStrategy, and strength is also skipped for text boxes.
         */
        override fun shouldSkipField(pField: FieldAttributes): Boolean {
            return pField.getAnnotation(Exclude::class.java) != null ||
                pField.name == "isRootObject" ||
                pField.name == "references" ||
                pField.name == "strength"
        }

        /**
         * Point model classes are dropped here too, so the text box saves only its centerPoint
         * array.
         */
        override fun shouldSkipClass(pClazz: Class<*>): Boolean {
            return pClazz == MMPointPojo::class.java || pClazz == MMPoint::class.java
        }
    }
}
