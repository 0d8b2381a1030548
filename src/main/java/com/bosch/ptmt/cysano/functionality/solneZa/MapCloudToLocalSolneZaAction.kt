/*
 * Turns one cloud photo markup record into a local MMSolneZa and saves it through the
 * repository. invoke first copies the header fields, the raw size, the attachable properties and
 * the references. If referenced objects are present, it then converts lines, angles, rectangles
 * and text boxes in that order. Each shape kind has a list helper, which returns early on a null
 * or empty list and adds results to the markup, and a per-item mapper that builds the local
 * object. Associated measurements on lines, angles and rectangles are converted by the injected
 * conversion action. Every call ends in exactly one save, always with the flag set to true.
 */
package com.bosch.ptmt.cysano.functionality.solneZa

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudRecursivePhotoMarkupModel
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes.AngleModel
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes.LineModel
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes.RectangleModel
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes.TextBoxModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.MMAttachableProperties
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.associateMeasurements.cloud.ConvertCloudToLocalAssociateMeasurementsAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox

import javax.inject.Inject

class MapCloudToLocalSolneZaAction @Inject constructor(
    private val solneZaRepository: SolneZaRepository,
    private val convertCloudToLocalAssociateMeasurementsAction: ConvertCloudToLocalAssociateMeasurementsAction
) :
    SuspendAction<CloudRecursivePhotoMarkupModel, Unit> {

    /**
     * The markup is built completely in memory before anything is persisted. Because every helper
     * suspends and runs in sequence, measurement conversions happen one shape at a time in the
     * order shown below.
     */
    override suspend fun invoke(input: CloudRecursivePhotoMarkupModel) {
        val mmSolneZa = MMSolneZa()
        mmSolneZa.name = input.content.name
        mmSolneZa.uuid = input.content.uuid
        mmSolneZa.imageFilename = input.content.imageFilename
        mmSolneZa.modifiedDate = input.content.modifiedDate
        mmSolneZa.createdDate = input.content.createdDate
        if (input.content.rawSize != null) {
            // rawSize is read at index 0 and index 1, so a non-null array must hold at least two
            // values. photoId is only copied inside this branch, so a record without a raw size
            // keeps the photoId that MMSolneZa starts with.
            mmSolneZa.setRawSize(input.content.rawSize[0], input.content.rawSize[1])
            mmSolneZa.photoId = input.content.photoModelIndex
        }
        // When attachableProperties is null, neither isThumbnailMode nor the attachable properties
        // are touched, so both keep their defaults.
        if (input.content.attachableProperties != null) {
            // Compact display style is shown as a thumbnail
            mmSolneZa.isThumbnailMode =
                input.content.attachableProperties.displayStyle != null &&
                    input.content.attachableProperties.displayStyle == "compact"
            mmSolneZa.setAttachableProperties(
                MMAttachableProperties(input.content.attachableProperties)
            )
        }
        // All four reference categories are passed on every time references exist, whatever each
        // category's list holds.
        if (input.content.references != null) {
            mmSolneZa.addReference(MMModelType.LINE, input.content.references.getLine())
            mmSolneZa.addReference(MMModelType.RECTANGLE, input.content.references.getRectangle())
            mmSolneZa.addReference(MMModelType.ANGLE, input.content.references.getAngle())
            mmSolneZa.addReference(MMModelType.TEXT, input.content.references.getText())
        }
        // With no referenced objects, the markup is saved with only its header data and
        // references, and all shape conversion is skipped.
        if (input.referencedObjects == null) {
            solneZaRepository.saveLocalSolneZa(mmSolneZa, true)
            return
        }
        // Lines, angles, rectangles and text boxes are added to the same markup instance, and it
        // is saved only after all four have run.
        getLines(mmSolneZa, input.referencedObjects.referencedLines)
        getAngles(mmSolneZa, input.referencedObjects.getReferencedAngles())
        getRectangles(mmSolneZa, input.referencedObjects.getReferencedRectangles())
        getTextBoxes(mmSolneZa, input.referencedObjects.getReferencedTextLabels())
        solneZaRepository.saveLocalSolneZa(mmSolneZa, true)
    }

    private suspend fun getLines(
        localSolneZa: MMSolneZa,
        cloudLineModels: List<LineModel>?
    ) {
        // A null list and an empty list both leave the markup unchanged. map finishes converting
        // every line before forEach adds any of them, so the lines are added together in their
        // input order.
        if (cloudLineModels == null || cloudLineModels.isEmpty()) {
            return
        }
        cloudLineModels.map { getLocalLineModel(it) }
            .forEach { localSolneZa.addWallLine(it) }
    }

    private suspend fun getLocalLineModel(cloudLineModel: LineModel): MMLine {
        val mmWall = MMLine()
        mmWall.uuid = cloudLineModel.uuid
        mmWall.wallColor = cloudLineModel.color
        // A null strength leaves MMLine's default wallStrength in place. The color is copied as it
        // is.
        if (cloudLineModel.strength != null) {
            mmWall.setWallStrength(cloudLineModel.strength)
        }
        mmWall.createdDate = cloudLineModel.createdDate
        mmWall.modifiedDate = cloudLineModel.modifiedDate
        // Each point keeps only its first two values. For example, an endPoint of [3.5, 7.0, 1.0]
        // becomes (3.5, 7.0). A missing endPoint or startPoint leaves that point at MMLine's
        // default.
        if (cloudLineModel.endPoint != null) {
            mmWall.setEndPoint(
                floatArrayOf(
                    cloudLineModel.endPoint[0],
                    cloudLineModel.endPoint[1]
                )
            )
        }
        if (cloudLineModel.startPoint != null) {
            mmWall.setStartPoint(
                floatArrayOf(
                    cloudLineModel.startPoint[0],
                    cloudLineModel.startPoint[1]
                )
            )
        }
        // A line carries at most one cloud measurement. It is wrapped in a one-element list
        // because the conversion action takes a list.
        if (cloudLineModel.associatedMeasurement == null) {
            return mmWall
        }
        val mmAssociatedMeasurements = convertCloudToLocalAssociateMeasurementsAction.invoke(
            listOf(cloudLineModel.associatedMeasurement)
        )
        mmWall.setAssociatedMeasurements(mmAssociatedMeasurements)
        return mmWall
    }

    private suspend fun getRectangles(
        localSolneZa: MMSolneZa,
        cloudRectangleModels: List<RectangleModel>?
    ) {
        if (cloudRectangleModels == null || cloudRectangleModels.isEmpty()) {
            return
        }
        cloudRectangleModels.map { getLocalRectangleModel(it) }
            .forEach { localSolneZa.addWallRect(it) }
    }

    private suspend fun getLocalRectangleModel(cloudRectangleModel: RectangleModel): MMRectangle {
        val mmWallRect = MMRectangle()
        mmWallRect.uuid = cloudRectangleModel.uuid
        mmWallRect.wallColor = cloudRectangleModel.color
        // Unlike lines and angles, the rectangle copies strength with no null check.
        mmWallRect.setWallStrength(cloudRectangleModel.strength)
        mmWallRect.createdDate = cloudRectangleModel.createdDate
        mmWallRect.modifiedDate = cloudRectangleModel.modifiedDate
        // Measurements are converted before the corners are checked, so a rectangle with missing
        // corners still gets its measurements. All of the rectangle's measurements are passed in
        // one call.
        val dMeasureMarks =
            cloudRectangleModel.getAssociatedMeasurements()
        mmWallRect.setAssociatedMeasurements(
            convertCloudToLocalAssociateMeasurementsAction.invoke(
                dMeasureMarks
            )
        )
        val point0 = cloudRectangleModel.point0
        val point1 = cloudRectangleModel.point1
        val point2 = cloudRectangleModel.point2
        val point3 = cloudRectangleModel.point3
        // All four corners must be present. If any one is null, none are set, so the rectangle
        // keeps its default corners instead of a partial shape. point0 through point3 map to
        // corners A through D in that order.
        if (point0 == null || point1 == null || point2 == null || point3 == null) {
            return mmWallRect
        }
        mmWallRect.setPointA(
            floatArrayOf(point0[0], point0[1])
        )
        mmWallRect.setPointB(
            floatArrayOf(point1[0], point1[1])
        )
        mmWallRect.setPointC(
            floatArrayOf(point2[0], point2[1])
        )
        mmWallRect.setPointD(
            floatArrayOf(point3[0], point3[1])
        )
        return mmWallRect
    }

    private suspend fun getTextBoxes(
        localSolneZa: MMSolneZa,
        cloudTextBoxModels: List<TextBoxModel>?
    ) {
        // As with the other shapes, a null or empty list adds nothing to the markup.
        if (cloudTextBoxModels == null || cloudTextBoxModels.isEmpty()) {
            return
        }
        cloudTextBoxModels.map { getLocalTextBoxModel(it) }
            .forEach { localSolneZa.addTextBox(it) }
    }

    private suspend fun getLocalTextBoxModel(cloudTextBoxModel: TextBoxModel): MMTextBox {
        val mmTextBox = MMTextBox()
        mmTextBox.uuid = cloudTextBoxModel.uuid
        mmTextBox.text = cloudTextBoxModel.content
        mmTextBox.createdDate = cloudTextBoxModel.createdDate
        mmTextBox.modifiedDate = cloudTextBoxModel.modifiedDate
        // centerPoint is only overwritten when the cloud value exists, using its first two values.
        if (cloudTextBoxModel.centerPoint != null) {
            mmTextBox.centerPoint = floatArrayOf(
                cloudTextBoxModel.centerPoint[0],
                cloudTextBoxModel.centerPoint[1]
            )
        }
        return mmTextBox
    }

    private suspend fun getAngles(
        localSolneZa: MMSolneZa,
        cloudAngleModels: List<AngleModel>?
    ) {
        if (cloudAngleModels == null || cloudAngleModels.isEmpty()) {
            return
        }
        cloudAngleModels.map { getLocalAngleModel(it) }
            .forEach { localSolneZa.addWallAngles(it) }
    }

    private suspend fun getLocalAngleModel(cloudAngleModel: AngleModel): MMAngle {
        val mmWallAngle = MMAngle()
        mmWallAngle.uuid = cloudAngleModel.uuid
        mmWallAngle.wallColor = cloudAngleModel.color
        if (cloudAngleModel.strength != null) {
            mmWallAngle.setWallStrength(cloudAngleModel.strength)
        }
        mmWallAngle.createdDate = cloudAngleModel.createdDate
        mmWallAngle.modifiedDate = cloudAngleModel.modifiedDate
        // Only startPoint decides this branch. endPoint1 is stored as the middle point and
        // endPoint2 as the end point, each cut down to its first two values.
        if (cloudAngleModel.startPoint != null) {
            mmWallAngle.setStartPoint(
                floatArrayOf(cloudAngleModel.startPoint[0], cloudAngleModel.startPoint[1])
            )
            mmWallAngle.setMiddlePoint(
                floatArrayOf(
                    cloudAngleModel.endPoint1[0],
                    cloudAngleModel.endPoint1[1]
                )
            )
            mmWallAngle.setEndPoint(
                floatArrayOf(
                    cloudAngleModel.endPoint2[0],
                    cloudAngleModel.endPoint2[1]
                )
            )
        } else {
            // With no start point, all three points are set to (0, 0). So an angle without a
            // startPoint is stored with start, middle and end all at the origin, even if its end
            // points exist.
            mmWallAngle.setStartPoint(floatArrayOf(0f, 0f))
            mmWallAngle.setMiddlePoint(floatArrayOf(0f, 0f))
            mmWallAngle.setEndPoint(floatArrayOf(0f, 0f))
        }
        // As with lines, an angle carries at most one measurement. With none, the angle is
        // returned without calling the conversion action.
        if (cloudAngleModel.associatedMeasurement == null) {
            return mmWallAngle
        }
        val mmAssociatedMeasurements = convertCloudToLocalAssociateMeasurementsAction.invoke(
            listOf(cloudAngleModel.associatedMeasurement)
        )
        mmWallAngle.setAssociatedMeasurements(mmAssociatedMeasurements)
        return mmWallAngle
    }
}
