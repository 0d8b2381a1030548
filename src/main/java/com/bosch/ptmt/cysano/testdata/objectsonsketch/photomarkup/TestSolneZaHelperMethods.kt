/*
 * Builds test data for photo markup: it saves a bundled drawable as a JPEG under a random name and
 * fills an MMSolneZa with arrows, rectangles, angles and text boxes laid out in rows.
 * placeEntitiesOnSolneZa runs four placement loops. Each loop reads its count from
 * TestSolneZaObjectCount, moves a TestInitialPhotoMarkupObjectsPosition to the right, and
 * calls an attach helper. Each attach helper builds one shape, persists it through
 * SolneZaShapeUtils.saveShape with a GenericPersistenceLayer for that shape's class, and then
 * adds it to the markup's own collection. getPictureCount is separate: it collects the numbers
 * found in photo markup names on a canvas and passes them to
 * UntitledModelUtils.getNumberOfElements.
 */
package com.bosch.ptmt.cysano.testdata.objectsonsketch.photomarkup

import android.content.Context
import android.graphics.BitmapFactory

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.measurement.MeasuredElementParams
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTBaseUnit
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceOperatorMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.testdata.objectsonsketch.photomarkup.model.TestInitialPhotoMarkupObjectsPosition
import com.bosch.ptmt.cysano.utils.FileUtils
import com.bosch.ptmt.cysano.utils.SolneZaShapeUtils
import com.bosch.ptmt.cysano.utils.UntitledModelUtils

import java.io.File
import java.util.UUID

/**
 * Returns only the file name "<uuid>.jpeg", not the full path; the image itself is written into
 * the folder that FileUtils.getProjectFolder returns for "ThumbImages".
 */
fun saveImageAndGetUIID(context: Context): String {
    val bitmap = BitmapFactory.decodeResource(
        context.resources, R.drawable.test_photo_markup_picture
    )
    val projectPath = FileUtils.getProjectFolder("ThumbImages")

    // A fresh random UUID on every call gives each saved image its own name, so repeated calls
    // never reuse a file name.
    val newUIID = UUID.randomUUID().toString()
    FileUtils.saveImage(bitmap, File(projectPath, "$newUIID.jpeg"))
    return "$newUIID.jpeg"
}

/**
 * Places the shapes in a fixed order: arrows, then rectangles, angles and text. Each kind starts
 * from its own fresh position, so the kinds never share coordinates, and isAttachedToRoom picks
 * the attached counts instead of the plain ones.
 */
fun placeEntitiesOnSolneZa(
    solneZa: MMSolneZa,
    testSolneZaObjectCount: TestSolneZaObjectCount,
    isAttachedToRoom: Boolean
) {
    placeArrowsOnSolneZa(solneZa, testSolneZaObjectCount, isAttachedToRoom)
    placeRectanglesOnSolneZa(solneZa, testSolneZaObjectCount, isAttachedToRoom)
    placeAnglesOnSolneZa(solneZa, testSolneZaObjectCount, isAttachedToRoom)
    placeTextOnSolneZa(solneZa, testSolneZaObjectCount, isAttachedToRoom)
}

private fun placeArrowsOnSolneZa(
    solneZa: MMSolneZa,
    testSolneZaObjectCount: TestSolneZaObjectCount,
    isAttachedToRoom: Boolean
) {
    var initialObjectPosition = TestInitialPhotoMarkupObjectsPosition()

    val arrowCount = if (isAttachedToRoom) {
        testSolneZaObjectCount.attachedArrowsCount
    } else {
        testSolneZaObjectCount.arrowCount
    }

    // The range 1..arrowCount is empty when the count is zero or negative, so no arrows are added.
    // The first arrow uses the default position, and each later arrow moves initX and endX 500 to
    // the right. The y values come from the constructor defaults on every step, so they never
    // change.
    for (i in 1..arrowCount) {
        attachArrowToPhoto(initialObjectPosition, solneZa)
        initialObjectPosition = TestInitialPhotoMarkupObjectsPosition(
            initX = initialObjectPosition.initX + 500F,
            endX = initialObjectPosition.endX + 500F
        )
    }
}

