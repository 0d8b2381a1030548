/*
 * Defers a fixed set of UI and model actions behind one Runnable. The integer kind chosen at
 * construction selects a branch in run, which casts target and payload to the types that branch
 * needs, so a mismatched pair fails with ClassCastException when run executes rather than when the
 * object is built. The branches snap a rectangle to a touch handler's points, start a drag
 * diagonal, set text-box text, apply a measurement, turn a camera result into a saved picture
 * markup and save the canvas, reload a canvas, report a note load failure and finish a scheduled
 * job. Kinds with no branch do nothing.
 */
package app.dispatch

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstallerInitializer
import app.canvas.CanvasSyncRecord
import app.sketch.SaveFailureObserver3
import app.sketch.SketchFragment
import app.sketch.SketchSaveObserver
import app.sketch.drag.SketchDragTool
import app.ui.dialogs.NoteFileController
import app.util.AndroidUtils
import app.util.CameraImageHelper
import app.util.FileUtils
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.ui.CanvasListActivity
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity
import com.bosch.ptmt.cysano.ui.activity.SketchActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.io.File
import java.io.IOException
import java.util.Random
import java.util.UUID
import solneza.drag.RectangleInsertTouchHandler

/**
 * Runs one of several deferred actions on [target] and [payload], chosen by [kind].
 */
class ActivityTaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                val rectangleInsertTouchHandler = target as RectangleInsertTouchHandler
                val rectangle = payload as MMRectangle
                val snapStart = rectangleInsertTouchHandler.tempPoint
                // Corners are laid out from the two handler points as an axis-aligned box: point1
                // at tempPoint, point4 at snapPoint, and point2 and point3 each taking one
                // coordinate from each point; for tempPoint (0,0) and snapPoint (4,3) the corners
                // become (0,0), (4,0), (0,3) and (4,3).
                rectangle.point1.setPosition(CGPoint(snapStart.x, snapStart.y))
                val snapEnd = rectangleInsertTouchHandler.snapPoint
                rectangle.point2.setPosition(CGPoint(snapEnd.x, snapStart.y))
                rectangle.point3.setPosition(CGPoint(snapStart.x, snapEnd.y))
                rectangle.point4.setPosition(CGPoint(snapEnd.x, snapEnd.y))
            }
            3 -> {
                val dragTool = target as SketchDragTool
                val startPoint = payload as CGPoint
                // The drag start point and the tool's sketch are handed to the view model, which
                // creates the diagonal as the drag begins.
                dragTool.viewModel.createDiagonalUponDragBegin(startPoint, dragTool.sketch)
            }
            5 -> {
                val textBox = payload as MMTextBox
                // Here target holds the text and payload holds the text box, the reverse of what
                // the type order suggests; the secondary constructor builds exactly this order.
                val text = target as String
                textBox.setText(text)
            }
            6 -> {
                val sketchActivity = target as SketchActivity
                val measurement = payload as MTMeasurement
                // The measurement is applied before the content update, so the update sees the new
                // value.
                sketchActivity.applyMeasurement(measurement.value, measurement.measurementMode)
                sketchActivity.updateContent()
            }
            7 -> {
                val sketchFragment = target as SketchFragment
                val activityResult = payload as ActivityResult
                val resultCode = activityResult.resultCode
                val data = activityResult.data
                // requireActivity throws if the fragment is not attached, so this branch needs a
                // live host activity.
                val activity = sketchFragment.requireActivity()
                var bitmap: Bitmap?
                if (resultCode == Activity.RESULT_OK) {
                    val captureFile = CameraImageHelper.getCapturedImageFile(activity)
                    val path = captureFile.toString()
                    // the capture file is used unless the result points at another image
                    val fromCaptureFile =
                        !(data != null && data.data != null && !data.data.toString().contains(path))
                    // With no result data, or with a result URI whose string contains the capture
                    // file path, the capture file is decoded; a result URI that does not contain
                    // that path is decoded instead, and the rotation lookup is told which source
                    // was used.
                    val uri = if (fromCaptureFile) Uri.fromFile(captureFile) else data!!.data
                    bitmap = CameraImageHelper.decodeBitmap(uri, activity, 1)
                    val rotation = CameraImageHelper.getRotationDegrees(activity, uri, fromCaptureFile)
                    if (rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        // A nonzero rotation such as 90 yields a new, filtered, rotated bitmap,
                        // while zero keeps the decoded one; the non-null assertion throws if
                        // decoding returned null.
                        bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    }
                } else {
                    bitmap = null
                }
                if (bitmap != null) {
                    val thumbDirectory = FileUtils.getSubdirectory("ThumbImages")
                    // A random UUID name keeps each saved photo from overwriting earlier ones in
                    // the ThumbImages directory.
                    val fileName = UUID.randomUUID().toString() + ".jpeg"
                    FileUtils.saveBitmap(bitmap, File(thumbDirectory, fileName))
                    val markupLayer = GenericPersistenceLayer(MMSolneZa::class.java)
                    // The save observer is registered here, before createPicture uses this layer
                    // further down.
                    markupLayer.addSaveDataObserver(SketchSaveObserver(sketchFragment))
                    val newMarkup = MMSolneZa.newInstance()
                    sketchFragment.solneZa = newMarkup
                    val solneZaReferences: List<String> = sketchFragment.canvas.solneZaReferences
                    val existingMarkups = ArrayList<MMSolneZa>()
                    for (reference in solneZaReferences) {
                        // Every referenced markup must load; a reference that resolves to null
                        // throws at this assertion.
                        existingMarkups.add(MMSolneZa.getSolneZaModel(reference)!!)
                    }
                    // numbers already used by markups named after the photo label
                    val usedNumbers = ArrayList<Int>()
                    if (!existingMarkups.isEmpty()) {
                        for (existingMarkup in existingMarkups) {
                            val name = existingMarkup.name
                            // Names that do not start with the localized photo label, or that
                            // yield no number, add nothing to the list.
                            if (name != null &&
                                name.startsWith(sketchFragment.requireContext().getString(R.string.photo))
                            ) {
                                val number = AndroidUtils.extractNumber(name)
                                if (number != null) {
                                    usedNumbers.add(Integer.valueOf(number))
                                }
                            }
                        }
                    }
                    // Only numbers pulled from names that start with the photo string feed
                    // this choice.
                    val nextNumber = AndroidUtils.firstMissingPositive(usedNumbers.toTypedArray())
                    // The new markup's name is the localized label, a space and the number chosen
                    // above.
                    newMarkup.setName(sketchFragment.requireContext().getString(R.string.photo) + " " + nextNumber)
                    sketchFragment.solneZa.setImageFilename(fileName)
                    sketchFragment.solneZa.photoId = Random().nextInt()
                    sketchFragment.solneZa.setOrigin(UCPoint(0.0f, 0.0f))
                    val capturedMarkup = sketchFragment.solneZa
                    val capturedImageFile = File(FileUtils.getSubdirectory("ThumbImages"), fileName)
                    try {
                        val exifFile = File(capturedImageFile.absolutePath)
                        // EXIF data is read back from the file just written, not from the source
                        // image.
                        val ei = ExifInterface(exifFile.absolutePath)
                        val orientation = ei.getAttributeInt("Orientation", 0)
                        val imageWidth = ei.getAttributeInt("ImageWidth", 1)
                        val imageLength = ei.getAttributeInt("ImageLength", 1)
                        capturedMarkup.capturedImageOrientationAngle = orientation
                        // Width and length default to 1, so missing tags leave them equal and the
                        // landscape flag untouched; the flag is set only when width exceeds
                        // length, and an EXIF orientation value of 6 clears it again.
                        if (imageWidth > imageLength) {
                            capturedMarkup.isImageOrientationTypeLandscape = true
                            if (orientation == 6) {
                                capturedMarkup.isImageOrientationTypeLandscape = false
                            }
                        }
                    } catch (e: Exception) {
                        // without readable EXIF data the orientation stays unset
                    }
                    // The picture is added to the canvas and made its referenced picture before it
                    // is persisted, the view refreshed, and the canvas saved through a separate
                    // layer with its own failure observer.
                    sketchFragment.canvas.addPictureModel(sketchFragment.solneZa)
                    sketchFragment.canvas.setPictureReferenceId(sketchFragment.solneZa.getUUID())
                    MMSolneZa.createPicture(sketchFragment.solneZa, markupLayer)
                    sketchFragment.refreshCanvas()
                    val canvasLayer = GenericPersistenceLayer(CanvasModel::class.java)
                    canvasLayer.addSaveDataObserver(SaveFailureObserver3(sketchFragment))
                    sketchFragment.canvas.saveCanvas(canvasLayer, true, sketchFragment.projectUuid, false)
                }
            }
            8 -> {
                val sketchFragment = target as SketchFragment
                @Suppress("UNCHECKED_CAST")
                val canvasLayer = payload as GenericPersistenceLayer<CanvasModel>
                // The canvas is looked up through the supplied layer by the fragment's canvas UUID
                // plus a .json suffix.
                CanvasModel.getCanvasByID(sketchFragment.canvasUuid + ".json", canvasLayer)
            }
            9 -> {
                val noteFileController = target as NoteFileController<*>
                val ioException = payload as IOException
                // The error is logged first, and then the controller's load observer is told of
                // the failure.
                Log.e("i5.e", ioException.message)
                noteFileController.loadObserver.onLoadFailure(ioException)
            }
            // Passing false to jobFinished tells the job scheduler not to reschedule this job.
            10 -> (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
        }
    }

    /**
     * Builds a kind 5 task with the text as target and the text box as payload, matching the casts
     * in that branch.
     */
    constructor(textBox: MMTextBox, text: String) : this(5, text, textBox)
}
