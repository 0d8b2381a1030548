/*
 * Extension functions on SketchFragment that keep the playground's child views in step with
 * view-model events and that route user actions back to the view model. initObservers is the entry
 * point: it sets the Compose content (dialogs, toolbar, workspace bottom sheet), starts flow
 * collectors, maps each WorkspaceEvent to a handler and finally registers the note, photo and
 * sketch observers. Views are matched to their models by uuid, either directly in
 * binding.idPlayground or inside a SketchDrawingElement found through the sketchDrawingElements
 * map. Selection lives in the fragment's selected* fields, while the view model holds the clicked
 * note, photo or sketch and the saved scroll and scale used to restore the viewport after the
 * bottom sheet closes. Every structural change to a container is followed by invalidate and
 * requestLayout.
 */
package com.bosch.ptmt.cysano.ui.sketch

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.gesture.MMGestureHandlingView
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.notes.NotesManager
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import app.markup2.MarkupMode as AttachableItemType
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeAlertDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeCreateDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeImageQualityDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeRenameDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.ComposeWorkspaceItemBottomSheetDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.AlertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.CreateDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.CreateWorkspaceItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.RenameDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.WorkspaceItemBottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.ComposeMeonToolbar
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarContextInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarShareItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarSyncStatusInteraction
import com.bosch.ptmt.cysano.ui.fragment.RenameDialogFragment
import com.bosch.ptmt.cysano.ui.sketch.events.WorkspaceEvent
import com.bosch.ptmt.cysano.ui.sketch.undo.onNoteDetachedFromSketch
import com.bosch.ptmt.cysano.ui.sketch.undo.onPhotoDetachedFromSketch
import com.bosch.ptmt.cysano.ui.view.BaseResizeableLayout
import com.bosch.ptmt.cysano.ui.view.CircleResizeableImageView
import com.bosch.ptmt.cysano.ui.view.ResizableImageView
import com.bosch.ptmt.cysano.ui.widgets.CircularThumbnailElement
import com.bosch.ptmt.cysano.ui.widgets.NoteIconElement
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement
import com.bosch.ptmt.cysano.utils.CanvasUtils
import com.bosch.ptmt.cysano.utils.CustomSnackBar
import app.util.UndoManager
import com.bosch.ptmt.cysano.utils.ViewUtility
import com.google.android.material.snackbar.Snackbar
import com.moagrius.widget.ScalingScrollView
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * When deleting a sketch, currently we need to remove the relations with any attachments (notes/photos).
 */
fun detachViewsWhenSketchIsDeleted(
    sketchDrawingElement: SketchDrawingElement,
    currentSketch: MMSketch,
    shouldDetachNotes: Boolean,
    sketchViewModel: SketchViewModel,
    undoManager: UndoManager
) {
    // Copies the children into a list first, so the loops below walk a fixed snapshot rather than
    // live child indices.
    val viewList = sketchDrawingElement.let { container ->
        (0 until container.childCount).map { container.getChildAt(it) }
    }

    // One call handles exactly one kind of attachment: true detaches only NoteIconElement notes,
    // false only CircularThumbnailElement photos. Elements whose dataItem is not the expected
    // model type are dropped by mapNotNull.
    if (shouldDetachNotes) {
        viewList.filterIsInstance<NoteIconElement>()
            .mapNotNull { it.dataItem as? NoteModel }.forEach {
                // Every detach for this sketch receives the same undoManager instance.
                sketchViewModel.onNoteDetachedFromSketch(currentSketch, it, undoManager)
            }
    } else {
        viewList.filterIsInstance<CircularThumbnailElement>()
            .mapNotNull { it.dataItem as? MMSolneZa }.forEach {
                sketchViewModel.onPhotoDetachedFromSketch(currentSketch, it, undoManager)
            }
    }
}

/**
 * Replaces every ResizableImageView in the playground whose non-null identifier equals
 * riv.identifier, then appends riv. If riv.identifier is null, nothing matches and riv is simply
 * added alongside the existing views.
 */
