/*
 * Places notes and photo markups (MMSolneZa) on a sketch canvas, which is a ConstraintLayout
 * inside a ScalingScrollView, and writes PNG thumbnails of that canvas. The models hold positions
 * and sizes in world units, and coordinateMapper.converter turns them into view pixels; these are
 * applied as layout params and as the left and top margins of a ConstraintSet. Companion functions
 * take their state as arguments. loadNoteIntoCanvas reads a note from NoteRepository and shows it
 * as an icon, as a resizable note view, or through addNoteIcon. animateAndSaveThumbnail runs a
 * layout pass with the scroll view's locks lifted, and then saveThumbnail writes the image and
 * persists the canvas model. Instance methods read the lateinit fields instead, so these must be
 * assigned before addSolneZa, layoutScrollView or constrainSolneZa run, or Kotlin throws on the
 * first unset field.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.view.AutoSizeNoteTextView
import com.bosch.ptmt.cysano.ui.view.CanvasCircularView
import com.bosch.ptmt.cysano.ui.view.CircleResizeableImageView
import com.bosch.ptmt.cysano.ui.view.ResizableImageView
import com.bosch.ptmt.cysano.ui.widgets.CircularThumbnailElement
import com.bosch.ptmt.cysano.ui.widgets.ImageMarkupElement
import com.bosch.ptmt.cysano.ui.widgets.NoteAttachableElements
import com.bosch.ptmt.cysano.ui.widgets.NoteIconElement
import com.bosch.ptmt.cysano.ui.widgets.NoteMarkupElement
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement
import com.moagrius.widget.ScalingScrollView

import app.canvas.CanvasEventListener
import app.geometry.CanvasScaler
import app.geometry.CoordinateMapper
import util.io.CommonUtils.Companion.logWrappedError
import app.markup2.MarkupMode
import app.measure.MeasureUtils
import com.bosch.ptmt.cysano.utils.ConstantsUtils
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.github.michaelbull.result.get
import com.github.michaelbull.result.getError

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap

/**
 * Subclasses provide initCanvas. loadNoteIntoCanvas also reads a helper instance's context,
 * scrollView, canvasModel, coordinateMapper, constraintLayout and sketchElement.
 */
