package com.bosch.ptmt.cysano.data.factory

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudPhotoMarkupModel
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudPhotoMarkupReferencedObjects
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudPhotoMarkupReferences
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudRecursivePhotoMarkupModel
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes.AngleModel
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes.LineModel
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes.RectangleModel
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes.TextBoxModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.AttachableProperties
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.MMAttachableProperties
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox

/**
 * A factory to convert `MMSolneZa` to/from a cloud model.
 */
object SolneZaFactory {

    /**
     * Convert a `CloudRecursivePhotoMarkupModel`to an local `MMSolneZa`.
     *
     * @param recursiveModel The cloud photo markup model.
     * @param isShrink Shrinked or full size.
     *
     * @return The new `MMSolneZa` representation.
     */
    fun create(recursiveModel: CloudRecursivePhotoMarkupModel, isShrink: Boolean): MMSolneZa {
        val solneZaModel = recursiveModel.content
        val markup = MMSolneZa()
        markup.name = solneZaModel.name
        markup.uuid = solneZaModel.uuid
        markup.setImageFilename(solneZaModel.imageFilename)
        markup.modifiedDate = solneZaModel.modifiedDate
        markup.createdDate = solneZaModel.createdDate
        // Markups built from the cloud are never offline-only.
        markup.isOfflineOnly = false
        // rawSize must hold at least two values (width, height); fewer throws.
        markup.setRawSize(solneZaModel.rawSize[0], solneZaModel.rawSize[1])
        markup.photoId = solneZaModel.photoModelIndex

        val attachableProperties = solneZaModel.attachableProperties
        if (isShrink) {
            markup.isThumbnailMode = true
            // Set before wrapping in MMAttachableProperties, so the local properties carry
            // "compact" when shrunk.
            attachableProperties.displayStyle = "compact"
        }
        markup.attachableProperties = MMAttachableProperties(attachableProperties)

        // A null references object adds no references, but referenced objects below are still
        // converted.
        if (solneZaModel.references != null) {
            val references = solneZaModel.references
            markup.addReference(MMModelType.LINE, references.line)
            markup.addReference(MMModelType.RECTANGLE, references.rectangle)
            markup.addReference(MMModelType.ANGLE, references.angle)
            markup.addReference(MMModelType.TEXT, references.text)
        }
        val referencedObjects = recursiveModel.referencedObjects
        // Without referenced objects, no shapes or text boxes are added.
        if (referencedObjects != null) {
            referencedObjects.referencedLines.forEach {
                markup.addWallLine(getLine(it))
            }
            referencedObjects.referencedAngles.forEach {
                markup.addWallAngles(getAngle(it))
            }
            referencedObjects.referencedRectangles.forEach {
                markup.addWallRect(getRectangle(it))
            }
            // Thumbnail mode set above lasts only while lines, angles and rectangles are added.
            // Text boxes are always added with it off. The returned markup stays in thumbnail mode
            // only when referencedObjects is null, even if isShrink is true.
            markup.isThumbnailMode = false

            referencedObjects.referencedTextLabels.forEach {
                markup.addTextBox(getTextBox(it))
            }
        }
        return markup
    }