fun SketchFragment.updateResizableImageViewInPlayground(riv: ResizableImageView) {
    val viewList = binding.idPlayground.let { container ->
        (0 until container.childCount).map { container.getChildAt(it) }
    }

    // removeIf runs on a copy, and the removals below act on the playground while iterating that
    // copy, so removing a view never shifts the iteration.
    viewList.toMutableList().apply {
        removeIf { view -> view !is ResizableImageView }
    }.forEach {
        val identifier = (it as ResizableImageView).identifier
        // Views with a null identifier never match, so they always stay in place.
        if ((identifier != null) && (riv.identifier == identifier)) {
            removeViewFromPlayground(it)
        }
    }
    // Added last, so riv becomes the top-most child of the playground.
    addViewToPlayground(riv)
}

/**
 * Builds, but does not attach, the full-size note view. The note's size in UC units is converted
 * to canvas units through the coordinate system, the name and description are drawn into a text
 * view of that size, and the result is wrapped in a ResizableImageView with matching layout
 * params. The caller must add the returned view to a parent.
 */
fun SketchFragment.createResizableImageView(
    isBorderVisible: Int,
    color: Int,
    noteModel: NoteModel
): ResizableImageView {
    val noteSizeUC = CanvasUtils.getNoteUCSize(noteModel)
    val noteSize: CGSize = mmCoordinateSystemProvider.coordinateSystem.getCGSize(noteSizeUC)
    val textView = NotesManager.drawTextView(
        requireActivity(),
        noteModel.name,
        noteModel.noteDescription,
        noteSize
    )
    val resizableImgWidth = noteSize.width.toFloat()
    val resizableImgHeight = noteSize.height.toFloat()
    Log.d(
        SketchFragment.TAG,
        "NoteOrigin ${noteModel.attachableProps().originUCPoint?.x} : ${noteModel.attachableProps().originUCPoint?.y}" // NOSONAR Identical methods
    )
    Log.d(
        SketchFragment.TAG,
        "Resizable original size $resizableImgWidth:$resizableImgHeight"
    )
    val resizableImageView = ResizableImageView(
        requireActivity(),
        false
    ).apply {
        setColorBorder(color)
        setScrollView(binding.sketchScroller)
        showNoteFullSizeArrows(isBorderVisible)
        dataItem = noteModel
        setAttachableItemType(AttachableItemType.NOTE)
        setBottomPopupNoteListener(
            listener = bottomPopupNoteListener,
            elements = noteAttachableElement,
            noteModel = noteModel
        )
        // The float sizes are truncated, not rounded, to whole pixels. For example, a width of
        // 200.9 becomes 200.
        layoutParams =
            FrameLayout.LayoutParams(resizableImgWidth.toInt(), resizableImgHeight.toInt())
        addNoteToView(view = textView, scrollView = binding.sketchScroller)
        // A new view id is generated on every call, so a view recreated for the same note gets a
        // different id. The stable link across recreations is the note uuid set as identifier,
        // which updateResizableImageViewInPlayground matches on.
        id = View.generateViewId()
        identifier = noteModel.uuid
    }
    return resizableImageView
}

/**
 * Shows a long snackbar anchored on binding.frameLayout, limited to two lines. When displayAction
 * is true it adds an upper-cased undo action that calls onUndo and then dismisses the bar.
 */
@SuppressLint("RestrictedApi")
fun SketchFragment.showSnackBar(text: String?, displayAction: Boolean) {
    val snackBar = CustomSnackBar.make(binding.frameLayout, Snackbar.LENGTH_LONG).apply {
        setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.snack_bar_background
            )
        )
        setText(text)
        setTextSize(15)
        setMaxLines(2)
        setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))

        if (displayAction) {
            setAction(
                getString(R.string.undo).uppercase(Locale.getDefault()),
                ContextCompat.getColor(requireContext(), R.color.white)
            ) {
                onUndo()
                dismiss()
            }
        }
    }
    snackBar.show()
}

