/*
 * Extension functions on SketchFragment that place photo markups on the workspace and keep them in
 * step with the view model and the markup editing screen. On the canvas a markup is shown as a
 * ResizableImageView, and on a sketch as a CircularThumbnailElement plus a bitmap registered on
 * the SketchDrawingElement. The view-model observers route attach and detach events into these
 * functions, and onSolneZaActivityResult turns the editor's intent flags into delete, rotate,
 * new or update handling. The functions share fragment state: resizableImageView and
 * solneZaElement are replaced on every attach, while the selected* fields and
 * viewModel.clickedPhoto must already point at the element being deleted, updated or rotated.
 * Deletions and restores go through the undo helpers and are always followed by
 * didChangeUndoStack.
 */
package com.bosch.ptmt.cysano.ui.sketch

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.qualtrics.ContextualSurveyManager
import com.bosch.ptmt.cysano.qualtrics.QualtricsConfig
import app.markup2.MarkupMode as AttachableItemType
import com.bosch.ptmt.cysano.ui.sketch.undo.onDeletePhotoFromCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onDeletePhotoFromSketch
import com.bosch.ptmt.cysano.ui.sketch.undo.onRestoreDeletedPhotoFromCanvas
import com.bosch.ptmt.cysano.ui.view.ResizableImageView
import com.bosch.ptmt.cysano.ui.widgets.CircularThumbnailElement
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement
import com.bosch.ptmt.cysano.utils.CanvasUtils
import com.bosch.ptmt.cysano.utils.ConstraintLayoutHelper
import com.bosch.ptmt.cysano.utils.FileUtils
import com.bosch.ptmt.cysano.utils.SolneZaTransformer
import com.bosch.ptmt.cysano.utils.ThumbnailUtils
import app.util.UndoManager
import com.github.michaelbull.result.get

/**
 * Observes photo markups being attached to or detached from sketches and the canvas
 * and propagates these updates to the view layer
 */
internal fun SketchFragment.initPhotoObservers() {
    // The pair carries the photo first and the sketch key second. Nothing happens when the photo
    // is null or no drawing element is registered under that key.
    viewModel.onPhotoAttachedToSketch.observe(
        this.viewLifecycleOwner,
        Observer { pair ->
            pair.first?.let { photo ->
                sketchDrawingElements[pair.second]?.let { sketchDrawingElement ->
                    attachSolneZaElementToSketch(
                        photo, sketchDrawingElement
                    )
                }
            }
        }
    )

    // Among the sketch element's children, finds the first CircularThumbnailElement whose markup
    // uuid matches the photo. If none matches, nothing is removed and the view model's sketch
    // attachment is left as it is.
    viewModel.onPhotoDetachedFromSketch.observe(
        this.viewLifecycleOwner,
        Observer { pair ->
            pair.first?.let { photo ->
                sketchDrawingElements[pair.second]?.let { sketchDrawingElement ->
                    (0 until sketchDrawingElement.childCount)
                        .asSequence()
                        .map {
                            sketchDrawingElement.getChildAt(
                                it
                            )
                        }
                        .filterIsInstance<CircularThumbnailElement>()
                        .firstOrNull { (it.dataItem as? MMSolneZa)?.uuid == photo.uuid }
                        ?.let {
                            // The attached bitmap and the thumbnail view are separate records, so
                            // both must be removed; invalidate and requestLayout then redraw the
                            // sketch without them.
                            sketchDrawingElement.removeBitmap(
                                photo.uuid
                            )

                            sketchDrawingElement.removeView(
                                it
                            )

                            sketchDrawingElement.invalidate()
                            sketchDrawingElement.requestLayout()
                            // Runs only after a matching thumbnail view was found and removed.
                            viewModel.removeSketchAttachment(photo.uuid)
                        }
                }
            }
        }
    )

    // Null emissions are ignored; any other photo gets a new canvas view through
    // attachSolneZaElementToCanvas.
    viewModel.onPhotoAttachedToCanvas.observe(
        this.viewLifecycleOwner,
        Observer { photo ->
            photo?.let {
                attachSolneZaElementToCanvas(
                    photo
                )
            }
        }
    )

    viewModel.onPhotoDetachedFromCanvas.observe(
        this.viewLifecycleOwner,
        Observer { photo ->
            photo?.let {
                // Removes the canvas view whose data item has the same uuid, looked up by uuid
                // rather than through the current selection.
                removePhotoUIInstanceFromCanvas(
                    photo
                )
            }
        }
    )
}

