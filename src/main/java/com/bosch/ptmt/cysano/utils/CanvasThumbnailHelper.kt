/*
 * Builds a PNG thumbnail of a canvas by rebuilding its screen layout in views that are never
 * shown. init inflates the canvas screen layout and sizes the drawing area from the canvas raw
 * size. It then adds picture, sketch and note views to the playground, measures and lays out the
 * scroller at display size, and centers the viewport on the content. Last, it renders the scroller
 * into a bitmap, writes "<uuid>.png" to the thumbnail folder and records that name on the stored
 * canvas. The coordinate systems are created once per init call and passed to every drawing
 * method, and all view work runs on the main dispatcher. The companion object takes the same
 * screenshot from a scroller that is already attached to a window.
 */
package com.bosch.ptmt.cysano.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.coordinate.MMAbsoluteCoordinateSystem
import com.bosch.ptmt.cysano.coordinate.MMCoordinateSystemProvider
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.notes.NotesManager
import com.bosch.ptmt.cysano.pdf.workspace.WorkspaceExporter
import com.bosch.ptmt.cysano.ui.base.UISketchGenerationData
import com.bosch.ptmt.cysano.ui.base.UIThumbnailGenerationData
import app.markup2.MarkupMode as AttachableItemType
import com.bosch.ptmt.cysano.ui.view.CanvasCircularView
import com.bosch.ptmt.cysano.ui.view.CircleResizeableImageView
import com.bosch.ptmt.cysano.ui.view.ResizableImageView
import com.bosch.ptmt.cysano.ui.widgets.CircularThumbnailElement
import com.bosch.ptmt.cysano.ui.widgets.NoteIconElement
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement
import com.github.michaelbull.result.get
import com.moagrius.widget.ScalingScrollView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Draws only selected canvas elements in the same sizes as they would be drawn on the Canvas Screen
 * Input is the list of selected elements and the playground is the Layout of the Canvas Screen
 * Nothing is rendered to the Screen, the elements are only drawn in coroutines
 *
 */
class CanvasThumbnailHelper {