private fun placeRectanglesOnSolneZa(
    solneZa: MMSolneZa,
    testSolneZaObjectCount: TestSolneZaObjectCount,
    isAttachedToRoom: Boolean
) {
    var initialObjectPosition = TestInitialPhotoMarkupObjectsPosition()

    val rectangleCount = if (isAttachedToRoom) {
        testSolneZaObjectCount.attachedRectangleCount
    } else {
        testSolneZaObjectCount.rectangleCount
    }

    for (i in 1..rectangleCount) {
        // The first rectangle takes y values 1100 (initY) and 600 (endY) and keeps the default x
        // values.
        if (i == 1) {
            initialObjectPosition = TestInitialPhotoMarkupObjectsPosition(
                initY = 1000F + 100F,
                endY = 500F + 100F
            )
        }
        attachRectangleToPhoto(initialObjectPosition, solneZa)
        // Keeps the first rectangle's y pair (1100, 600) and moves both x values 600 to the right,
        // so rectangles sit side by side in one row.
        initialObjectPosition = TestInitialPhotoMarkupObjectsPosition(
            initialObjectPosition.initX + 500F + 100F,
            1000F + 100F,
            initialObjectPosition.endX + 500F + 100F,
            500F + 100F
        )
    }
}

private fun placeAnglesOnSolneZa(
    solneZa: MMSolneZa,
    testSolneZaObjectCount: TestSolneZaObjectCount,
    isAttachedToRoom: Boolean
) {
    var initialObjectPosition = TestInitialPhotoMarkupObjectsPosition()

    val angleCount = if (isAttachedToRoom) {
        testSolneZaObjectCount.attachedAngleCount
    } else {
        testSolneZaObjectCount.angleCount
    }

    for (i in 1..angleCount) {
        // The first angle uses 500, 1800, 200 and 1200. Each later angle keeps 1800 and 1200 and
        // adds 600 to the first and third values, giving 1100 and 800 for the second angle.
        if (i == 1) {
            initialObjectPosition = TestInitialPhotoMarkupObjectsPosition(
                500F,
                1500F + 300F,
                200F,
                900F + 300F
            )
        }
        attachAngleToPhoto(initialObjectPosition, solneZa)
        initialObjectPosition = TestInitialPhotoMarkupObjectsPosition(
            initialObjectPosition.initX + 500F + 100F,
            1500F + 300F,
            initialObjectPosition.endX + 500F + 100F,
            900F + 300F
        )
    }
}

private fun placeTextOnSolneZa(
    solneZa: MMSolneZa,
    testSolneZaObjectCount: TestSolneZaObjectCount,
    isAttachedToRoom: Boolean
) {
    var initialObjectPosition = TestInitialPhotoMarkupObjectsPosition()

    val textCount = if (isAttachedToRoom) {
        testSolneZaObjectCount.attachedTextCount
    } else {
        testSolneZaObjectCount.textCount
    }

    for (i in 1..textCount) {
        // Only initX is set (400 first, then 1000, 1600, …) and every other field uses its
        // default. The text's y value is fixed inside attachTextToPhoto.
        if (i == 1) {
            initialObjectPosition = TestInitialPhotoMarkupObjectsPosition(
                initX = 400F
            )
        }
        attachTextToPhoto(initialObjectPosition, solneZa)
        initialObjectPosition = TestInitialPhotoMarkupObjectsPosition(
            initX = initialObjectPosition.initX + 600F
        )
    }
}