/**
 * Handles the result returned from the photo markup screen
 * @param intent
 */
internal fun SketchFragment.onSolneZaActivityResult(intent: Intent) {
    // Missing extras become empty strings and missing flags become false, so a bare intent reaches
    // the update branch only if the repository lookup returns a markup.
    val pictureId = intent.getStringExtra("KEY_PICTURE_ID") ?: ""
    val sketchUuid = intent.getStringExtra("SKETCH_ID") ?: ""

    val isNewSolneZa = intent.getBooleanExtra(
        "IS_NEW_SOLNEZA", false
    )

    val isSolneZaAttachedToCanvas = intent.getBooleanExtra(
        "IS_ATTACHED_TO_CANVAS", false
    )

    val isSolneZaDeleted = intent.getBooleanExtra(
        "SHOULD_PHOTO_MARKUP_BE_DELETED", false
    )

    val isSolneZaRotated = intent.getBooleanExtra(
        "SHOULD_PHOTO_MARKUP_BE_ROTATED", false
    )

    // Branch order decides precedence: delete beats rotate, rotate beats new, and new beats
    // update. For example, an intent with both the deleted and rotated flags set runs only the
    // delete handler. If the lookup yields no markup, no handler runs.
    viewModel.solneZaRepository.getLocalSolneZa(pictureId).get()?.let { localSolneZa ->
        when {
            isSolneZaDeleted -> {
                onDeletedSolneZaResult(
                    localSolneZa, isSolneZaAttachedToCanvas, isNewSolneZa
                )
            }

            isSolneZaRotated -> {
                onRotateSolneZaResult(
                    localSolneZa,
                    isSolneZaAttachedToCanvas,
                    isNewSolneZa,
                    sketchUuid
                )
            }

            isNewSolneZa -> {
                onNewSolneZaResult(localSolneZa, isSolneZaAttachedToCanvas)
            }

            else -> {
                onUpdatedSolneZaResult(
                    localSolneZa, isSolneZaAttachedToCanvas, sketchUuid
                )
            }
        }
    }

    // Runs whether or not a markup was found or handled.
    viewModel.updateToolbarData()
}

/**
 * Called when activity result is called for a new photo markup
 * Checks whether the photo is being added to either canvas or sketch
 */
private fun SketchFragment.onNewSolneZaResult(
    localSolneZa: MMSolneZa,
    isSolneZaAttachedToCanvas: Boolean
) {
    val isNewSolneZa = true
    // Registers the new markup's placement through the undo helper, so adding it can be undone;
    // didChangeUndoStack then refreshes the undo state.
    viewModel.onRestoreDeletedPhotoFromCanvas(
        localSolneZa, undoManager, isNewSolneZa
    )

    didChangeUndoStack()

    // The canvas model is saved only when the view model currently holds one.
    viewModel.canvasModel?.let { canvasModel ->
        viewModel.localCanvasRepository.saveLocalCanvas(canvasModel)
    }

    // Only canvas markups are highlighted here; a new sketch markup gets no highlight.
    if (isSolneZaAttachedToCanvas) {
        highlightEditedElement(resizableImageView, null)
    }

    //QUALTRICS: Add Photo - Add a photo on the workspace
    ContextualSurveyManager.trigger(ContextualSurveyManager.Feature.PHOTO_MARKUP, ContextualSurveyManager.EntryPoint.PlacedOnWorkspace) { presented ->
        if (presented) {
            // The survey intercept is shown only when the survey reports it was presented and the
            // host activity is a SketchActivity; the pending id is drained before the intercept is
            // displayed.
            val activity = this.activity
            if (activity is SketchActivity) {
                ContextualSurveyManager.drainPendingPassedId()
                activity.displayQualtricsIntercept(QualtricsConfig.CONTEXTUAL_INTERCEPT_ID)
            }
        }
    }
}

/**
 * Called when activity result is called for updating an existing photo markup
 * Checks whether the photo is being updated from either canvas or sketch
 */