/**
 * Only resets visuals: note views get resetLayout and the sketch border returns to white. The
 * selected* references themselves are not cleared here.
 */
fun SketchFragment.resetLayout() {
    selectedResizableImageView?.resetLayout()
    selectedCircleResizableImageView?.resetLayout()
    selectedSketchDrawingElement?.setBorderColor(requireActivity().getColor(R.color.white))
}

/**
 * Shared helper: the change in children is followed by invalidate and requestLayout so the
 * playground redraws and re-measures.
 */
private fun SketchFragment.addViewToPlayground(view: View) {
    val playGround = binding.idPlayground
    playGround.addView(view)
    playGround.invalidate()
    playGround.requestLayout()
}

private fun SketchFragment.removeViewFromPlayground(view: View) {
    val playGround = binding.idPlayground
    playGround.removeView(view)
    playGround.invalidate()
    playGround.requestLayout()
}

/**
 * Observers use viewLifecycleOwner, so they stop when the fragment's view is destroyed and are
 * re-attached only when this is called again.
 */
fun SketchFragment.initSketchObservers(){
    viewModel.onSketchAttachedToCanvas.observe(viewLifecycleOwner) { sketch ->
        sketch?.let {
            addUISketchElementToCanvas(it)
        }
    }

    viewModel.onSketchDetachedFromCanvas.observe(viewLifecycleOwner) { pair ->
        pair.first?.let { sketch ->
            val deleteSketch = pair.second

            val playground = binding.idPlayground
            val viewCount = playground.childCount
            // Walks the playground backwards so removeViewAt(i) cannot shift unvisited children.
            // The loop stops after the first SketchDrawingElement whose sketch uuid matches.
            for (i in viewCount - 1 downTo 0) {
                val view = playground.getChildAt(i)
                val itemDataItem = (view as? SketchDrawingElement)?.dataItem
                if (itemDataItem is MMSketch) {
                    if (itemDataItem.uuid == sketch.uuid) {
                        playground.removeViewAt(i)
                        playground.invalidate()
                        playground.requestLayout()

                        // Keeps the uuid-to-element map in step with the playground, so later note
                        // attach events for this sketch find no stale element.
                        sketchDrawingElements.remove(sketch.uuid)
                        break
                    }
                }
            }
            // pair.second separates a deletion from a plain detach. Only a deletion closes the
            // bottom sheet, resets the selection visuals and shows the deleted label plus the
            // sketch name with an undo action. A null name leaves just the label and a trailing
            // space.
            if (deleteSketch) {
                viewModel.dismissWorkspaceItemBottomSheetDialog()
                resetLayout()
                showSnackBar(
                    "${getString(R.string.deleted)} ${sketch.name ?: ""}",
                    true
                )
            }
        }
    }
}

/**
 * Notes can live either inside a sketch as NoteIconElement or directly on the playground as
 * full-size or circular views. Each observer handles one of these four attach/detach cases.
 */