    /**
     * Entry point for one thumbnail; each call inflates its own view tree, so calls share no view
     * state. Returns the imageFilename read from the input canvas model after the screenshot step
     * has finished.
     */
    suspend fun init(context: Context,
                     thumbnailRepository: ThumbnailRepository,
                     localCanvasRepository: LocalCanvasRepository,
                     uiThumbnailGenerationData: UIThumbnailGenerationData
    ): String {

        // Mutable holders that the main-thread blocks fill in and the later steps read; each
        // element is unset until the first withContext block has run, so nothing may read them
        // before it.
        val absoluteCoordinateSystem = Ref.ObjectRef<MMAbsoluteCoordinateSystem>()
        val mmCoordinateSystemProvider = Ref.ObjectRef<MMCoordinateSystemProvider>()
        val canvasView = Ref.ObjectRef<View>()
        val rlSketchDraw = Ref.ObjectRef<RelativeLayout>()
        val playground = Ref.ObjectRef<ConstraintLayout>()
        val scalingScrollView = Ref.ObjectRef<ScalingScrollView>()

        // Set up the coordinate systems and the off-screen canvas layout
        withContext(Dispatchers.Main) {
            // The provider wraps this same absolute system, so setting the absolute system's size
            // later also affects conversions made through the provider.
            absoluteCoordinateSystem.element = MMAbsoluteCoordinateSystem(context)
            mmCoordinateSystemProvider.element = MMCoordinateSystemProvider(absoluteCoordinateSystem.element)
            // Inflated with no parent and never attached to a window, so no layout pass ever
            // happens on its own; initScalingScrollView forces one later.
            canvasView.element = LayoutInflater.from(context).inflate(R.layout.fragment_canvas, null)
            rlSketchDraw.element = canvasView.element.findViewById(R.id.rl_sketch_draw)
            playground.element = canvasView.element.findViewById(R.id.playground)
            scalingScrollView.element = canvasView.element.findViewById(R.id.sketch_scroller)
        }

        // The canvas model gives both the raw size for the drawing area and the uuid used for the
        // thumbnail file name.
        val localCanvas = uiThumbnailGenerationData.localCanvas

        // Runs before any element is drawn, so the absolute coordinate system already has the
        // canvas size when positions and sizes are converted.
        withContext(Dispatchers.Main) {
            setupCanvasSize(
                localCanvas,
                mmCoordinateSystemProvider.element,
                absoluteCoordinateSystem.element,
                rlSketchDraw.element
            )
        }

        // coroutineScope waits for every child; if one drawing job throws, the other jobs are
        // cancelled and the exception leaves init.
        return coroutineScope {
            //These children have no dependencies on each other, so run them async and wait for all to be completed
            val jobPictures = async(Dispatchers.Main) {
                // Adds pictures straight to the playground, each positioned by its own
                // ConstraintSet.
                drawPictureIconForCanvas(
                    uiThumbnailGenerationData.photoMarkups, context, scalingScrollView.element,
                    mmCoordinateSystemProvider.element, playground.element
                )
            }

            // All three jobs use the main dispatcher, so they never run in parallel; they can
            // interleave only at suspension points, and their addView calls on the shared
            // playground do not race.
            val jobSketches = async(Dispatchers.Main) {
                drawSketchIconsForSketch(uiThumbnailGenerationData.sketches,
                    context,
                    playground.element,
                    absoluteCoordinateSystem.element)
            }

            // Notes are drawn either as full text boxes or as small circles, depending on each
            // note's isShrinked flag.
            val jobNotes = async(Dispatchers.Main) {
                drawNoteIconsForCanvas(uiThumbnailGenerationData.notes, context, scalingScrollView.element, playground.element, mmCoordinateSystemProvider.element)
            }

            //wait for all Drawings to finish
            jobPictures.await()
            // All awaits must finish before layout, because measuring and centering need every
            // child to be in the playground already.
            jobSketches.await()
            jobNotes.await()

            // Lay out the scroll view and center the drawn content before taking the screenshot
            withContext(Dispatchers.Main) {
                // The layout pass gives the scroller a non-zero width and height, which
                // takeScreenshot divides by to get its scale.
                initScalingScrollView(context, scalingScrollView.element)
                CanvasUtils.centerViewportToFitContent(scalingScrollView.element, playground.element)
            }
            withContext(Dispatchers.Main) {
                // Renders and saves the thumbnail and then updates the stored canvas record; this
                // is the last step that touches views.
                takeScreenshot(localCanvas, scalingScrollView.element, thumbnailRepository, localCanvasRepository)
            }
            // Returns the filename as stored on the canvas: takeScreenshot writes the new name onto
            // the repository copy, not onto the in-memory input model.
            localCanvasRepository.getLocalCanvas(localCanvas.uuid).get()?.imageFilename ?: localCanvas.imageFilename
        }
    }

    /**
     * Converts the canvas raw size through the provider's coordinate system, stores the result as
     * the absolute system's size and gives rl_sketch_draw the same size; toInt truncates, so 812.9
     * becomes 812 pixels.
     */
    private fun setupCanvasSize(canvas: CanvasModel,
                                mmCoordinateSystemProvider: MMCoordinateSystemProvider,
                                mmAbsoluteCoordinateSystem: MMAbsoluteCoordinateSystem,
                                rlSketchDraw: RelativeLayout) {
        val size = UCSize.Make(canvas.getRawSize().x, canvas.getRawSize().y)
        val cgSize = mmCoordinateSystemProvider.coordinateSystem.getCGSize(size)
        mmAbsoluteCoordinateSystem.setSize(cgSize)
        val params = rlSketchDraw.layoutParams
        params.width = cgSize.width.toInt()
        params.height = cgSize.height.toInt()
        rlSketchDraw.layoutParams = params
    }