    /**
     * Convert an `MMSolneZa` to a cloud `CloudRecursivePhotoMarkupModel`.
     *
     * @param localModel The local `MMSolneZa`.
     * @param isShrink Shrinked or full size.
     *
     * @return The cloud `CloudRecursivePhotoMarkupModel` representation.
     */
    fun create(localModel: MMSolneZa, isShrink: Boolean): CloudRecursivePhotoMarkupModel {
        val recursiveSolneZaModel = CloudRecursivePhotoMarkupModel()
        println("   PREPARE PHOTO MARKUP WITH NAME: " + localModel.name + " FOR CLOUD PUSH")
        val solneZaModel = CloudPhotoMarkupModel(localModel.uuid, localModel.name)
        solneZaModel.modifiedDate = localModel.modifiedDate
        solneZaModel.createdDate = localModel.createdDate
        solneZaModel.photoModelIndex = localModel.photoId
        solneZaModel.imageFilename = localModel.imageFilename
        if (localModel.getRawSize() != null) {
            // Any exception from reading or recomputing the raw size leaves the stored value, and
            // the upload carries on with it.
            try {
                val rawSize = localModel.rawSize
                // Raw size is recomputed only when both axes are at or below 27. A size of 20 x 15
                // is recomputed; 20 x 40 is kept because only one axis is small.
                if (rawSize[0] <= 27.0f && rawSize[1] <= 27.0f) {
                    localModel.calculateRawSize()
                }
            } catch (e: Exception) {
                // keep the stored raw size
            }

            // Read again after the possible recalculation so the recomputed size, not the earlier
            // one, is sent.
            solneZaModel.setRawSize(listOf(localModel.getRawSize().x, localModel.getRawSize().y))
        }
        val attachableProperties: MMAttachableProperties? = localModel.attachableProperties
        if (attachableProperties != null) {
            // Shrunk uploads always send "compact". Otherwise cloudDisplayStyle is sent. A null
            // properties object is passed on as null.
            attachableProperties.displayStyle = if (isShrink) "compact" else attachableProperties.cloudDisplayStyle
        }
        solneZaModel.attachableProperties = attachableProperties

        // Runs before references are read below, so the emptiness check and the id lists in
        // getLines, getAngles, getRectangles and getTextBoxes see the shapes it adds.
        localModel.addShapeObjects(localModel)
        val references = CloudPhotoMarkupReferences()
        val referencedObjects = CloudPhotoMarkupReferencedObjects()
        val all = localModel.references
        // With no references, the upload still carries an empty CloudPhotoMarkupReferences and a
        // CloudPhotoMarkupReferencedObjects with nothing assigned to it.
        if (!all.isEmpty()) {
            referencedObjects.referencedLines = getLines(localModel, references)

            referencedObjects.referencedLines.size
            referencedObjects.referencedAngles = getAngles(localModel, references)

            referencedObjects.referencedAngles.size
            referencedObjects.referencedRectangles = getRectangles(localModel, references)

            referencedObjects.referencedRectangles.size
            referencedObjects.referencedTextLabels = getTextBoxes(localModel, references)

            referencedObjects.referencedTextLabels.size
        }

        // The get* calls above fill references as a side effect, so this must come after them.
        solneZaModel.references = references
        recursiveSolneZaModel.setContent(solneZaModel)
        recursiveSolneZaModel.setReferencedObjects(referencedObjects)
        return recursiveSolneZaModel
    }

    /**
     * Get an `MMAngle` from an `AngleModel`.
     *
     * @param cloudModel The `AngleModel`.
     *
     * @return The `MMAngle` representation.
     */
    private fun getAngle(cloudModel: AngleModel): MMAngle {
        val angle = MMAngle()
        angle.setUUID(cloudModel.uuid)
        angle.setWallColor(cloudModel.color)
        val startPoint = cloudModel.startPoint
        // Start point is optional in the cloud model; when absent, the MMAngle keeps its own
        // default. Both end points are required and must hold at least two values.
        if (startPoint != null) {
            angle.setStartPoint(floatArrayOf(startPoint[0], startPoint[1]))
        }
        // The cloud's endPoint1 is the local middle point and endPoint2 the local end point.
        // getAngle(MMSolneZa, String) mirrors this mapping.
        angle.setMiddlePoint(floatArrayOf(cloudModel.endPoint1[0], cloudModel.endPoint1[1]))
        angle.setEndPoint(floatArrayOf(cloudModel.endPoint2[0], cloudModel.endPoint2[1]))
        val strength = cloudModel.strength
        // A missing strength leaves the MMAngle's default wall strength untouched.
        if (strength != null) {
            angle.setWallStrength(strength)
        }
        angle.setCreatedDate(cloudModel.createdDate)
        angle.setModifiedDate(cloudModel.modifiedDate)
        angle.setAssociatedMeasurements(AssociatedMeasurementFactory.convertListFromCloud(listOfNotNull(cloudModel.associatedMeasurement)))
        return angle
    }

