/*
 * Backs the workspace screen where sketches, photo markups and notes sit on one canvas: it loads
 * the canvas, drives the toolbar, bottom sheets, rename, alert and create dialogs, and turns the
 * user's choices into navigation targets and workspace events. Three lazily built state holders,
 * for sketch, photo markup and note, write into the same bottom-sheet and action-bar flows as this
 * class and call back through the callback interfaces it implements. The current selection lives
 * in attachableItemType plus clickedSketch, clickedPhoto, mmSolneZa and noteModel, and every
 * dialog handler branches on it. Most UI state is changed inside coroutines on the provider's main
 * dispatcher, while repository writes run on its IO dispatcher. The isContentChanged flag and the
 * three deleted-reference lists collect work that cleanupDeletedItems finishes when the screen is
 * left.
 */
package com.bosch.ptmt.cysano.ui.sketch

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.ProjectDeleteDao
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.insertProjectInDB
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.ProjectDeleteData
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.repository.angle.AngleRepository
import com.bosch.ptmt.cysano.data.repository.app.AppRepository
import com.bosch.ptmt.cysano.data.repository.line.LineRepository
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.data.repository.rectangle.RectangleRepository
import com.bosch.ptmt.cysano.functionality.canvas.CopyCanvasAction
import com.bosch.ptmt.cysano.functionality.home.canvas.UpdateLocalCanvasNameAction
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.dataobject.BitmapDataModel
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.AlertDialogData
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.CreateDialogData
import com.bosch.ptmt.cysano.ui.base.CreateDialogItem
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.Navigate
import com.bosch.ptmt.cysano.ui.base.RenameActionInput
import com.bosch.ptmt.cysano.ui.base.RenameDialogData
import com.bosch.ptmt.cysano.ui.base.SingleLiveEvent
import com.bosch.ptmt.cysano.ui.base.ToCADOptionScreenScreen
import com.bosch.ptmt.cysano.ui.base.ToDrawingActivity
import com.bosch.ptmt.cysano.ui.base.ToFinish
import com.bosch.ptmt.cysano.ui.base.ToFinishWithResult
import com.bosch.ptmt.cysano.ui.base.ToManualSyncScreen
import com.bosch.ptmt.cysano.ui.base.ToPanoramaViewerActivity
import com.bosch.ptmt.cysano.ui.base.ToSolneZaActivity
import com.bosch.ptmt.cysano.ui.base.ToShareCanvas
import com.bosch.ptmt.cysano.ui.base.ToShareSolneZa
import com.bosch.ptmt.cysano.ui.base.ToShareSketch
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionActivity
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivityFromHome
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UISolneZaEntity
import com.bosch.ptmt.cysano.ui.base.UISketchEntity
import app.markup2.MarkupMode as AttachableItemType
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.AlertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.CreateDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.CreateWorkspaceItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.RenameDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.WorkspaceItemBottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarContextInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarShareItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarSyncStatusInteraction
import com.bosch.ptmt.cysano.ui.home.helpers.BottomSheetItemProvider
import com.bosch.ptmt.cysano.ui.sketch.events.WorkspaceEvent
import com.bosch.ptmt.cysano.ui.sketch.model.SketchAttachmentItem
import com.bosch.ptmt.cysano.ui.sketch.note.NoteStateCallbacks
import com.bosch.ptmt.cysano.ui.sketch.note.NoteStateHolder
import com.bosch.ptmt.cysano.ui.sketch.note.NoteTracker
import com.bosch.ptmt.cysano.ui.sketch.solneZa.SolneZaStateCallbacks
import com.bosch.ptmt.cysano.ui.sketch.solneZa.SolneZaStateHolder
import com.bosch.ptmt.cysano.ui.sketch.solneZa.SolneZaTracker
import com.bosch.ptmt.cysano.ui.sketch.sketch.SketchStateCallbacks
import com.bosch.ptmt.cysano.ui.sketch.sketch.SketchStateHolder
import com.bosch.ptmt.cysano.ui.sketch.sketch.SketchTracker
import com.bosch.ptmt.cysano.ui.sketch.undo.onDeleteNoteFromCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onDeleteNoteFromSketch
import com.bosch.ptmt.cysano.ui.sketch.undo.onDeleteSketchFromCanvas
import com.bosch.ptmt.cysano.utils.FileUtils
import com.bosch.ptmt.cysano.utils.TextValidationUtils
import app.util.UndoManager
import com.bosch.ptmt.cysano.utils.getOrNull
import com.bosch.ptmt.cysano.utils.updateWalls
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SketchViewModel @Inject constructor(
    private val prefs: EncryptedSharedPreference,
    val noteRepository: NoteRepository,
    val solneZaRepository: SolneZaRepository,
    private val lineRepository: LineRepository,
    private val rectangleRepository: RectangleRepository,
    private val angleRepository: AngleRepository,
    private val appRepository: AppRepository,
    val interactionRepository: InteractionRepository,
    private val updateLocalCanvasNameAction: UpdateLocalCanvasNameAction,
    private val projectDeleteDao: ProjectDeleteDao,
    private val copyCanvasAction: CopyCanvasAction,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel(),
    MeonToolbarStartItemInteraction, MeonToolbarEndItemInteraction, MeonToolbarContextInteraction,
    MeonToolbarSyncStatusInteraction, MeonToolbarShareItemInteraction, BottomSheetDialogInteraction,
    RenameDialogInteraction, AlertDialogInteraction, WorkspaceItemBottomSheetDialogInteraction,
    BottomActionBarInteraction, BottomSheetPresentationInteraction, SketchStateCallbacks,
    SolneZaStateCallbacks, NoteStateCallbacks, CreateDialogInteraction, CreateWorkspaceItemInteraction {
    /**
     * Set by loadLocalCanvasModel, rename and moveToTrash; many actions below, such as the context
     * and share taps, do nothing while it is null.
     */
    var canvasModel: CanvasModel? = null

    /**
     * Both IDs are read from the saved state on every access rather than cached, so they follow
     * whatever the saved state handle holds; callers below turn null into an empty string before
     * passing them on.
     */
    val projectUUID: String? get() = savedStateHandle.getLiveData<String>("project_uuid").value
    val canvasUUID: String? get() = savedStateHandle.getLiveData<String>("canvas_uuid").value

    /**
     * No replay and a one-slot buffer: tryEmit succeeds without suspending while the slot is free,
     * a signal sent with no collector is dropped, and a second signal sent while the slot is still
     * full makes tryEmit return false and is lost.
     */
    private val _updateDrawingElements = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    val updateDrawingElements: MutableSharedFlow<Unit> get() = _updateDrawingElements

    /**
     * Thumbnails shown for the selected sketch; filled by loadSketchAttachments and emptied
     * whenever the item bottom sheet is dismissed.
     */
    private val _sketchAttachments = MutableStateFlow<List<SketchAttachmentItem>>(emptyList())
    val sketchAttachments: StateFlow<List<SketchAttachmentItem>> = _sketchAttachments.asStateFlow()

    private val _toolbarHeightPx = MutableStateFlow(0)
    val toolbarHeightPx: StateFlow<Int> = _toolbarHeightPx.asStateFlow()

    /**
     * Stores the measured toolbar height in pixels so collectors of toolbarHeightPx can lay out
     * around it; the initial value is 0 until this is called.
     */
    fun setToolbarHeightPx(height: Int) {
        _toolbarHeightPx.value = height
    }

    // The holders share this view model's UI state flows and report back through the callback interfaces.
    val sketchHolder: SketchStateHolder by lazy {
        // Built on first access only; it gets this view model as its callback target and the same
        // action-bar, bottom-sheet and screen-origin flows, so its writes show up directly in this
        // class's UI state.
        SketchStateHolder(
            textResolver,
            textFormatter,
            SketchTracker(),
            featureManager,
            dispatcherProvider,
            viewModelScope,
            this,
            _bottomActionBarItems,
            _shouldShowBottomActionBar,
            _bottomSheetDialogData,
            _shouldShowBottomSheetDialog,
            _screenOrigin
        )
    }

    /**
     * Unlike the sketch holder it also receives the line, rectangle and angle repositories, but
     * not the screen-origin event.
     */
    val solneZaStateHolder: SolneZaStateHolder by lazy {
        SolneZaStateHolder(
            textResolver,
            textFormatter,
            SolneZaTracker(),
            featureManager,
            dispatcherProvider,
            viewModelScope,
            this,
            _bottomActionBarItems,
            _shouldShowBottomActionBar,
            _bottomSheetDialogData,
            _shouldShowBottomSheetDialog,
            lineRepository,
            rectangleRepository,
            angleRepository
        )
    }

    /**
     * The note holder takes the note repository and a tracker built on the interaction repository,
     * and only the action-bar flows, not the bottom-sheet ones.
     */
    val noteHolder: NoteStateHolder by lazy {
        NoteStateHolder(
            noteRepository,
            NoteTracker(interactionRepository),
            textResolver,
            dispatcherProvider,
            viewModelScope,
            this,
            // The undo manager is set later, so the holder reads it on demand.
            { undoManager },
            _bottomActionBarItems,
            _shouldShowBottomActionBar
        )
    }


    /**
     * Not a stored field: reading and writing go straight to the sketch holder, so both always see
     * the same selected sketch.
     */
    var clickedSketch: MMSketch?
        get() = sketchHolder.sketch
        set(value) {
            sketchHolder.sketch = value
        }

    /**
     * Writes go through setNote on the holder instead of a plain assignment, so the holder can
     * react to the new note.
     */
    var noteModel: NoteModel?
        get() = noteHolder.noteModel
        set(value) {
            noteHolder.setNote(value)
        }

    /**
     * Selected photo used by the share and delete paths; it is kept separately from mmSolneZa,
     * which lives in the photo markup holder.
     */
    var clickedPhoto: MMSolneZa? = null

    /**
     * Null until assigned from outside; deleteSelectedSketch does nothing while it is null, and
     * the note holder reads it through a lambda at the moment it needs it.
     */
    var undoManager: UndoManager? = null

    /**
     * Scroll position and scale, null until assigned; only stored here for the screen to read
     * back.
     */
    var originalScrollX: Int? = null
    var originalScrollY: Int? = null
    var originalScale: Float? = null

    /**
     * Decides which branch every item dialog, action-bar tap and delete confirmation takes; when
     * it is null those handlers do nothing.
     */
    var attachableItemType: AttachableItemType? = null

    /**
     * Created without buffer or replay, so emit suspends until every current collector has taken
     * the event, and an event emitted while nothing collects is lost.
     */
    private val _eventFlow = MutableSharedFlow<WorkspaceEvent>()
    val eventFlow: SharedFlow<WorkspaceEvent> = _eventFlow.asSharedFlow()

    protected val _screenOrigin = SingleLiveEvent<ScreenOrigin>()
    val screenOrigin: LiveData<ScreenOrigin> get() = _screenOrigin
    private val _loadImageBitmapAndOpenQualityDialog = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val loadImageBitmapAndOpenQualityDialog: SharedFlow<Unit> = _loadImageBitmapAndOpenQualityDialog.asSharedFlow()

    /**
     * Sets the single-event origin that the sketch holder also receives and that the sketch share
     * dialog reads.
     */
    fun setScreenOrigin(screenOrigin: ScreenOrigin) {
        _screenOrigin.value = screenOrigin
    }

    /**
     * Carries the message text to show in a snackbar; moveToTrash uses it for the demo-workspace
     * restriction.
     */
    protected val _shouldShowDeleteSnackBar = SingleLiveEvent<String>()
    val shouldShowDeleteSnackBar: LiveData<String> get() = _shouldShowDeleteSnackBar

    /**
     * Posted by makeCanvasCopy from a background coroutine, which is why postValue is used there
     * instead of value.
     */
    protected val _takeThumbnailSnapshot = SingleLiveEvent<Unit>()
    val takeThumbnailSnapshot: LiveData<Unit> get() = _takeThumbnailSnapshot

    /**
     * Attach and detach events for photos, notes and sketches; they are internal so the undo
     * helpers in the same module can raise them, while the screen observes only the read-only
     * LiveData.
     */
    internal val _onPhotoAttachedToCanvas = SingleLiveEvent<MMSolneZa>()
    val onPhotoAttachedToCanvas: LiveData<MMSolneZa> get() = _onPhotoAttachedToCanvas

    internal val _onPhotoDetachedFromCanvas = SingleLiveEvent<MMSolneZa>()
    val onPhotoDetachedFromCanvas: LiveData<MMSolneZa> get() = _onPhotoDetachedFromCanvas

    internal val _onPhotoAttachedToSketch = SingleLiveEvent<Pair<MMSolneZa, String>>()
    val onPhotoAttachedToSketch: LiveData<Pair<MMSolneZa, String>> get() = _onPhotoAttachedToSketch

    internal val _onPhotoDetachedFromSketch = SingleLiveEvent<Pair<MMSolneZa, String>>()
    val onPhotoDetachedFromSketch: LiveData<Pair<MMSolneZa, String>> get() = _onPhotoDetachedFromSketch

    /**
     * UUIDs whose local photo markup files are removed in cleanupDeletedItems; the note and sketch
     * lists below work the same way.
     */
    val deletedPhotoReferences: MutableList<String> = mutableListOf()

    internal val _onNoteAttachedToCanvas = SingleLiveEvent<Pair<NoteModel, String>>()
    val onNoteAttachedToCanvas: LiveData<Pair<NoteModel, String>> get() = _onNoteAttachedToCanvas

    internal val _onNoteDetachedFromCanvas = SingleLiveEvent<NoteModel>()
    val onNoteDetachedFromCanvas: LiveData<NoteModel> get() = _onNoteDetachedFromCanvas

    internal val _onNoteAttachedToSketch = SingleLiveEvent<Pair<NoteModel, String>>()
    val onNoteAttachedToSketch: LiveData<Pair<NoteModel, String>> get() = _onNoteAttachedToSketch

    internal val _onNoteDetachedFromSketch = SingleLiveEvent<Pair<NoteModel, String>>()
    val onNoteDetachedFromSketch: LiveData<Pair<NoteModel, String>> get() = _onNoteDetachedFromSketch

    val deletedNoteReferences: MutableList<String> = mutableListOf()

    internal val _onSketchAttachedToCanvas = SingleLiveEvent<MMSketch>()
    val onSketchAttachedToCanvas: LiveData<MMSketch> get() = _onSketchAttachedToCanvas

    internal val _onSketchDetachedFromCanvas = SingleLiveEvent<Pair<MMSketch, Boolean>>()
    val onSketchDetachedFromCanvas: LiveData<Pair<MMSketch, Boolean>> get() = _onSketchDetachedFromCanvas

    val deletedSketchReferences: MutableList<String> = mutableListOf()

    /**
     * Set by onNoteContentChanged; when true, updateCanvasAndProject stamps the canvas and project
     * as modified and syncing.
     */
    var isContentChanged = false
    /**
     * Set to true every time the item bottom sheet opens, telling the screen that the scroll view
     * needs resetting.
     */
    var isResetScrollViewRequired = false

    /**
     * When logged in the result is true for a cloud PRO subscription variant or when the export
     * purchase flag is set, for example a free account with the flag gives true through both
     * branches; when logged out only the flag counts.
     */
    val isProAccount: Boolean
        get() = if (authRepository.isUserLoggedIn()) {
            (SubscriptionType.from(appSharedPreference.subscriptionType)
                .let { it.isFreeAccount && prefs.isProExportPurchaseSku }
                    ||
                    // on cloud PRO the following is true
                    SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant) || prefs.isProExportPurchaseSku
        } else {
            // Without a login the subscription type in shared preferences is not consulted at all.
            prefs.isProExportPurchaseSku
        }

    /**
     * Loaded from the app repository on every read; get() turns a failed result into null.
     */
    val appConfig: AppConfiguration?
        get() = appRepository.loadAppConfiguration().get()

    /**
     * Loads the canvas for the current canvas ID, or sets canvasModel to null when there is no ID
     * or the load fails; fromWhere is not read.
     */
    fun loadLocalCanvasModel(fromWhere: String) {
        canvasModel = canvasUUID?.let { localCanvasRepository.getLocalCanvas(it) }?.get()
    }

    /**
     * A missing canvas or project ID is passed to the drawing screen as an empty string instead of
     * stopping the navigation.
     */
    fun onEditSketch(sketchIdentifier: String, originX: Float, originY: Float) {
        val canvasId = canvasUUID ?: ""
        val projectId = projectUUID ?: ""
        goTo(ToDrawingActivity(
            canvasId,
            projectId,
            sketchIdentifier,
            originX,
            originY
        ))
    }

    /**
     * Opens the photo markup editor; the two flags are passed through unchanged, for example
     * onSketchAttachmentClicked passes false for both when editing a photo taken from a sketch
     * attachment.
     */
    fun onEditPhoto(
        photoUUID: String,
        sketchUUID: String,
        isAttachedToCanvas: Boolean,
        isNewSolneZa: Boolean
    ) {
        val canvasId = canvasUUID ?: ""
        val projectId = projectUUID ?: ""
        goTo(ToSolneZaActivity(
            photoUUID,
            canvasId,
            projectId,
            sketchUUID,
            isAttachedToCanvas,
            isNewSolneZa
        ))
    }

    /**
     * Opens the panorama viewer with the full markup object instead of its ID.
     */
    fun onViewPanorama(mmSolneZa: MMSolneZa) {
        goTo(ToPanoramaViewerActivity(mmSolneZa))
    }

    /**
     * Writes the new bitmap into the given directory under the markup's image file name, then
     * persists the markup record.
     */
    fun updateSolneZa(
        pictureModel: MMSolneZa,
        file: File,
        newBitmap: Bitmap
    ) {
        FileUtils.saveImage(newBitmap, File(file, pictureModel.imageFilename))
        // The bitmap is recycled right after it is saved, so the caller must not draw or reuse it
        // afterwards.
        newBitmap.recycle()
        pictureModel.updateSolneZa(pictureModel, GenericPersistenceLayer<MMSolneZa>(MMSolneZa::class.java))
    }

    /**
     * Thin pass-through to the repository; shouldUpdatePoints is handed on unchanged.
     */
    fun saveSolneZa(
        mmSolneZa: MMSolneZa,
        shouldUpdatePoints: Boolean
    ) {
        solneZaRepository.saveLocalSolneZa(mmSolneZa, shouldUpdatePoints)
    }

    /**
     * Records the plan overview view before navigating, so the view is counted even if the
     * subscription screen is then left at once.
     */
    fun toIAPOverviewScreen() {
        TealiumHelper.trackView("subscriptions_plan_overview")
        goTo(ToSubscriptionActivity())
    }

    /**
     * Runs on viewModelScope with no explicit dispatcher; note files, photo markups and sketches
     * whose UUIDs were collected are deleted in that order, then the canvas and project are
     * stamped, and only after all of that is the callback invoked.
     */
    fun cleanupDeletedItems(callback: () -> Unit) {
        viewModelScope.launch {
            deletedNoteReferences.forEach {
                deleteLocalNoteFiles(it)
            }
            deletedPhotoReferences.forEach {
                solneZaRepository.deleteLocalSolneZa(it)
            }
            deletedSketchReferences.forEach {
                sketchRepository.deleteLocalSketch(it)
            }
            updateCanvasAndProject()
            callback()
        }
    }

    /**
     * Does nothing unless isContentChanged is set; otherwise both the canvas and its project get
     * the same timestamp and the SYNCING status, so they show as pending upload together.
     */
    fun updateCanvasAndProject() {
        if (isContentChanged) {
            val currentDateTime = DateUtils.currentDateTime
            val canvasSyncStatusType = CanvasSyncStatusType.SYNCING
            canvasModel?.let { model ->
                model.modifiedDate = currentDateTime
                model.syncStatus = canvasSyncStatusType
                localCanvasRepository.saveLocalCanvas(model).get()
            }

            // A missing project ID becomes an empty string; if no project is found for it, only
            // the canvas is updated.
            projectRepository.getLocalProject(projectUUID ?: "").get()?.apply {
                modifiedDate = currentDateTime
                syncStatus = canvasSyncStatusType
                projectRepository.saveLocalProject(this)
            }
        }
    }

    /**
     * Rebuilds the whole toolbar state from canvasModel; with no canvas the name is empty and the
     * cancel button is hidden because the reference count falls back to 0.
     */
    fun updateToolbarData() {
        val toolbarData = _meonToolbarData
        // The sync button shows either when the debug/QA build has sync-failure simulation
        // switched on or when the canvas sync status is ERROR; for example, a release build with a
        // canvas in ERROR shows it.
        toolbarData.value = MeonToolbarData(
            title = canvasModel?.name.orEmpty(),
            shouldShowShareBtn = (canvasModel?.totalReferenceCount ?: 0) > 0,
            endIconRes = R.drawable.ic_more,
            contextIconRes = R.drawable.ic_menu,
            startIconRes = R.drawable.toolbar_back_button,
            shouldShowErrorStatus = (buildConfigWrapper.isDebugOrQA && LocalSettings.getInstance().isSyncFailureSimulationEnabled) || canvasModel?.syncStatus == CanvasSyncStatusType.ERROR
        )
    }


    override fun onStartItemTap() = goTo(ToFinish)

    override fun onEndItemTap() = goTo(ToUserAccountActivityFromHome)

    /**
     * The drawing elements are signalled to refresh before the workspace sheet opens, so the
     * sheet's contents match the current drawing.
     */
    override fun onContextItemTap() {
        if (canvasModel != null) {
            _updateDrawingElements.tryEmit(Unit)
            openBottomSheetDialog(getWorkspaceEntity(), BottomSheetType.WORKSPACE)
        }
    }

    override fun onShareItemTap() {
        if (canvasModel != null) {
            openBottomSheetDialog(getWorkspaceEntity(), BottomSheetType.TOOLBAR_ICON_SHARE)
        }
    }

    override fun onSyncStatusTap() {
        goTo(ToManualSyncScreen)
    }

    /**
     * Marks the canvas as demo only when the local demo project's canvas references contain this
     * canvas's UUID; with no demo project it is false.
     */
    fun getWorkspaceEntity(): UICanvasEntity {
        val isDemo: Boolean =
            projectRepository.getLocalDemoProject().get()?.canvasReferences()
                ?.contains(canvasModel?.uuid) ?: false
        // hasSketchReferences is always true here whatever the canvas holds, while the count and
        // list come from canvasModel and fall back to 0 and an empty list.
        return UICanvasEntity(
            data = UIEntityData(
                name = canvasModel?.name.orEmpty(),
                uuid = canvasModel?.uuid.orEmpty(),
                isReadOnly = canvasModel?.isReadOnly ?: false,
                isDemo = isDemo
            ),
            true,
            referenceCountInCanvas = canvasModel?.totalReferenceCount ?: 0,
            sketchReferences = canvasModel?.sketchReferences() ?: emptyList()
        )
    }

    /**
     * The PRO button is always hidden and the title falls back to an empty string; the item list
     * comes from the shared bottom-sheet item provider.
     */
    fun getWorkspaceBottomSheetData(entity: UIEntity): BottomSheetDialogData {
        val data = BottomSheetDialogData(type = BottomSheetType.WORKSPACE)
        data.shouldShowProBtn = false
        data.entity = entity
        data.title = entity.data?.name.orEmpty()
        data.items = BottomSheetItemProvider.initBottomSheetItems(
            entity,
            featureManager,
            true,
            false
        )
        return data
    }

    /**
     * Opens the share sheet that offers a screenshot; nothing happens while no canvas is loaded.
     */
    fun openShareWorkspaceDialog() {
        if (canvasModel != null)
            openBottomSheetDialog(getWorkspaceEntity(), BottomSheetType.CAPTURE_SCREENSHOT_SHARE)
    }

    /**
     * The sheet is shown for every type except WORKSPACE on a tablet; for example, WORKSPACE on a
     * phone shows it, while on a tablet the data is still set but the show flag stays false.
     */
    override fun openBottomSheetDialog(entity: UIEntity, sheetType: BottomSheetType) {
        _shouldShowBottomSheetDialog.value =
            (sheetType != BottomSheetType.WORKSPACE) || !isTablet
        _bottomSheetDialogData.value = when (sheetType) {
            BottomSheetType.SHARE_SKETCH -> {
                BottomSheetItemProvider.initSketchShareDialog(
                    entity,
                    screenOrigin.value ?: ScreenOrigin.SketchScreen,
                    textResolver.getString(R.string.share_itemX, entity.data?.name.orEmpty()),
                    featureManager
                )
            }

            BottomSheetType.TOOLBAR_ICON_SHARE -> {
                // True whenever the canvas has at least one sketch reference, and false with no
                // canvas loaded.
                val isStartedFromOfflineMode = canvasModel?.sketchReferences()?.isNotEmpty() ?: false
                BottomSheetItemProvider.initWorkspaceShareDialog(
                    entity,
                    isStartedFromOfflineMode,
                    sheetType,
                    textResolver.getString(R.string.share_itemX, entity.data?.name.orEmpty()),
                    featureManager
                )
            }
            // PRO export availability is read from the feature manager and handed to the provider
            // as a separate flag.
            BottomSheetType.SHARE_PHOTO_MARKUP ->
                BottomSheetItemProvider.initPhotoShareDialog(
                    entity,
                    textResolver.getString(R.string.share_itemX, entity.data?.name.orEmpty()),
                    featureManager.exportProFeature.isEnabled,
                    featureManager
                )

            // Unlike the toolbar share, the title is the plain entity name, and the do-not-show
            // button appears until the user has tapped it once, which onBottomSheetItemClicked
            // records.
            BottomSheetType.CAPTURE_SCREENSHOT_SHARE -> {
                val isStartedFromOfflineMode = canvasModel?.sketchReferences()?.isNotEmpty() ?: false
                val data = BottomSheetItemProvider.initWorkspaceShareDialog(
                    entity,
                    isStartedFromOfflineMode,
                    sheetType,
                    entity.data?.name.orEmpty(),
                    featureManager
                )
                data.shouldShowDoNotShowBtn = !appSharedPreference.isDoNotShowShareDialogTapped
                data
            }

            else -> getWorkspaceBottomSheetData(entity)
        }
    }

    /**
     * Clears both the visibility flag and the data, whatever sheet type is passed.
     */
    override fun dismissBottomSheetDialog(sheetType: BottomSheetType?) {
        _shouldShowBottomSheetDialog.value = false
        _bottomSheetDialogData.value = null
    }

    /**
     * Runs the base dismissal first, then also closes the workspace item sheet.
     */
    override fun dismissOpenBottomDrawerForIncomingMeasurement() {
        super.dismissOpenBottomDrawerForIncomingMeasurement()
        dismissWorkspaceItemBottomSheetDialog()
    }

    /**
     * The sheet is always closed first; the tapped item's text resource then selects the action,
     * and an unmatched resource does nothing further.
     */
    override fun onBottomSheetItemClicked(
        textRes: Int,
        sheetType: BottomSheetType,
        entity: UIEntity?
    ) {
        dismissBottomSheetDialog(sheetType)
        when (textRes) {
            R.string.action_moveToTrash -> entity?.let { moveToTrash(it) }
            R.string.button_upgradeToPRO -> {
                TealiumHelper.trackFeatureAccess("restricted", "share", "sketch", false)
                toIAPOverviewScreen()
            }
            R.string.do_not_show_again -> appSharedPreference.isDoNotShowShareDialogTapped = true
            R.string.rename_0 -> entity?.let { openRenameDialog(it) }
            R.string.make_copy -> entity?.let { makeCanvasCopy(it.data?.uuid ?: "") }
            // The same label leads to CAD export for canvases and sketches but to a screenshot for
            // photo markups; other entity types are ignored.
            R.string.share_as_x -> {
               when(entity) {
                   is UICanvasEntity -> shareWorkspaceAsCAD(entity)
                   is UISketchEntity -> shareSketchAsCAD(entity)
                   is UISolneZaEntity -> shareSolneZaAsScreenShot()
                   else -> {}
               }
            }
            R.string.share_as_pdf -> {
                when(entity) {
                    is UICanvasEntity -> shareWorkspaceAsPDF(entity)
                    is UISolneZaEntity -> shareSolneZaAsPDF()
                    is UISketchEntity -> shareSketchAsPDF()
                    else -> {}
                }
            }
            // Photo markups take their own screenshot path; every other entity, including null,
            // falls back to the general screenshot.
            R.string.share_screenshot -> {
                when(entity) {
                    is UISolneZaEntity -> shareSolneZaAsScreenShot()
                    else -> shareAsScreenShot()
                }
            }
        }
    }

    /**
     * Runs on IO: asks the screen for a thumbnail snapshot, waits 200 ms, then copies the canvas.
     */
    private fun makeCanvasCopy(canvasUuid: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            _takeThumbnailSnapshot.postValue(Unit)
            delay(200)
            val currentDateTime = DateUtils.currentDateTime
            val copiedCanvas = copyCanvasAction(canvasUuid)
            copiedCanvas?.apply {
                // The copy's name gets a space and the localized copy suffix appended, and both
                // its created and modified dates get the same current time.
                name += " " + textResolver.getString(R.string.copy)
                modifiedDate = currentDateTime
                createdDate = currentDateTime
                // The copy is offline-only unless the stored subscription is a cloud PRO variant.
                isOfflineOnly = !SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant
                localCanvasRepository.saveLocalCanvas(this)
            }
            // Only a successful copy is referenced from the current project; the tracking call and
            // the return navigation below run whether or not the copy succeeded.
            if (copiedCanvas != null) {
                projectRepository.getLocalProject(projectUUID ?: "").get()?.apply {
                    addCanvasReferenceToProject(copiedCanvas.uuid)
                    modifiedDate = currentDateTime
                    projectRepository.saveLocalProject(this)
                }
            }

            TealiumHelper.trackFeature("copy", "workspace", "", copiedCanvas?.uuid)
            goTo(ToFinish)
        }
    }

    /**
     * Demo workspaces cannot be trashed: a snackbar message is shown and nothing is deleted.
     */
    private fun moveToTrash(entity: UIEntity) {
        if (entity.data?.isDemo == true) {
            _shouldShowDeleteSnackBar.value =
                textResolver.getString(R.string.demo_project_restricted_action_message)
            return
        }

        viewModelScope.launch(dispatcherProvider.io) {
            // If the project cannot be loaded the coroutine ends silently, with no navigation.
            val project = projectRepository.getLocalProject(projectUUID ?: "").get() ?: return@launch
            project.removeCanvasReferenceFromProject(entity.data?.uuid)
            projectRepository.deleteCanvasFromProject(project.uuid, entity.data?.uuid ?: "")

            // The trashed canvas is reloaded into canvasModel so that its name can be handed back
            // as the finish result; if it cannot be loaded the result is an empty string.
            canvasModel = localCanvasRepository.getLocalCanvas(entity.data?.uuid ?: "").get()

            // The delete record is stored in the local database only for a logged-in user.
            if (authRepository.isUserLoggedIn()) {
                projectDeleteDao.insertProjectInDB(
                    ProjectDeleteData(
                        project.uuid,
                        entity.data?.uuid ?: "",
                        false
                    )
                )
            }
            TealiumHelper.trackFeature("delete", "workspace", "", canvasUUID)
            goTo(ToFinishWithResult(canvasModel?.name.orEmpty()))
        }
    }

    /**
     * The export event is tracked before the restriction check, so restricted users are counted
     * too and then sent to the subscription screen.
     */
    private fun shareWorkspaceAsPDF(entity: UICanvasEntity) {
        TealiumHelper.trackEventShare("workspace_export", "pdf", entity.data.uuid)
        if (featureManager.exportProFeature.isRestricted) {
            goTo(ToSubscriptionActivity())
            return
        }
        goTo(ToShareCanvas(projectUUID ?: "", entity.data.uuid, entity.data.name, "canvas"))
    }

    /**
     * Uses clickedPhoto, not the holder's mmSolneZa; with no clicked photo only the tracking
     * call runs.
     */
    private fun shareSolneZaAsPDF(){
        TealiumHelper.trackEventShare("photo_markup_export", "pdf", clickedPhoto?.id)
        clickedPhoto?.let {
            goTo(ToShareSolneZa(it, projectUUID ?: "", canvasUUID ?: ""))
        }
    }

    private fun shareSketchAsPDF(){
        TealiumHelper.trackEventShare("sketch_export", "pdf", clickedSketch?.id)
        clickedSketch?.let {
            goTo(ToShareSketch(it, projectUUID ?: "", canvasUUID ?: ""))
        }
    }

    /**
     * With the PRO feature enabled the quality dialog is triggered instead of an immediate
     * screenshot.
     */
    private fun shareSolneZaAsScreenShot() {
        TealiumHelper.trackEventShare("photo_markup_export", "screenshot", clickedPhoto?.id)
        if (featureManager.proFeature.isEnabled) {
            _loadImageBitmapAndOpenQualityDialog.tryEmit(Unit)
        } else {
            _takeScreenshot.postValue(Unit)
        }
    }

    /**
     * Restricted users go to the subscription screen without a tracking call; the sketch variant
     * below behaves the same way.
     */
    private fun shareWorkspaceAsCAD(entity: UICanvasEntity) {
        if (featureManager.exportProFeature.isRestricted) {
            goTo(ToSubscriptionActivity())
        } else {
            TealiumHelper.trackEventShare("workspace_export_cad", "cad")
            goTo(ToCADOptionScreenScreen(entity.data.name, entity.sketchReferences))
        }
    }

    private fun shareSketchAsCAD(entity: UISketchEntity) {
        if (featureManager.exportProFeature.isRestricted) {
            goTo(ToSubscriptionActivity())
        } else {
            TealiumHelper.trackEventShare("sketch_export", "cad")
            goTo(ToCADOptionScreenScreen(entity.data.name, entity.sketchReferences))
        }
    }

    private fun shareAsScreenShot() {
        TealiumHelper.trackEventShare("sketch_export", "screenshot")
        _takeScreenshot.postValue(Unit)
    }


    /**
     * Canvas entities get the workspace-specific title resource; every other entity type gets 0.
     */
    override fun openRenameDialog(entity: UIEntity) {
        _shouldShowRenameDialog.value = true
        _renameDialogData.value = RenameDialogData(entity, if (entity is UICanvasEntity) R.string.rename_workspace else 0)
    }

    override fun onRenameDialogDismiss() {
        _shouldShowRenameDialog.value = false
        _renameDialogData.value = null
    }

    /**
     * The dialog is closed before the rename starts; on success the project takes the canvas's new
     * modified date and the SYNCING status, and the in-memory canvas and toolbar are refreshed; on
     * failure nothing changes but the rename is still tracked.
     */
    override fun onRenameDialogConfirmation(entityName: String, uiEntity: UIEntity) {
        onRenameDialogDismiss()
        viewModelScope.launch(dispatcherProvider.io) {
            val renameActionInput = RenameActionInput(uiEntity.data?.uuid ?: "", entityName)
            when (val result = updateLocalCanvasNameAction(renameActionInput)) {
                is Ok -> {
                    val updatedCanvas = result.value
                    projectRepository.getLocalProject(projectUUID ?: "").get()?.apply {
                        modifiedDate = updatedCanvas.modifiedDate
                        syncStatus = CanvasSyncStatusType.SYNCING
                        projectRepository.saveLocalProject(this)
                    }
                    canvasModel = updatedCanvas
                    updateToolbarData()
                }
                is Err -> Unit
            }
            TealiumHelper.trackFeature("rename", "workspace", entityName, uiEntity.data?.uuid)
        }
    }

    /**
     * Re-evaluates the save button on every keystroke; when no rename dialog data exists the value
     * stays null.
     */
    override fun onEntityNameChangeInDialog(entityName: String) {
        _renameDialogData.value = _renameDialogData.value?.copy(hasValidEntityName = TextValidationUtils.isValidName(entityName))
    }

    /**
     * For a modified sketch the sketch's own date is set and the canvas and project dates are
     * bumped, each only when its ID is present; the sketch is saved in every case.
     */
    fun saveSketch(
        sketch: MMSketch,
        isModified: Boolean,
        shouldSaveWallObjectsUCPPoints: Boolean
    ) {
        if (isModified) {
            sketch.modifiedDate = DateUtils.currentDateTime
            canvasUUID?.let { localCanvasRepository.updateModifiedDate(it) }
            projectUUID?.let { projectRepository.updateModifiedDate(it) }
        }

        sketchRepository.saveLocalSketch(sketch)
        // Walls are handled after the sketch is saved; each wall that needs storing is passed to
        // the callback, which saves it through the wall repository.
        sketch.updateWalls(
            shouldSaveWallObjectsUCPPoints,
            wallRepository.doorRepository,
            wallRepository.windowRepository,
            universalWallObjectRepository
        ) { wallRepository.saveWall(it) }
    }

    /**
     * Adds the universal room objects from their repository to the given sketch.
     */
    fun addUniversalRoomObjectsToSketch(sketch: MMSketch) {
        sketch.addAllUniversalRoomObjects(universalRoomObjectRepository)
    }

    /**
     * Exposed as plain Java fields; the counterclockwise angle is -90.
     */
    @JvmField
    val solneZaCounterClockwiseRotationAngle = -90
    /**
     * Member access binds tighter than the leading minus, so this is -(90.unaryMinus()), which is
     * 90.
     */
    @JvmField
    val solneZaClockwiseRotationAngle = -90.unaryMinus()

    /**
     * Delegates to the photo markup holder, so reads and writes see the same markup the holder
     * uses for its sheet data.
     */
    var mmSolneZa: MMSolneZa?
        get() = solneZaStateHolder.solneZa
        set(value) {
            solneZaStateHolder.solneZa = value
        }

    /**
     * Data for the selected item's sheet; a null value means that sheet is closed, which
     * openWorkspaceItemBottomSheetDialog checks.
     */
    internal val _bottomSheetWorkspaceItemDialogData =
        MutableStateFlow<BottomSheetWorkspaceItemDialogData?>(null)
    val bottomSheetWorkspaceItemDialogData: StateFlow<BottomSheetWorkspaceItemDialogData?> =
        _bottomSheetWorkspaceItemDialogData.asStateFlow()


    /**
     * Drops every attachment with the given UUID; an unknown UUID leaves the list unchanged.
     */
    fun removeSketchAttachment(uuid: String) {
        _sketchAttachments.value = _sketchAttachments.value.filterNot { it.uuid == uuid }
    }


    /**
     * Null and empty maps both clear the list; otherwise one item is built per map entry, in the
     * map's iteration order.
     */
    fun loadSketchAttachments(attachedBitmaps: Map<String, BitmapDataModel>?) {
        if (attachedBitmaps.isNullOrEmpty()) {
            _sketchAttachments.value = emptyList()
        } else {
            // Attachments that are not found as photo markups are notes.
            _sketchAttachments.value = attachedBitmaps.map{ (uuid, bitmapDataModel) ->
                SketchAttachmentItem(uuid, bitmapDataModel.bitmap,
                    solneZaRepository.getLocalSolneZa(uuid).getOrNull() == null)
            }
        }
    }

    /**
     * Requires a selected sketch, whose UUID is handed to the editors; without one the tap is
     * ignored and the sheet stays open.
     */
    override fun onSketchAttachmentClicked(item: SketchAttachmentItem) {
        val sketchModelUuid = clickedSketch?.uuid ?: return
        dismissWorkspaceItemBottomSheetDialog()
        if (item.isNote) {
            // The note is loaded asynchronously through the note holder; only a non-null note
            // becomes the selection, is marked as attached to a sketch and is opened for editing.
            loadNoteFromLocalFile({ noteModel ->
                noteModel?.let {
                    this@SketchViewModel.noteModel = noteModel
                    noteModel.isAttachedToSketch = true
                    onEditNote(sketchModelUuid)
                }
            }, item.uuid)
        } else {
            // If no photo markup exists for the UUID nothing opens; otherwise the thumbnail
            // selection event is launched and the editor is opened.
            solneZaRepository.getLocalSolneZa(item.uuid).getOrNull()?.let {
                clickedPhoto = it
                viewModelScope.launch {
                    _eventFlow.emit(WorkspaceEvent.SelectCircularThumbnail(item.uuid))
                }
                onEditPhoto(it.uuid, sketchModelUuid, false, false)
            }
        }
    }

    /**
     * Builds the headline, title resource and body for the selected item type; a missing selection
     * or an unknown type returns before anything is dismissed or shown.
     */
    override fun showDeleteAlertDialog() {
        val (title, titleRes, description) = when (attachableItemType) {
            AttachableItemType.SKETCH -> {
                val sketch = clickedSketch ?: return
                Triple(
                    sketch.name,
                    R.string.title_deleteRoom,
                    textResolver.getString(R.string.ensure_deletion_of_x, sketch.name),
                )
            }

            AttachableItemType.PHOTO -> {
                val photo = clickedPhoto ?: return
                Triple(
                    photo.name,
                    R.string.title_deletePhoto,
                    textResolver.getString(R.string.ensure_deletion_of_x, photo.name.orEmpty()),
                )
            }

            AttachableItemType.NOTE -> {
                // For notes the note holder supplies all three texts, including the title resource
                // that the confirmation handler later matches on.
                val data = noteHolder.getDeleteDialogData() ?: return
                Triple(data.headline, data.titleRes, data.content)
            }

            else -> return
        }

        // The item sheet is closed before the alert opens; the alert's titleRes is what
        // onAlertDialogPrimaryButtonClicked uses to pick the delete action.
        dismissWorkspaceItemBottomSheetDialog()
        viewModelScope.launch(dispatcherProvider.main) {
            _shouldShowAlertDialog.value = true
            _alertDialogData.value = AlertDialogData(
                headline = title ?: "",
                titleRes = titleRes,
                content = description ?: "",
                primaryBtnRes = R.string.delete_0,
                secondaryBtnRes = R.string.cancel,
                primaryBtnBackgroundTint = R.color.fab_button_colorNormal
            )
        }
    }

    private fun dismissAlertDialog() {
        viewModelScope.launch(dispatcherProvider.main) {
            _shouldShowAlertDialog.value = false
            _alertDialogData.value = null
        }
    }

    /**
     * The alert data is read before dismissAlertDialog clears it, because the title resource is
     * the only thing that tells which item is being deleted.
     */
    override fun onAlertDialogPrimaryButtonClicked(entity: UIEntity?) {
        when (alertDialogData.value?.titleRes) {
            R.string.title_deleteRoom -> {
                deleteSelectedSketch()
            }

            // Photo markup deletion is left to the screen through an event instead of being done
            // here.
            R.string.title_deletePhoto -> {
                viewModelScope.launch(dispatcherProvider.main) {
                    _eventFlow.emit(WorkspaceEvent.DeleteSolneZa)
                }
            }

            R.string.title_deleteNote -> {
                noteHolder.requestDelete()
            }
        }
        // Whatever the title, the alert is closed, the deletion event is sent and the toolbar is
        // rebuilt so counts such as the cancel button state follow the change.
        dismissAlertDialog()
        viewModelScope.launch(dispatcherProvider.main) {
            _eventFlow.emit(WorkspaceEvent.ItemDeleted)
            updateToolbarData()
        }
    }

    override fun onAlertDialogSecondaryButtonClicked() {
        dismissAlertDialog()
    }

    override fun onAlertDialogCloseClicked() {
        dismissAlertDialog()
    }

    override fun onAlertDialogCancelClicked() {
        dismissAlertDialog()
    }

    /**
     * Needs both a selected sketch and an undo manager; if either is missing nothing is deleted,
     * although the confirmation handler still sends its deletion event.
     */
    private fun deleteSelectedSketch() {
        clickedSketch?.let { sketchModel ->
            undoManager?.let { undoManager ->
                viewModelScope.launch(dispatcherProvider.io) {
                    this@SketchViewModel.onDeleteSketchFromCanvas(sketchModel, undoManager, true)
                }
            }
        }
    }

    /**
     * Stores the sheet's expanded height; the dismiss handler resets it to 0.
     */
    override fun onBottomSheetExpandedTo(height: Int) {
        viewModelScope.launch(dispatcherProvider.main) {
            _bottomSheetHeight.value = height
        }
    }

    /**
     * The keep flag allows one reopen without closing the current sheet first and is consumed in
     * the process; otherwise an open sheet is dismissed before the new data is set.
     */
    override fun openWorkspaceItemBottomSheetDialog() {
        if (keepBottomSheetWorkspaceItemDialogOpen) {
            keepBottomSheetWorkspaceItemDialogOpen = false
        } else if (bottomSheetWorkspaceItemDialogData.value != null) {
            dismissWorkspaceItemBottomSheetDialog()
        }
        isResetScrollViewRequired = true
        when (attachableItemType) {
            AttachableItemType.SKETCH -> openSketchBottomSheetDialog()

            AttachableItemType.PHOTO -> openSolneZaBottomSheetDialog()

            // A blank or missing description shows the no-details message; any text sets the
            // resource to 0 and is shown as the note body.
            AttachableItemType.NOTE -> {
                viewModelScope.launch(dispatcherProvider.main) {
                    _bottomSheetWorkspaceItemDialogData.value =
                        BottomSheetWorkspaceItemDialogData(
                            titleText = noteModel?.name.orEmpty(),
                            noContentMessageRes = if (noteModel?.noteDescription.isNullOrBlank()) {
                                R.string.description_noDetailsAddedYet
                            } else {
                                0
                            },
                            noteContent = noteModel?.noteDescription
                        )
                }
                noteHolder.setupActionBarItems()
            }
            else -> Unit
        }
        // Sent for every type, including when no branch opened a sheet, so the drawing's selection
        // highlight is refreshed.
        viewModelScope.launch(dispatcherProvider.main) {
            _eventFlow.emit(WorkspaceEvent.UpdateSelectedDrawingElement)
        }
    }

    fun emitUpdateSelectedDrawingElement() {
        viewModelScope.launch(dispatcherProvider.main) {
            _eventFlow.emit(WorkspaceEvent.UpdateSelectedDrawingElement)
        }
    }

    /**
     * Resets everything the item sheet and action bar use: sheet data, visibility, action items,
     * attachments and height, and signals the drawing to refresh.
     */
    override fun dismissWorkspaceItemBottomSheetDialog() {
        viewModelScope.launch(dispatcherProvider.main) {
            _updateDrawingElements.tryEmit(Unit)
            _bottomSheetWorkspaceItemDialogData.value = null
            _shouldShowBottomActionBar.value = false
            _bottomActionBarItems.value = emptyList()
            _sketchAttachments.value = emptyList()
            _bottomSheetHeight.value = 0
        }
    }

    /**
     * The sheet closes first, then an edit event for the selected type is sent; with no type only
     * the dismissal happens.
     */
    override fun onWorkspaceItemBottomSheetDialogPrimaryButtonTap() {
        dismissWorkspaceItemBottomSheetDialog()
        viewModelScope.launch(dispatcherProvider.main) {
            when (attachableItemType) {
                AttachableItemType.SKETCH -> _eventFlow.emit(WorkspaceEvent.EditSketch)
                AttachableItemType.PHOTO -> _eventFlow.emit(WorkspaceEvent.EditSolneZa)
                AttachableItemType.NOTE -> _eventFlow.emit(WorkspaceEvent.EditNote)
                else -> Unit
            }
        }
    }

    /**
     * Action-bar taps are forwarded to the holder for the current item type; with no type the tap
     * is ignored.
     */
    override fun onBottomActionBarItemTap(actionItem: ActionItem) {
        when (attachableItemType) {
            AttachableItemType.SKETCH -> sketchHolder.handleActionItemTap(actionItem)
            AttachableItemType.PHOTO -> solneZaStateHolder.handleActionItemTap(actionItem)
            AttachableItemType.NOTE -> noteHolder.handleActionItemTap(actionItem)
            else -> Unit
        }
    }


    /**
     * No sheet opens without a selected sketch or for a sketch without walls; a null wall list
     * counts as empty.
     */
    private fun openSketchBottomSheetDialog() {
        val sketchModel = clickedSketch ?: return
        if ((sketchModel.allWalls ?: emptyList()).isEmpty()) return

        // Detail rows are read from the holder before the coroutine launches, so the sheet shows
        // the rows as they were at the time of the call.
        val sketchDetailsRowsData = sketchHolder.getSketchDetailsRowsData()

        viewModelScope.launch(dispatcherProvider.main) {
            _bottomSheetWorkspaceItemDialogData.value = BottomSheetWorkspaceItemDialogData(titleText = sketchModel.name.orEmpty(),
                contentRowsData = sketchDetailsRowsData)
        }
        sketchHolder.setupActionBarItems()
    }

    /**
     * The edit button is shown only when the thumbnail image file exists; with no markup selected
     * the check is skipped and the button shows.
     */
    private fun openSolneZaBottomSheetDialog() {
        val isThumbFileExistsOrValid =
            (mmSolneZa?.let { FileUtils.checkFileExists("ThumbImages", it.imageFilename) } ?: true)

        val solneZaShapesData = solneZaStateHolder.getSolneZaShapesData()

        viewModelScope.launch(dispatcherProvider.main) {
            _bottomSheetWorkspaceItemDialogData.value = BottomSheetWorkspaceItemDialogData(titleText = mmSolneZa?.name.orEmpty(),
                isPrimaryButtonEnabled = isThumbFileExistsOrValid,
                noContentMessageRes = if (solneZaShapesData.isEmpty()) R.string.no_measurement_photo else 0,
                contentRowsData = solneZaShapesData)
        }
        solneZaStateHolder.setupActionBarItems()
    }


    /**
     * The sketch, photo and note holders' navigation and event callbacks all end in goTo or the
     * single event flow, so the screen collects only one stream.
     */
    override fun onSketchNavigate(event: Navigate) {
        goTo(event)
    }

    override suspend fun onSketchEmitEvent(event: WorkspaceEvent) {
        _eventFlow.emit(event)
    }

    override suspend fun onSolneZaEmitEvent(event: WorkspaceEvent) {
        _eventFlow.emit(event)
    }

    /**
     * Set from outside to make the next openWorkspaceItemBottomSheetDialog keep the current sheet
     * instead of dismissing it; that call resets it to false.
     */
    var keepBottomSheetWorkspaceItemDialogOpen = false

    /**
     * The note holder receives the canvas and project IDs as they are, possibly null.
     */
    fun onEditNote(sketchIdOfSelectedElement: String) {
        noteHolder.editNote(sketchIdOfSelectedElement, canvasUUID, projectUUID)
    }

    fun deleteNoteFromSketch(sketchModel: MMSketch) {
        noteHolder.deleteFromSketch(sketchModel)
    }

    fun deleteNoteFromCanvas() {
        noteHolder.deleteFromCanvas()
    }

    /**
     * Called for each UUID in deletedNoteReferences during cleanupDeletedItems.
     */
    private fun deleteLocalNoteFiles(noteUUID: String) {
        noteHolder.deleteLocalFiles(noteUUID)
    }

    /**
     * The callback receives the loaded note, or null, from the note holder.
     */
    fun loadNoteFromLocalFile(callback: (NoteModel?) -> Unit, noteUUID: String) {
        noteHolder.loadNote(noteUUID, callback)
    }

    override fun onNoteNavigate(event: Navigate) {
        goTo(event)
    }

    /**
     * Marks the workspace as changed so the next updateCanvasAndProject stamps the canvas and
     * project.
     */
    override fun onNoteContentChanged() {
        isContentChanged = true
    }

    override suspend fun onNoteEmitEvent(event: WorkspaceEvent) {
        _eventFlow.emit(event)
    }

    /**
     * Forwards to the undo helper together with the undo manager supplied by the note holder.
     */
    override suspend fun onNoteDeleteFromSketch(
        sketchModel: MMSketch,
        noteModel: NoteModel,
        undoManager: UndoManager
    ) {
        onDeleteNoteFromSketch(sketchModel, noteModel, undoManager)
    }

    override suspend fun onNoteDeleteFromCanvas(
        noteModel: NoteModel,
        undoManager: UndoManager
    ) {
        onDeleteNoteFromCanvas(noteModel, undoManager)
    }


    /**
     * Offers three choices, sketch, photo and note, each pairing an icon with a label resource.
     */
    fun openCreateDialog() {
        _shouldShowCreateDialog.value = true
        _createDialogData.value = CreateDialogData(
            items = setOf(
                CreateDialogItem(R.drawable.ic_icon_floorplan_blue, R.string.create_sketch),
                CreateDialogItem(R.drawable.ic_icon_photo_measure_blue, R.string.photo),
                CreateDialogItem(R.drawable.ic_note_blue, R.string.note_0)
            )
        )
    }

    override fun dismissCreateDialog() {
        _shouldShowCreateDialog.value = false
        _createDialogData.value = null
    }

    /**
     * Each create action closes the dialog first and then sends its create event; the screen does
     * the actual creation.
     */
    override fun createSketch() {
        dismissCreateDialog()
        viewModelScope.launch(dispatcherProvider.main) {
            _eventFlow.emit(WorkspaceEvent.CreateSketch)
        }
    }

    override fun createSolneZa() {
        dismissCreateDialog()
        viewModelScope.launch(dispatcherProvider.main) {
            _eventFlow.emit(WorkspaceEvent.CreateSolneZa)
        }
    }

    override fun createNote() {
        dismissCreateDialog()
        viewModelScope.launch(dispatcherProvider.main) {
            _eventFlow.emit(WorkspaceEvent.CreateNote)
        }
    }

    /**
     * Set while a reading from the connected tool is on its way to the measurement list, so that
     * the list refresh after the readout drawer closes treats it as a Bluetooth reading.
     */
    var isProcessingBluetoothMeasurement = false

    /** Hands a captured screenshot to the system share sheet under [title]. */
    fun shareImage(title: String, uri: android.net.Uri) {
        goTo(com.bosch.ptmt.cysano.ui.base.ToShareImageActivity(title, uri))
    }

    /** Closes the measurement readout drawer, as when the screen pauses. */
    fun onDismiss() {
        onMeasurementReadoutDrawerDismissed()
    }

    /**
     * Shows a tool reading in the measurement readout drawer; true tells the screen that the
     * drawer took it.
     */
    fun onMeasurementReceived(
        deviceName: String,
        valueInMeter: Double,
        mode: com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
    ): Boolean {
        showMeasurementReadout(textFormatter.buildMeasurementReadOutData(deviceName, valueInMeter, mode))
        return true
    }
}
