/*
 * Holds one markup model (a picture with its drawn lines, rectangles, angles and text boxes) and
 * keeps two views of its shapes in step: id lists, which come from the persisted references map,
 * and object lists, which are loaded from those ids. The load methods fill the id and object lists
 * from references, and the add and remove methods edit both kinds of list and record an undo entry
 * when an undo manager is present. The companion object reads and writes the model as JSON under
 * the SolneZa subdirectory. It also duplicates a model together with its shapes and converts
 * points between model and on-screen coordinates using scaledRatio and shapeLimitRect. Most state
 * is Transient and so left out of default Gson output; the id lists are rebuilt from references
 * after loading.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement

import android.graphics.BitmapFactory
import android.graphics.RectF
import android.util.Log
import android.util.Pair
import app.config.MeasurementLabels
import app.model.ZoomableView
import app.util.ColorUtils
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import app.util.FileUtils
import app.util.UndoManager
import app.util.addAngleIfAbsent
import app.util.addLineIfAbsent
import app.util.addRectangleIfAbsent
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.datasource.FileDataSource
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.CanvasElement
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.bosch.ptmt.cysano.model.strategy.Exclude
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.MMAttachableProperties
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.solneZa.SolneZaUndoEntry
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox
import com.bosch.ptmt.cysano.model.strategy.SolneZaExclStrategy
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.ui.overview.OverviewItem
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.util.UUID

class MMSolneZa : CanvasModel(), DataItem, CanvasElement,
    Comparable<MMSolneZa>, ZoomableView {
    /**
     * Setting this to true also stamps modifiedDate with the current time; setting it to false
     * leaves the date as it was.
     */
    @Exclude
    @Transient
    var isModified: Boolean = false
    set(value) {
        field = value
        if(value) modifiedDate = DateUtils.currentDateTime
    }

    /**
     * Transient only, without Exclude, so it is left out by default Gson but not by a check that
     * looks only for the Exclude annotation.
     */
    @Transient
    var photoId: Int = 0
    @Exclude
    @Transient
    var createRotationAngle: Int = 0

    @Exclude
    @Transient
    var capturedImageOrientationAngle: Int = -1
    @Exclude
    @Transient
    var isImageOrientationTypeLandscape: Boolean = false

    @Exclude
    @Transient
    override var zoomScale: Float = 0.toFloat()

    @Exclude
    @Transient
    override var contentOffset: CGPoint? = null
        protected set

    /**
     * Loaded shape objects; these are replaced wholesale by the load methods, so any outside
     * reference taken earlier keeps pointing at the old list.
     */
    @Exclude
    @Transient
    var allWallLines: MutableList<MMLine> = arrayListOf()
        private set
    @Exclude
    @Transient
    var allWallRects: MutableList<MMRectangle> = arrayListOf()
        private set
    @Exclude
    @Transient
    var allWallAngles: MutableList<MMAngle> = arrayListOf()
        private set
    @Exclude
    @Transient
    var allTextBoxes: MutableList<MMTextBox> = arrayListOf()
        private set

    /**
     * Shape buffers that are filled only by the matching setInsert methods, each of which clears
     * the buffer first.
     */
    @Exclude
    @Transient
    val insertWallLines: MutableList<MMLine> = mutableListOf()
    @Exclude
    @Transient
    val insertWallRects: MutableList<MMRectangle> = mutableListOf()
    @Exclude
    @Transient
    val insertWallAngles: MutableList<MMAngle> = mutableListOf()

    @Exclude
    @Transient
    var isThumbnailMode: Boolean = false

    /**
     * Uuid lists that mirror the object lists. After a load, each one is the very list object held
     * in references, because the load casts it rather than copying it.
     */
    @Exclude
    @Transient
    private var lineIds: MutableList<String> = mutableListOf()
    @Exclude
    @Transient
    private var rectangleIds: MutableList<String> = mutableListOf()
    @Exclude
    @Transient
    private var angleIds: MutableList<String> = mutableListOf()
    @Exclude
    @Transient
    private var textIds: MutableList<String> = mutableListOf()

    /**
     * X and Y scale factors used by the companion coordinate converters; with the default of zero
     * the inverse converters divide by zero.
     */
    @Exclude
    @Transient
    var scaledRatio: Pair<Float, Float> = Pair.create(0f, 0f)

    @Exclude
    @Transient
    var shapeLimitRect: RectF = RectF()

    /**
     * Read-only views of the id lists. They expose the live list, so later changes to the ids show
     * through them.
     */
    val allAngleIds: List<String>
        get() = angleIds

    val allLineIds: List<String>
        get() = lineIds

    val allRectangleIds: List<String>
        get() = rectangleIds

    val allTextIds: List<String>
        get() = textIds

    /**
     * Property initializers run before this block, so the reassignments here set the same defaults
     * again before init() applies the raw size and fresh attachable properties.
     */
    init {
        uuid = ColorUtils.generateUuid()
        zoomScale = 1f
        contentOffset = CGPoint()

        allWallLines = arrayListOf()
        allWallRects = arrayListOf()
        allWallAngles = arrayListOf()
        allTextBoxes = arrayListOf()

        modelType = "solneZa"
        scaledRatio = Pair.create(0f, 0f)
        shapeLimitRect = RectF()
        init()
    }

    override fun init() {
        // The raw size defaults to 27 by 27 until calculateRawSize reads the real image bounds.
        val defaultPixel = 27f
        rawSize[0] = defaultPixel
        rawSize[1] = defaultPixel
        attachableProperties = MMAttachableProperties()
    }

    override fun getName(): String? {
        return name
    }

    /**
     * Null or blank names are ignored, so the previous name stays.
     */
    override fun setName(name: String?) {
        if (name != null && name.trim() != "") {
            this.name = name
        }
    }

    /**
     * Checks for duplicates by substring on the uuid, so a box whose uuid contains the new uuid
     * counts as already present and the new box is dropped.
     */
    private fun prepareText(textBox: MMTextBox?) {
        if (textBox == null) {
            return
        }
        for (obj in allTextBoxes) {
            if (obj.uuid.contains(textBox.uuid)) {
                return
            }
        }
        allTextBoxes.add(textBox)
    }

    /**
     * Passes the manager on to each shape already in the object lists; shapes loaded afterwards do
     * not get it through this call.
     */
    override fun setUndoManager(undoManager: UndoManager?) {
        super.setUndoManager(undoManager)
        applyUndoManager(undoManager, allTextBoxes, allWallAngles, allWallLines, allWallRects)
    }

    override fun setOrigin(origin: UCPoint?) {
        // The current origin is copied into the entry before it is replaced, so undoing can put
        // back the old value.
        if (undoManager != null) {
            undoManager!!.record(SolneZaUndoEntry(
                this,
                "Set photo Origin",
                9,
                attachableProperties.originUCPoint!!.copy()
            ))
        }
        attachableProperties.originUCPoint = origin
    }

    fun setOriginForSketchAttachableElement(origin: UCPoint?) {
        if (undoManager != null) {
            // Only record when the undo manager currently accepts entries
            val isEnabled = synchronized(undoManager!!) {
                undoManager!!.enableCount > 0
            }
            if (isEnabled) {
                undoManager!!.record(
                    SolneZaUndoEntry(
                        this,
                        "Set photo updated Origin",
                        10,
                        attachableProperties.originUCPoint!!.copy()
                    )
                )
            }
        }
        attachableProperties.originUCPoint = origin

    }

    /**
     * Orders markups by name only, so two markups with equal names compare as 0.
     */
    override fun compareTo(solneZa: MMSolneZa): Int {
        return name.compareTo(solneZa.name)
    }

    /**
     * Points to ThumbImages/<imageFilename>; imageFilename must be non-null before this is read.
     */
    val draftImageFile: File
        get() {
            val thumbImageDir = FileUtils.getSubdirectory("ThumbImages")
            return File(thumbImageDir, imageFilename!!)
        }

    /**
     * Passes threshold plus 100 to each box's hit test and returns the first box that matches in
     * list order.
     */
    fun hitTextBoxTest(position: CGPoint, threshold: Float): MMTextBox? {
        for (textBox in allTextBoxes) {
            if (textBox.hitTest(position, threshold + 100)) {
                return textBox
            }
        }
        return null
    }

    /**
     * Moves the box to the end of both the object list and the id list. As a result,
     * hitTextBoxTest reaches it last among overlapping boxes.
     */
    fun reOrderTextNoteOnTop(text: MMTextBox) {
        allTextBoxes.remove(text)
        allTextBoxes.add(text)
        textIds.remove(text.uuid)
        textIds.add(text.uuid)
    }

    fun addShapeObjects(photo: MMSolneZa) {
        // Nothing is loaded while MeasurementLabels.unusedFlagB is set. The cached shape lists then
        // keep whatever they held before.
        if (MeasurementLabels.unusedFlagB)
            return

        // Each references key is matched against the four shape types, and keys of any other type
        // are skipped. Ids that fail to load are left out of the object list but stay in the id
        // list.
        for ((key, value) in references) {
            if (key == MMModelType.LINE.value) {
                lineIds = value as MutableList<String>
                allWallLines = arrayListOf()
                for (i in lineIds.indices) {
                    val wallLine = MMLine.getLineModel(lineIds[i], photo)
                    if (wallLine != null) {
                        val lengthM = wallLine.mtMeasurementLength
                        // Only a positive stored length is copied into the measure value; a zero
                        // or missing length leaves the line's value as it was.
                        if (lengthM != null && lengthM.value > 0) {
                            wallLine.setMeasureValue(lengthM.value)
                        }
                        addLineIfAbsent(wallLine, allWallLines as ArrayList<MMLine>)
                    }
                }
            }

            if (key == MMModelType.RECTANGLE.value) {
                rectangleIds = value as MutableList<String>
                allWallRects = arrayListOf()
                for (i in rectangleIds.indices) {
                    val wallRect = MMRectangle.getRectangleModel(rectangleIds[i], photo)
                    if (wallRect != null) {
                        var measureValue = 0.0
                        val areaM = wallRect.mtMeasurementArea
                        val volumeM = wallRect.mtMeasurementVolume
                        val areaMeasureValue = areaM?.value ?: 0.0
                        val volMeasureValue = volumeM?.value ?: 0.0
                        // In area or wallArea mode a positive area wins, with a positive volume as
                        // the fallback. For example, area 0 and volume 3.2 gives 3.2. In volume
                        // mode only the volume counts, and in any other mode the value stays 0 and
                        // is not applied.
                        if (wallRect.measurementType == MTMeasurementMode.area || wallRect.measurementType == MTMeasurementMode.wallArea) {
                            if (areaM != null && areaMeasureValue > 0)
                                measureValue = areaMeasureValue
                            else if (volumeM != null && volMeasureValue > 0)
                                measureValue = volMeasureValue
                        } else if (wallRect.measurementType == MTMeasurementMode.volume) {
                            if (volumeM != null && volMeasureValue > 0)
                                measureValue = volMeasureValue
                        }
                        if (measureValue > 0) {
                            wallRect.setMeasureValue(measureValue)
                        }
                        addRectangleIfAbsent(wallRect, allWallRects as ArrayList<MMRectangle>)
                    }
                }
            }

            if (key == MMModelType.ANGLE.value) {
                angleIds = value as MutableList<String>
                allWallAngles = arrayListOf()
                for (i in angleIds.indices) {
                    val wallAngle = MMAngle.getAngleModel(angleIds[i], photo)
                    if (wallAngle != null) {
                        // Unlike lines, the angle value is applied even when it is zero or
                        // negative.
                        if (wallAngle.mtMeasurementAngle != null)
                            wallAngle.setMeasureValue(wallAngle.mtMeasurementAngle!!.value)
                        addAngleIfAbsent(wallAngle, allWallAngles as ArrayList<MMAngle>)
                    }
                }
            }

            // Text boxes go through prepareText, so duplicates are dropped by uuid substring
            // rather than by the helper used for the other shapes.
            if (key == MMModelType.TEXT.value) {
                textIds = value as MutableList<String>
                allTextBoxes = arrayListOf()
                for (i in textIds.indices) {
                    val wallText = MMTextBox.getTextModel(textIds[i], photo)
                    if (wallText != null) {
                        prepareText(wallText)
                    }
                }
            }
        }
    }

    /**
     * Reloads only the given shape type, and its rules are stricter than addShapeObjects. Lines
     * and angles are kept only when their measurement object exists, and rectangles only when a
     * positive value is found. Text has no branch here, so passing TEXT changes nothing.
     */
    fun addShapeObjectsByType(photo: MMSolneZa?, modelType: MMModelType) {
        for ((key, value) in references) {
            if (modelType == MMModelType.LINE && key == MMModelType.LINE.value) {
                lineIds = value as MutableList<String>
                val tempLines: ArrayList<MMLine> = arrayListOf()
                // The new list is published before it is filled, so the object list is briefly
                // empty while loading runs.
                allWallLines = tempLines
                val localSettings = MeasurementLabels.localSettings
                for (i in lineIds.indices) {
                    val wallLine = MMLine.getLineModel(lineIds[i], photo)
                    if (wallLine != null) {
                        val lengthM = wallLine.mtMeasurementLength
                        if (lengthM != null) {
                            val lengthMeasureValue = lengthM.value

                            // The length is applied even when it is zero.
                            wallLine.setMeasureValue(lengthMeasureValue)
                            addLineIfAbsent(wallLine, tempLines)
                        }
                    }
                }
            }

            if (modelType == MMModelType.RECTANGLE && key == MMModelType.RECTANGLE.value) {
                rectangleIds = value as MutableList<String>
                val tempRects: ArrayList<MMRectangle> = arrayListOf()
                allWallRects = tempRects
                val localSettings = MeasurementLabels.localSettings
                for (i in rectangleIds.indices) {
                    val wallRect = MMRectangle.getRectangleModel(rectangleIds[i], photo)
                    if (wallRect != null) {
                        var measureValue = 0.0
                        if (wallRect.measurementType == MTMeasurementMode.area || wallRect.measurementType == MTMeasurementMode.wallArea) {
                            val areaM = wallRect.mtMeasurementArea
                            // Volume is tried only when the area object is missing. An area object
                            // that holds 0 gives a value of 0, and the rectangle is then not
                            // added.
                            if (areaM != null) {
                                val areaMeasureValue = areaM.value
                                if (areaMeasureValue > 0) {
                                    measureValue = areaMeasureValue
                                }
                            } else {
                                val volumeM = wallRect.mtMeasurementVolume
                                if (volumeM != null) {
                                    val volMeasureValue = volumeM.value
                                    if (volMeasureValue > 0) {
                                        measureValue = volMeasureValue
                                    }
                                }
                            }
                        } else if (wallRect.measurementType == MTMeasurementMode.volume) {
                            val volumeM = wallRect.mtMeasurementVolume
                            if (volumeM != null) {
                                val volMeasureValue = volumeM.value
                                if (volMeasureValue > 0) {
                                    measureValue = volMeasureValue
                                }
                            }
                        }

                        if (measureValue > 0) {
                            wallRect.setMeasureValue(measureValue)
                        }
                        if (measureValue > 0)
                            addRectangleIfAbsent(wallRect, tempRects)

                    }
                }
            }

            if (modelType == MMModelType.ANGLE && key == MMModelType.ANGLE.value) {
                angleIds = value as MutableList<String>
                val tempAngles: ArrayList<MMAngle> = arrayListOf()
                allWallAngles = tempAngles
                val localSettings = MeasurementLabels.localSettings
                for (i in angleIds.indices) {
                    val wallAngle = MMAngle.getAngleModel(angleIds[i], photo)
                    if (wallAngle != null) {
                        val angle = wallAngle.mtMeasurementAngle
                        if (angle != null) {
                            val angleMeasureValue = angle.value
                            wallAngle.setMeasureValue(angleMeasureValue)
                            addAngleIfAbsent(wallAngle, tempAngles)
                        }
                    }
                }
            }

        }
    }

    /**
     * Adds the uuid if it is missing and the object if it is not already there. The undo entry is
     * recorded on every call, even when the line was already present.
     */
    fun addWallLine(wallLine: MMLine?) {
        allWallLines?.let {
            wallLine?.apply {
                if (!lineIds.contains(wallLine.uuid)) {
                    lineIds.add(wallLine.uuid)
                }
                if (this@MMSolneZa.undoManager != null) {
                    this@MMSolneZa.undoManager!!.record(SolneZaUndoEntry(this@MMSolneZa, "Add Wall Line", 4, wallLine))
                }

                if (!it.contains(wallLine)) {
                    it.add(wallLine)
                }
            }
        }
    }

    /**
     * Records undo with the object, takes it out of both lists and deletes its ShapeLine JSON
     * file, so only the undo entry still holds the line.
     */
    fun removeWallLine(wallLine: MMLine?) {
        allWallLines?.let {
            wallLine?.apply {
                if (this@MMSolneZa.undoManager != null) {
                    this@MMSolneZa.undoManager!!.record(SolneZaUndoEntry(this@MMSolneZa, "Remove line model", 1, wallLine))
                }
                it.remove(wallLine)
                lineIds.remove(wallLine.uuid)
                FileUtils.deleteJson("ShapeLine", wallLine.uuid)
            }
        }
    }

    /**
     * Follows the same steps as addWallLine: the id is added if absent, undo is recorded each
     * time, and the object is added if absent.
     */
    fun addWallRect(wallRect: MMRectangle?) {
        allWallRects?.let {
            wallRect?.apply {
                if (!rectangleIds.contains(wallRect.uuid)) {
                    rectangleIds.add(wallRect.uuid)
                }
                if (this@MMSolneZa.undoManager != null) {
                    this@MMSolneZa.undoManager!!.record(SolneZaUndoEntry(this@MMSolneZa, "Add Rect ", 5, wallRect))
                }
                if (!it.contains(wallRect)) it.add(wallRect)
            }
        }
    }

    /**
     * Besides removing from both lists, this deletes the rectangle's persisted ShapeRectangle
     * JSON.
     */
    fun removeWallRect(wallRect: MMRectangle?) {
        allWallRects?.let { walls ->
            wallRect?.apply {
                if (this@MMSolneZa.undoManager != null) {
                    this@MMSolneZa.undoManager!!.record(SolneZaUndoEntry(this@MMSolneZa, "Remove Rect model", 2, wallRect))
                }
                walls.remove(wallRect)
                rectangleIds.remove(wallRect.uuid)
                FileUtils.deleteJson("ShapeRectangle", wallRect.uuid)
            }
        }
    }

    /**
     * Uses a safe call on the manager instead of a null check and !!, with the same effect.
     */
    fun addWallAngles(wallAngles: MMAngle?) {
        allWallAngles?.let {
            wallAngles?.apply {
                if (!angleIds.contains(wallAngles.uuid)) {
                    angleIds.add(wallAngles.uuid)
                }
                this@MMSolneZa.undoManager?.record(
                    SolneZaUndoEntry(
                        this@MMSolneZa,
                        "Add Angle ",
                        6,
                        wallAngles
                    )
                )
                if (!it.contains(wallAngles)) it.add(wallAngles)
            }
        }
    }

    /**
     * Records undo, removes the angle from both lists and deletes its ShapeAngle JSON.
     */
    fun removeWallAngle(wallAngle: MMAngle?) {
        allWallAngles?.let {
            wallAngle?.apply {
                if (this@MMSolneZa.undoManager != null) {
                    this@MMSolneZa.undoManager!!.record(
                        SolneZaUndoEntry(
                            this@MMSolneZa,
                            "Remove Angle model",
                            3,
                            wallAngle
                        )
                    )
                }
                it.remove(wallAngle)
                angleIds.remove(wallAngle.uuid)
                FileUtils.deleteJson("ShapeAngle", wallAngle.uuid)
            }
        }

    }

    fun addTextBox(textBox: MMTextBox?) {
        allTextBoxes?.let {
            textBox?.apply {
                // Because apply is inline, this return leaves addTextBox at once, so no undo entry
                // is made and the id list is left as it is.
                if (it.contains(textBox)) {
                    return
                }
                // An empty text creates no undo entry, though the box is still added.
                if (this@MMSolneZa.undoManager != null && !textBox.text.isEmpty()) {
                    this@MMSolneZa.undoManager!!.record(
                        SolneZaUndoEntry(
                            this@MMSolneZa,
                            "Add Text",
                            8,
                            textBox
                        )
                    )
                }
                allTextBoxes.add(textBox)
                if (!textIds.contains(textBox.uuid)) {
                    textIds.add(textBox.uuid)
                }
            }
        }
    }

    /**
     * When removeModel is false the ShapeText JSON is kept, so the box can still be loaded by
     * uuid; undo is recorded either way.
     */
    fun removeTextBox(text: MMTextBox?, removeModel: Boolean) {
        allTextBoxes?.let { walls ->
            text?.apply {
                if (this@MMSolneZa.undoManager != null) {
                    this@MMSolneZa.undoManager!!.record(
                        SolneZaUndoEntry(
                            this@MMSolneZa,
                            "Remove text model",
                            7,
                            text
                        )
                    )
                }
                walls.remove(text)
                textIds.remove(text.uuid)
                if (removeModel)
                    FileUtils.deleteJson("ShapeText", text.uuid)
            }

        }
    }

    fun getTextBoxById(uuid: String?): MMTextBox? {
        for (textBox in allTextBoxes) {
            if (textBox.uuid == uuid) {
                return textBox
            }
        }
        return null
    }

    /**
     * Searches the start and end points of every line and skips excludedPoint by identity. The
     * running minimum starts at threshold plus 1, and only a result within threshold is returned.
     * For example, with threshold 10 and points at 10.5 and 12, 10.5 becomes nearest but null is
     * returned. On a tie the first point found wins.
     */
    fun findNearestPoint(position: CGPoint?, threshold: Float, excludedPoint: MMPoint?): MMPoint? {
        var nearestPoint: MMPoint? = null
        var minDistance = (1 + threshold).toDouble()
        for (line in allWallLines) {
            // check start point
            if (line.startPointModel !== excludedPoint) {
                val distance =
                    line.startPointModel.distanceToPosition(position!!.x, position.y)
                if (distance < minDistance) {
                    nearestPoint = line.startPointModel
                    minDistance = distance
                }
            }
            // check end point
            if (line.endPointModel !== excludedPoint) {
                val distance = line.endPointModel.distanceToPosition(position!!.x, position.y)
                if (distance < minDistance) {
                    nearestPoint = line.endPointModel
                    minDistance = distance
                }
            }
        }
        return if (minDistance <= threshold) nearestPoint else null
    }

    /**
     * True when no file named imageFilename exists in ThumbImages.
     */
    val isImageDownloadFromCloudPending: Boolean
        get() {
            var isFileExists = false
            if (FileUtils.fileExists("ThumbImages", imageFilename)) {
                isFileExists = true
            }
            return !isFileExists

        }

    fun hasAnyReference(): Boolean {
        // True as soon as any of the four id lists is non-empty. This looks only at ids, not at
        // loaded objects.
        return !(allLineIds.isEmpty() && allAngleIds.isEmpty() && allRectangleIds.isEmpty() && allTextIds.isEmpty())
    }

    fun hasDraftImage(): Boolean {
        return if (imageFilename == null) {
            false
        } else draftImageFile.exists()
    }


    fun isWallAngleExists(angleUUID: String?): Boolean {
        for (uuid in allAngleIds) {
            if (uuid == angleUUID) {
                return true
            }
        }
        return false
    }

    fun calculateRawSize() {
        try {
            val folder = FileUtils.getSubdirectory("ThumbImages")
            // Read only the image bounds
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds only the dimensions are read and no pixels are allocated. If
            // decoding fails, outWidth and outHeight are -1, and the previous raw size is kept.
            options.inJustDecodeBounds = true
            val filePath = "$folder/$imageFilename"
            BitmapFactory.decodeFile(filePath, options)

            if (options.outWidth > 0 && options.outHeight > 0) {
                rawSize[0] = options.outWidth.toFloat()
                rawSize[1] = options.outHeight.toFloat()
            }

        } catch (exp: Exception) {

        }

    }

    /**
     * The factory methods hand each new shape this model's undo manager and mark it selected. They
     * do not add it to any list, so the caller must also call the matching add method.
     */
    fun createLineWithStartPoint(
        temporarySnapPoint: MMPoint,
        modelPoint: MMPoint
    ): MMLine {
        val line = MMLine(temporarySnapPoint, modelPoint, undoManager)
        line.setSelected(true)
        return line
    }

    fun createPointWithPosition(
        touchPoint: CGPoint
    ): MMPoint {
        return MMPoint(touchPoint, undoManager)
    }

    fun createAngleWithStartPoint(
        temporarySnapPoint: MMPoint,
        activePoint: MMPoint?,
        modelPoint: MMPoint?
    ): MMAngle {
        val angle = MMAngle(
            temporarySnapPoint,
            activePoint,
            modelPoint,
            undoManager
        )
        angle.setSelected(true)
        return angle
    }

    fun createRectWithStartPoint(
        startPoint: MMPoint,
        endPoint: MMPoint,
        startModelPoint: MMPoint,
        endModelPoint: MMPoint
    ): MMRectangle {
        val rectangle =
            MMRectangle(
                startPoint,
                endPoint,
                startModelPoint,
                endModelPoint,
                undoManager
            )
        rectangle.setSelected(true)
        return rectangle
    }

    private fun setAllLineIds(lines: List<String>) {
        lineIds.clear()
        lineIds.addAll(lines)
    }

    private fun setAllRectangleIds(rectangles: List<String>) {
        rectangleIds.clear()
        rectangleIds.addAll(rectangles)
    }

    private fun setAllAngleIds(angles: List<String>) {
        angleIds.clear()
        angleIds.addAll(angles)
    }

    private fun setAllTextIds(texts: List<String>) {
        textIds.clear()
        textIds.addAll(texts)
    }

    fun setInsertWallAngles(vararg angles: MMAngle) {
        insertWallAngles.clear()
        insertWallAngles.addAll(angles)
    }

    fun setInsertWallLines(vararg lines: MMLine) {
        insertWallLines.clear()
        insertWallLines.addAll(lines)
    }

    fun setInsertWallRects(vararg rectangles: MMRectangle) {
        insertWallRects.clear()
        insertWallRects.addAll(rectangles)
    }

    /**
     * Appends ids from references without clearing first, so calling this again, or after a load,
     * repeats ids already in the lists.
     */
    fun setReferencesIds() {
        val lines = getReferences(MMModelType.LINE)
        val rectangles = getReferences(MMModelType.RECTANGLE)
        val angles = getReferences(MMModelType.ANGLE)
        val texts = getReferences(MMModelType.TEXT)
        lineIds.addAll(lines)
        rectangleIds.addAll(rectangles)
        angleIds.addAll(angles)
        textIds.addAll(texts)
    }

    /**
     * The signatures match Gson's ExclusionStrategy: the four shape classes are skipped, and so is
     * any field that carries Exclude.
     */
    fun shouldSkipClass(clazz: Class<*>): Boolean {
        return clazz == MMLine::class.java || clazz == MMRectangle::class.java
                || clazz == MMAngle::class.java || clazz == MMTextBox::class.java
    }

    fun shouldSkipField(field: FieldAttributes): Boolean {
        return field.getAnnotation(Exclude::class.java) != null
    }

    fun updateSolneZa(
        solneZa: MMSolneZa?,
        dataSource: FileDataSource
    ) {
        val solneZaDir =
            FileUtils.getSubdirectory("SolneZa")
        val solneZaFile =
            File(solneZaDir, solneZa!!.uuid + ".json")
        val solneZaAbsolutePath = solneZaFile.absolutePath
        // This saves with the data source's own serializer and writes to SolneZa/<uuid>.json
        // of the given markup, not of this instance.
        dataSource.saveToFile(solneZaAbsolutePath, solneZa)
    }

    companion object {
        @Exclude
        private val TAG = "MMSolneZa"

        /**
         * imagePath is used as the markup uuid. The source is loaded with its shapes, and its
         * shapes are copied into a fresh instance with new dates, name, image filename, origin and
         * raw size. The duplicate is then saved, and its uuid is returned, or null if the source
         * could not be read.
         */
        @JvmStatic
        fun duplicateSolneZa(imagePath: String): String? {
            val solneZa = getSolneZaModel(imagePath)
            if (solneZa != null) {
                solneZa.isThumbnailMode = true
                solneZa.addShapeObjects(solneZa)
                val duplicatedSolneZa =
                    duplicateShapeObjects(solneZa, MMSolneZa())
                duplicatedSolneZa.createdDate = DateUtils.currentDateTime
                duplicatedSolneZa.modifiedDate = DateUtils.currentDateTime
                duplicatedSolneZa.setName(solneZa.getName())
                duplicatedSolneZa.imageFilename = OverviewItem.getDuplicatedImageUrlPath(
                    solneZa.imageFilename, UUID.randomUUID().toString()
                )
                // The origin is set into the duplicate's own properties here, but the next
                // assignment swaps those properties for the source's object. The duplicate then
                // shares that object, and with it the source's origin.
                duplicatedSolneZa.setOrigin(solneZa.origin)
                duplicatedSolneZa.setRawSize(
                    solneZa.getRawSize().x, solneZa.getRawSize().y
                )
                duplicatedSolneZa.attachableProperties = solneZa.attachableProperties
                createPicture(
                    duplicatedSolneZa, GenericPersistenceLayer(
                        MMSolneZa::class.java
                    )
                )
                return duplicatedSolneZa.uuid
            }
            return null
        }

        @JvmStatic
        fun getSolneZaModel(solneZaUUId: String?): MMSolneZa? {
            var solneZa: MMSolneZa? = null
            try {
                val rootDir = FileUtils.getSubdirectory("SolneZa")
                solneZa = fromFile(
                    File(
                        String.format(
                            "%s/%s%s",
                            rootDir,
                            solneZaUUId,
                            ".json"
                        )
                    )
                )
            } catch (e: Exception) {
                Log.e(TAG, "getPictureModel: ", e)
            }
            return solneZa
        }

        /**
         * Saves to SolneZa/<uuid>.json through a Gson built with SolneZaExclStrategy; solneZa must
         * not be null.
         */
        fun createPicture(
            solneZa: MMSolneZa?,
            dataSource: FileDataSource
        ) {
            // Configure the GSON object
            val solneZaDir =
                FileUtils.getSubdirectory("SolneZa")
            val solneZaFile = File(
                solneZaDir, String.format(
                    "%s%s", solneZa!!.uuid,
                    ".json"
                )
            )
            val gSon = GsonBuilder()
                .setExclusionStrategies(SolneZaExclStrategy()).create()
            dataSource.saveToFile(solneZaFile.absolutePath, solneZa, gSon)
        }

        @JvmStatic
        fun newInstance(): MMSolneZa {
            val model = MMSolneZa()
            // Setting isModified stamps modifiedDate, and createdDate is then given the same time.
            model.isModified = true
            model.createdDate = model.modifiedDate
            return model
        }

        /**
         * Creates a copy of each referenced shape owned by duplicate and collects the new ids.
         * Lines and angles that return null are skipped through continue, while rectangle and text
         * results are added directly. Only the id lists and references of the duplicate are
         * filled, not its object lists.
         */
        private fun duplicateShapeObjects(
            source: MMSolneZa, duplicate: MMSolneZa
        ): MMSolneZa {
            duplicate.isThumbnailMode = true
            val lines: MutableList<String> = mutableListOf()
            val rectangles: MutableList<String> = mutableListOf()
            val angles: MutableList<String> = mutableListOf()
            val texts: MutableList<String> = mutableListOf()
            for (entry in source.references.entries) {
                if (entry.key == MMModelType.LINE.value) {
                    for (i in entry.value.indices) {
                        val duplicatedLine = MMLine().duplicateLine(
                            entry.value[i], source, duplicate
                        )
                        lines.add(duplicatedLine ?: continue)
                    }
                }
                if (entry.key == MMModelType.RECTANGLE.value) {
                    for (i in entry.value.indices) {
                        val duplicatedRectangle =
                            MMRectangle().duplicateRectangle(
                                entry.value[i], source, duplicate
                            )
                        rectangles.add(duplicatedRectangle)
                    }
                }
                if (entry.key == MMModelType.ANGLE.value) {
                    for (i in entry.value.indices) {
                        val duplicatedAngle = MMAngle().duplicateAngle(
                            entry.value[i], source, duplicate
                        )
                        angles.add(duplicatedAngle ?: continue)
                    }
                }
                if (entry.key == MMModelType.TEXT.value) {
                    for (i in entry.value.indices) {
                        val duplicatedText = MMTextBox().duplicateText(
                            entry.value[i], source, duplicate
                        )
                        texts.add(duplicatedText)
                    }
                }
            }

            // The same id lists are stored both as this instance's ids and in references, so the
            // two stay one object.
            duplicate.setAllLineIds(lines)
            duplicate.setAllRectangleIds(rectangles)
            duplicate.setAllAngleIds(angles)
            duplicate.setAllTextIds(texts)

            duplicate.addReference(MMModelType.LINE, lines)
            duplicate.addReference(MMModelType.RECTANGLE, rectangles)
            duplicate.addReference(MMModelType.ANGLE, angles)
            duplicate.addReference(MMModelType.TEXT, texts)
            return duplicate
        }

        /**
         * Uses a plain Gson with no exclusion strategy. Gson calls the no-argument constructor, so
         * the init block's defaults apply before the JSON values are read in, and Transient fields
         * keep those defaults.
         */
        fun fromFile(solneZaFile: File): MMSolneZa {
            val json: String = FileUtils.readFile(solneZaFile)
            return Gson().fromJson(json, MMSolneZa::class.java)
        }

        /**
         * Maps a model coordinate to the screen as point times ratio plus offset. For example,
         * ratio 0.5 and top 20 turn 100 into 70.
         */
        @JvmStatic
        fun getupdateStartPointY(point: Float, solneZa: MMSolneZa): Float {
            return point * solneZa.scaledRatio!!.second + solneZa.shapeLimitRect!!.top
        }

        @JvmStatic
        fun getUpdateStartPointX(point: Float, solneZa: MMSolneZa): Float {
            return point * solneZa.scaledRatio!!.first + solneZa.shapeLimitRect!!.left
        }

        /**
         * Inverse of the forward mapping: with left 20 and ratio 0.5, 70 gives (70 minus 20)
         * divided by 0.5, which is 100. A zero ratio gives an infinite or NaN result.
         */
        fun updateStartPointX(point: Float, solneZa: MMSolneZa): Float {
            return (point - solneZa.shapeLimitRect!!.left) / solneZa.scaledRatio!!.first
        }

        fun updateStartPointY(point: Float, solneZa: MMSolneZa): Float {
            return (point - solneZa.shapeLimitRect!!.top) / solneZa.scaledRatio!!.second
        }

        /**
         * Builds SolneZa/<id>.json and hands it to the persistence layer, which keeps whatever it
         * loads. Nothing is returned, and errors are logged.
         */
        @JvmStatic
        fun getPictureByID(
            pictureID: String?,
            dataSource: GenericPersistenceLayer<MMSolneZa>
        ) {
            val jsonFolder = FileUtils.getSubdirectory("SolneZa")
            try {
                var fileUrl = String.format("%s/%s%s", jsonFolder, pictureID, ".json")
                if (!fileUrl.contains(".json")) {
                    fileUrl = "$fileUrl.json"
                }
                dataSource.loadFromFile(fileUrl)
            } catch (e: Exception) {
                Log.e(TAG, "getPictureByID: ", e)
            }

        }

        /**
         * The shape lists are taken as OverviewItem lists; null lists and null items are skipped.
         */
        private fun applyUndoManager(
            undoManager: UndoManager?,
            vararg overviewItems: List<OverviewItem?>?
        ) {
            for (list in overviewItems) {
                if (list == null) {
                    continue
                }
                for (overviewItem in list) {
                    overviewItem?.setUndoManager(undoManager)
                }
            }
        }
    }
}