private fun SketchFragment.onUpdatedSolneZaResult(
    localSolneZa: MMSolneZa,
    isSolneZaAttachedToCanvas: Boolean,
    sketchUUID: String
) {
    // On the canvas the whole view is rebuilt, while on a sketch the bitmap and thumbnail are
    // swapped in place. Both paths then highlight the edited element and mark the content as
    // changed.
    if (isSolneZaAttachedToCanvas) {
        updateSolneZaElementAttachedToCanvas(localSolneZa)
        highlightEditedElement(resizableImageView, null)
    } else {
        updateSolneZaElementAttachedToSketch(localSolneZa, sketchUUID)
        highlightEditedElement(
            sketchDrawingElements[sketchUUID], localSolneZa.uuid
        )
    }

    viewModel.isContentChanged = true
}

/**
 * Called when activity result is called for deleting a photo markup
 * Checks whether the photo is being deleted from either canvas or sketch
 */
private fun SketchFragment.onDeletedSolneZaResult(
    localSolneZa: MMSolneZa,
    isSolneZaAttachedToCanvas: Boolean,
    isNewSolneZa: Boolean
) {
    if (isSolneZaAttachedToCanvas) {
        // A new canvas markup is first placed through the undo helper. Pointing
        // selectedResizableImageView at the view created by that placement lets the following
        // detach read its markup from the right view.
        if (isNewSolneZa) {
            viewModel.onRestoreDeletedPhotoFromCanvas(
                localSolneZa, undoManager, isNewSolneZa
            )

            didChangeUndoStack()
            selectedResizableImageView = resizableImageView
        }

        detachSolneZaElementFromCanvas()
    } else {
        // Relies on selectedCircularThumbnailElement already pointing at the thumbnail that was
        // edited.
        detachSolneZaElementFromSketch()
    }
}

/**
 * Called when activity result is called for rotating an existing photo markup
 * Checks whether the photo is being rotated from either canvas or sketch
 */
private fun SketchFragment.onRotateSolneZaResult(
    localSolneZa: MMSolneZa,
    isSolneZaAttachedToCanvas: Boolean,
    isNewSolneZa: Boolean,
    sketchUUID: String
) {
    if (isSolneZaAttachedToCanvas) {
        // clickedPhoto is set because rotateSolneZaElementAttachedToCanvas reads the markup
        // only from it. When it is null, that call does nothing.
        if (isNewSolneZa) {
            viewModel.clickedPhoto = localSolneZa

            viewModel.onRestoreDeletedPhotoFromCanvas(
                localSolneZa, undoManager, isNewSolneZa
            )

            didChangeUndoStack()
            selectedResizableImageView = resizableImageView
        }

        rotateSolneZaElementAttachedToCanvas()
        highlightEditedElement(resizableImageView, null)
    } else {
        // Rotation on a sketch finds its thumbnail through sketchUUID. If no drawing element has
        // that key, the files are still rotated but no view is changed.
        rotateSolneZaElementAttachedToSketch(sketchUUID)
        highlightEditedElement(
            sketchDrawingElements[sketchUUID], localSolneZa.uuid
        )
    }

    viewModel.isContentChanged = true
}

/**
 * Method to display photo markup element on the canvas
 */
