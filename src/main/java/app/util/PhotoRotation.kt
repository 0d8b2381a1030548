/*
 * Rotates a photo element's thumbnail and moves its linked markup shapes to match. rotateThumbnail
 * decodes the thumbnail and builds a rotated copy. It then maps every referenced line, rectangle,
 * angle and text box through rotatePoint, which reads photo.rawSize, and saves each shape. Only
 * after that is rawSize overwritten with the rotated bitmap's size, so this order must be kept.
 * Last, it swaps the element's layout size, shifts its origin and returns the new bitmap.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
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

class PhotoRotation(val photo: MMSolneZa) {
    fun rotateThumbnail(angle: Int, isLandscape: Boolean): Bitmap {
        // Loads the file named by photo.imageFilename from the ThumbImages subdirectory, using
        // default decode options.
        val path = FileUtils.getSubdirectory("ThumbImages")
        val file = File(path, photo.imageFilename)
        val options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
        val scale = ImageUtils.initialValue
        val matrix = Matrix()
        // The matrix rotates about the origin, and createBitmap translates the mapped bounds so
        // the whole result fits. For 90 or 270 degrees the width and height swap.
        matrix.postRotate(angle.toFloat())
        val rotatedBitmap = Bitmap.createBitmap(bitmap, //bitmap data
            0, 0,//coordinates of bitmap data
            bitmap.width, bitmap.height,//dimension of bitmap data
            matrix, true)//pass matrix and filter
        // The source bitmap is released once the rotated copy exists and is not used after this.
        bitmap.recycle()
        // Records the applied angle on the photo element.
        photo.createRotationAngle = angle


        // References are keyed by model type string. Keys not matched below are skipped, and so is
        // a null id list.
        photo.references.forEach { entry ->
            when (entry.key) {
                MMModelType.LINE.value -> {
                    entry.value?.iterator()?.forEach { id ->
                        val line = MMLine.getLineModel(id, photo)
                        line?.let {
                            // Line endpoints are [x, y] arrays. They are mapped with rawSize as it
                            // was before rotation.
                            val startPoint = rotatePoint(photo.rawSize, line.startPoint[0], line.startPoint[1])
                            line.startPoint = startPoint
                            val endPoint = rotatePoint(photo.rawSize, line.endPoint[0], line.endPoint[1])
                            line.endPoint = endPoint
                        }
                        line?.let {
                            // Each shape is persisted right after its points move, through a new
                            // persistence layer for its class.
                            saveShape(it, GenericPersistenceLayer(MMLine::class.java), photo, false)
                        }
                    }
                }
                MMModelType.RECTANGLE.value -> {
                    entry.value?.iterator()?.forEach { id ->
                        val rect = MMRectangle.getRectangleModel(id, photo)
                        rect?.let {
                            // Each corner is rebuilt as a new MMPoint from its rotated
                            // coordinates, with null as the second argument. rotatePoint is called
                            // twice per corner with the same inputs, so both calls give the same
                            // result.
                            rect.startPoint = MMPoint(CGPoint(rotatePoint(photo.rawSize, rect.point1.x, rect.point1.y)[0], rotatePoint(photo.rawSize, rect.point1.x, rect.point1.y)[1]), null)
                            rect.point2 = MMPoint(CGPoint(rotatePoint(photo.rawSize, rect.point2.x, rect.point2.y)[0], rotatePoint(photo.rawSize, rect.point2.x, rect.point2.y)[1]), null)
                            rect.point3 = MMPoint(CGPoint(rotatePoint(photo.rawSize, rect.point3.x, rect.point3.y)[0], rotatePoint(photo.rawSize, rect.point3.x, rect.point3.y)[1]), null)
                            rect.point4 = MMPoint(CGPoint(rotatePoint(photo.rawSize, rect.point4.x, rect.point4.y)[0], rotatePoint(photo.rawSize, rect.point4.x, rect.point4.y)[1]), null)
                        }
                        rect?.let {
                            saveShape(it, GenericPersistenceLayer(MMRectangle::class.java), photo, false)
                        }
                    }
                }
                MMModelType.ANGLE.value -> {
                    entry.value?.iterator()?.forEach { id ->
                        val angle = MMAngle.getAngleModel(id, photo)
                        angle?.let {
                            // The angle's three vertices are mapped the same way as rectangle
                            // corners.
                            angle.point1 =  MMPoint(CGPoint(rotatePoint(photo.rawSize, angle.point1.x, angle.point1.y)[0], rotatePoint(photo.rawSize, angle.point1.x, angle.point1.y)[1]), null)
                            angle.point2 = MMPoint(CGPoint(rotatePoint(photo.rawSize, angle.point2.x, angle.point2.y)[0], rotatePoint(photo.rawSize, angle.point2.x, angle.point2.y)[1]), null)
                            angle.point3 = MMPoint(CGPoint(rotatePoint(photo.rawSize, angle.point3.x, angle.point3.y)[0], rotatePoint(photo.rawSize, angle.point3.x, angle.point3.y)[1]), null)
                        }
                        angle?.let {
                            saveShape(it, GenericPersistenceLayer(MMAngle::class.java), photo, false)
                        }
                    }
                }
                MMModelType.TEXT.value -> {
                    entry.value?.iterator()?.forEach { id ->
                        val text = MMTextBox.getTextModel(id, photo)
                        text?.let {
                            // Only the text box's centre moves; the box itself is then saved like
                            // the other shapes.
                            text.centerPointModel = CGPoint(rotatePoint(photo.rawSize, text.centerPointModel.x, text.centerPointModel.y)[0], rotatePoint(photo.rawSize, text.centerPointModel.x, text.centerPointModel.y)[1])
                        }
                        text?.let {
                            saveShape(it, GenericPersistenceLayer(MMTextBox::class.java), photo, false)
                        }
                    }
                }
            }
        }

        // For example, a 400×300 thumbnail becomes 300×400 here. rawSize must not change earlier,
        // because rotatePoint uses rawSize[0] as the old width.
        photo.rawSize[0] = rotatedBitmap.width.toFloat()
        photo.rawSize[1] = rotatedBitmap.height.toFloat()

        //update ucSize of attachableProperties
        val ucSize = CanvasLayoutUtils.getSolneZaSize(rotatedBitmap.height.toFloat()/rotatedBitmap.width * 2, photo)
        // getSolneZaSize receives twice the new height-to-width ratio. For 300 wide and 400 tall
        // that is 400f/300*2 ≈ 2.67. The returned size is stored with width and height swapped.
        val newUcSize = UCSize()
        newUcSize.width = ucSize.height
        newUcSize.height = ucSize.width
        var attachProps = photo.attachableProperties
        attachProps.setSizeUCSize(newUcSize)
        val origin = attachProps.origin
        // Landscape shifts the origin by half the width-height difference. With a new size of 2×1
        // the origin moves by (-0.5, +0.5), which keeps the centre fixed when the old size was
        // 1×2.
        if (isLandscape){
            origin[0] = origin[0] - ((newUcSize.width - newUcSize.height)/2).toFloat()
            origin[1] = origin[1] - ((newUcSize.height - newUcSize.width)/2).toFloat()
        }else {
            // In portrait, both coordinates shift by a fixed 0.5.
            origin[0] =  origin[0] - 0.5f
            origin[1] =  origin[1] - 0.5f
        }

        // The edited origin and properties object are written back through their setters.
        attachProps.setOrigin(origin)
        photo.attachableProperties = attachProps

        return rotatedBitmap
    }

    companion object {
        //given a point in transformed image, calculate new coordinates after rotating the image 90 degrees
        fun rotatePoint(size: FloatArray, x: Float, y: Float): FloatArray {
            // Maps (x, y) to (y, size[0] - x). With size [400, 300], the point (100, 50) becomes
            // (50, 300). size[0] must be the width before rotation.
            val newPoint = FloatArray(2)
            newPoint[0] = y
            newPoint[1] = size[0] - x
            return newPoint
        }
    }
}