private fun attachArrowToPhoto(
    initialObjectPosition: TestInitialPhotoMarkupObjectsPosition,
    solneZa: MMSolneZa
) {
    // The arrow is an MMLine that carries one associated length measurement: a manual distance of
    // 1.0 meters, marked as measured.
    val mmLine = MMLine()
    val currentDateTime = DateUtils.currentDateTime
    val associatedMeasurements = ArrayList<AssociatedMeasurement>()
    val associatedMeasurement = AssociatedMeasurement()
    associatedMeasurement.measuredElement = MeasuredType.length
    val measuredElementParams = MeasuredElementParams()
    val mtMeasurement = MTMeasurement()
    mtMeasurement.deviceOperatorMode = MTDeviceOperatorMode.none
    mtMeasurement.measurementMode = MTMeasurementMode.distance
    mtMeasurement.measurementType = MTMeasurementType.manual
    mtMeasurement.unit = MTBaseUnit.meters
    mtMeasurement.value = 1.0
    measuredElementParams.measurement = mtMeasurement
    measuredElementParams.state = MeasuredElementState.measured
    associatedMeasurement.measuredElementParams = measuredElementParams
    associatedMeasurements.add(associatedMeasurement)
    mmLine.associatedMeasurements = associatedMeasurements
    mmLine.wallColor = "#ffd800"
    mmLine.measurementType = MTMeasurementMode.distance
    mmLine.createdDate = currentDateTime
    mmLine.modifiedDate = currentDateTime
    mmLine.setWallStrength(2)
    // Start and end points are [x, y] float pairs taken straight from the position's init and end
    // fields.
    mmLine.startPoint = floatArrayOf(
        initialObjectPosition.initX,
        initialObjectPosition.initY
    )
    mmLine.endPoint = floatArrayOf(
        initialObjectPosition.endX,
        initialObjectPosition.endY
    )
    // The shape is persisted first and then added to the markup's wall lines. The rectangle, angle
    // and text helpers follow the same order.
    SolneZaShapeUtils.saveShape(
        mmLine,
        GenericPersistenceLayer(MMLine::class.java),
        solneZa,
        false
    )
    solneZa.addWallLine(mmLine)
}

private fun attachRectangleToPhoto(
    initialObjectPosition: TestInitialPhotoMarkupObjectsPosition,
    solneZa: MMSolneZa
) {
    val mmRectangle = MMRectangle()
    val currentDateTime = DateUtils.currentDateTime
    mmRectangle.wallColor = "#ffd800"
    mmRectangle.measurementType = MTMeasurementMode.distance
    mmRectangle.createdDate = currentDateTime
    mmRectangle.modifiedDate = currentDateTime
    mmRectangle.setWallStrength(2)
    // "Bottom" corners use endY and "top" corners use initY. With the loop's values, bottom-left
    // is (initX, 600) and top-left is (initX, 1100).
    val bottomLeftPoint = CGPoint(
        initialObjectPosition.initX,
        initialObjectPosition.endY
    )
    val bottomRightPoint = CGPoint(
        initialObjectPosition.endX,
        initialObjectPosition.endY
    )
    val topLeftPoint = CGPoint(
        initialObjectPosition.initX,
        initialObjectPosition.initY
    )
    val topRightPoint = CGPoint(
        initialObjectPosition.endX,
        initialObjectPosition.initY
    )
    // The corners are passed in the order bottom-left, bottom-right, top-left, top-right. Every
    // MMPoint gets the markup's undoManager.
    mmRectangle.setRectPositions(
        MMPoint(bottomLeftPoint, solneZa.undoManager),
        MMPoint(bottomRightPoint, solneZa.undoManager),
        MMPoint(topLeftPoint, solneZa.undoManager),
        MMPoint(topRightPoint, solneZa.undoManager)
    )
    // This replaces the distance mode set above, so the rectangle is stored as an area shape.
    mmRectangle.measurementType = MTMeasurementMode.area
    mmRectangle.undoManager = solneZa.undoManager
    // The area measurement is built from 5.0, the same value given to measureValue below.
    mmRectangle.mtMeasurementArea =
        MTMeasurementConverterImpl().createMtMeasurementItem(
            5.0,
            2
        )
    // Volume is explicitly cleared, so only the area measurement is attached.
    mmRectangle.mtMeasurementVolume = null
    mmRectangle.measureValue = 5.0
    SolneZaShapeUtils.saveShape(
        mmRectangle,
        GenericPersistenceLayer(MMRectangle::class.java),
        solneZa,
        false
    )
    solneZa.addWallRect(mmRectangle)
}