internal fun SketchFragment.attachSolneZaElementToCanvas(photoModel: MMSolneZa) {
    // A missing thumbnail file only shows the banner and does not stop the attach. A null
    // thumbnail from createSolneZaThumbnail does stop it, leaving resizableImageView
    // unchanged.
    if (!FileUtils.checkFileExists("ThumbImages", photoModel.imageFilename)) {
        showHomeBanner()
    }

    val solneZaThumbnail = ThumbnailUtils.createSolneZaThumbnail(
        photoModel, requireActivity(), true
    ) ?: return

    val solneZaThumbnailHeight = solneZaThumbnail.height.toFloat()
    val solneZaThumbnailWidth = solneZaThumbnail.width.toFloat()
    // The ratio is height over width, so a 400 by 300 thumbnail gives 0.75, and 1.5 is passed to
    // getPhotoUCSize.
    val aspectRatio = solneZaThumbnailHeight / solneZaThumbnailWidth

    val sizeUCSize =
        CanvasUtils.getPhotoUCSize(photoModel, aspectRatio * 2.0f)

    // Converts the size from the coordinate system's UC units into CG view units. The non-null
    // assertion below throws if this conversion returns null.
    val sizeCGSize = mmCoordinateSystemProvider.coordinateSystem.getCGSize(
        sizeUCSize
    )

    // apply mutates photoModel itself, so dataItem is the same object and the computed UC size is
    // stored on the model that is saved at the end.
    val dataItem = photoModel.apply {
        this.setAttachableProperties(this.attachableProperties.apply {
            this.sizeUCSize = sizeUCSize
        })
    }

    resizableImageView = ResizableImageView(requireActivity()).apply {
        this.scrollView = binding.sketchScroller
        this.dataItem = dataItem
        this.attachableItemType = AttachableItemType.PHOTO
        this.bottomPopupListener = this@attachSolneZaElementToCanvas.bottomPopupListener
        this.actionListener = sketchItemActionListener
        this.photoResizeListener = this@attachSolneZaElementToCanvas.photoResizeListener
        this.setImageBitmap(
            solneZaThumbnail, binding.sketchScroller, sizeCGSize!!
        )

        // The CG size is rounded to whole pixels for the layout, so 120.6 by 90.4 becomes 121 by
        // 90.
        this.layoutParams =
            FrameLayout.LayoutParams(Math.round(sizeCGSize.width).toInt(), Math.round(sizeCGSize.height).toInt())

        this.setColorBorder(resources.getColor(R.color.note_border, null))
        this.visibility = View.VISIBLE
    }

    // The view is added before it is positioned, and anchoring below moves it to its place.
    binding.idPlayground.addView(resizableImageView)
    val coordinateSystem = mmCoordinateSystemProvider.coordinateSystem

    // A markup whose origin is at zero gets a position from updateElementPosition. That position
    // is written back as its UC origin without registering an undo step, so the automatic
    // placement is not itself undoable. Any other markup keeps its stored origin, converted to CG.
    val cgPoint = if (isOriginAtZero(dataItem)) {
        val attachedSizeUCSize = dataItem.attachableProperties.sizeUCSize
        updateElementPosition(
            dataItem, { attachedSizeUCSize }, null, coordinateSystem, true
        ).also {
            UndoManager.executeWithoutUndoRegistration(undoManager) {
                dataItem.attachableProperties.originUCPoint = coordinateSystem.getUCPoint(it)
            }
        }
    } else {
        coordinateSystem.getCGPoint(dataItem.attachableProperties.originUCPoint)
    }

    ConstraintLayoutHelper.setAnchorTopLeft(resizableImageView, cgPoint)
    // Each attach stamps the modification date and saves the markup, so rebuilding the view also
    // persists the model.
    photoModel.modifiedDate = DateUtils.currentDateTime
    viewModel.saveSolneZa(photoModel, false)
}

/**
 * Displays photo markup UI element for the photo markup model sent on the given sketch element
 */
internal fun SketchFragment.attachSolneZaElementToSketch(
    photoModel: MMSolneZa, sketchDrawingElement: SketchDrawingElement
) {
    val solneZaThumbnail = ThumbnailUtils.createSolneZaThumbnail(
        photoModel, requireActivity(), true
    ) ?: return

    // solneZaElement is replaced on each call. The element gets a freshly generated view id
    // and starts with the default border and dragging enabled.
    solneZaElement = CircularThumbnailElement(requireActivity().applicationContext).apply {
        this.bottomPopupListener = this@attachSolneZaElementToSketch.bottomPopupListener
        this.actionListener = this@attachSolneZaElementToSketch.sketchItemActionListener
        this.dataItem = photoModel
        this.setIsDragEnabled(true)
        this.identifier = photoModel.uuid
        this.photoIdentifier = photoModel.photoId
        this.name = photoModel.name
        this.id = View.generateViewId()
        this.setBitMap(solneZaThumbnail)
        this.setDefaultBorder()
    }

    sketchDrawingElement.apply {
        this.addView(solneZaElement)
        // The thumbnail view and the attached bitmap are both registered, mirroring the two
        // removals done on detach.
        this.cacheMarkupBitmap(
            photoModel, requireActivity()
        )

        photoModel.modifiedDate = DateUtils.currentDateTime
        viewModel.saveSolneZa(photoModel, false)
    }
}