    /**
     * Get an `AngleModel` from the `MMAngle` with the given id in an `MMSolneZa`.
     *
     * @param angle The `MMSolneZa` holding the `MMAngle`.
     * @param uuid The `MMAngle`'s `uuid`.
     *
     * @return The `AngleModel` representation.
     */
    private fun getAngle(angle: MMSolneZa, uuid: String): AngleModel {
        val localAngleModel = MMAngle.getAngleModel(uuid, angle)!!
        val cloudAngleModel = AngleModel(localAngleModel.uuid, localAngleModel.modelType)
        cloudAngleModel.createdDate = localAngleModel.createdDate
        cloudAngleModel.modifiedDate = localAngleModel.modifiedDate
        cloudAngleModel.color = localAngleModel.wallColor
        cloudAngleModel.startPoint = listOf(localAngleModel.startPoint[0], localAngleModel.startPoint[1])
        cloudAngleModel.endPoint1 = listOf(localAngleModel.middlePoint[0], localAngleModel.middlePoint[1])
        cloudAngleModel.endPoint2 = listOf(localAngleModel.endPoint[0], localAngleModel.endPoint[1])
        cloudAngleModel.strength = localAngleModel.strength
        val cloudAssociatedMeasurementList = AssociatedMeasurementFactory.convertListFromLocal(localAngleModel.associatedMeasurements)
        // Only the first associated measurement is sent for an angle. On the way back,
        // getAngle(AngleModel) wraps that single value in a list, and a null becomes an empty
        // list.
        if (cloudAssociatedMeasurementList.isNotEmpty()) {
            cloudAngleModel.associatedMeasurement = cloudAssociatedMeasurementList[0]
        }

        // Overrides the type passed to the constructor, so every uploaded angle is typed
        // "shapeAngle" whatever the local modelType holds.
        cloudAngleModel.modelType = "shapeAngle"
        return cloudAngleModel
    }

    /**
     * Get the `AngleModel`s of an `MMSolneZa` and add their ids to the references.
     *
     * @param solneZa The `MMSolneZa`.
     * @param references The `CloudPhotoMarkupReferences` to fill.
     *
     * @return The `AngleModel`s of the photo markup.
     */
    private fun getAngles(solneZa: MMSolneZa, references: CloudPhotoMarkupReferences): List<AngleModel> {
        val angleModels = mutableListOf<AngleModel>()
        solneZa.allAngleIds.forEach {
            // Ids go into references in the same order as the models are added, so each id list
            // lines up with its referencedObjects list.
            references.angle.add(it)
            val angleModel = getAngle(solneZa, it)
            angleModels.add(angleModel)
        }
        return angleModels
    }

    /**
     * Get an `MMLine` from a `LineModel`.
     *
     * @param cloudModel The `LineModel`.
     *
     * @return The `MMLine` representation.
     */
    private fun getLine(cloudModel: LineModel): MMLine {
        val line = MMLine()
        line.setUUID(cloudModel.uuid)
        line.setWallColor(cloudModel.color)
        val endPoint = cloudModel.endPoint
        // Either line end may be missing; each missing one is left at the MMLine default.
        if (endPoint != null) {
            line.setEndPoint(floatArrayOf(endPoint[0], endPoint[1]))
        }
        val startPoint = cloudModel.startPoint
        if (startPoint != null) {
            line.setStartPoint(floatArrayOf(startPoint[0], startPoint[1]))
        }
        val strength = cloudModel.strength
        if (strength != null) {
            line.setWallStrength(strength)
        }
        line.setCreatedDate(cloudModel.createdDate)
        line.setModifiedDate(cloudModel.modifiedDate)
        line.setAssociatedMeasurements(AssociatedMeasurementFactory.convertListFromCloud(listOfNotNull(cloudModel.associatedMeasurement)))
        return line
    }

