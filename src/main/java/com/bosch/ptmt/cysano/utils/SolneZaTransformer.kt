/*
 * Rotates a photo markup's thumbnail and keeps its annotations aligned with it. rotatePhoto
 * decodes the image from the project's ThumbImages folder, rotates the bitmap and records the
 * angle. It then walks the photo's references, moves every attached line, rectangle, angle and
 * text box, and persists each one through SolneZaShapeUtils. Only after that does it update
 * rawSize and the attachable size and origin, because point rotation reads the pre-rotation width
 * from rawSize. The photo given to the constructor is mutated in place and shared by every step.
 */
package com.bosch.ptmt.cysano.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox
import java.io.File

class SolneZaTransformer(val photo: MMSolneZa) {

    /**
     * Rotates the given photo by specified angle. Rotating the photo rotates x, y coordinates of the attached entities,
     * and the persisted entities are updated with the new values.
     *
     * @param angle is angle by which picture is to be rotated in degrees.
     */
    fun rotatePhoto(angle: Int, isAttachedToCanvas: Boolean): Bitmap {
        val photoFile = File(FileUtils.getProjectFolder("ThumbImages"), photo.imageFilename)
        val bitmap = BitmapFactory.decodeFile(photoFile.absolutePath, BitmapFactory.Options())
        // The decoded bitmap is recycled right after rotateImage, and nothing later in this method
        // reads it.
        val rotatedBitmap: Bitmap = BitmapUtils.rotateImage(bitmap, angle)
        bitmap.recycle()

        photo.createRotationAngle = angle

        // This must run before rawSize is overwritten below, because getRotatedCoordinates
        // subtracts from rawSize[0], which still holds the old width here.
        updatePositionOfAttachedElements(photo)

        // rawSize now holds the rotated dimensions, so later readers see the new width and height.
        photo.rawSize[0] = rotatedBitmap.width.toFloat()
        photo.rawSize[1] = rotatedBitmap.height.toFloat()

        // The returned bitmap is also the one the caller receives, so its size drives the
        // attachable properties.
        updateAttachableProperties(rotatedBitmap, isAttachedToCanvas)

        return rotatedBitmap
    }

    private fun updatePositionOfAttachedElements(photo: MMSolneZa) {
        // references maps a model type value to a list of identifiers. Null lists, unknown type
        // keys and identifiers whose model lookup returns null are skipped without error.
        photo.references.forEach {
            when (it.key) {
                MMModelType.LINE.value -> it.value?.forEach { lineIdentifier ->
                    MMLine.getLineModel(lineIdentifier, photo)?.let {
                        updateLineCoordinates(it)
                    }
                }
                MMModelType.RECTANGLE.value -> it.value?.forEach { rectIdentifier ->
                    MMRectangle.getRectangleModel(rectIdentifier, photo)?.let {
                        updateRectangleCoordinates(it)
                    }
                }
                MMModelType.ANGLE.value -> it.value?.forEach { angleIdentifier ->
                    MMAngle.getAngleModel(angleIdentifier, photo)?.let {
                        updateAnglePoints(it)
                    }
                }
                MMModelType.TEXT.value -> it.value?.forEach { textIdentifier ->
                    MMTextBox.getTextModel(textIdentifier, photo)?.let {
                        updateTextCoordinates(it)
                    }
                }
            }
        }
    }

    private fun updateLineCoordinates(model: MMLine) {
        // Both endpoints are moved by the same 90-degree mapping, so the line keeps its length.
        model.startPoint = getRotatedCoordinates(model.startPoint[0], model.startPoint[1], photo.rawSize)
        model.endPoint = getRotatedCoordinates(model.endPoint[0], model.endPoint[1], photo.rawSize)

        val lineObject = GenericPersistenceLayer(MMLine::class.java)
        // Each moved shape is saved at once, one persistence call per shape.
        SolneZaShapeUtils.saveShape(model, lineObject, photo, false)
    }