    /**
     * Produces "<uuid>.png" in the thumbnail folder, then sets imageFilename on the repository
     * copy of the canvas and saves it.
     */
    @VisibleForTesting
    internal fun takeScreenshot(canvasModel: CanvasModel,
                                scalingScrollView: ScalingScrollView,
                                thumbnailRepository: ThumbnailRepository,
                                localCanvasRepository: LocalCanvasRepository) {
        val fileName = "${canvasModel.uuid}.png"
        // The shorter side of the laid-out scroller sets the scale: on a 1080x1920 layout, scale
        // is THUMBNAIL_SIZE_PIXELS / 1080, so the shorter side times scale equals
        // THUMBNAIL_SIZE_PIXELS.
        val minRawSize = min(scalingScrollView.width, scalingScrollView.height)
        val scale = (WorkspaceExporter.THUMBNAIL_SIZE_PIXELS).toFloat() / minRawSize.toFloat()

        val bitmap = BitmapUtils.renderViewIntoBitmap(scalingScrollView, scale)

        val localThumbnailFolder = thumbnailRepository.getLocalThumbnailFolder()
        val imageFile = File(localThumbnailFolder, fileName)

        // A failed write is only logged and not rethrown, so execution still goes on to the
        // repository update below.
        try {
            // Save the bitmap to the file
            FileOutputStream(imageFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos)
                // PNG is lossless, so Android's compress ignores the quality value 80 for this
                // format.
                fos.flush()
            }
        } catch (e: IOException) {
            Logger.e("Failed to save screenshot: ${e.localizedMessage}")
        } finally {
            // Recycled in finally, so the bitmap's memory is freed whether or not the save worked;
            // the bitmap must not be used after this.
            bitmap.recycle()
        }
        //add new imageFilename to the Canvasmodel and save it in the localRepository
        val canvasModelGetResult = canvasModel.uuid.let {
            localCanvasRepository.getLocalCanvas(
                it
            )
        }
        // get() gives null for a failed lookup, and then the stored canvas is left as it is.
        val localCanvasModel = canvasModelGetResult.get()
        if (localCanvasModel != null) {
            // The file name is built again from the uuid and must stay equal to fileName above, or
            // the record would point at a file that was not written.
            localCanvasModel.imageFilename = canvasModel.uuid + ".png"
            localCanvasRepository.saveLocalCanvas(localCanvasModel)
        }
    }

    /**
     * Forces measure and layout on the detached scroller at full display size, so its children get
     * real bounds before centering and rendering.
     */
    @VisibleForTesting
    internal fun initScalingScrollView(context: Context, scalingScrollView: ScalingScrollView) {
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels

        // Call scrollview measure and layout the view so the notes shown on the canvas are rendered
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        scalingScrollView.measure(
            View.MeasureSpec.makeMeasureSpec(canvas.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(canvas.height, View.MeasureSpec.EXACTLY)
        )

        // Lays out at the origin with the measured size; without this call, width and height stay
        // 0 and nothing would be drawn in the screenshot.
        scalingScrollView.layout(0, 0, scalingScrollView.measuredWidth, scalingScrollView.measuredHeight)
    }

    /**
     * For each sketch, builds a SketchDrawingElement, fills it with its own photo and note
     * children, adds it to the playground and anchors its top-left at the sketch origin.
     */
    @VisibleForTesting
    internal suspend fun drawSketchIconsForSketch(uiSketchGenerationDataList: List<UISketchGenerationData>,
                                                  context: Context,
                                                  layoutCanvasContent: ConstraintLayout,
                                                  mmAbsoluteCoordinateSystem: MMAbsoluteCoordinateSystem) {
        for(uiSketchGenerationData in uiSketchGenerationDataList){
            //Get positioning and sizes for each sketch and add them to the Canvaslayout
            val sketchModel = uiSketchGenerationData.sketch
            // Converted with the absolute coordinate system, whose size setupCanvasSize has
            // already set.
            val origin: CGPoint = mmAbsoluteCoordinateSystem.getCGPoint(sketchModel.origin)

            val sketchDrawingElement = SketchDrawingElement(context)
            sketchDrawingElement.identifier = sketchModel.uuid
            sketchDrawingElement.id = View.generateViewId()
            sketchDrawingElement.dataItem = sketchModel
            sketchDrawingElement.setIsDragEnabled(true)

            // Children are added before the element goes into the playground, so they are in place
            // when layout runs.
            drawPictureIconForSketch(uiSketchGenerationData.photoMarkups,
                context,
                sketchDrawingElement
            )

            for (note in uiSketchGenerationData.notes){
                drawCircularNoteIcon(note, context, sketchDrawingElement)
            }

            layoutCanvasContent.addView(sketchDrawingElement)

            // Keeps the element square: both layout dimensions and the size of its inner
            // coordinate system come from viewport.width. For example, a viewport 600 wide gives a
            // 600x600 element.
            sketchDrawingElement.setOnViewportChangedListener { viewport ->
                val layoutParams =
                    ConstraintLayout.LayoutParams(viewport.width, viewport.width)
                sketchDrawingElement.layoutParams =
                    layoutParams
                sketchDrawingElement.absoluteCoordinateSystem.applySize(
                    CGSize.Make(
                        viewport.width.toFloat(),
                        viewport.width.toFloat()
                    )
                )
            }

            // The listener is registered before setSketch, so any viewport change reported while
            // the sketch is being set is already handled.
            sketchDrawingElement.setSketch(sketchModel)
            // The cast requires CGPoint to be a PointF subtype; otherwise a ClassCastException is
            // thrown at this point.
            ConstraintLayoutHelper.setAnchorTopLeft(
                sketchDrawingElement,
                origin as PointF
            )
        }
    }

    /**
     * Adds each photo markup of a sketch as a circular thumbnail child. A markup with a null
     * thumbnail is skipped and a thrown exception is logged; either way the loop moves on to the
     * next markup.
     */
    private fun drawPictureIconForSketch(pictureReferences: List<MMSolneZa>,
                                         context: Context,
                                         sketchDrawingElement: SketchDrawingElement

    ) {
        //Adds the Bitmap of the image to the sketchDrawingElement
        for (pictureModel in pictureReferences) {
            try {
                val bitmap =
                    ThumbnailUtils.createSolneZaThumbnail(pictureModel, context, false)
                if (bitmap != null) {
                    val noteView = CircularThumbnailElement(context)
                    noteView.dataItem = pictureModel
                    noteView.identifier = pictureModel.uuid
                    noteView.setPhotoIdentifier(pictureModel.photoId)
                    noteView.name = pictureModel.name
                    noteView.id = View.generateViewId()
                    noteView.setIsDragEnabled(true)
                    noteView.setDefaultBorder()
                    noteView.setBitMap(bitmap)

                    sketchDrawingElement.addView(noteView)
                    // Casts the context to Activity?, so a context that is not an Activity throws
                    // here, and the catch below logs it.
                    sketchDrawingElement.cacheMarkupBitmap(pictureModel, context as Activity?)
                } else {
                    continue
                }
            } catch (e: Exception) {
                Logger.e("Error generating bitmap: ${e.message}")
            }
        }
    }

    /**
     * Each picture gets a thumbnail, a size written back onto its model, a ResizableImageView and
     * constraints that place its top-left at the converted origin. A failure in one picture is
     * logged and the others are still drawn.
     */
    @VisibleForTesting
    internal fun drawPictureIconForCanvas(pictureReferences: List<MMSolneZa>,
                                          context: Context,
                                          scalingScrollView: ScalingScrollView,
                                          mmCoordinateSystemProvider: MMCoordinateSystemProvider,
                                          layoutCanvasContent: ConstraintLayout
    ) {
        /*
         * Calculates position and size of each picture, adds it to the layout
         * and anchors it with a ConstraintSet
         */
        for (pictureModel in pictureReferences) {
            try {
                val bitmap =
                    ThumbnailUtils.createSolneZaThumbnail(pictureModel, context, true)
                if (bitmap != null) {
                    //set the Size and Origin
                    val originalWidth = bitmap.width
                    val originalHeight = bitmap.height
                    val scaleFactor: Int = 2
                    val pictureSize =
                        CanvasUtils.getPhotoUCSize(pictureModel, originalHeight.toFloat() / originalWidth * scaleFactor)
                    // Mutates the input model: the computed size is stored on the markup's
                    // attachable properties.
                    pictureModel.attachableProperties.sizeUCSize = pictureSize

                    val pictureCGSize =
                        mmCoordinateSystemProvider.coordinateSystem.getCGSize(
                            pictureSize
                        )

                    val pictureCGPoint =
                        mmCoordinateSystemProvider.coordinateSystem.getCGPoint(pictureModel.origin)

                    val resizableImageView =
                        getPictureRIV(
                            pictureModel,
                            context,
                            pictureCGSize!!,
                            bitmap,
                            scalingScrollView
                        )

                    layoutCanvasContent.addView(resizableImageView)

                    // Create a ConstraintSet and apply the constraints
                    val constraintSet = ConstraintSet()
                    // clone copies the current constraints of every child, so the views already
                    // placed keep their positions when applyTo runs again.
                    constraintSet.clone(layoutCanvasContent)

                    // Connect the view's left side to the parent's left side
                    constraintSet.connect(
                        resizableImageView.id,
                        ConstraintSet.LEFT,
                        layoutCanvasContent.id,
                        ConstraintSet.LEFT,
                        pictureCGPoint.x.toInt()
                    )

                    // Connect the view's top side to the parent's top side
                    constraintSet.connect(
                        resizableImageView.id,
                        ConstraintSet.TOP,
                        layoutCanvasContent.id,
                        ConstraintSet.TOP,
                        pictureCGPoint.y.toInt()
                    )

                    // Apply the constraints to the parent layout
                    constraintSet.applyTo(layoutCanvasContent)
                }
            } catch (e: Exception) {
                Logger.e("Error generating bitmap: ${e.message}")
            }
        }
    }

    /**
     * Builds the picture view with the given size. roundToInt rounds, so a width of 99.6 becomes
     * 100, while note views use toInt and would get 99.
     */
    private fun getPictureRIV(pictureModel: MMSolneZa,
                              context: Context,
                              pictureCGSize: CGSize,
                              bitmap: Bitmap,
                              scalingScrollView: ScalingScrollView): ResizableImageView {
        val pictureRIV = ResizableImageView(context)
        pictureRIV.colorBorder = context.getColor(R.color.note_border)
        pictureRIV.scrollView = scalingScrollView
        pictureRIV.dataItem = pictureModel
        pictureRIV.setAttachableItemType(AttachableItemType.PHOTO)

        val layoutParams = FrameLayout.LayoutParams(
            (pictureCGSize.width).roundToInt(),
            (pictureCGSize.height).roundToInt()
        )
        pictureRIV.layoutParams = layoutParams

        pictureRIV.setImageBitmap(
            bmp = bitmap,
            scrollView = scalingScrollView,
            cgSize = pictureCGSize
        )

        // A generated id is needed because ConstraintSet.connect finds views by id.
        pictureRIV.id = View.generateViewId()
        pictureRIV.identifier = pictureModel.uuid
        return pictureRIV
    }

    /**
     * Chooses a shape for each note from isShrinked: shrunk notes are added as circles with no
     * constraints, and other notes are placed at their origin like pictures.
     */
    @VisibleForTesting
    internal suspend fun drawNoteIconsForCanvas(noteReferences: List<NoteModel>,
                                                context: Context,
                                                scalingScrollView: ScalingScrollView,
                                                layoutCanvasContent: ConstraintLayout,
                                                mmCoordinateSystemProvider: MMCoordinateSystemProvider) {
        //differentiate between if a note is shrinked its just added, or if its enlarged a constraintSet is applied.
        for (noteModel in noteReferences) {
            if (noteModel.isShrinked) {
                drawShrunkNoteIcon(noteModel, context, scalingScrollView, layoutCanvasContent)
            } else {
                drawEnlargedNoteIcon(
                    noteModel,
                    context,
                    layoutCanvasContent,
                    mmCoordinateSystemProvider,
                    scalingScrollView
                )
            }
        }
    }

    /**
     * Computes the note size, writes it onto the model, converts size and origin, renders the name
     * and description into a text view of that size, and anchors it by margins.
     */
    private suspend fun drawEnlargedNoteIcon(noteModel: NoteModel,
                                             context: Context,
                                             layoutCanvasContent: ConstraintLayout,
                                             mmCoordinateSystemProvider: MMCoordinateSystemProvider,
                                             scalingScrollView: ScalingScrollView
    ) {
        noteModel.attachableProps().setSizeUCSize(CanvasUtils.getNoteUCSize(noteModel))
        val noteCgSize =
            mmCoordinateSystemProvider.coordinateSystem.getCGSize(noteModel.attachableProps().sizeUCSize)

        val noteCGPoint =
            mmCoordinateSystemProvider.coordinateSystem
                .getCGPoint(noteModel.attachableProps().originUCPoint)

        val drawText = NotesManager.drawTextView(
            context,
            noteModel.name,
            noteModel.noteDescription,
            noteCgSize
        )

        // Both !! throw if the size or the text view is null. Nothing here catches that, so it
        // ends the notes job and, through await, the whole init call.
        val noteRIV = getNoteRIV(noteModel, context, noteCgSize!!, drawText!!, scalingScrollView)

        layoutCanvasContent.addView(noteRIV)
        // Create a ConstraintSet and apply the constraints
        val constraintSet = ConstraintSet()
        constraintSet.clone(layoutCanvasContent)

        // Connect the view's left side to the parent's left side
        constraintSet.connect(
            noteRIV.id,
            ConstraintSet.LEFT,
            layoutCanvasContent.id,
            ConstraintSet.LEFT,
            noteCGPoint.x.toInt()
        )

        // Connect the view's top side to the parent's top side
        constraintSet.connect(
            noteRIV.id,
            ConstraintSet.TOP,
            layoutCanvasContent.id,
            ConstraintSet.TOP,
            noteCGPoint.y.toInt()
        )

        // Apply the constraints to the parent layout
        constraintSet.applyTo(layoutCanvasContent)

    }

    /**
     * Builds a circular note view and adds it to the playground with no ConstraintSet. The
     * computed note size is still written onto the model first.
     */
    private fun drawShrunkNoteIcon(noteModel: NoteModel,
                                   context: Context,
                                   scalingScrollView: ScalingScrollView,
                                   layoutCanvasContent: ConstraintLayout
    ) {
        noteModel.attachableProps().setSizeUCSize(CanvasUtils.getNoteUCSize(noteModel))

        val noteView = CanvasCircularView(context, null)

        noteView.scaleType = ImageView.ScaleType.CENTER_CROP
        noteView.setImageResource(R.drawable.circle_note)
        noteView.clipToOutline = true

        val circleResizeableImageView = CircleResizeableImageView(context)

        circleResizeableImageView.dataItem = noteModel

        circleResizeableImageView.setAttachableItemType(AttachableItemType.NOTE)
        circleResizeableImageView.colorBorder = R.color.colorPrimary

        circleResizeableImageView.addCircularNotesToView(noteView, scalingScrollView)

        circleResizeableImageView.id = View.generateViewId()

        layoutCanvasContent.addView(circleResizeableImageView)
    }

    /**
     * Note icons inside a sketch use the note's own noteId as their view id instead of a generated
     * one.
     */
    private fun drawCircularNoteIcon(noteModel: NoteModel,
                                     context: Context,
                                     sketchDrawingElement: SketchDrawingElement
    ) {
        //NoteIconElement is added to the SketchElement and just drawn inside it
        val noteIconElement = NoteIconElement(context)
        noteIconElement.setIsDragEnabled(true)
        noteIconElement.elevation = 10f
        noteIconElement.dataItem = noteModel
        noteIconElement.identifier = noteModel.uuid
        noteIconElement.id = noteModel.noteId
        sketchDrawingElement.addView(noteIconElement)
    }

    /**
     * Builds a note view that cannot be resized and has its full-size arrows hidden. Its width and
     * height are the converted note size truncated by toInt.
     */
    private fun getNoteRIV(noteModel: NoteModel,
                           context: Context,
                           noteCgSize: CGSize,
                           drawTextView: View,
                           scalingScrollView: ScalingScrollView): ResizableImageView {
        val noteRIV = ResizableImageView(context, false)

        noteRIV.colorBorder = context.getColor(R.color.note_border)

        noteRIV.scrollView = scalingScrollView

        noteRIV.showNoteFullSizeArrows(View.GONE)

        noteRIV.dataItem = noteModel

        noteRIV.setResizeEnable(false)

        noteRIV.setAttachableItemType(AttachableItemType.NOTE)

        noteRIV.layoutParams = FrameLayout.LayoutParams(
            (noteCgSize.width).toInt(),
            (noteCgSize.height).toInt()
        )

        noteRIV.addNoteToView(drawTextView, scalingScrollView)

        noteRIV.id = View.generateViewId()
        noteRIV.identifier = noteModel.uuid
        noteRIV.isVisible = true
        return noteRIV
    }

    /**
     * Screenshot path for a canvas screen that is already live. It never lays out views itself; it
     * uses whatever layout the screen has.
     */
    companion object {
        @JvmStatic
        fun createThumbnail(playground: ConstraintLayout?,
                            canvas: CanvasModel?,
                            sketchScroller: ScalingScrollView?,
                            localCanvasRepository: LocalCanvasRepository,
                            thumbnailRepository: ThumbnailRepository) {

            // Centering runs only when the playground exists and has at least one child; otherwise
            // the viewport stays where it is.
            if (playground != null) {
                if (playground.childCount > 0) {
                    CanvasUtils.centerViewportToFitContent(sketchScroller, playground)
                }
            }
            takeScreenshotStatic(
                canvas,
                sketchScroller,
                thumbnailRepository,
                localCanvasRepository
            )
        }

        @JvmStatic
        fun takeScreenshotStatic(canvasModel: CanvasModel?,
                                 scalingScrollView: ScalingScrollView?,
                                 thumbnailRepository: ThumbnailRepository,
                                 localCanvasRepository: LocalCanvasRepository) {
            // Returns without doing anything when the model or scroller is missing; no file is
            // written and the repository is not touched.
            if (canvasModel == null || scalingScrollView == null) return
            val fileName = "${canvasModel.uuid}.png"

            val minRawSize = min(scalingScrollView.width, scalingScrollView.height)
            val scale = (WorkspaceExporter.THUMBNAIL_SIZE_PIXELS).toFloat() / minRawSize.toFloat()

            // Only a view attached to a window is rendered. Unlike the instance path, this method
            // never forces measure and layout.
            if (!scalingScrollView.isAttachedToWindow) {
                return
            }

            val bitmap = BitmapUtils.renderViewIntoBitmap(scalingScrollView, scale)

            val localThumbnailFolder = thumbnailRepository.getLocalThumbnailFolder()
            val imageFile = File(localThumbnailFolder, fileName)

            try {
                // Save the bitmap to the file
                FileOutputStream(imageFile).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos)
                    fos.flush()
                }
            } catch (e: IOException) {
                Logger.e("Failed to save screenshot: ${e.localizedMessage}")
            } finally {
                bitmap.recycle()
            }
            // Unlike takeScreenshot, the passed model is changed directly and saved, with no
            // lookup in the repository.
            canvasModel.imageFilename = "${canvasModel.uuid}.png"
            localCanvasRepository.saveLocalCanvas(canvasModel)
        }
    }
}