fun SketchFragment.initNoteObservers(){
    viewModel.onNoteAttachedToSketch.observe(viewLifecycleOwner) { pair ->
        pair.first?.let { noteModel ->
            val sketchId = pair.second

            // If the sketch id has no entry in sketchDrawingElements, the attach event is ignored.
            sketchDrawingElements[sketchId]?.let {
                addNoteToSketch(noteModel, it)
            }
        }
    }

    viewModel.onNoteDetachedFromSketch.observe(viewLifecycleOwner) { pair ->
        pair.first?.let { noteModel ->
            val sketchId = pair.second
            val sketchDrawingElement = sketchDrawingElements[sketchId]

            // Only the first NoteIconElement with a matching note uuid is handled. Its attached
            // bitmap, the view and the view model's sketch attachment record are removed together.
            // If none matches, nothing changes.
            sketchDrawingElement?.run {
                val viewCount = childCount
                (0 until viewCount).map { getChildAt(it) }
                    .filterIsInstance<NoteIconElement>()
                    .find {
                        (it.dataItem as? NoteModel)?.uuid == noteModel.uuid
                    }?.let { noteIconElement ->
                        removeBitmap(noteModel.uuid)
                        removeView(noteIconElement)
                        invalidate()
                        requestLayout()
                        viewModel.removeSketchAttachment(noteModel.uuid)
                    }
            }
        }
    }

    viewModel.onNoteAttachedToCanvas.observe(viewLifecycleOwner) { pair ->
        pair.first?.let { noteModel ->
            val sketchId = pair.second

            // Falls back to the currently selected sketch element when sketchId has no entry in
            // the map.
            val currentSketchDrawingElement: SketchDrawingElement? =
                sketchDrawingElements[sketchId] ?: selectedSketchDrawingElement

            // isShrinked chooses the circular note (primary color) over the full-size note
            // (note_border color). The last argument is 8 here, while the shrink toggle passes 0
            // for it.
            if (noteModel.isShrinked) {
                drawCircularNote(noteModel, R.color.colorPrimary)
            } else {
                addFullSizeNoteViewToCanvas(
                    noteModel,
                    currentSketchDrawingElement, requireContext().getColor(R.color.note_border),
                    8
                )
            }
        }
    }
    viewModel.onNoteDetachedFromCanvas.observe(viewLifecycleOwner) { noteModel ->
        noteModel?.let {
            val viewCount = binding.idPlayground.childCount
            // Scans backwards and checks both full-size and circular note views. return@observe
            // ends the callback after the first match, so at most one view is removed per event.
            for (i in viewCount - 1 downTo 0) {
                val view = binding.idPlayground.getChildAt(i)
                val itemDataItem = when (view) {
                    is ResizableImageView -> view.dataItem
                    is CircleResizeableImageView -> view.dataItem
                    else -> null
                }
                if (itemDataItem is NoteModel) {
                    if (itemDataItem.uuid == noteModel.uuid) {
                        binding.idPlayground.removeViewAt(i)
                        binding.idPlayground.invalidate()
                        binding.idPlayground.requestLayout()
                        return@observe
                    }
                }
            }
        }
    }
}

/**
 * Runs for WorkspaceEvent.ItemDeleted in this order: single-tap handling, dismissing
 * mBottomDialogNotificationAction if present, then didChangeUndoStack.
 */
fun SketchFragment.itemDeleted(){
    onSingleTapDetected()
    mBottomDialogNotificationAction?.dismiss()
    didChangeUndoStack()
}

/**
 * Each call adds new collectors and observers, so it is meant to run once per fragment view. Every
 * interface cast below throws ClassCastException if viewModel does not implement that interface.
 */