    /**
     * Get a `LineModel` from the `MMLine` with the given id in an `MMSolneZa`.
     *
     * @param line The `MMSolneZa` holding the `MMLine`.
     * @param uuid The `MMLine`'s `uuid`.
     *
     * @return The `LineModel` representation.
     */
    private fun getLine(line: MMSolneZa, uuid: String): LineModel {
        val localLineModel = MMLine.getLineModel(uuid, line)!!
        val cloudLineModel = LineModel(localLineModel.uuid, localLineModel.modelType)
        cloudLineModel.color = localLineModel.wallColor
        cloudLineModel.endPoint = listOf(localLineModel.endPoint[0], localLineModel.endPoint[1])
        cloudLineModel.startPoint = listOf(localLineModel.startPoint[0], localLineModel.startPoint[1])
        cloudLineModel.strength = localLineModel.strength
        cloudLineModel.createdDate = localLineModel.createdDate
        cloudLineModel.modifiedDate = localLineModel.modifiedDate
        val cloudAssociatedMeasurementList = AssociatedMeasurementFactory.convertListFromLocal(localLineModel.associatedMeasurements)
        // Only the first associated measurement is sent for a line, unlike rectangles, which send
        // the whole list.
        if (cloudAssociatedMeasurementList.isNotEmpty()) {
            cloudLineModel.associatedMeasurement = cloudAssociatedMeasurementList[0]
        }

        // Every uploaded line is typed "shapeLine" regardless of the local modelType.
        cloudLineModel.modelType = "shapeLine"
        return cloudLineModel
    }

    /**
     * Get the `LineModel`s of an `MMSolneZa` and add their ids to the references.
     *
     * @param solneZa The `MMSolneZa`.
     * @param references The `CloudPhotoMarkupReferences` to fill.
     *
     * @return The `LineModel`s of the photo markup.
     */
    private fun getLines(solneZa: MMSolneZa, references: CloudPhotoMarkupReferences): List<LineModel> {
        val lineModels = mutableListOf<LineModel>()
        solneZa.allLineIds.forEach {
            references.line.add(it)
            val lineModel = getLine(solneZa, it)
            lineModels.add(lineModel)
        }
        return lineModels
    }

    /**
     * Get an `MMRectangle` from a `RectangleModel`.
     *
     * @param cloudModel The `RectangleModel`.
     *
     * @return The `MMRectangle` representation.
     */
    private fun getRectangle(cloudModel: RectangleModel): MMRectangle {
        val rectangle = MMRectangle()
        rectangle.setUUID(cloudModel.uuid)
        rectangle.setWallColor(cloudModel.color)
        rectangle.setPointA(floatArrayOf(cloudModel.point0[0], cloudModel.point0[1]))
        rectangle.setPointB(floatArrayOf(cloudModel.point1[0], cloudModel.point1[1]))
        rectangle.setPointC(floatArrayOf(cloudModel.point2[0], cloudModel.point2[1]))
        rectangle.setPointD(floatArrayOf(cloudModel.point3[0], cloudModel.point3[1]))
        // Unlike lines and angles, a rectangle's strength is not null-checked. All four corners
        // must hold at least two values.
        rectangle.setWallStrength(cloudModel.strength.toInt())
        rectangle.setCreatedDate(cloudModel.createdDate)
        rectangle.setModifiedDate(cloudModel.modifiedDate)
        rectangle.setAssociatedMeasurements(AssociatedMeasurementFactory.convertListFromCloud(cloudModel.associatedMeasurements))
        return rectangle
    }