    private fun updateRectangleCoordinates(model: MMRectangle) {
        // Every corner is replaced by a new MMPoint built from the rotated x and y. The coordinate
        // pair is computed twice per point, and both calls give the same result.
        model.startPoint = MMPoint(CGPoint(getRotatedCoordinates(model.point1.x, model.point1.y, photo.rawSize)[0],
            getRotatedCoordinates(model.point1.x, model.point1.y, photo.rawSize)[1]), null)
        model.point2 = MMPoint(CGPoint(getRotatedCoordinates(model.point2.x, model.point2.y, photo.rawSize)[0],
            getRotatedCoordinates(model.point2.x, model.point2.y, photo.rawSize)[1]), null)
        model.point3 = MMPoint(CGPoint(getRotatedCoordinates(model.point3.x, model.point3.y, photo.rawSize)[0],
            getRotatedCoordinates(model.point3.x, model.point3.y, photo.rawSize)[1]), null)
        model.point4 = MMPoint(CGPoint(getRotatedCoordinates(model.point4.x, model.point4.y, photo.rawSize)[0],
            getRotatedCoordinates(model.point4.x, model.point4.y, photo.rawSize)[1]), null)

        val rectangle = GenericPersistenceLayer(MMRectangle::class.java)
        SolneZaShapeUtils.saveShape(model, rectangle, photo, false)
    }

    private fun updateAnglePoints(model: MMAngle) {
        model.point1 = MMPoint(CGPoint(getRotatedCoordinates(model.point1.x, model.point1.y, photo.rawSize)[0],
            getRotatedCoordinates(model.point1.x, model.point1.y, photo.rawSize)[1]), null)
        model.point2 = MMPoint(CGPoint(getRotatedCoordinates(model.point2.x, model.point2.y, photo.rawSize)[0],
            getRotatedCoordinates(model.point2.x, model.point2.y, photo.rawSize)[1]), null)
        model.point3 = MMPoint(CGPoint(getRotatedCoordinates(model.point3.x, model.point3.y, photo.rawSize)[0],
            getRotatedCoordinates(model.point3.x, model.point3.y, photo.rawSize)[1]), null)

        val angle = GenericPersistenceLayer(MMAngle::class.java)
        SolneZaShapeUtils.saveShape(model, angle, photo, false)
    }

    private fun updateTextCoordinates(model: MMTextBox) {
        // Only the centre point of a text box is moved, so its size is left unchanged.
        model.centerPointModel = CGPoint(getRotatedCoordinates(model.centerPointModel.x, model.centerPointModel.y, photo.rawSize)[0],
            getRotatedCoordinates(model.centerPointModel.x, model.centerPointModel.y, photo.rawSize)[1])

        val text = GenericPersistenceLayer(MMTextBox::class.java)
        SolneZaShapeUtils.saveShape(model, text, photo, false)
    }

    /**
     * Update size and origin attachable properties
     */
    private fun updateAttachableProperties(rotatedBitmap: Bitmap, isAttachedToCanvas: Boolean) {
        val photoAspectRatio = rotatedBitmap.height.toFloat().div(rotatedBitmap.width).times(2)
        val newSize = CanvasUtils.getPhotoUCSize(photo, photoAspectRatio)
        // newSize comes from CanvasUtils.getPhotoUCSize, and its width and height are traded to
        // match the turned image.
        val swappedSize = UCSize().apply {
            height = newSize.width
            width = newSize.height
        }

        // Update UCSize
        val attachableProperties = photo.attachableProperties.apply {
            sizeUCSize = swappedSize

            // Update origin based on attachedToCanvas status
            val newOrigin = this.origin
            // When the photo is attached to the canvas, the origin shifts by half the size
            // difference so the box's centre stays put. For example, a swapped size of 200 by 100
            // moves x by -50 and y by +50.
            if (isAttachedToCanvas) {
                newOrigin[0] = (newOrigin[0] - ((swappedSize.width - swappedSize.height) / 2).toFloat())
                newOrigin[1] = (newOrigin[1] - ((swappedSize.height - swappedSize.width) / 2).toFloat())
            } else {
                // When the photo is not attached to the canvas, the origin keeps its values.
                newOrigin[0] = (newOrigin[0])
                newOrigin[1] = (newOrigin[1])
            }
            this.origin = newOrigin
        }
        photo.attachableProperties = attachableProperties
    }

    // Coordinates of a point after rotating the photo by 90 degrees
    private fun getRotatedCoordinates(x: Float, y: Float, rawSize: FloatArray): FloatArray {
        // The point maps as (x, y) to (y, width - x). With rawSize [400, 300], the point (100, 50)
        // becomes (50, 300).
        return floatArrayOf(y, rawSize[0] - x)
    }
}