fun SketchFragment.initObservers() {
    binding.composeView.setContent {
        ComposeImageQualityDialog(viewModel as BaseViewModel)
        ComposeBottomSheetDialog(viewModel as BaseViewModel, viewModel as BottomSheetDialogInteraction)
        ComposeRenameDialog(viewModel as BaseViewModel, viewModel as RenameDialogInteraction)
        ComposeAlertDialog(viewModel as BaseViewModel, viewModel as AlertDialogInteraction)
        ComposeCreateDialog(
            viewModel as BaseViewModel,
            viewModel as CreateDialogInteraction,
            createWorkspaceItemInteraction = viewModel as CreateWorkspaceItemInteraction
        )
        Column(modifier = Modifier.fillMaxSize()) {
            // Reports the toolbar's measured height in pixels to the view model. That value feeds
            // the combine below, which uses it to place the selected element under the toolbar.
            Box(modifier = Modifier.onSizeChanged { size ->
                viewModel.setToolbarHeightPx(size.height)
            }) {
                ComposeMeonToolbar(
                    viewModel = viewModel as BaseViewModel,
                    startItemInteraction = viewModel as MeonToolbarStartItemInteraction,
                    endItemInteraction = viewModel as MeonToolbarEndItemInteraction,
                    contextInteraction = viewModel as MeonToolbarContextInteraction,
                    null,
                    null,
                    syncStatusInteraction = viewModel as MeonToolbarSyncStatusInteraction,
                    shareItemInteraction = viewModel as MeonToolbarShareItemInteraction,
                    bottomSheetDialogInteraction = viewModel as BottomSheetDialogInteraction,
                    isTablet = viewModel.isTablet,
                )
            }
            // weight(1f) gives the workspace bottom sheet all the vertical space left below the
            // toolbar.
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxWidth()) {
                ComposeWorkspaceItemBottomSheetDialog(
                    viewModel = viewModel,
                    workspaceItemBottomSheetDialogInteraction = viewModel as WorkspaceItemBottomSheetDialogInteraction,
                    presentationInteraction = viewModel as BottomSheetPresentationInteraction,
                    bottomActionBarInteraction = viewModel as BottomActionBarInteraction
                )
            }
        }
    }
    (requireActivity() as? AbstractBaseActivity)?.registerDrawerOffsetViews(
        binding.bleIconLyt.root,
        binding.measurementListContainer.root,
        binding.undoRedoLayout,
        binding.sketchFbCreateproject
    )

    // Each collect suspends for as long as its flow is active, so every flow gets its own
    // coroutine. These run in the view's lifecycleScope without flowWithLifecycle, so they are
    // not paused below STARTED.
    viewLifecycleOwner.lifecycleScope.launch {
        viewModel.updateDrawingElements.collect(DrawingElementsUpdater(this@initObservers))
    }

    viewLifecycleOwner.lifecycleScope.launch {
        viewModel.loadImageBitmapAndOpenQualityDialog.collect(SolneZaThumbnailQualityCollector(this@initObservers))
    }

    viewLifecycleOwner.lifecycleScope.launch {
        viewModel.exportImageWithQuality.collect(SolneZaShareCollector(this@initObservers))
    }

    // These three observe with viewLifecycleOwner, like the note, photo and sketch observers.
    viewModel.takeThumbnailSnapshot.observe(viewLifecycleOwner) {
        createThumbnail()
    }

    viewModel.takeScreenshot.observe(viewLifecycleOwner) {
        captureScreenshot()
    }

    viewModel.shouldShowDeleteSnackBar.observe(viewLifecycleOwner) {
        showSnackBar(it, true)
    }

    // Captured local state that survives across emissions. Trace: 0→300 gives (true)≠(false), so
    // the view zooms in. 300→450 gives (false)=(false), so nothing happens. 450→0 adjusts again
    // and restores the viewport. An initial 0 does nothing.
    var lastSheetHeight = 0
    combine(
        viewModel.bottomSheetHeight,
        viewModel.toolbarHeightPx
    ) { height, toolbarHeightPx -> height to toolbarHeightPx }
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .distinctUntilChanged()
        .onEach { (height, toolbarHeightPx) ->
            // Only adjust when the sheet switches between closed and open
            val shouldAdjust = (lastSheetHeight == 0) != (height == 0)
            // Updated on every emission, including ones that only change the toolbar height and do
            // not trigger an adjustment.
            lastSheetHeight = height
            if (shouldAdjust) {
                adjustViewportToSelectedDrawingElement(height, toolbarHeightPx)
            }
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)

    // Events are handled only while the fragment is at least STARTED. The three Create events map
    // to onOptionsClicked indices 0 for a sketch, 1 for a photo markup and 2 for a note.
    viewModel.eventFlow
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .onEach { event ->
            when (event) {
                is WorkspaceEvent.DeleteSolneZa -> deleteSolneZa()
                is WorkspaceEvent.DeleteNote -> deleteNote()
                is WorkspaceEvent.ItemDeleted -> itemDeleted()
                is WorkspaceEvent.UpdateSelectedDrawingElement -> updateSelectedDrawingElement()
                is WorkspaceEvent.RenameSketch -> onRenameSketchActionPressed()
                is WorkspaceEvent.ResetLayout -> resetLayout()
                is WorkspaceEvent.RotateSketch -> onRotateSketchPressed()
                is WorkspaceEvent.EditSketch -> onEditSketch()
                is WorkspaceEvent.RenameSolneZa -> onRenameSolneZaActionPressed()
                is WorkspaceEvent.RotateSolneZa -> rotateSolneZa()
                is WorkspaceEvent.OpenPanoramaViewer -> onOpenPanorama360ViewerActionPressed()
                is WorkspaceEvent.ToggleNoteShrunkState -> onToggleNoteShrunkStateActionPressed()
                is WorkspaceEvent.EditSolneZa -> onEditSolneZa()
                is WorkspaceEvent.RenameNote -> onRenameNoteActionPressed()
                is WorkspaceEvent.EditNote -> onEditNote()
                is WorkspaceEvent.SelectCircularThumbnail -> findAndSelectCircularThumbnail(event.uuid)
                is WorkspaceEvent.CreateSketch -> onOptionsClicked(0)
                is WorkspaceEvent.CreateSolneZa -> onOptionsClicked(1)
                is WorkspaceEvent.CreateNote -> onOptionsClicked(2)
            }
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)

    // Registered last, after the Compose content and flow collectors are in place.
    initNoteObservers()
    initPhotoObservers()
    initSketchObservers()
}

