/*
 * Holds the active note in a sketch workspace and turns user actions on it into navigation,
 * workspace events, tracking calls and deletion work. A caller supplies the note through setNote,
 * and every action then reads noteModel and does nothing while it is null. Action bar taps are
 * routed by their text resource to the size toggle, rename, share or the delete alert. Items are
 * pushed into the shared action bar flows on the main dispatcher. Event emission also runs on
 * main, while removal from sketch or canvas is handed to callbacks on the io dispatcher together
 * with the current undo manager.
 */
package com.bosch.ptmt.cysano.ui.sketch.note

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.enums.ItemSelectionType
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.base.ToNoteAttachableActivity
import com.bosch.ptmt.cysano.ui.base.ToShareNote
import com.bosch.ptmt.cysano.ui.sketch.events.WorkspaceEvent
import com.bosch.ptmt.cysano.utils.TextResolver
import app.util.UndoManager
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NoteStateHolder(
    private val noteRepository: NoteRepository,
    private val tracker: NoteTracker,
    private val textResolver: TextResolver,
    private val dispatcherProvider: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val callbacks: NoteStateCallbacks,
    private val getUndoManager: () -> UndoManager?,
    private val bottomActionBarItems: MutableStateFlow<List<ActionItem>>,
    private val shouldShowBottomActionBar: MutableStateFlow<Boolean>,
) {

    // region State

    /**
     * The currently active note, or null if none has been set.
     */
    var noteModel: NoteModel? = null
        /**
         * Only setNote can change this; the other methods read it.
         */
        private set

    // endregion

    // region Lifecycle

    fun setNote(model: NoteModel?) {
        noteModel = model
    }

    /**
     * Answers synchronously through the callback, and any Err becomes null, so a missing note and
     * a failed read look the same. The loaded note is not stored; the caller must pass it to
     * setNote.
     */
    fun loadNote(noteUUID: String, callback: (NoteModel?) -> Unit) {
        when (val result = noteRepository.getLocalNote(noteUUID)) {
            is Ok -> callback(result.value)
            is Err -> callback(null)
        }
    }

    // endregion

    // region Edit

    fun editNote(sketchIdOfSelectedElement: String, canvasUUID: String?, projectUUID: String?) {
        // Null canvas or project ids are sent on as empty strings.
        val note = noteModel ?: return
        callbacks.onNoteNavigate(
            ToNoteAttachableActivity(
                noteModel = note,
                canvasUUID = canvasUUID ?: "",
                projectUUID = projectUUID ?: "",
                sketchIdOfSelectedElement = sketchIdOfSelectedElement
            )
        )
    }

    // endregion

    // region Shrink/Enlarge

    fun toggleSize() {
        val note = noteModel ?: return
        callbacks.onNoteContentChanged()
        // The shared model is changed in place, so every holder of this NoteModel sees the flipped
        // flag.
        note.isShrinked = !note.isShrinked

        // Runs after the flip, so createSizeToggleItem sees the new state: a detached note that
        // was just shrunk now gets the enlarge item.
        refreshActionBarItems()

        coroutineScope.launch(dispatcherProvider.main) {
            callbacks.onNoteEmitEvent(WorkspaceEvent.ToggleNoteShrunkState)
        }

        // The tracker receives the note after the flip, so it sees the new state.
        tracker.trackToggleShrunk(note)
    }

    // endregion

    // region Rename

    fun renameNote() {
        val note = noteModel ?: return
        callbacks.dismissWorkspaceItemBottomSheetDialog()
        tracker.trackRename(note)
        coroutineScope.launch(dispatcherProvider.main) {
            callbacks.onNoteEmitEvent(WorkspaceEvent.RenameNote)
        }
    }

    // endregion

    // region Share

    fun shareNote() {
        // The sheet is dismissed before the null checks, so it closes even when nothing gets
        // shared.
        callbacks.dismissWorkspaceItemBottomSheetDialog()
        val note = noteModel ?: return
        // A note without a description is neither tracked nor shared.
        val noteDescription = note.noteDescription ?: return
        tracker.trackShare(note)
        callbacks.onNoteNavigate(ToShareNote(note.name, noteDescription))
    }

    // endregion

    // region Action Bar

    fun handleActionItemTap(actionItem: ActionItem) {
        // Enlarge and shrink both toggle; unmatched ids are ignored. Delete only opens the alert,
        // and the event itself comes from requestDelete.
        when (actionItem.textResId) {
            R.string.enlarge, R.string.shrink -> toggleSize()
            R.string.rename_0 -> renameNote()
            R.string.share_0 -> shareNote()
            R.string.delete_0 -> callbacks.showDeleteAlertDialog()
        }
    }

    // endregion

    // region Delete Dialog

    fun getDeleteDialogData(): DeleteDialogData? {
        val note = noteModel ?: return null
        // The name falls back to an empty string in the dialog data.
        val name = note.name ?: ""
        return DeleteDialogData(
            headline = name,
            titleRes = R.string.title_deleteNote,
            content = textResolver.getString(R.string.ensure_deletion_of_x, name)
        )
    }

    /**
     * Emits the delete event only; the data is removed through deleteFromSketch, deleteFromCanvas
     * and deleteLocalFiles.
     */
    fun requestDelete() {
        if (noteModel == null) return
        coroutineScope.launch(dispatcherProvider.main) {
            callbacks.onNoteEmitEvent(WorkspaceEvent.DeleteNote)
        }
    }

    // endregion

    // region Deletion

    fun deleteFromSketch(sketchModel: MMSketch) {
        // The undo manager is read at call time, and without it or a note nothing is deleted.
        val unitsDataSource = getUndoManager() ?: return
        val note = noteModel ?: return
        coroutineScope.launch(dispatcherProvider.io) {
            callbacks.onNoteDeleteFromSketch(sketchModel, note, unitsDataSource)
        }
    }

    fun deleteFromCanvas() {
        val unitsDataSource = getUndoManager() ?: return
        val note = noteModel ?: return
        coroutineScope.launch(dispatcherProvider.io) {
            callbacks.onNoteDeleteFromCanvas(note, unitsDataSource)
        }
    }

    /**
     * Works on the given id alone, independent of noteModel, on the caller's thread.
     */
    fun deleteLocalFiles(noteUUID: String) {
        noteRepository.deleteLocalNote(noteUUID)
    }

    // endregion

    // region Action Bar Setup

    /**
     * @param firstItem Item shown first in the action bar; when null, the size toggle item is built instead
     */
    fun setupActionBarItems(firstItem: ActionItem? = null) {
        val note = noteModel ?: return

        // The note is captured before launching, so a later setNote does not change the items
        // built here.
        coroutineScope.launch(dispatcherProvider.main) {
            shouldShowBottomActionBar.value = true
            bottomActionBarItems.value = buildActionItems(firstItem, note)
        }
    }

    private fun refreshActionBarItems() {
        // Only rebuilds a bar that already has items, so toggling never makes a hidden bar appear.
        // It passes a fresh size item as firstItem, replacing any custom first item set earlier.
        if (bottomActionBarItems.value.isEmpty()) return
        val note = noteModel ?: return
        setupActionBarItems(createSizeToggleItem(note))
    }

    private fun buildActionItems(firstItem: ActionItem?, note: NoteModel): List<ActionItem> =
        buildList {
            // The order is fixed: first item, rename, share, delete.
            add(firstItem ?: createSizeToggleItem(note))
            add(createRenameItem())
            add(createShareItem())
            add(createDeleteItem())
        }

    /**
     * Enlarge is offered only for a shrunk, detached note. An attached note always gets shrink,
     * disabled: shrunk=true with attached=true gives a disabled shrink item.
     */
    private fun createSizeToggleItem(note: NoteModel): ActionItem =
        if (note.isShrinked && !note.isAttachedToSketch) {
            ActionItem(
                iconResId = R.drawable.full_size,
                textResId = R.string.enlarge,
                itemId = R.id.enlarge_note,
                clickActionType = ItemSelectionType.ITEM_ID
            )
        } else {
            ActionItem(
                iconResId = R.drawable.shrink,
                textResId = R.string.shrink,
                itemId = R.id.shrink_note,
                clickActionType = ItemSelectionType.ITEM_ID,
                isDisabled = note.isAttachedToSketch
            )
        }

    private fun createRenameItem(): ActionItem =
        ActionItem(
            iconResId = R.drawable.ic_icon_edit_blue,
            textResId = R.string.rename_0,
            itemId = R.id.rename_note,
            clickActionType = ItemSelectionType.ITEM_ID
        )

    private fun createShareItem(): ActionItem =
        ActionItem(
            iconResId = R.drawable.ic_share_free,
            textResId = R.string.share_0,
            itemId = R.id.share_note,
            clickActionType = ItemSelectionType.ITEM_ID
        )

    private fun createDeleteItem(): ActionItem =
        ActionItem(
            iconResId = R.drawable.ic_icon_delete_red,
            textResId = R.string.delete_0,
            itemId = R.id.delete_note,
            clickActionType = ItemSelectionType.ITEM_ID
        )

    // endregion
}
