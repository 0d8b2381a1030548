/*
 * Backs the screen that shows one project and its workspaces. It turns taps on the toolbar,
 * dialogs, bottom sheets and list items into repository writes, navigation events and updates of
 * observable state. Each resume reloads the project from local storage by the uuid held in the
 * saved state, then loads its workspace entities and refreshes the toolbar, image and client
 * heading. Most handlers read the cached projectModel, so they depend on that load having
 * finished. Writes run in coroutines on the io dispatcher and hand results back on the immediate
 * main dispatcher, and many handlers return early while the move dialog is open.
 */
package com.bosch.ptmt.cysano.ui.project

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.ProjectDeleteDao
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.insertProjectInDB
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.ProjectDeleteData
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.canvas.CopyCanvasAction
import com.bosch.ptmt.cysano.functionality.canvas.local.AddCanvasToProjectAction
import com.bosch.ptmt.cysano.functionality.home.canvas.LoadLocalCanvasEntitiesAction
import com.bosch.ptmt.cysano.functionality.home.canvas.LoadLocalCanvasEntitiesActionInput
import com.bosch.ptmt.cysano.functionality.home.canvas.UpdateLocalCanvasNameAction
import com.bosch.ptmt.cysano.functionality.home.project.UpdateLocalProjectNameAction
import com.bosch.ptmt.cysano.functionality.project.CopyProjectAction
import com.bosch.ptmt.cysano.model.DeleteReason
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.ActionItemConfig
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ConvertDialogData
import com.bosch.ptmt.cysano.ui.base.CreateDialogItem
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.RenameActionInput
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import com.bosch.ptmt.cysano.ui.base.ToCADOptionScreenScreen
import com.bosch.ptmt.cysano.ui.base.ToClientAddressScreen
import com.bosch.ptmt.cysano.ui.base.ToClientEmailScreen
import com.bosch.ptmt.cysano.ui.base.ToClientPhoneScreen
import com.bosch.ptmt.cysano.ui.base.ToFinish
import com.bosch.ptmt.cysano.ui.base.ToFinishWithResult
import com.bosch.ptmt.cysano.ui.base.ToHomeActivityMoveCanvas
import com.bosch.ptmt.cysano.ui.base.ToManualSyncScreen
import com.bosch.ptmt.cysano.ui.base.ToShareCanvas
import com.bosch.ptmt.cysano.ui.base.ToShareProject
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionActivity
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivityFromHome
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ConvertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.CreateCanvasInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.CreateDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.MoveDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.RenameDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.SortDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.canvas.interfaces.CanvasEntityInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarContextInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarShareItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarSyncStatusInteraction
import com.bosch.ptmt.cysano.ui.home.CanvasDataForResult
import com.bosch.ptmt.cysano.ui.home.helpers.BottomSheetItemProvider
import com.bosch.ptmt.cysano.utils.BitmapUtils
import com.bosch.ptmt.cysano.utils.TextValidationUtils
import com.bosch.ptmt.cysano.utils.getOrNull
import com.bosch.ptmt.cysano.utils.sort.initSortDialogItems
import com.bosch.ptmt.cysano.utils.sort.sortEntities
import com.bosch.ptmt.cysano.utils.sync.StatusUtils
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One instance is the callback target for the toolbar, dialog, list and bottom-sheet components
 * through the interfaces it implements. Dialog flags and data such as the move, rename, sort and
 * bottom-sheet flows come from the base class through its get_ accessors. The public
 * savedStateHandle also supplies the navigation arguments read by the private getters below.
 */