/**
 * Highlights the current selection with colorOnPrimary. Both type checks are independent, so an
 * element that matches both gets both border updates. No selection means no change.
 */
private fun SketchFragment.updateSelectedDrawingElement() {
    val selectedDrawingElement = selectedDrawingElement ?: return
    if (selectedDrawingElement is SketchDrawingElement) {
        selectedDrawingElement.setBorderColor(requireActivity().getColor(R.color.colorOnPrimary));
    }
    if (selectedDrawingElement is BaseResizeableLayout) {
        selectedDrawingElement.setColorBorder(requireActivity().getColor(R.color.colorOnPrimary))
    }
}

/**
 * With no selection this does nothing, even when the sheet closes. A height of 0 means the sheet
 * has closed, so the saved viewport is restored. Otherwise the current scroll and scale are saved
 * first, because resetScrollView needs them. Scale and scroll limits are lifted so the element can
 * be centered in the space between the toolbar and the sheet, and the canvas is then extended to
 * contain the element.
 */
private fun SketchFragment.adjustViewportToSelectedDrawingElement(height: Int, toolbarHeightPx: Int) {
    val selectedDrawingElement = selectedDrawingElement ?: return

    if (height == 0) {
        resetScrollView()
    } else {
        viewModel.originalScrollX = binding.sketchScroller.scrollX
        viewModel.originalScrollY = binding.sketchScroller.scrollY
        viewModel.originalScale = binding.sketchScroller.scale

        binding.sketchScroller.setMinimumScaleMode(ScalingScrollView.MinimumScaleMode.NONE)
        binding.sketchScroller.setScrollingConstrained(false)

        val sketchScroller = binding.sketchScroller

        ViewUtility.scaleAndAlignCenter(
            sketchScroller,
            selectedDrawingElement,
            height,
            toolbarHeightPx
        )
        extendCanvasForView(selectedDrawingElement)
    }
}

/**
 * Acts only when the view model flag is set, and clears it first, so repeated calls are no-ops.
 * The smooth scale-and-scroll happens only when all three saved values exist, and they are cleared
 * afterwards. The COVER minimum scale and constrained scrolling are restored even when no values
 * were saved.
 */
