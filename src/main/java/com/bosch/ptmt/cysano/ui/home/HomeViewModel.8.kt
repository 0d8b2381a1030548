/*
 * Backs the home screen: it holds the list of projects and canvases, plus toolbar, dialog and
 * loading state, as flows for the UI to observe, and it answers the many dialog and toolbar
 * interaction interfaces it implements. Loading starts as soon as the ViewModel is built.
 * Duplicating a project runs on the IO dispatcher: the copy is renamed, re-dated, saved, put into
 * the sorted list on the main thread and logged, and then its canvases are re-dated. The shared
 * state is allEntities, which is rebuilt in the background and then published through _entities on
 * the main thread.
 */
package com.bosch.ptmt.cysano.ui.home

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.project.CopyProjectAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ConflictResolutionDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ConvertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.CreateCanvasInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.CreateDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.CreateProjectInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.MoveDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.RenameDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.SortDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.canvas.interfaces.CanvasEntityInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarContextInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarProInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarSearchInteraction
import com.bosch.ptmt.cysano.utils.getOrNull
import com.bosch.ptmt.cysano.utils.sort.sortEntities
import com.bosch.ptmt.cysano.utils.sync.StatusUtils
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class HomeViewModel constructor(
    private val getEntitiesAction: GetHomeScreenEntitiesAction,
    private val createProjectAction: CreateProjectAction,
    private val createLiteProjectAction: CreateLiteProjectAction,
    private val deleteEntitiesAction: DeleteEntitiesAction,
    private val restoreEntitiesAction: RestoreEntitiesAction,
    private val renameEntityAction: RenameEntityAction,
    private val permanentlyDeleteEntitiesAction: PermanentlyDeleteEntitiesAction,
    private val copyProjectAction: CopyProjectAction,
    private val restoreAutoSavedVersionAction: RestoreAutoSavedVersion,
    private val createCanvasAction: CreateCanvasAction,
    private val copyCanvasAction: CopyCanvasAction,
    private val convertAction: ConvertAction,
    private val deleteThumbnailsAction: DeleteThumbnailsAction,
    private val moveCanvasAction: MoveCanvasAction,
    private val statusUtils: StatusUtils,
    private val trackingUtils: TrackingUtils,
) : BaseViewModel(), HomeInteraction, RenameDialogInteraction, MeonToolbarContextInteraction,
    MeonToolbarEndItemInteraction, MeonToolbarSearchInteraction, MeonToolbarProInteraction, CreateDialogInteraction,
    CreateProjectInteraction, CreateCanvasInteraction, BottomSheetDialogInteraction, ConvertDialogInteraction,
    MoveDialogInteraction, SortDialogInteraction, CanvasEntityInteraction , ConflictResolutionDialogInteraction{

  private var selectedEntityUUID: String? = null
  private var selectedEntityType: EntityType? = null

  /**
   * Sorted in-memory copy of the entity list. It is replaced with a new list rather than changed
   * in place, so each assignment to _entities hands collectors a new list instance.
   */
  private var allEntities: List<UIEntity> = listOf()
  private var selectedEntities: MutableStateFlow<List<UIEntity>> = MutableStateFlow(listOf())

  private var _upButtonState: MutableStateFlow<Boolean> = MutableStateFlow(false)
  private var _toolbarTitle: MutableStateFlow<String> = MutableStateFlow("")
  private var _expandedBottomSheetHeight: MutableStateFlow<Int> = MutableStateFlow(0)
  private var _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
  private var _shouldShowConflictDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)
  private var _shouldShowFileCountDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)
  private var _sortMenuItem: MutableStateFlow<Int?> = MutableStateFlow(null)
  private var neverShowFileCountDialog: Boolean = false
  private var _homeEntityCallback: MutableStateFlow<Event<HomeEntityCallback?>?> = MutableStateFlow(null)

  /**
   * The list the screen shows. In this code it is only assigned on the main dispatcher.
   */
  private val _entities = MutableStateFlow<List<UIEntity>>(listOf())

  /**
   * Loading begins during construction, before any interaction callback can reach the ViewModel.
   */
  init {
    getAllEntities()
  }


  override fun duplicateProject(projectUUID: String, isDemo: Boolean) {
    makeProjectCopy(projectUUID, isDemo)
  }

  override fun suggestReload() {
    reloadProjectBrowser()
  }

  private fun makeProjectCopy(projectUUID: String, isDemoProject: Boolean) {
    // Demo projects are never copied; the user gets an info snackbar and no coroutine is launched.
    if (isDemoProject) {
      showInfoSnackBar(R.string.demo_project_restricted_action_message)
      return
    }
    viewModelScope.launch(dispatcherProvider.io) {
      // One timestamp is taken before copying, so the project and all of its canvases get the same
      // created and modified dates.
      val now = DateUtils.getCurrentDateTime()
      val copiedProject = copyProjectAction.invoke(projectUUID)

      if (copiedProject != null) {
        // The resolved copy string is added after a space, so a project named "Kitchen" becomes
        // "Kitchen" plus a space plus that string.
        copiedProject.name = copiedProject.name + " " + textResolver.getString(com.bosch.ptmt.cysano.R.string.copy)
        copiedProject.createdDate = now
        copiedProject.modifiedDate = now
        //Offline only should depend on pro subscription variant
        val isProCloudSubscription = SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant
        // Any subscription that is not a pro cloud variant marks the copy offline-only.
        copiedProject.offlineOnly = !isProCloudSubscription

        // The copy is saved locally before it is added to the list, so the screen never lists a
        // project that was not stored.
        projectRepository.saveLocalProject(copiedProject)
        addProjectCopyToUI(copiedProject)
        logDuplicateProjectEvent(projectUUID, copiedProject.uuid)
      }

      // Runs only when the copy succeeded. Canvases that getOrNull cannot load are skipped without
      // error, and they are re-dated only after the project already appears in the list.
      copiedProject?.canvasReferences()?.forEach { canvasUUID ->
        localCanvasRepository.getLocalCanvas(canvasUUID).getOrNull()?.let {
          it.createdDate = now
          it.modifiedDate = now
          localCanvasRepository.saveLocalCanvas(it)
        }
      }
      // This tracking call runs even when the copy returned null, and then it passes a null uuid.
      TealiumHelper.trackFeature("copy","project","",copiedProject?.uuid)
    }
  }

  private fun showInfoSnackBar(@StringRes infoStringId: Int) {
    _snackBarMessage.value = textResolver.getString(infoStringId)
    _shouldShowInfoSnackbar.value = true
    // The undo action is hidden because this message has nothing to undo.
    _shouldShowUndoAction.value = false
  }

  private suspend fun addProjectCopyToUI(projectModel: ProjectModel) {
    // A missing project name becomes an empty description, and amountOfReferences is the number of
    // canvas references in the copy.
    val uiEntity = UIProjectEntity(
      data = UIEntityData(
        image = thumbnailRepository.getFile(projectModel.imageFilename ?: "")?.path ?: "",
        description = projectModel.name ?: "",
        uuid = projectModel.uuid,
        date = projectModel.modifiedDate,
        iconResId = statusUtils.getProjectIcon(projectModel)
      ),
      amountOfReferences = projectModel.canvasReferences().size
    )

    // The copy is appended and the whole list is re-sorted by the saved sort preference, so three
    // entities plus the copy give four entities in sort order rather than the copy at the end.
    allEntities = allEntities.plus(uiEntity).sortEntities(appSharedPreference)

    // The flow is updated and scrolled on main.immediate, which runs at once instead of
    // re-dispatching when the caller is already on main. The scroll uses the published sorted
    // list, so the target position matches what is shown.
    withContext(dispatcherProvider.main.immediate) {
      _entities.value = allEntities
      tryScrollTo(uuid = projectModel.uuid, sortedEntities = _entities.value)
    }
  }

  private suspend fun logDuplicateProjectEvent(oldUUID: String, newUUID: String) {
    // The event value holds both UUIDs as plain text, for example {oldUUID: a, newUUID: b}.
    saveLogToLocalDbAction.invoke(
      LogData(
        type = "APP_ELEMENT_ACTION",
        event = "COPY_PROJECT",
        event_value = "{oldUUID: $oldUUID, newUUID: $newUUID}"
      )
    )
  }

}