private fun attachAngleToPhoto(
    initialObjectPosition: TestInitialPhotoMarkupObjectsPosition,
    solneZa: MMSolneZa
) {
    // The points come from the position fields. For the first angle (initX 500, initY 1800, endX
    // 200, endY 1200): start is (200, 1800), middle is (500, 1500) and end is (200, 1200).
    val mmAngle = MMAngle()
    mmAngle.startPoint = floatArrayOf(
        initialObjectPosition.endX,
        initialObjectPosition.initY
    )
    mmAngle.middlePoint = floatArrayOf(
        initialObjectPosition.initX,
        initialObjectPosition.endY + 300
    )
    mmAngle.endPoint = floatArrayOf(
        initialObjectPosition.endX,
        initialObjectPosition.endY
    )
    // The stored angle of 50.0 matches the value passed to createMtMeasurementItem below.
    mmAngle.setMeasureAngle(50.0)
    mmAngle.undoManager = solneZa.undoManager
    mmAngle.mtMeasurementAngle =
        MTMeasurementConverterImpl().createMtMeasurementItem(
            50.0,
            4
        )
    SolneZaShapeUtils.saveShape(
        mmAngle,
        GenericPersistenceLayer(MMAngle::class.java),
        solneZa,
        false
    )
    solneZa.addWallAngles(mmAngle)
}

private fun attachTextToPhoto(
    initialObjectPosition: TestInitialPhotoMarkupObjectsPosition,
    solneZa: MMSolneZa
) {
    val mmTextBox = MMTextBox()
    // Every text box is centered at y = 2000, so all the text boxes share one row.
    mmTextBox.centerPoint = floatArrayOf(initialObjectPosition.initX, 2000F)
    mmTextBox.text = "Test"
    mmTextBox.undoManager = solneZa.undoManager
    SolneZaShapeUtils.saveShape(
        mmTextBox,
        GenericPersistenceLayer(MMTextBox::class.java),
        solneZa,
        false
    )
    solneZa.addTextBox(mmTextBox)
}

/**
 * Throws a NullPointerException when solneZaReferences() returns null, because of the !!
 * operator. Only names that start with the localized R.string.photo text add a number. Names that
 * are null, that lack this prefix, or whose extracted number is null are skipped.
 */
fun getPictureCount(context: Context, canvasModel: CanvasModel): Int {
    val solneZaRefIds = canvasModel.solneZaReferences()
    val photoMarkups = getSolneZaRefIdsFromCanvas(solneZaRefIds!!)
    val photoString = context.getString(R.string.photo)

    // The HashSet drops repeated numbers. If the extracted numbers are 1, 3 and 3, the set holds
    // {1, 3} before it is passed to getNumberOfElements.
    val solneZaNumbers = HashSet<Int>()
    for (solneZa in photoMarkups) {
        val name = solneZa.name
        var photoNumber: Int? = null
        if (name?.startsWith(photoString) == true) {
            val number = UntitledModelUtils.getNumberFromString(name)
            photoNumber = number?.toInt()
        }

        if (photoNumber != null) {
            solneZaNumbers.add(photoNumber)
        }
    }
    return UntitledModelUtils.getNumberOfElements(solneZaNumbers.toTypedArray())
}

/**
 * Loads one MMSolneZa per reference id, in the same order as the ids. The list is presized to
 * the number of ids.
 */
private fun getSolneZaRefIdsFromCanvas(photoRefID: List<String>): List<MMSolneZa> {
    val photos = ArrayList<MMSolneZa>(photoRefID.size)
    photoRefID.forEach {
        MMSolneZa.getSolneZaModel(it)?.let { photo -> photos.add(photo) }
    }
    return photos
}