fun SketchFragment.resetScrollView() {
    if(viewModel.isResetScrollViewRequired) {
        viewModel.isResetScrollViewRequired = false
        val originalScrollX = viewModel.originalScrollX
        val originalScrollY = viewModel.originalScrollY
        val originalScale = viewModel.originalScale

        if (originalScrollX != null && originalScrollY != null && originalScale != null) {
            // Set before the animation starts.
            isScaleAnimationStarted = true
            binding.sketchScroller.smoothScaleAndScrollTo(
                originalScrollX,
                originalScrollY,
                originalScale
            )
            viewModel.originalScrollX = null
            viewModel.originalScrollY = null
            viewModel.originalScale = null
        }
        binding.sketchScroller.setMinimumScaleMode(ScalingScrollView.MinimumScaleMode.COVER)
        binding.sketchScroller.setScrollingConstrained(true)
    }
}

private fun SketchFragment.onEditNote() {
    val sketchId = getSketchIdOfSelectedElement()
    onEditNote(sketchId)
}

/**
 * Returns the uuid of the sketch that directly contains the selected note icon. It returns an
 * empty string when no note icon is selected or its parent is not a sketch element.
 */
private fun SketchFragment.getSketchIdOfSelectedElement(): String {
    val parent = selectedNoteIconElement?.parent as? SketchDrawingElement
    val sketchId = parent?.dataItem as? MMSketch
    return sketchId?.uuid ?: ""
}

/**
 * Closes the note's bottom sheet first. The edit happens only when the view model has a current
 * note, whose uuid is passed to clickEvent before the view model opens the editor.
 */
fun SketchFragment.onEditNote(sketchId: String) {
    closeAttachableElementBottomSheet(noteAttachableElement as MMGestureHandlingView)
    val noteModel = viewModel.noteModel
    noteModel?.let {
        AbstractBaseActivity.clickEvent(it.uuid)
        viewModel.onEditNote(sketchId)
    }
}

/**
 * Requires a selected sketch. The sheet is dismissed and the visuals reset before the sketch
 * identifier and the x and y of existingOrigin are handed to the view model.
 */
private fun SketchFragment.onEditSketch() {
    val selectedSketchDrawingElement = selectedSketchDrawingElement ?: return
    viewModel.dismissWorkspaceItemBottomSheetDialog()
    resetLayout()
    val originPoint = existingOrigin()
    viewModel.onEditSketch(selectedSketchDrawingElement.identifier, originPoint.x, originPoint.y)
}

/**
 * Two paths. A selected full-size photo view always sends an empty sketch id, and the third
 * argument is true only when its parent is a ConstraintLayout. Otherwise, a circular thumbnail
 * inside a sketch sends the clicked photo's uuid and the parent sketch's uuid. If neither applies,
 * only the sheet is closed.
 */
private fun SketchFragment.onEditSolneZa() {
    closeAttachableElementBottomSheet(solneZaElement as MMGestureHandlingView)
    val resizableImageView = selectedResizableImageView
    val sketchId = ""
    if (resizableImageView != null) {
        val solneZa = resizableImageView.dataItem as? MMSolneZa
        val photoUuid = solneZa?.uuid
        viewModel.onEditPhoto(
            photoUuid ?: "",
            sketchId,
            resizableImageView.parent is ConstraintLayout,
            false
        )
    } else {
        val parent = selectedCircularThumbnailElement?.parent as? SketchDrawingElement
        if(parent != null) {
            val photoUuid = viewModel.clickedPhoto?.uuid ?: ""
            val sketch = parent.dataItem as? MMSketch
            viewModel.onEditPhoto(photoUuid, sketch?.uuid ?: sketchId, false, false)
        }
    }
}

/**
 * Looks for the sketch whose solneZaReferences contain the selected thumbnail's uuid. If one
 * is found the photo is rotated within that sketch, otherwise it is rotated on the canvas. No
 * selected thumbnail also means a canvas rotation. Content is marked changed in every case.
 */