/**
 * Deletes the selected photo markup from either its sketch or the canvas
 */
internal fun SketchFragment.deleteSolneZa() {
    // A selected sketch thumbnail takes precedence. The canvas selection is used only when no
    // thumbnail is selected, and with neither selected nothing happens.
    if (selectedCircularThumbnailElement != null) {
        detachSolneZaElementFromSketch()
    } else if (selectedResizableImageView != null) {
        detachSolneZaElementFromCanvas()
    }
}

/**
 * Deletes the selected photo markup from its sketch
 */
internal fun SketchFragment.detachSolneZaElementFromSketch() {
    sketchOptionsDialog?.dismiss()
    // The name is captured inside the chain so the snackbar is shown only when a deletion actually
    // happened.
    var solneZaName: String? = null
    (selectedCircularThumbnailElement)?.let { circularThumbnailElement ->
        (circularThumbnailElement.parent)?.let { parent ->
            ((parent as? SketchDrawingElement))?.let { sketchDrawingElement ->
                (sketchDrawingElement
                    .dataItem as? MMSketch)?.let {
                    (circularThumbnailElement.dataItem as? MMSolneZa)?.let { solneZa ->
                        solneZaName = solneZa.name

                        viewModel.onDeletePhotoFromSketch(
                            it, solneZa, undoManager
                        )

                        this.didChangeUndoStack()
                        this.selectedSketchDrawingElement = null
                        this.updateAttachableImageAdapter()
                    }
                }
            }
        }
    }

    solneZaName?.let {
        // The message is the localized deleted string, a space and the markup name.
        this@detachSolneZaElementFromSketch.showSnackBar(
            getString(R.string.deleted) + " " + it, true
        )
    }
}

/**
 * Deletes the selected photo markup from the canvas
 */
internal fun SketchFragment.detachSolneZaElementFromCanvas() {
    // Acts only when the selected canvas view's data item is an MMSolneZa; otherwise only the
    // options dialog is dismissed.
    sketchOptionsDialog?.dismiss()

    (selectedResizableImageView.dataItem as? MMSolneZa)?.let { markup ->
        viewModel.onDeletePhotoFromCanvas(markup, undoManager)
        this.didChangeUndoStack()
        this.selectedSketchDrawingElement = null
        this.updateAttachableImageAdapter()
        this.showSnackBar(this.getString(R.string.deleted) + " " + markup.name, true)
    }
}

/**
 * Updates photo markup element that is already attached to the canvas
 * Removes old view, creates a new one and attaches again
 * @param photoModel updated photo model
 */
internal fun SketchFragment.updateSolneZaElementAttachedToCanvas(photoModel: MMSolneZa) {
    // Removes the view held in selectedResizableImageView, then builds a new one; the attach
    // replaces resizableImageView with the new view.
    this.binding.idPlayground.removeView(selectedResizableImageView)
    attachSolneZaElementToCanvas(photoModel)
}

/**
 * Updates photo markup element that is already attached to the sketch
 * Updates the image in the associated sketch thumbnail element with the updated thumbnail
 * @param photoModel updated photo model
 */
internal fun SketchFragment.updateSolneZaElementAttachedToSketch(
    photoModel: MMSolneZa, sketchUUID: String
) {
    (this.sketchDrawingElements[sketchUUID])?.apply {
        // The old bitmap is removed by uuid before the updated one is added, so the sketch keeps a
        // single bitmap for the markup.
        this.removeBitmap(photoModel.uuid)
        this.cacheMarkupBitmap(
            photoModel, requireActivity()
        )

        (selectedCircularThumbnailElement).apply {
            this.dataItem = photoModel
            this.updateThumbnailImage(
                photoModel, requireActivity()
            )

            this.invalidate()
            this.requestLayout()
        }

        this@updateSolneZaElementAttachedToSketch.updateAttachableImageAdapter()
    }
}

/**
 * Rotates the clicked photo markup attached to the canvas
 * and re-attaches its rotated thumbnail with an animation
 */