abstract class SketchCanvasHelper : CanvasEventListener {
    companion object {
        const val NONE = 0

        /**
         * noteModel must not be null, because the !! throws. The note is saved with a fresh
         * modifiedDate before its icon is added to the sketch element. The application instance
         * serves as the view context.
         */
        fun addNoteIcon(
            noteModel: NoteModel?,
            sketchElement: SketchDrawingElement,
            noteRepository: NoteRepository
        ) {
            val attachableNoteElement = NoteIconElement(Measr.instance)
            attachableNoteElement.setIsDragEnabled(true)
            // An elevation of 10 draws the icon above siblings in the sketch element that have a
            // lower elevation.
            attachableNoteElement.elevation = 10f
            attachableNoteElement.dataItem = noteModel
            attachableNoteElement.identifier = noteModel!!.uuid
            attachableNoteElement.id = noteModel.noteId

            noteModel.modifiedDate = DateUtils.currentDateTime
            noteRepository.saveLocalNote(noteModel)

            sketchElement.addView(attachableNoteElement)
        }

        /**
         * Runs a layout pass over the canvas children and then saves the thumbnail. With no
         * children the pass is skipped, but the thumbnail is still written.
         */
        fun animateAndSaveThumbnail(
            constraintLayout: ConstraintLayout,
            canvasModel: CanvasModel,
            scrollView: ScalingScrollView,
            canvasType: String
        ) {
            if (constraintLayout.childCount > 0) {
                val layoutRunnable = CanvasLayoutUtils.addLayoutListenerForElements(
                    10,
                    constraintLayout,
                    scrollView
                )
                // Both lock states are read first so they can be put back after the layout
                // runnable has run with scaling and scrolling unconstrained.
                val isCanvasLockEnabled = scrollView.isScalingConstrained
                val isNoteLockEnabled = scrollView.isScrollingConstrained

                scrollView.setScalingConstrained(false)
                scrollView.setScrollingConstrained(false)

                layoutRunnable.run()
                // Only a true value needs restoring: the lock was cleared to false above, and a
                // false or null original leaves it that way.
                if (isCanvasLockEnabled == true)
                    scrollView.setScalingConstrained(isCanvasLockEnabled)

                if (isNoteLockEnabled == true)
                    scrollView.setScrollingConstrained(isNoteLockEnabled)
            }
            saveThumbnail(canvasModel, scrollView, canvasType)
        }

        /**
         * Looks up noteID and adds the note in one of four ways. A shrunk note with saveOnCanvas
         * gets a circular icon on constraintLayout, and an expanded note with saveOnCanvas gets a
         * resizable note view pinned at its origin. Either kind without saveOnCanvas goes through
         * addNoteIcon, where a null sketchElement makes !! throw. The context argument is used
         * only to log a failed lookup; all views are built with sketchHelper.context.
         */
        @JvmStatic
        fun loadNoteIntoCanvas(
            noteID: String,
            sketchElement: SketchDrawingElement?,
            saveOnCanvas: Boolean,
            context: Context,
            sketchHelper: SketchCanvasHelper,
            noteRepository: NoteRepository
        ) {
            val result = noteRepository.getLocalNote(noteID)
            // get() yields null when the lookup failed, and the else branch then logs the error
            // value. If the value is null with no error, nothing is logged.
            if (result.get() != null) {
                val noteModel = result.get()!!
                val dataID = noteModel.uuid

                val newElement: NoteAttachableElements
                if (noteModel.isShrinked) {
                    if (saveOnCanvas) {
                        // getNoteSize recomputes the size from the note, and the result overwrites
                        // the stored sizeUCSize before any view is built.
                        val initialWorldSize =
                            CanvasLayoutUtils.getNoteSize(noteModel)

                        val properties = noteModel.attachableProperties
                        properties.sizeUCSize = initialWorldSize
                        noteModel.attachableProperties = properties

                        // These edits stay on the in-memory note, because this branch makes no
                        // call to saveLocalNote.
                        noteModel.isShrinked = true
                        noteModel.modifiedDate = DateUtils.currentDateTime
                        noteModel.isAttachedToSketch = false

                        newElement = NoteMarkupElement(sketchHelper.context)
                        // The circular icon shows the circle_note drawable cropped to its outline,
                        // inside a colorPrimary border, and is tied to the helper's scrollView.
                        val iconView = CircleResizeableImageView(sketchHelper.context)
                        iconView.dataItem = noteModel
                        newElement.dataItem = noteModel
                        iconView.attachableItemType = MarkupMode.NOTE

                        val image =
                            CanvasCircularView(sketchHelper.context, null)
                        image.scaleType = ImageView.ScaleType.CENTER_CROP
                        image.setImageResource(R.drawable.circle_note)
                        image.clipToOutline = true

                        iconView.setColorBorder(sketchHelper.context.getColor(R.color.colorPrimary))
                        iconView.scrollView = sketchHelper.scrollView

                        iconView.container.addView(image)
                        iconView.id = View.generateViewId()
                        // Adding the uuid only when it is absent keeps repeated loads from listing
                        // the same note twice.
                        if (!sketchHelper.canvasModel.getNoteReferences()
                                .contains(dataID)
                        )
                            sketchHelper.canvasModel.addNoteReferencesID(dataID, false)

                        // No ConstraintSet is applied to this icon, unlike the expanded note view
                        // below.
                        sketchHelper.constraintLayout.addView(iconView)

                    } else {
                        addNoteIcon(noteModel, sketchElement!!, noteRepository)
                    }

                } else {
                    // Default border
                    val mColor: Int =
                        sketchHelper.context.getColor(R.color.note_border)

                    val initialWorldSize = CanvasLayoutUtils.getNoteSize(noteModel)

                    val properties = noteModel.attachableProperties
                    properties.sizeUCSize = initialWorldSize
                    noteModel.attachableProperties = properties

                    // The same fields are set as in the shrunk branch, but with isShrinked false.
                    // Either path below then saves the note, directly or inside addNoteIcon.
                    noteModel.isShrinked = false
                    noteModel.modifiedDate = DateUtils.currentDateTime
                    noteModel.isAttachedToSketch = false

                    if (saveOnCanvas) {
                        newElement = NoteMarkupElement(sketchHelper.context)
                        val view =
                            ResizableImageView(sketchHelper.context)
                        view.setColorBorder(mColor)
                        view.setScrollView(sketchHelper.scrollView)
                        view.setCornerVisibility(View.GONE)
                        view.dataItem = noteModel
                        view.attachableItemType = MarkupMode.NOTE

                        newElement.dataItem = noteModel

                        // The reference is ensured here, before the visibility check further down
                        // that reads the same list.
                        if (!sketchHelper.canvasModel.getNoteReferences().contains(dataID))
                            sketchHelper.canvasModel.addNoteReferencesID(dataID, false)

                        // The world size is converted to view pixels.
                        val square = sketchHelper.coordinateMapper.converter
                            .convertSize(initialWorldSize)

                        val noteView = AutoSizeNoteTextView(sketchHelper.context)
                        // The text view and the outer view get the same pixel size. toInt
                        // truncates, so a converted 120.7 × 80.9 becomes 120 × 80.
                        noteView.layoutParams = ViewGroup.LayoutParams(
                            square.getWidth().toInt(),
                            square.getHeight().toInt()
                        )
                        noteView.setupNote(noteModel.name, noteModel.noteDescription)

                        val fParams2: FrameLayout.LayoutParams =
                            FrameLayout.LayoutParams(
                                square.getWidth().toInt(),
                                square.getHeight().toInt()
                            )

                        view.layoutParams = fParams2

                        view.attachNoteView(noteView, sketchHelper.scrollView)

                        view.id = View.generateViewId()
                        view.identifier = dataID
                        // The view is added before the ConstraintSet is cloned and applied,
                        // because ConstraintSet works on the layout's current children by view id.
                        sketchHelper.constraintLayout.addView(view)

                        // This first save stores the new size; the note is saved again below after
                        // isOfflineOnly is set.
                        noteRepository.saveLocalNote(noteModel)

                        // Pin the note view to its origin inside the canvas layout
                        val constraintSet = ConstraintSet()
                        val viewId = view.id
                        val constraintId = sketchHelper.constraintLayout.id
                        constraintSet.clone(sketchHelper.constraintLayout)
                        // The origin is converted to pixels and used, truncated, as the left and
                        // top margins: an origin of (35.6, 80.2) px gives margins of 35 and 80.
                        val origin = sketchHelper.coordinateMapper.converter
                            .convertPoint((view.dataItem as NoteModel).attachableProperties.originUCPoint)
                        constraintSet.connect(viewId, ConstraintSet.LEFT, constraintId, ConstraintSet.LEFT, origin.x.toInt())
                        constraintSet.connect(viewId, ConstraintSet.TOP, constraintId, ConstraintSet.TOP, origin.y.toInt())
                        constraintSet.applyTo(sketchHelper.constraintLayout)

                        // A note missing from the canvas references stays laid out but hidden. A
                        // listed note is shown with resizing off and corners hidden.
                        if (!sketchHelper.canvasModel.getNoteReferences()
                                .contains((view.dataItem as NoteModel).uuid)
                        ) {
                            view.visibility = View.INVISIBLE
                        } else {
                            view.setResizeEnable(false)
                            view.setCornerVisibility(View.GONE)
                            view.setColorBorder(mColor)
                            // Show Note
                            view.visibility = View.VISIBLE
                        }

                        (view.dataItem as NoteModel).modifiedDate = DateUtils.currentDateTime
                        (view.dataItem as NoteModel).isOfflineOnly =
                            true
                        // The second save carries a fresh modifiedDate and isOfflineOnly set to
                        // true.
                        noteRepository.saveLocalNote(view.dataItem as NoteModel)

                        // Drops the sketch element's cached bitmap for this uuid. This reads the
                        // helper's sketchElement rather than the parameter, and does nothing when
                        // it is null.
                        sketchHelper.sketchElement?.removeBitmap(noteModel.uuid)
                    } else {
                        addNoteIcon(noteModel, sketchElement!!, noteRepository)
                    }
                }

            } else {
                result.getError()?.let { MeasureUtils.logImportError(it, context, "i") }
            }
        }

        /**
         * Scales the view so its shorter side maps to THUMBNAIL_SIZE, writes uuid.png into the
         * ThumbImages subdirectory, records the file name and persists the canvas. A null
         * canvasModel does nothing. For a 1080 × 1920 view, size is 1080 and scale is
         * THUMBNAIL_SIZE / 1080; a view not yet laid out has size 0, which makes the float scale
         * infinite.
         */
        fun saveThumbnail(canvasModel: CanvasModel?, scrollView: View, canvasType: String) {
            canvasModel?.let {
                val size = Math.min(scrollView.width, scrollView.height).toFloat()
                val scale: Float = ConstantsUtils.THUMBNAIL_SIZE.toFloat() / size
                val bitmap: Bitmap = ImageUtils.captureViewBitmap(scrollView, scale)

                // Every save for the same canvas writes to the same file, and FileOutputStream
                // truncates any existing content first.
                val storageDirectory = FileUtils.getSubdirectory("ThumbImages")

                val imageFile = File(
                    storageDirectory,
                    canvasModel.uuid + ".png"
                )

                try {
                    // use closes the stream even if compress throws. PNG is lossless, so the
                    // quality value 80 has no effect.
                    FileOutputStream(imageFile).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)
                        out.flush()
                    }
                } catch (fileNotFoundException: IOException) {
                    logWrappedError(fileNotFoundException, Measr.instance, "i")
                    return@let
                } finally {
                    // The bitmap is recycled on both the success and the failure path, since
                    // nothing reads it after the write attempt.
                    bitmap.recycle()
                }

                // The file name matches the file written above. This is reached only when the
                // write succeeded.
                canvasModel.imageFilename = "${canvasModel.uuid}.png"

                // Save Image Canvas
                val genericPersistenceLayer =
                    GenericPersistenceLayer(CanvasModel::class.java)
                // Only save failures are handled, and only by logging.
                genericPersistenceLayer.addSaveDataObserver(object : SaveDataObserverAdapter() {
                    override fun onSaveFailure(throwable: Throwable) {
                        logWrappedError(throwable, Measr.instance, "i")
                    }
                })

                canvasModel.saveCanvas(genericPersistenceLayer, false, canvasType, false)
            }
        }
    }

    /**
     * Reading any of these lateinit fields before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var sketchId: String
    lateinit var sketchName: String
    lateinit var canvasModel: CanvasModel
    lateinit var coordinateMapper: CoordinateMapper
    lateinit var ratioHelper: CanvasScaler
    lateinit var rootView: View
    lateinit var relativeLayout: RelativeLayout
    lateinit var constraintLayout: ConstraintLayout
    lateinit var scrollView: ScalingScrollView
    /**
     * This field is nullable, unlike the others, and loadNoteIntoCanvas skips removeBitmap when it
     * is null.
     */
    var sketchElement: SketchDrawingElement? = null
    lateinit var solneZaRepository: SolneZaRepository
    val originPoint = CGPoint()

    /**
     * Both maps are keyed by uuid, and addSolneZa stores centered photo elements in elementsById.
     */
    val sketchesById = HashMap<String, MMSketch>()
    val elementsById = HashMap<String, SketchDrawingElement>()

    abstract fun initCanvas()

    /**
     * With center, an ImageMarkupElement is created and a resizable view is pinned on the
     * constraint layout. Otherwise a circular thumbnail is added to sketchElement. A null
     * thumbnail adds nothing, and any exception here is logged and not rethrown.
     */
    fun addSolneZa(markup: MMSolneZa, sketchElement: SketchDrawingElement, center: Boolean) {
        val markupElement: ImageMarkupElement

        // CircularThumbnailElement is held as an ImageMarkupElement, so both branches share the
        // setup below.
        markupElement = if (center) {
            ImageMarkupElement(context)
        } else {
            CircularThumbnailElement(context)
        }

        // solneZaView reaches the layout only in the center branch; otherwise only markupElement
        // is added, to sketchElement.
        val solneZaView =  ResizableImageView(context)

        // Default border
        val mColor: Int = context.getColor(R.color.note_border)
        solneZaView.setColorBorder(mColor)
        solneZaView.setScrollView(scrollView)
        solneZaView.dataItem = markup
        solneZaView.attachableItemType = MarkupMode.PHOTO

        markupElement.dataItem = markup
        markupElement.setIsDragEnabled(true)
        markupElement.identifier = markup.uuid
        markupElement.photoIdentifier = markup.photoId
        markupElement.name = markup.name
        markupElement.id = View.generateViewId()

        try {
            // Create thumbnail version
            val bitmap: Bitmap? = ThumbnailRenderer.renderThumbnailDefault(markup, context, center)

            // When no bitmap is rendered, neither view is added, so the call has no visible
            // effect.
            bitmap?.let {
                solneZaView.id = View.generateViewId()
                solneZaView.identifier = markup.uuid
                markupElement.setBitMap(bitmap)

                markupElement.setDefaultBorder()

                if (center) {
                    markupElement.layoutParams =
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )

                    // Example: a bitmap 400 px wide and 300 px high gives 300 / 400 = 0.75, and
                    // 0.75 × 2 = 1.5 is passed to getSolneZaSize with the markup.
                    val bitmapHeightToWidth = bitmap.height / bitmap.width.toFloat()
                    val initialSize = 2
                    // Calculate the width and the height
                    val defaultAspectRatio: Float = bitmapHeightToWidth * initialSize
                    val initialWorldSize = CanvasLayoutUtils.getSolneZaSize(defaultAspectRatio, markup)

                    val square = coordinateMapper.converter.convertSize(initialWorldSize)

                    solneZaView.setImageBitmap(bitmap, scrollView, square)

                    val fParams2: FrameLayout.LayoutParams =
                        FrameLayout.LayoutParams(
                            Math.round(square.getWidth()),
                            Math.round(square.getHeight())
                        )

                    solneZaView.layoutParams = fParams2

                    // The markup keeps the world-unit size from which the pixel size above was
                    // derived.
                    val properties = markup.attachableProperties
                    properties.sizeUCSize = initialWorldSize
                    markup.attachableProperties = properties
                }

                if (center) {
                    // The element is recorded by uuid even though only solneZaView is added to
                    // the layout.
                    elementsById[markup.uuid] = markupElement
                    solneZaView.dataItem = markup
                    constraintLayout.addView(solneZaView)
                    // constrainSolneZa needs solneZaView to be a child of constraintLayout already
                    // and its dataItem to be the MMSolneZa, which it casts.
                    constrainSolneZa(
                        solneZaView,
                        constraintLayout,
                        coordinateMapper,
                        canvasModel,
                        context
                    )
                } else {
                    sketchElement.addView(markupElement)
                    // context must be an Activity. If it is not, the cast throws and the catch
                    // below logs it, after the element was already added.
                    sketchElement.cacheMarkupBitmap(markup, context as Activity)
                }
            }
        } catch (e: java.lang.Exception){
            // Exceptions are logged and not rethrown, so any view added before the failure stays
            // in place.
            logWrappedError(e, context, "i")
        }
    }

    /**
     * Forces scrollView to measure and lay out at the full display size, for example 1080 × 2340
     * px placed at (0, 0), without waiting for a layout pass. The RGB_565 bitmap only supplies
     * those dimensions; at 2 bytes per pixel a 1080 × 2340 display allocates about 5 MB.
     */
    fun layoutScrollView() {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics

        val defaultBitmap: Bitmap =
            Bitmap.createBitmap(
                displayMetrics.widthPixels,
                displayMetrics.heightPixels,
                Bitmap.Config.RGB_565
            );
        val canvasDefaultThumbnail: android.graphics.Canvas = android.graphics.Canvas(defaultBitmap)

        scrollView.isDrawingCacheEnabled = true
        scrollView.measure(
            View.MeasureSpec.makeMeasureSpec(canvasDefaultThumbnail.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(canvasDefaultThumbnail.height, View.MeasureSpec.EXACTLY)
        )

        scrollView.layout(0, 0, scrollView.measuredWidth, scrollView.measuredHeight)
    }

    /**
     * Pins imageView at its model origin inside constraintLayout and sets its visibility from the
     * canvas model's photo references. It then marks the markup modified and saves it.
     * imageView.dataItem must be an MMSolneZa or the casts throw ClassCastException, and the view
     * must already be a child of constraintLayout for applyTo to place it.
     */
    fun constrainSolneZa(
        imageView: ResizableImageView,
        constraintLayout: ConstraintLayout,
        coordinateMapper: CoordinateMapper,
        canvasModel: CanvasModel,
        context: Context
    )  {

        val constraintSet = ConstraintSet()

        val viewId = imageView.id
        val constraintId = constraintLayout.id

        constraintSet.clone(constraintLayout)

        val origin = coordinateMapper.converter
            .convertPoint((imageView.dataItem as MMSolneZa).origin)

        // The margins are the converted origin truncated to whole pixels.
        constraintSet.connect(viewId, ConstraintSet.LEFT, constraintId, ConstraintSet.LEFT, origin.x.toInt())
        constraintSet.connect(viewId, ConstraintSet.TOP, constraintId, ConstraintSet.TOP, origin.y.toInt())
        constraintSet.applyTo(constraintLayout)

        // A markup missing from the canvas references is hidden, but it is still saved below.
        if (!canvasModel.getSolneZaReferences().contains((imageView.dataItem as MMSolneZa).uuid)) {
            imageView.visibility = View.INVISIBLE
        } else {
            imageView.setColorBorder(context.resources.getColor(R.color.note_border, null))
            // Show PhotoMarkups
            imageView.visibility = View.VISIBLE
        }
        (imageView.dataItem as MMSolneZa).isModified = true

        // The save runs on every call, whatever the visibility, and uses the solneZaRepository
        // field rather than a parameter.
        solneZaRepository.saveLocalSolneZa(
            imageView.dataItem as MMSolneZa, false
        )
    }
}