    /**
     * Get a `RectangleModel` from the `MMRectangle` with the given id in an `MMSolneZa`.
     *
     * @param rectangle The `MMSolneZa` holding the `MMRectangle`.
     * @param uuid The `MMRectangle`'s `uuid`.
     *
     * @return The `RectangleModel` representation.
     */
    private fun getRectangle(rectangle: MMSolneZa, uuid: String): RectangleModel {
        val localRectangleModel = MMRectangle.getRectangleModel(uuid, rectangle)
        val cloudRectangleModel = RectangleModel(localRectangleModel.uuid, localRectangleModel.modelType)
        cloudRectangleModel.color = localRectangleModel.wallColor
        cloudRectangleModel.point0 = listOf(localRectangleModel.pointA[0], localRectangleModel.pointA[1])
        cloudRectangleModel.point1 = listOf(localRectangleModel.pointB[0], localRectangleModel.pointB[1])
        cloudRectangleModel.point2 = listOf(localRectangleModel.pointC[0], localRectangleModel.pointC[1])
        cloudRectangleModel.point3 = listOf(localRectangleModel.pointD[0], localRectangleModel.pointD[1])
        cloudRectangleModel.strength = localRectangleModel.strength
        cloudRectangleModel.createdDate = localRectangleModel.createdDate
        cloudRectangleModel.modifiedDate = localRectangleModel.modifiedDate
        // Rectangles keep the full associated-measurement list in both directions.
        cloudRectangleModel.associatedMeasurements = AssociatedMeasurementFactory.convertListFromLocal(localRectangleModel.associatedMeasurements)

        // Every uploaded rectangle is typed "shapeRectangle" regardless of the local modelType.
        cloudRectangleModel.modelType = "shapeRectangle"
        return cloudRectangleModel
    }

    /**
     * Get the `RectangleModel`s of an `MMSolneZa` and add their ids to the references, in the
     * same order as the returned list.
     */
    private fun getRectangles(solneZa: MMSolneZa, references: CloudPhotoMarkupReferences): List<RectangleModel> {
        val rectangleModels = mutableListOf<RectangleModel>()
        solneZa.allRectangleIds.forEach {
            references.rectangle.add(it)
            val rectangleModel = getRectangle(solneZa, it)
            rectangleModels.add(rectangleModel)
        }
        return rectangleModels
    }

    /**
     * Get an MMTextBox from a TextModel
     *
     * @param textModel The TextModel
     *
     * @return The MMTextBox
     */
    private fun getTextBox(textModel: TextBoxModel): MMTextBox {
        val solneZaTextModelTextBox = MMTextBox()
        solneZaTextModelTextBox.setUUID(textModel.uuid)
        solneZaTextModelTextBox.setText(textModel.content)
        // centerPoint must hold at least two values.
        solneZaTextModelTextBox.setCenterPoint(floatArrayOf(textModel.centerPoint[0], textModel.centerPoint[1]))
        solneZaTextModelTextBox.setCreatedDate(textModel.createdDate)
        solneZaTextModelTextBox.setModifiedDate(textModel.modifiedDate)

        return solneZaTextModelTextBox
    }

    /**
     * Get a `TextBoxModel` from the `MMTextBox` with the given id in an `MMSolneZa`.
     *
     * @param markup The `MMSolneZa` holding the `MMTextBox`.
     * @param uuid The `MMTextBox`'s `uuid`.
     *
     * @return The `TextBoxModel` representation.
     */
    private fun getTextBox(markup: MMSolneZa, uuid: String): TextBoxModel {
        val localTextModel = MMTextBox.getTextModel(uuid, markup)
        // Text boxes are always uploaded with model type "text".
        val cloudTextModel = TextBoxModel(localTextModel.uuid, "text", localTextModel.text)
        cloudTextModel.setCenterPoint(listOf(localTextModel.centerPoint[0], localTextModel.centerPoint[1]))
        cloudTextModel.setCreatedDate(localTextModel.createdDate)
        cloudTextModel.setModifiedDate(localTextModel.modifiedDate)

        return cloudTextModel
    }

    /**
     * Get the `TextBoxModel`s of an `MMSolneZa` and add the ids of those with content to the references.
     *
     * @param solneZa The `MMSolneZa`.
     * @param references The `CloudPhotoMarkupReferences` to fill.
     *
     * @return The `TextBoxModel`s of the photo markup.
     */
    private fun getTextBoxes(solneZa: MMSolneZa, references: CloudPhotoMarkupReferences): List<TextBoxModel> {
        val textModels = mutableListOf<TextBoxModel>()
        solneZa.allTextIds.forEach {
            val textModel = getTextBox(solneZa, it)
            // Only text boxes with non-empty content get their id into references, but every text
            // box, empty or not, is returned and uploaded as a referenced object.
            if (textModel.content.isNotEmpty()) {
                references.text.add(it)
            }
            textModels.add(textModel)
        }
        return textModels
    }
}