internal fun SketchFragment.rotateSolneZaElementAttachedToCanvas() {
    // Nothing happens unless a markup is clicked. The true flag marks canvas rotation, while the
    // sketch variant passes false.
    viewModel.clickedPhoto?.let { solneZa ->
        val directoryName = FileUtils.getProjectFolder("ThumbImages")

        val rotatedSolneZaThumbnail = SolneZaTransformer(
            solneZa
        ).rotatePhoto(
            viewModel.solneZaCounterClockwiseRotationAngle, true
        )

        // The rotated thumbnail is saved into the ThumbImages project folder. The non-null
        // assertion throws if that folder cannot be resolved.
        viewModel.updateSolneZa(
            solneZa, directoryName!!, rotatedSolneZaThumbnail
        )

        this.binding.idPlayground.removeView(selectedResizableImageView)
        attachSolneZaElementToCanvas(solneZa)
        // The rebuilt view starts transparent and turned by the clockwise angle, then fades in
        // while turning by the counterclockwise angle. For example, with angles of 90 and -90, it
        // animates from 90 degrees back to 0.
        resizableImageView.alpha = 0.0f
        resizableImageView.rotation = viewModel.solneZaClockwiseRotationAngle.toFloat()
        resizableImageView.animate().alpha(1.0f).rotationBy(
            viewModel.solneZaCounterClockwiseRotationAngle.toFloat()
        ).start()

        // Keeps the workspace item bottom sheet open after the rotation.
        viewModel.keepBottomSheetWorkspaceItemDialogOpen = true
        highlightEditedElement(resizableImageView, null)
    }
}

/**
 * Rotates the clicked photo markup attached to a sketch
 * and re-attaches its rotated thumbnail with an animation
 * @param sketchUUID
 */
internal fun SketchFragment.rotateSolneZaElementAttachedToSketch(sketchUUID: String) {
    viewModel.clickedPhoto?.let { solneZa ->
        val directoryName = FileUtils.getProjectFolder("ThumbImages")

        val rotatedSolneZaThumbnail = SolneZaTransformer(solneZa).rotatePhoto(
            viewModel.solneZaCounterClockwiseRotationAngle, false
        )

        viewModel.updateSolneZa(
            solneZa, directoryName!!, rotatedSolneZaThumbnail
        )

        sketchDrawingElements[sketchUUID]?.let { sketchDrawingElement ->
            this.selectedSketchDrawingElement = sketchDrawingElement

            // The existing thumbnail is looked up by uuid before re-attaching. The newly attached
            // solneZaElement then replaces it and receives the fade and turn animation below.
            this@rotateSolneZaElementAttachedToSketch.selectedCircularThumbnailElement =
                (sketchDrawingElement.findChildByIdentifier(solneZa.uuid) as? CircularThumbnailElement)
            // Removes the old bitmap and thumbnail view so that attachSolneZaElementToSketch can
            // register the rotated ones.
            this.selectedSketchDrawingElement.removeBitmap(solneZa.uuid)
            selectedCircularThumbnailElement?.let { sketchDrawingElement.removeView(it) }
            attachSolneZaElementToSketch(solneZa, this.selectedSketchDrawingElement)
            this@rotateSolneZaElementAttachedToSketch.selectedCircularThumbnailElement = solneZaElement as? CircularThumbnailElement
            this.updateAttachableImageAdapter()
            selectedCircularThumbnailElement.alpha = 0.0f
            selectedCircularThumbnailElement.rotation =
                viewModel.solneZaClockwiseRotationAngle.toFloat()
            selectedCircularThumbnailElement.animate().alpha(1.0f).rotationBy(
                viewModel.solneZaCounterClockwiseRotationAngle.toFloat()
            ).start()
        }
    }
}

/**
 * Called when observer of onPhotoDetachedFromCanvas is called
 */
internal fun SketchFragment.removePhotoUIInstanceFromCanvas(photoModel: MMSolneZa) {
    // Walks the children from last to first and stops at the first view whose markup uuid matches.
    // Removing by index is safe here because it happens once, just before returning.
    for (i in this.binding.idPlayground.childCount - 1 downTo 0) {
        (this.binding.idPlayground.getChildAt(i) as? ResizableImageView)?.let { resizableImageView ->
            (resizableImageView.dataItem as? MMSolneZa)?.let { solneZa ->
                if (solneZa.uuid == photoModel.uuid) {
                    this.binding.idPlayground.apply {
                        this.removeViewAt(i)
                        this.invalidate()
                        this.requestLayout()
                    }

                    return
                }
            }
        }
    }
}