class ProjectViewModel @Inject constructor(
    private val remoteProjectRepository: ProjectRepository,
    private val loadLocalCanvasEntitiesAction: LoadLocalCanvasEntitiesAction,
    private val updateLocalProjectNameAction: UpdateLocalProjectNameAction,
    private val updateLocalCanvasNameAction: UpdateLocalCanvasNameAction,
    private val copyCanvasAction: CopyCanvasAction,
    private val copyProjectAction: CopyProjectAction,
    private val projectDeleteDao: ProjectDeleteDao,
    private val statusUtils: StatusUtils,
    private val addCanvasToProjectAction: AddCanvasToProjectAction,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel(),
    ProjectInteraction,
    MeonToolbarStartItemInteraction,
    MeonToolbarEndItemInteraction,
    MeonToolbarContextInteraction,
    RenameDialogInteraction,
    CreateDialogInteraction,
    CreateCanvasInteraction,
    MoveDialogInteraction,
    SortDialogInteraction,
    MeonToolbarSyncStatusInteraction,
    CanvasEntityInteraction,
    ConvertDialogInteraction,
    BottomSheetDialogInteraction,
    MeonToolbarShareItemInteraction {

    /**
     * Workspace entities shown in the list. Every change assigns a whole new list. The one
     * exception is the move dialog, which toggles a shadow flag on the existing items without
     * emitting a new value.
     */
    internal val _entities = MutableStateFlow<List<UICanvasEntity>>(emptyList())
    val entities = _entities.asStateFlow()

    /**
     * Index in the sorted list that the UI should scroll to. tryScrollTo sets it and
     * onScrollHandled resets it to null, so one insertion or rename causes one scroll.
     */
    private val _scrollToItem = MutableStateFlow<Int?>(null)
    val scrollToItem = _scrollToItem.asStateFlow()

    /**
     * Whether the image options dialog is open. Only onProjectImageClicked opens it, and only for
     * writable projects with no pending move.
     */
    private val _shouldShowImageOptionsDialog = MutableStateFlow(false)
    val shouldShowImageOptionsDialog = _shouldShowImageOptionsDialog.asStateFlow()

    /**
     * Path of the project thumbnail file resolved through the thumbnail repository, or an empty
     * string when there is none. It stays null until the project has loaded.
     */
    internal val _projectImagePath = MutableStateFlow<String?>(null)
    val projectImagePath = _projectImagePath.asStateFlow()

    /**
     * Bitmap the user picked. It is published as soon as it is picked, before the background save
     * in updateProjectImage runs.
     */
    internal val _projectImageBitmap = MutableStateFlow<Bitmap?>(null)
    val projectImageBitmap = _projectImageBitmap.asStateFlow()


    /**
     * Cached project, assigned by loadProjectModel and replaced by updateProjectImage. It is
     * lateinit, so any handler that reads it before the first successful load throws
     * UninitializedPropertyAccessException. Several coroutines also mutate it in place.
     */
    internal lateinit var projectModel: ProjectModel
    /**
     * Holds reusable data objects for the create, rename, move, sort, bottom-sheet and client
     * dialogs, plus the toolbar data. Several of these are mutated in place and then published
     * again to the base class flows.
     */
    internal var uiItem = ProjectUiItem()

    /**
     * Visibility of the client details input dialog. The client field handlers open it, and
     * dismissing the dialog or refreshing the heading closes it.
     */
    private val _shouldShowClientDetailsDialog = MutableStateFlow(false)
    val shouldShowClientDetailsDialog = _shouldShowClientDetailsDialog.asStateFlow()

    /**
     * Client details for the heading and the dialog, including the project uuid and the id of the
     * input that should take focus.
     */
    internal val _clientDetailsData = MutableStateFlow<ClientDetailsData?>(null)
    val clientDetailsData = _clientDetailsData.asStateFlow()

    /**
     * True only when none of the image options, move or convert dialogs is open. It starts eagerly
     * with true, so a value exists before any collector subscribes. Example: opening the move
     * dialog turns it false until dismissMoveDialog runs.
     */
    val shouldInitFloatingButtons = combine(
        shouldShowImageOptionsDialog,
        shouldShowMoveDialog,
        shouldShowConvertDialog
    ) { shouldShowOptionsDialog, shouldShowMoveDialog, shouldShowConvertDialog ->
        (!shouldShowOptionsDialog && !shouldShowMoveDialog && !shouldShowConvertDialog)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * Read from saved state on every access, not cached. It is null when the screen was opened
     * without this argument, and then loadProjectModel does nothing.
     */
    private val selectedProjectUUID: String?
        get() = savedStateHandle.getLiveData<String>("project_uuid").value
    /**
     * Uuid of a workspace being moved into this project. A non-null value makes checkForMoveIn
     * open the move dialog on resume. dismissMoveDialog removes the key so the dialog does not
     * reopen.
     */
    private val movingInCanvasUUID: String?
        get() = savedStateHandle.getLiveData<String>("canvasuuid").value
    /**
     * Source project of the workspace being moved in. It is handed to the move dialog as
     * projectEntityUUID.
     */
    private val movingFromProjectUUID: String?
        get() = savedStateHandle.getLiveData<String>("projectId").value
    /**
     * Project name passed in with the navigation arguments. The toolbar uses it as its title only
     * when the loaded project has no name.
     */
    private val projectNameExtra: String?
        get() = savedStateHandle.getLiveData<String>("project_name").value

    /**
     * Makes loadProjectModel stamp editModeDate once per view model instance rather than on every
     * resume.
     */
    private var isEditModeUpdated = false


    /**
     * Runs on every resume, so coming back from another screen reloads the project and its
     * workspaces and checks again for a pending move-in. Both calls launch separate coroutines, so
     * which finishes first is not fixed.
     */
    override fun onResume() {
        super.onResume()
        loadProjectModel()
        checkForMoveIn()
    }

    override fun onEndItemTap() {
        goTo(ToUserAccountActivityFromHome)
    }

    override fun onStartItemTap() {
        goTo(ToFinish)
    }

    /**
     * Opens the context sheet for the project itself. The entity is built from projectModel, so
     * the project must already have loaded.
     */
    override fun onContextItemTap() {
        openBottomSheetDialog(getProjectUIEntity(), BottomSheetType.PROJECT)
    }

    /**
     * Goes through openBottomSheetDialog. For a project entity with this sheet type, that method
     * navigates straight to project sharing and shows no sheet.
     */
    override fun onShareItemTap() {
        openBottomSheetDialog(getProjectUIEntity(), BottomSheetType.TOOLBAR_ICON_SHARE)
    }

    /**
     * Snapshot of the cached project for sheets and dialogs. The image filename is resolved to a
     * file path through the thumbnail repository, or becomes empty when there is no filename or no
     * file. canvasReferences is read twice, so duplicate references count in numOfWorkspaces but
     * collapse in the set. Example: references a, a, b give 3 and {a, b}.
     */
    private fun getProjectUIEntity() = UIProjectEntity(
        data = UIEntityData(
            name = projectModel.name.orEmpty(),
            imagePath = projectModel.getImageFilename()
                    ?.let { getThumbnailRepository().getFile(it)?.path }
                .orEmpty(),
            uuid = projectModel.uuid.orEmpty(),
            date = projectModel.modifiedDate,
            iconRes = statusUtils.getProjectIcon(projectModel),
            isReadOnly = projectModel.isReadOnly,
            isDemo = projectModel.isDemo
        ),
        canvasCountInProject = projectModel.canvasReferences().size,
        canvasReferences = projectModel.canvasReferences().toSet()
    )

    override fun onProjectImageClicked() {
        // Ignored for read-only projects and while a workspace move is pending.
        if (!isReadOnly() && !get_shouldShowMoveDialog().value) {
            _shouldShowImageOptionsDialog.value = true
        }
    }

    /**
     * Shows the picked bitmap at once, closes the dialog, and stores the image under a fresh
     * random uuid. The private overload appends the png extension when it records the name on the
     * project.
     */
    override fun updateProjectImage(bitmap: Bitmap) {
        _projectImageBitmap.value = bitmap
        closeImageOptionsDialog()
        val imagePath = UUID.randomUUID().toString()
        TealiumHelper.trackProjectImage()
        // Calls the private two-argument overload, not this override.
        updateProjectImage(imagePath, bitmap)
    }

    override fun onDeleteProjectImageClicked() {
        closeImageOptionsDialog()
        // Passing the current filename with a null bitmap makes the overload delete that file and
        // clear imageFilename.
        updateProjectImage(imageFileName = projectModel.getImageFilename(), bitmap = null)
    }

    override fun onCancelImageOptionsDialogClicked() {
        closeImageOptionsDialog()
    }

    private fun closeImageOptionsDialog() {
        _shouldShowImageOptionsDialog.value = false
    }

    override fun openCreateDialog() {
        // The shared create dialog data is reused, and its items are replaced by a single
        // workspace entry. So the only thing this screen can create is a workspace.
        get_shouldShowCreateDialog().value = true
        val createDialogData = uiItem.createDialogData
        createDialogData.items = setOf(
            CreateDialogItem(
                icon = R.drawable.ic_canvas_blue,
                textRes = R.string.workspace
            )
        )
        get_createDialogData().value = createDialogData
    }

    override fun dismissCreateDialog() {
        get_shouldShowCreateDialog().value = false
        // Resetting the data to null matters because openCreateDialog publishes the same mutated
        // object again. A StateFlow skips a value equal to its current one, but it does emit after
        // a null.
        get_createDialogData().value = null
    }

    override fun createCanvas() {
        // Does nothing when the project has no uuid or a move is pending.
        if (projectModel.uuid.isNullOrEmpty() || get_shouldShowMoveDialog().value) {
            return
        }
        viewModelScope.launch(dispatcherProvider.io) {
            // The action runs on io. editCanvas then opens the new workspace on the main thread. A
            // null result skips both opening and tracking.
            val canvasModel = addCanvasToProjectAction.invoke(projectModel.uuid!!)
            withContext(dispatcherProvider.main.immediate) {
                // Open the newly created workspace
                canvasModel?.let { editCanvas(it.name.orEmpty(), it.uuid) }
            }
            canvasModel?.let {
                TealiumHelper.trackEventSelectContent("workspace", canvasModel.uuid!!)
            }
        }
    }

    override fun openBottomSheetDialog(entity: UIEntity, sheetType: BottomSheetType) {
        // Update Feature Manager Configurations every time prior to opening Dialog
        getFeatureManager().updateConditions()
        // Sheets are blocked while a move is pending. The feature conditions above are still
        // refreshed in that case.
        if (get_shouldShowMoveDialog().value) {
            return
        }
        // A share tap from the toolbar on a project skips the sheet and goes straight to project
        // export.
        if (entity is UIProjectEntity && sheetType == BottomSheetType.TOOLBAR_ICON_SHARE) {
            shareProjectAsPDF(entity)
            return
        }
        // The visibility flag is set only on phones, but the sheet data below is published on
        // every device.
        get_shouldShowBottomSheetDialog().value = !isTablet
        // copy keeps any earlier fields that are not listed. The item list depends on the entity
        // kind and the current feature conditions.
        uiItem.bottomSheetDialogData = uiItem.bottomSheetDialogData.copy(
            title = entity.data?.name.orEmpty(),
            entity = entity,
            type = sheetType,
            items = BottomSheetItemProvider.initBottomSheetItems(
                entity = entity, featureManager = getFeatureManager()
            )
        )
        get_bottomSheetDialogData().value = uiItem.bottomSheetDialogData
    }

    override fun dismissBottomSheetDialog(sheetType: BottomSheetType?) {
        get_shouldShowBottomSheetDialog().value = false
        get_bottomSheetDialogData().value = null
    }

    override fun onBottomSheetItemClicked(
        textRes: Int,
        sheetType: BottomSheetType,
        entity: UIEntity?
    ) {
        // The sheet is closed first, and the action is chosen by the string resource of the tapped
        // item. The PDF and CAD options need a workspace entity; for any other entity the safe
        // cast gives null and the tap is ignored.
        dismissBottomSheetDialog(sheetType)
        val uiCanvasEntity = entity as? UICanvasEntity
        when (textRes) {
            R.string.action_moveToTrash -> {
                entity?.let { moveToTrash(entity) }
            }
            R.string.make_copy -> {
                entity?.let { makeACopy(entity) }
            }
            R.string.move_0 -> {
                entity?.let { moveOutCanvas(entity) }
            }
            R.string.rename_0 -> {
                entity?.let { openRenameDialog(entity) }
            }
            R.string.share_0 -> {
                entity?.let { share(entity, sheetType) }
            }
            R.string.share_as_pdf -> {
                uiCanvasEntity?.let { shareWorkspaceAsPDF(uiCanvasEntity) }
            }
            R.string.share_as_x -> {
                uiCanvasEntity?.let { shareAsCAD(it) }
            }
        }
    }

    override fun editCanvas(name: String, uuid: String) {
        // Ignored while a move is pending. Otherwise it sends the workspace name, its uuid and the
        // owning project uuid as a result through the model live data. postValue also lets a
        // background thread deliver the value.
        if (get_shouldShowMoveDialog().value) return
        uiItem.canvasDataForResult = CanvasDataForResult(
            name,
            uuid,
            projectModel.uuid.orEmpty()
        )
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    override fun openConvertDialog(isProject: Boolean, entity: UIEntity) {
        // The dialog text always describes converting a read-only project into a local one.
        get_shouldShowConvertDialog().value = true
        get_convertDialogData().value = ConvertDialogData(
            entity = entity,
            descriptionRes = R.string.readonly_to_local_msg,
            titleRes = R.string.convert_to_local_project
        )
    }

    override fun dismissConvertDialog() {
        get_shouldShowConvertDialog().value = false
        get_convertDialogData().value = null
    }

    override fun convertCloudToLocalEntity(entity: UIEntity) {
        dismissConvertDialog()
        // The dialog is closed in every case. An entity without a uuid then returns silently.
        val projectUUID = entity.data?.uuid ?: run {
            return
        }
        convertCloudToLocalProject(projectUUID)
    }

    /**
     * Converts by copying. The copy gets one timestamp for both dates, is made offline-only and
     * writable, and is saved. Then the cloud project is deleted remotely, its local row is
     * hard-deleted with its references, and the duplication is logged. Finally each workspace of
     * the copy is saved again with the same flags and dates.
     */
    private fun convertCloudToLocalProject(projectUUID: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            val date = DateUtils.currentDateTime
            copyProjectAction.invoke(projectUUID)?.let { localProject ->
                localProject.createdDate = date
                localProject.modifiedDate = date
                localProject.isOfflineOnly = true
                localProject.isReadOnly = false
                projectRepository.saveLocalProject(localProject)

                // The remote delete gets a new timestamp taken here, not the date stamped on the
                // copy.
                val currentDateTime = DateUtils.currentDateTime
                val timeStamp = DateUtils.toTimeStamp(currentDateTime)
                // Delete the old Cloud Project
                remoteProjectRepository.deleteProjectById(projectUUID, timeStamp)
                projectRepository.hardDeleteLocalProjectWithReferences(projectUUID)
                logDuplicateProjectEvent(projectUUID, localProject.uuid!!)

                // Each referenced workspace is reloaded from local storage. Any that fail to load
                // are skipped.
                localProject.canvasReferences()?.forEach { canvasRef ->
                    localCanvasRepository.getLocalCanvas(canvasRef).getOrNull()
                        ?.apply {
                            isOfflineOnly = true
                            isReadOnly = false
                            createdDate = date
                            modifiedDate = date
                            localCanvasRepository.saveLocalCanvas(this)
                        }
                }

            }
            // This sits outside the let, so the screen finishes whether or not copying returned a
            // project.
            goTo(ToFinish)
        }
    }

    private fun makeACopy(entity: UIEntity) {
        // Demo entities are refused with a snackbar. Otherwise the call is dispatched on the
        // entity kind, and a missing uuid becomes an empty string.
        if (entity.data?.isDemo == true) {
            showInfoSnackBar(R.string.demo_project_restricted_action_message)
            return
        }
        val entityUUID: String = entity.data?.uuid.orEmpty()
        if (entity is UICanvasEntity) {
            makeCanvasCopy(entityUUID)
        } else if (entity is UIProjectEntity) {
            // makeProjectCopy checks the demo flag again, so the project path also refuses demo
            // copies when reached directly.
            makeProjectCopy(entityUUID, entity.data.isDemo)
        }
    }

    /**
     * Copies a workspace, appends the localized copy suffix to its name, sets both dates, and
     * marks it offline-only unless the subscription is a pro cloud variant. It saves the copy,
     * adds its reference to this project and saves the project, then inserts the copy into the
     * visible list. Example: a workspace named Kitchen becomes "Kitchen" plus a space plus the
     * suffix.
     */
    private fun makeCanvasCopy(canvasUUID: String) {
        val context = this
        viewModelScope.launch(dispatcherProvider.io) {
            val saveDate = DateUtils.currentDateTime
            val copiedCanvasModel = copyCanvasAction.invoke(canvasUUID)
            copiedCanvasModel?.apply {
                name = "$name ${textResolver.getString(R.string.copy)}"
                modifiedDate = saveDate
                createdDate = saveDate
                this.isOfflineOnly = !SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant
                localCanvasRepository.saveLocalCanvas(this)
            } ?: run {
                TealiumHelper.trackFeature("copy", "workspace", "", null)
                return@launch
            }
            // After the elvis branch returns, copiedCanvasModel is smart-cast to non-null here.
            projectModel.addCanvasReferenceToProject(copiedCanvasModel.uuid)
            projectModel.modifiedDate = saveDate
            projectRepository.saveLocalProject(projectModel)
            addCanvasCopyToUI(copiedCanvasModel)
            context.logCopyWorkspaceEvent(canvasUUID, copiedCanvasModel.uuid!!)
            TealiumHelper.trackFeature("copy", "workspace", "", copiedCanvasModel.uuid)
        }
    }

    /**
     * Builds a list entity for the new workspace, appends it, and sorts with the stored sort
     * preference on the calling dispatcher. It then switches to main to publish the list and
     * scroll to the new item.
     */
    private suspend fun addCanvasCopyToUI(canvasModel: CanvasModel) {
        val canvasImageFile = getThumbnailRepository().getFile(canvasModel.getImageFilename().orEmpty())
        val uiEntity = UICanvasEntity(
            UIEntityData(
                name = canvasModel.name.orEmpty(),
                uuid = canvasModel.uuid!!,
                date = canvasModel.modifiedDate,
                imagePath = canvasImageFile?.path.orEmpty(),
                iconRes = statusUtils.getCanvasIcon(canvasModel)
            )
        )
        // The new list is built from the value read here, so it replaces whatever the list holds
        // when it is assigned below.
        val list = (entities.value + listOf(uiEntity)).sortEntities(appSharedPreference)

        // Show the updated list
        withContext(dispatcherProvider.main.immediate) {
            _entities.value = list
            tryScrollTo(
                uuid = canvasModel.uuid!!, sortedEntities = _entities.value
            )
        }
    }

    /**
     * Suspends until the log entry is stored. The log helpers near the end instead launch their
     * own coroutine and return at once.
     */
    private suspend fun logCopyWorkspaceEvent(oldUUID: String, newUUID: String) {
        saveLogToLocalDbAction.invoke(
            LogData(
                environment = "APP_ELEMENT_ACTION", action = "COPY_WORKSPACE",
                details = "{oldUUID: $oldUUID, newUUID: $newUUID}"
            )
        )
    }

    /**
     * Demo copies are refused. The copied project gets the copy suffix, new dates and the
     * offline-only flag by subscription, and is saved. Each of its workspaces is then saved again
     * with the same dates. The screen finishes whether or not copying returned a model.
     */
    private fun makeProjectCopy(projectUUID: String, isDemo: Boolean) {
        if (isDemo) {
            showInfoSnackBar(R.string.demo_project_restricted_action_message)
            return
        }

        viewModelScope.launch(dispatcherProvider.io) {
            val saveDate = DateUtils.currentDateTime
            val duplicatedModel = copyProjectAction.invoke(projectUUID)?.apply {
                name = "$name ${textResolver.getString(R.string.copy)}"
                createdDate = saveDate
                modifiedDate = saveDate
                isOfflineOnly = !SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant
                projectRepository.saveLocalProject(this)
                logDuplicateProjectEvent(projectUUID, this.uuid!!)
            }

            duplicatedModel?.let {
                it.canvasReferences()?.forEach { canvasUUID ->
                    localCanvasRepository.getLocalCanvas(canvasUUID).getOrNull()?.apply {
                        createdDate = saveDate
                        modifiedDate = saveDate
                        localCanvasRepository.saveLocalCanvas(this)
                    }
                }
            }
            // duplicatedModel?.uuid is null when copying failed, and the event is still tracked.
            TealiumHelper.trackFeature("copy", "project", "", duplicatedModel?.uuid)
            goTo(ToFinish)
        }
    }

    /**
     * Finds the first entity with this uuid in the given sorted list. A missing uuid leaves
     * scrollToItem unchanged. Example: sorted A, B, C and the uuid of C give index 2.
     */
    internal fun tryScrollTo(uuid: String, sortedEntities: List<UIEntity>) {
        // Attempt to Scroll to the Inserted Entity
        val index = sortedEntities.indexOfFirst {
            it.data?.uuid == uuid
        }
        if (index < 0) {
            return
        }
        _scrollToItem.value = index
    }

    override fun onScrollHandled() {
        _scrollToItem.value = null
    }

    override fun onEntityNameChangeInDialog(entityName: String) {
        // Only the validity flag changes. When no rename data is published, the safe call leaves
        // the flow null.
        val isValid = TextValidationUtils.isValidName(entityName)
        get_renameDialogData().value = get_renameDialogData()
            .value?.copy(
                hasValidEntityName = isValid
            )
    }

    override fun openRenameDialog(entity: UIEntity) {
        // Read-only projects return silently, while demo projects get a snackbar.
        if (projectModel.isReadOnly) {
            return
        }
        if (entity is UIProjectEntity && entity.data.isDemo) {
            showInfoSnackBar(R.string.demo_project_restricted_action_message)
            return
        }
        get_shouldShowRenameDialog().value = true
        // The shared data object is mutated and published again. onRenameDialogDismiss sets the
        // flow to null first, so this assignment emits. The title is 0 for any other entity kind.
        val renameDialogData = uiItem.renameDialogData
        renameDialogData.entity = entity
        renameDialogData.titleRes = when (entity) {
            is UICanvasEntity -> R.string.rename_workspace
            is UIProjectEntity -> R.string.rename_project
            else -> 0
        }
        get_renameDialogData().value = renameDialogData
    }

    override fun onRenameDialogDismiss() {
        get_shouldShowRenameDialog().value = false
        get_renameDialogData().value = null
    }

    override fun onRenameDialogConfirmation(entityName: String, uiEntity: UIEntity) {
        // The dialog is dismissed first, then the rename runs by entity kind. The uuid is asserted
        // non-null, so an entity without one throws.
        onRenameDialogDismiss()
        if (uiEntity is UIProjectEntity) {
            renameProject(uiEntity.data.uuid!!, entityName)
        } else if (uiEntity is UICanvasEntity) {
            renameCanvas(uiEntity.data.uuid!!, entityName)
        }
    }

    private fun renameCanvas(entityUUID: String, entityName: String) {
        // On success, the matching list item gets the new name, date and status, and the list is
        // sorted again. The cached project is marked modified and syncing and then saved. After
        // that the list is published and scrolled to the renamed item. Failures leave everything
        // unchanged, and tracking runs in both cases.
        viewModelScope.launch(dispatcherProvider.io) {
            when (val result = updateLocalCanvasNameAction.invoke(RenameActionInput(entityUUID, entityName))) {
                is Ok -> {
                    // Workspace Renamed Successfully
                    val canvasModel: CanvasModel = result.value
                    val uiCanvasEntities = _entities.value.map { uiEntity: UICanvasEntity ->
                        if (uiEntity.data.uuid == entityUUID) {
                            uiEntity.copy(
                                data = uiEntity.data.copy(
                                    name = canvasModel.name,
                                    date = canvasModel.modifiedDate,
                                    iconRes = statusUtils.getCanvasIcon(canvasModel)
                                )
                            )
                        } else {
                            uiEntity
                        }
                    }
                    // Sorting by name can move the renamed item, and the scroll then follows it to
                    // its new index.
                    val sorted = uiCanvasEntities.sortEntities(appSharedPreference)
                    // Updating ProjectModel
                    with(projectModel) {
                        modifiedDate = canvasModel.modifiedDate
                        syncStatus = CanvasSyncStatusType.SYNCING
                        projectRepository.saveLocalProject(this)
                    }
                    withContext(dispatcherProvider.main.immediate) {
                        _entities.value = sorted
                        tryScrollTo(
                            uuid = canvasModel.uuid!!, sortedEntities = _entities.value
                        )
                    }
                }
                is Err -> {
                    // Workspace Rename failure
                }
            }
            TealiumHelper.trackFeature("rename", "workspace", entityName, entityUUID)
        }
    }

    private fun renameProject(entityUUID: String, entityName: String) {
        // On success, the new name and date are copied into the cached project, and the toolbar is
        // rebuilt so the title changes. The local result shadows the field, which is why the
        // qualified this is used.
        viewModelScope.launch(dispatcherProvider.io) {
            when (val result = updateLocalProjectNameAction.invoke(RenameActionInput(entityUUID, entityName))) {
                is Ok -> {
                    // Project Renamed Successfully
                    val projectModel: ProjectModel = result.value
                    // Updating ProjectModel
                    with(this@ProjectViewModel.projectModel) {
                        name = projectModel.name
                        modifiedDate = projectModel.modifiedDate
                    }
                    withContext(dispatcherProvider.main.immediate) {
                        uiItem.meonToolbarData = getToolbarData()
                        get_meonToolbarData().value = uiItem.meonToolbarData
                    }
                }
                is Err -> {
                    // Project Rename failure
                }
            }
        }
        // This call sits outside the coroutine, so it is tracked at once, before the rename has
        // finished.
        TealiumHelper.trackFeature("rename", "project", entityName, entityUUID)
    }

    private fun moveOutCanvas(entity: UIEntity) {
        // Demo entities are refused. Otherwise this navigates to the home screen with the
        // workspace uuid and this project as the source. An entity without a uuid does nothing.
        if (entity.data?.isDemo == true) {
            showInfoSnackBar(R.string.demo_project_restricted_action_message)
            return
        }
        entity.data?.uuid?.let { canvasUUID ->
            TealiumHelper.trackFeature("move", "workspace", "", entity.data?.uuid)
            goTo(
                ToHomeActivityMoveCanvas(
                    movingOutCanvasUUID = canvasUUID,
                    movingFromProjectUUID = projectModel.uuid ?: ""
                )
            )
        }
    }

    /**
     * If a move-in uuid was passed, loads that workspace and opens the move dialog for it, with
     * the source project taken from saved state. A missing uuid or a failed load does nothing.
     */
    private fun checkForMoveIn() {
        viewModelScope.launch(dispatcherProvider.io) {
            val canvasUUID = movingInCanvasUUID ?: return@launch
            val model = localCanvasRepository.getLocalCanvas(canvasUUID).get() ?: run {
                return@launch
            }
            val uiEntity = UICanvasEntity(
                UIEntityData(
                    name = model.name.orEmpty(),
                    uuid = model.uuid!!
                )
            )
            withContext(dispatcherProvider.main.immediate) {
                // Show the move dialog for the workspace being moved in
                openMoveDialog(uiEntity, movingFromProjectUUID)
            }
        }
    }

    /**
     * A back press during a move cancels the move and keeps the screen. Otherwise it returns true
     * so the caller may finish.
     */
    fun shouldDeviceBackFinish(): Boolean {
        return if (get_shouldShowMoveDialog().value) {
            dismissMoveDialog()
            false
        } else {
            true
        }
    }

    override fun openMoveDialog(
        entity: UIEntity,
        projectUUID: String?
    ) {
        // Sets the shadow flag on each current item in place. The list flow emits no new value for
        // this change.
        _entities.value.forEach { uiEntity ->
            uiEntity.shouldShowEntityShadow = true
        }
        get_shouldShowMoveDialog().value = true
        // The shared move data is mutated and then published again.
        val moveDialogData = uiItem.moveDialogData
        moveDialogData.entityName = entity.data?.name.orEmpty()
        moveDialogData.entityUUID = entity.data?.uuid.orEmpty()
        moveDialogData.projectEntityUUID = projectUUID
        get_moveDialogData().value = moveDialogData
    }

    /**
     * Clears the dialog state and the item shadows. It also removes the move arguments from saved
     * state, so the next checkForMoveIn on resume does not reopen the dialog.
     */
    override fun dismissMoveDialog() {
        get_shouldShowMoveDialog().value = false
        get_moveDialogData().value = null
        uiItem.moveDialogData.entityUUID = ""
        _entities.value.forEach { uiEntity ->
            uiEntity.shouldShowEntityShadow = false
        }
        savedStateHandle.remove<String>("canvasuuid")
        savedStateHandle.remove<String>("projectId")
    }

    /**
     * Moves by copy then delete. The workspace is copied and saved, referenced by this project,
     * and shown in the list. The original is then removed from its source project and
     * hard-deleted, and for logged-in users a deletion record is stored. Finally the toolbar is
     * rebuilt, the dialog is closed, and the list is reloaded.
     */
    override fun moveConfirmed(entityUUID: String, sourceProjectUUID: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            val saveDate = DateUtils.currentDateTime
            // Duplicates the Workspace
            copyCanvasAction.invoke(entityUUID)?.apply {
                modifiedDate = saveDate
                createdDate = saveDate
                localCanvasRepository.saveLocalCanvas(this)
                // Add moved workspace to target project
                projectModel.addCanvasReferenceToProject(this.uuid)
                projectModel.modifiedDate = saveDate
                projectRepository.saveLocalProject(projectModel)
                addCanvasCopyToUI(this)
            } ?: return@launch
            // Remove moved workspace from source project
            val projectModel =
                if (sourceProjectUUID.isEmpty()) {
                    projectRepository.getInternalProject().getOrNull()
                } else {
                    projectRepository.getLocalProject(sourceProjectUUID).getOrNull()
                }
            projectModel?.apply {
                removeCanvasReferenceFromProject(entityUUID)
                localCanvasRepository.hardDeleteLocalCanvas(entityUUID)
                modifiedDate = saveDate
                syncStatus = CanvasSyncStatusType.SYNCING
                localCanvasRepository.hardDeleteLocalCanvas(entityUUID)
                projectRepository.saveLocalProject(this)
            }
            if (authRepository.isUserLoggedIn()) {
                // The record holds the source project, the workspace uuid and false. This is the
                // same shape deleteCanvasFromProject writes, whereas deleteProject writes true
                // with an empty workspace uuid.
                val projectDeleteData =
                    ProjectDeleteData(sourceProjectUUID, entityUUID, false)
                projectDeleteDao.insertProjectInDB(projectDeleteData)
            }
            uiItem.meonToolbarData = getToolbarData()
            get_meonToolbarData().value = uiItem.meonToolbarData
            dismissMoveDialog()
            // Reloads the list from the project's references, which now include the moved copy.
            loadEntities()
        }
    }

    private fun share(entity: UIEntity, sheetType: BottomSheetType) {
        // A restricted export sends the user to the subscription screen. A workspace with sketch
        // references and the pro feature enabled gets a second sheet of share formats. Other
        // workspaces go to workspace sharing, and projects go to project sharing.
        if (getFeatureManager().exportProFeature.isRestricted) {
            TealiumHelper.trackFeatureAccess("restricted", "share", "", false)
            return goTo(ToSubscriptionActivity())
        }

        if (
            entity is UICanvasEntity &&
            entity.sketchReferences.isNotEmpty() &&
            getFeatureManager().proFeature.isEnabled
        ) {
            // Unlike openBottomSheetDialog, this shows the sheet whether or not the device is a
            // tablet.
            get_shouldShowBottomSheetDialog().value = true
            uiItem.bottomSheetDialogData = uiItem.bottomSheetDialogData.copy(
                title = textResolver.getString(
                    R.string.share_itemX, entity.data.name.orEmpty()
                ),
                entity = entity,
                type = sheetType,
                items = BottomSheetItemProvider.createHomeAndProjectShareSheetItems(
                    featureManager = getFeatureManager()
                )
            )
            get_bottomSheetDialogData().value = uiItem.bottomSheetDialogData
        } else if (entity is UICanvasEntity) {
            goTo(
                ToShareCanvas(
                    projectUUID = projectModel.uuid.orEmpty(),
                    canvasUUID = entity.data.uuid,
                    name = entity.data.name,
                    modelType = "canvas"
                )
            )
        } else if (entity is UIProjectEntity) {
            goTo(
                ToShareProject(
                    uuid = entity.data.uuid,
                    name = entity.data.name,
                    modelType = "project"
                )
            )
        }
    }

    private fun shareWorkspaceAsPDF(entity: UICanvasEntity) {
        TealiumHelper.trackEventShare("workspace", "workspace_export")
        goTo(
            ToShareCanvas(
                projectUUID = projectModel.uuid.orEmpty(),
                canvasUUID = entity.data.uuid,
                name = entity.data.name,
                modelType = "canvas"
            )
        )
    }

    private fun shareProjectAsPDF(entity: UIProjectEntity) {
        TealiumHelper.trackEventShare("project", "workspace_export")
        goTo(
            ToShareProject(
                uuid = entity.data.uuid,
                name = entity.data.name,
                modelType = "project"
            )
        )
    }

    /**
     * The CAD screen receives the workspace name as projectName and the workspace's sketch
     * references as the uuids to export.
     */
    private fun shareAsCAD(entity: UICanvasEntity) {
        TealiumHelper.trackEventShare("workspace", "workspace_export_cad")
        goTo(
            ToCADOptionScreenScreen(
                name = entity.data.name,
                sketchReferences = entity.sketchReferences
            )
        )
    }

    private fun moveToTrash(entity: UIEntity) {
        // Demo entities are refused. The current list is sorted, a workspace's reference is
        // removed, and the entity is deleted. Then the sorted list minus that entity is published,
        // and the toolbar is rebuilt because its share flag depends on the remaining references.
        if (entity.data?.isDemo == true) {
            showInfoSnackBar(R.string.demo_project_restricted_action_message)
            return
        }

        viewModelScope.launch(dispatcherProvider.io) {
            val sortedEntities = _entities.value.sortEntities(appSharedPreference)
            if (entity is UICanvasEntity) {
                projectModel.removeCanvasReferenceFromProject(entity.data.uuid)
            }

            deleteEntity(entity)

            withContext(dispatcherProvider.main.immediate) {
                // Remove the trashed entity from the list
                _entities.value = sortedEntities.filterNot { it.data.uuid == entity.data?.uuid }
                uiItem.meonToolbarData = getToolbarData()
                get_meonToolbarData().value = uiItem.meonToolbarData
            }
            TealiumHelper.trackFeature("delete", "workspace", "", entity.data?.uuid)
        }
    }

    /**
     * A missing uuid throws through the non-null assertion.
     */
    private fun deleteEntity(entity: UIEntity) {
        if (entity is UICanvasEntity) {
            deleteCanvasFromProject(entity.data.uuid!!)
        } else if (entity is UIProjectEntity) {
            deleteProject(entity.data.uuid!!)
        }
    }

    /**
     * The reference is removed from the cached project right away. The repository delete and the
     * deletion record run in a separate coroutine. Nothing happens when the project has no uuid.
     */
    private fun deleteCanvasFromProject(canvasUUID: String) {
        // Remove the canvas reference from the project
        projectModel.uuid?.let { projectUUID ->
            projectModel.removeCanvasReferenceFromProject(canvasUUID)
            viewModelScope.launch(dispatcherProvider.io) {
                projectRepository.deleteCanvasFromProject(projectUUID, canvasUUID)
                if (authRepository.isUserLoggedIn()) {
                    val projectDeleteData =
                        ProjectDeleteData(projectUUID, canvasUUID, false)
                    projectDeleteDao.insertProjectInDB(projectDeleteData)
                }
            }
        }
    }

    /**
     * Soft-deletes with a user-initiated reason and, for logged-in users, stores a record with an
     * empty workspace uuid and true. When the deleted project is the one on screen, the screen
     * finishes and returns its name.
     */
    private fun deleteProject(projectUUID: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            projectRepository.softDeleteLocalProject(
                projectUUID = projectUUID,
                deleteReason = DeleteReason.USER_INITIATED
            )
            if (authRepository.isUserLoggedIn()) {
                val projectDeleteData = ProjectDeleteData(projectUUID, "", true)
                projectDeleteDao.insertProjectInDB(projectDeleteData)
            }
            if (projectUUID == projectModel.uuid) {
                goTo(ToFinishWithResult(projectModel.name ?: ""))
            }
        }
    }

    /**
     * Loads list entities for the project's workspace references, treating null references as an
     * empty list, and passes the demo flag on to the action. It needs projectModel to be loaded.
     */
    fun loadEntities() {
        viewModelScope.launch(dispatcherProvider.io) {
            val entityUUIDs = projectModel.canvasReferences() ?: emptyList()
            val isDemo = projectModel.isDemo
            val localCanvasEntities = loadLocalCanvasEntitiesAction.invoke(
                LoadLocalCanvasEntitiesActionInput(entityUUIDs, isDemo)
            )
            withContext(dispatcherProvider.main.immediate) {
                _entities.value = localCanvasEntities
            }
        }
    }

    override fun onClientDetailsClicked() {
        // Ignored for read-only projects or during a move. It copies only the project uuid, so any
        // earlier focus target stays until onProjectClientDetailsDismiss clears it.
        if (isReadOnly() || get_shouldShowMoveDialog().value) {
            return
        }
        uiItem.clientDetailsData = uiItem.clientDetailsData.copy(
            projectUUID = projectModel.uuid
        )
        _clientDetailsData.value = uiItem.clientDetailsData
        _shouldShowClientDetailsDialog.value = true
    }

    override fun onClientAddressClicked() {
        if (projectModel.isReadOnly) {
            return
        }
        val clientAddress = projectModel.projectCustomerModel?.address
        // An existing address other than the blank-dash placeholder opens the address screen.
        // Otherwise the input dialog opens with focus on the address field. Unlike the phone and
        // email handlers, this one refuses read-only projects.
        if (!clientAddress.isNullOrEmpty() && clientAddress != textResolver.getString(R.string.blank_dash)) {
            TealiumHelper.trackProjectDetail("Client - Address")
            // If client address exists, navigate to client address screen
            goTo(
                ToClientAddressScreen(
                    address = clientAddress
                )
            )
            return
        }
        // Show Client input dialog
        uiItem.clientDetailsData = uiItem.clientDetailsData.copy(
            projectUUID = projectModel.uuid,
            selectedFiled = R.id.textView_clientaddress
        )
        _clientDetailsData.value = uiItem.clientDetailsData
        _shouldShowClientDetailsDialog.value = true
    }

    override fun onClientPhoneClicked() {
        val projectTelephoneNumber = projectModel.projectCustomerModel?.telephoneNumber
        // Same pattern for the phone number, with no read-only check. A blank-dash value counts as
        // no phone number.
        if (!projectTelephoneNumber.isNullOrEmpty() && projectTelephoneNumber != textResolver.getString(R.string.blank_dash)) {
            TealiumHelper.trackProjectDetail("Client - Telephone")
            // If phone number is not empty, navigate to client phone number screen
            goTo(
                ToClientPhoneScreen(
                    phone = projectTelephoneNumber
                )
            )
            return
        }
        // Show Client input dialog
        uiItem.clientDetailsData = uiItem.clientDetailsData.copy(
            projectUUID = projectModel.uuid,
            selectedFiled = R.id.textView_clientphone
        )
        _clientDetailsData.value = uiItem.clientDetailsData
        _shouldShowClientDetailsDialog.value = true
    }

    override fun onClientEmailClicked() {
        val projectEmailAddress = projectModel.projectCustomerModel?.emailAddress
        // Same pattern for the email address. An empty or blank-dash value opens the input dialog
        // focused on the email field.
        if (!projectEmailAddress.isNullOrEmpty() && projectEmailAddress != textResolver.getString(R.string.blank_dash)) {
            TealiumHelper.trackProjectDetail("Client - Email")
            // If email address is not empty, navigate to client email screen
            goTo(
                ToClientEmailScreen(
                    email = projectEmailAddress
                )
            )
            return
        }
        // Show Client input dialog
        uiItem.clientDetailsData = uiItem.clientDetailsData.copy(
            projectUUID = projectModel.uuid,
            selectedFiled = R.id.textView_clientemail
        )
        _clientDetailsData.value = uiItem.clientDetailsData
        _shouldShowClientDetailsDialog.value = true
    }

    override fun onProjectClientDetailsDismiss() {
        // Closes the dialog and clears the focus target. It then reloads the project from storage
        // to pick up the stored customer details, copies them into the cached project, refreshes
        // the heading, and saves with a new modified date. A failed reload updates nothing.
        super.onProjectClientDetailsDismiss()
        uiItem.clientDetailsData = uiItem.clientDetailsData.copy(
            selectedFiled = null
        )
        _clientDetailsData.value = uiItem.clientDetailsData
        _shouldShowClientDetailsDialog.value = false
        projectModel.uuid?.let { projectUUID ->
            viewModelScope.launch(dispatcherProvider.io) {
                val updatedProject = projectRepository.getLocalProject(
                    projectUUID
                ).get() ?: run {
                    return@launch
                }

                with(projectModel) {
                    modifiedDate = DateUtils.currentDateTime
                    projectCustomerModel = updatedProject.projectCustomerModel
                    // The heading is refreshed on main before the save, so the screen shows the
                    // new details before the write finishes.
                    withContext(dispatcherProvider.main.immediate) {
                        // Update the client information on the screen
                        updateClientNameHeading()
                    }
                    projectRepository.saveLocalProject(projectModel)
                }
            }
        }
    }

    internal fun updateClientNameHeading() {
        // Tablets show the name, address, phone, email and a summary made of the summary and the
        // company name joined by a space. Example: a null summary and company North give " North".
        // Phones show only the summary, or the default string when it is null or empty. The dialog
        // flag is also cleared.
        uiItem.clientDetailsData = if (isTablet) {
            uiItem.clientDetailsData.copy(
                projectNameValue = projectModel.name,
                addressValue = projectModel.projectCustomerModel?.address,
                telephoneValue = projectModel.projectCustomerModel?.telephoneNumber,
                emailValue = projectModel.projectCustomerModel?.emailAddress,
                customerSummary =
                (projectModel.projectCustomerModel?.fullName ?: "") + " " +
                        (projectModel.projectCustomerModel?.companyName ?: "")
            )
        } else {
            uiItem.clientDetailsData.copy(
                customerSummary = projectModel.projectCustomerModel?.fullName
                    .let { if (it.isNullOrEmpty()) textResolver.getString(uiItem.clientDetailsData.customerSummaryDefaultRes) else it }
            )
        }
        _clientDetailsData.value = uiItem.clientDetailsData
        _shouldShowClientDetailsDialog.value = false
    }

    private fun loadProjectModel() {
        // Loads the project by the saved-state uuid. A failed load returns early and leaves
        // projectModel as it was, which is uninitialized on the first run. The first successful
        // load per instance stamps editModeDate and saves it. The method then loads entities,
        // resolves the image path, and updates the image, toolbar and heading on main.
        selectedProjectUUID?.let { projectUUID ->
            viewModelScope.launch(dispatcherProvider.io) {
                projectModel = projectRepository.getLocalProject(projectUUID).get() ?: run {
                    return@launch
                }
                if (!isEditModeUpdated) {
                    isEditModeUpdated = true
                    // Save date when the project was opened into the edit mode
                    with(projectModel) {
                        editModeDate = DateUtils.currentDateTime
                        projectRepository.saveLocalProject(projectModel)
                    }
                }
                // loadEntities launches its own coroutine, so the list can arrive after the
                // toolbar and heading updates.
                loadEntities()
                val imagePath = getThumbnailRepository().getFile(projectModel.getImageFilename().orEmpty())?.path.orEmpty()
                val isDisabled = isReadOnly()
                withContext(dispatcherProvider.main.immediate) {
                    applyLoadedProjectModel(imagePath, isDisabled)
                }
            }
        }
    }

    /**
     * The title falls back to the passed name, then to empty. Sharing is enabled only when the
     * project has workspaces and export is enabled. The sync flag is true only for the ERROR
     * status.
     */
    internal fun getToolbarData(): MeonToolbarData {
        val projectName = projectModel.name ?: projectNameExtra ?: ""
        val canvasReferences = projectModel.canvasReferences()
        val isExportEnabled = canvasReferences.isNotEmpty() && getFeatureManager().exportProFeature.isEnabled
        val isErrorState = projectModel.syncStatus == CanvasSyncStatusType.ERROR
        val meonToolbarData = MeonToolbarData(
            title = projectName,
            contextIconRes = R.drawable.ic_more,
            endIconRes = R.drawable.ic_menu,
            startIconRes = R.drawable.toolbar_back_button,
            shouldShowErrorStatus = isErrorState,
            shouldShowShareBtn = isExportEnabled
        )
        return meonToolbarData
    }

    /**
     * Returns true if the project is Read Only
     */
    fun isReadOnly(): Boolean {
        // Read-only status comes from ActionItemConfig, built from the cached project and the
        // repository.
        val actionItemConfig = ActionItemConfig.of(projectModel, projectRepository)
        return actionItemConfig.isReadOnly
    }

    /**
     * Launches its own coroutine, so callers do not wait for the log write.
     */
    fun logDuplicateWorkspaceEvent(oldUUID: String, newUUID: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            saveLogToLocalDbAction.invoke(
                LogData(
                    environment = "APP_ELEMENT_ACTION", action = "COPY_WORKSPACE",
                    details = "{oldUUID: $oldUUID, newUUID: $newUUID}"
                )
            )
        }
    }

    fun logDuplicateProjectEvent(oldUUID: String, newUUID: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            saveLogToLocalDbAction.invoke(
                LogData(
                    environment = "APP_ELEMENT_ACTION", action = "COPY_PROJECT",
                    details = "{oldUUID: $oldUUID, newUUID: $newUUID}"
                )
            )
        }
    }

    /**
     * Same pattern, with the key CREATE_PROJECT, recording the project uuid and name.
     */
    fun logCreateProjectEvent(projectUUID: String, projectName: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            saveLogToLocalDbAction.invoke(
                LogData(
                    environment = "APP_ELEMENT_ACTION", action = "CREATE_PROJECT",
                    details = "{uuid: $projectUUID, name: $projectName}"
                )
            )
        }
    }

    /**
     * Reloads the project from storage rather than using the cached one, and marks it modified.
     * With a bitmap, it saves the image under the given name in the ThumbImages folder and records
     * the name plus ".png"; without one, it deletes that file and clears the name. Example: name
     * abc is stored as abc.png. An Err or a null project does nothing.
     */
    private fun updateProjectImage(imageFileName: String?, bitmap: Bitmap?) {
        viewModelScope.launch(dispatcherProvider.io) {
            when (val projectResult: Result<ProjectModel?, Exception> =
                projectRepository.getLocalProject(projectModel.uuid.orEmpty())) {
                is Ok -> {
                    projectResult.value?.let { projectModel ->
                        projectModel.setModified(true)
                        if (bitmap != null) {
                            BitmapUtils.saveImage(imageFileName, bitmap, "ThumbImages")
                            projectModel.imageFilename = "$imageFileName.png"
                        } else {
                            BitmapUtils.deleteImage(imageFileName, "ThumbImages")
                            projectModel.imageFilename = ""
                        }
                        projectRepository.updateLocalProject(
                            projectModel, true,
                            ProjectViewModel::class.simpleName.toString()
                        )
                        // Replacing the cached model makes later handlers see the stored record,
                        // including the new image name.
                        this@ProjectViewModel.projectModel = projectModel
                        val imagePath = getThumbnailRepository().getFile(projectModel.getImageFilename().orEmpty())?.path.orEmpty()
                        withContext(dispatcherProvider.main.immediate) {
                            _projectImagePath.value = imagePath
                        }
                    }
                }
                is Err -> {
                }
            }
        }
    }

    /**
     * Shows an information snackbar with no undo action.
     */
    private fun showInfoSnackBar(messageResId: Int) {
        get_snackBarMessage().value = textResolver.getString(messageResId)
        get_shouldShowInfoSnackbar().value = true
        get_shouldShowUndoAction().value = false
    }

    override fun openSortDialog() {
        get_shouldShowSortDialog().value = true
        val sortDialogData = uiItem.sortDialogData
        // The items are rebuilt from the stored sort preference on every open.
        sortDialogData.items = initSortDialogItems(appSharedPreference)
        get_sortDialogData().value = sortDialogData
    }

    override fun dismissSortDialog() {
        get_shouldShowSortDialog().value = false
        get_sortDialogData().value = null
    }

    override fun onSortOptionSelected(textRes: Int) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Unknown labels fall back to date ascending. The choice is stored first, so
            // sortEntities reads the new preference when it sorts the current list.
            val sortingType = when (textRes) {
                R.string.editing_date_ascending -> AppSharedPreference.SortingType.DATE_ASCENDING
                R.string.editing_date_descending -> AppSharedPreference.SortingType.DATE_DESCENDING
                R.string.name_ascending -> AppSharedPreference.SortingType.NAME_ASCENDING
                R.string.name_descending -> AppSharedPreference.SortingType.NAME_DESCENDING
                else -> AppSharedPreference.SortingType.DATE_ASCENDING
            }
            appSharedPreference.sort = sortingType.value
            val sortedEntities = entities.value.sortEntities(appSharedPreference)

            withContext(dispatcherProvider.main.immediate) {
                _entities.value = sortedEntities
                // The list is published and the dialog closed on main after sorting.
                dismissSortDialog()
            }
        }
    }

    override fun onSyncStatusTap() {
        goTo(ToManualSyncScreen)
    }


    // ---- Members ProjectActivity uses for the measurement readout drawer and the device page ----

    /** Device page for the Bluetooth button: mini display, launched from the project screen. */
    val devicePageModel: com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel
        get() = com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel().apply {
            displayType = "connected_device_display_mini"
            canvasId = ""
            projectId = selectedProjectUUID.orEmpty()
            sketchId = ""
            launchScreen = ProjectActivity::class.java.name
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

    private var isCollectingGlobalEvents = false

    /**
     * Listens, once per view model, for the client details dialog's dismissal, which it sends
     * through the app-wide event tracker.
     */
    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        super.onCreate(owner)
        if (isCollectingGlobalEvents) return
        isCollectingGlobalEvents = true
        viewModelScope.launch {
            globalEventTracker.events.collect { event ->
                if (event is com.bosch.ptmt.cloudconnectionhandler.globalEvents.ProjectClientDetailsDismiss) {
                    onProjectClientDetailsDismiss()
                }
            }
        }
    }
}