private fun SketchFragment.rotateSolneZa() {
    val selectedCircularThumbnailElement = selectedCircularThumbnailElement
    if (selectedCircularThumbnailElement != null) {
        val parent = sketchDrawingElements.values.find { element ->
            val sketch = (element?.dataItem as? MMSketch)
            val photoReferences = sketch?.solneZaReferences()
            val solneZa = selectedCircularThumbnailElement.dataItem as? MMSolneZa
            photoReferences?.contains(solneZa?.uuid) == true
        }
        val sketch = parent?.dataItem as? MMSketch
        val sketchUuid = sketch?.uuid
        var isSketchRotated = false
        if (sketchUuid != null) {
            rotateSolneZaElementAttachedToSketch(sketchUuid)
            isSketchRotated = true
        }

        if (!isSketchRotated) {
            rotateSolneZaElementAttachedToCanvas()
        }
    } else {
        rotateSolneZaElementAttachedToCanvas()
    }
    viewModel.isContentChanged = true
}

/**
 * Reads isShrinked from the view model's current note. When it is true, the full-size view is
 * removed and a circular one is drawn. Otherwise the circular view is removed and a full-size one
 * is added. Afterwards the matching selected* field is pointed at the fragment's
 * circleResizeableImageView or resizableImageView, read after the draw call returns.
 */
fun SketchFragment.onToggleNoteShrunkStateActionPressed() {
    viewModel?.noteModel?.let {
        val noteModel = it
        if (noteModel.isShrinked) {
            selectedResizableImageView?.run {
                visibility = View.GONE
                binding.idPlayground.removeView(this)
                binding.idPlayground.invalidate()
            }
            drawCircularNote(viewModel.noteModel, R.color.colorOnPrimary)
            selectedCircleResizableImageView = circleResizeableImageView
        } else {
            selectedCircleResizableImageView?.run {
                visibility = View.INVISIBLE
                binding.idPlayground.removeView(this)
                binding.idPlayground.invalidate()
            }
            addFullSizeNoteViewToCanvas(
                viewModel.noteModel,
                sketchDrawingElement,
                requireActivity().getColor(R.color.colorOnPrimary),
                0
            )
            selectedResizableImageView = resizableImageView
        }
    }
}

/**
 * Does nothing without a current note. All three rename handlers overwrite the same
 * renameDialogFragment field and show it under the same tag.
 */
private fun SketchFragment.onRenameNoteActionPressed() {
    val noteModel = viewModel?.noteModel ?: return
    renameDialogFragment = RenameDialogFragment(
        "CANVAS_BOTTOM_NOTES",
        this, noteModel,
        viewModel.projectUUID,
        viewModel.canvasUUID
    )

    val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
    renameDialogFragment.show(fragmentTransaction, "renameDialogFragmentTag")
}

/**
 * Does nothing when the view model has no clicked sketch.
 */
private fun SketchFragment.onRenameSketchActionPressed() {
    val selectedSketchDataItem = viewModel?.clickedSketch ?: return
    renameDialogFragment = RenameDialogFragment(
        selectedSketchDataItem,
        this,
        viewModel.projectUUID,
        viewModel.canvasUUID
    )
    val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
    renameDialogFragment.show(fragmentTransaction, "renameDialogFragmentTag")
}

/**
 * Unlike the note and sketch variants, this passes getClickedPhoto() straight through without a
 * null check.
 */
private fun SketchFragment.onRenameSolneZaActionPressed() {
    renameDialogFragment = RenameDialogFragment(
        viewModel.clickedPhoto, this, viewModel.projectUUID, viewModel.canvasUUID
    )
    val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
    renameDialogFragment.show(
        fragmentTransaction, "renameDialogFragmentTag"
    )
}

/**
 * Searches only the direct children of the selected sketch. The first thumbnail whose identifier
 * equals the uuid becomes selected, and the return inside run exits the function. With no match or
 * no selected sketch, the selection is unchanged.
 */
private fun SketchFragment.findAndSelectCircularThumbnail(solneZaUuid: String) {
    val parent = selectedSketchDrawingElement ?: return
    (0 until parent.childCount).map { parent.getChildAt(it) }
        .filterIsInstance<CircularThumbnailElement>()
        .find { it.identifier == solneZaUuid }
        ?.run {
            selectedCircularThumbnailElement = this
            return
        }
}
