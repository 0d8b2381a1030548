/*
 * Runs the trash screen: on every resume it loads trashed canvases and projects, permanently
 * deletes any whose retention period has run out, sorts the rest and publishes them through
 * `entities`. The load also updates the toolbar, the retention-days label and the optional pro
 * upsell dialog. Toolbar taps, bottom sheet items and dialog buttons lead to restore, delete-one
 * or delete-all actions. A successful restore runs the full load again, so the list is always
 * rebuilt from the repositories and never edited in place.
 */
package com.bosch.ptmt.cysano.ui.trash

import androidx.lifecycle.viewModelScope
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.trash.canvas.LoadLocalTrashCanvasEntitiesAction
import com.bosch.ptmt.cysano.functionality.trash.project.LoadLocalTrashProjectEntitiesAction
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import com.bosch.ptmt.cysano.ui.base.ToFinish
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionActivity
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivityFromHome
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity
import com.bosch.ptmt.cysano.ui.base.model.ShowBoschAlertDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarContextInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import com.bosch.ptmt.cysano.ui.home.helpers.BottomSheetItemProvider
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.sort.sortEntities
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrashViewModel @Inject constructor(
    private val loadLocalTrashCanvasEntitiesAction: LoadLocalTrashCanvasEntitiesAction,
    private val loadLocalTrashProjectEntitiesAction: LoadLocalTrashProjectEntitiesAction
) : BaseViewModel(), TrashInteraction, BottomSheetDialogInteraction, MeonToolbarStartItemInteraction,
    MeonToolbarEndItemInteraction,
    MeonToolbarContextInteraction {
    /**
     * Set only by `dismiss`, so once the pro dialog is closed it is not shown again on later
     * resumes of this same instance.
     */
    private var isTrashProDialogSeen: Boolean = false
    /**
     * Shared mutable holder: toolbar data and bottom sheet data are written into this object in
     * place and then pushed to the flows.
     */
    private var uiItem = TrashUiItem()

    private val _entities = MutableStateFlow<List<UIEntity>>(listOf())
    val entities: StateFlow<List<UIEntity>> get() = _entities.asStateFlow()

    /**
     * Starts at the non-pro value and is switched to the pro value during each load; it only feeds
     * the label and is not used by the expiry filter.
     */
    private val _deletedAfterXDays = MutableStateFlow(DEFAULT_DELETE_AFTER_DAYS)
    val deletedAfterXDays get() = _deletedAfterXDays.asStateFlow()

    protected val _shouldShowTrashProDialog = MutableStateFlow(false)
    val shouldShowTrashProDialog = _shouldShowTrashProDialog.asStateFlow()

    protected val _proTrashDialogData = MutableStateFlow<TrashProDialogData?>(null)
    val proTrashDialogData = _proTrashDialogData.asStateFlow()


    /**
     * Reloading on every resume means items restored or expired while the screen was away are
     * picked up.
     */
    override fun onResume() {
        loadEntities()
    }

    private fun loadEntities() {
        // Runs on IO because the expiry filter below performs repository hard deletes while
        // building the list.
        viewModelScope.launch(Dispatchers.IO) {
            // Each `async` is awaited at once, so the canvas load finishes before the project load
            // starts.
            val canvasUiEntities = async {
                loadLocalTrashCanvasEntitiesAction.invoke()
            }.await()

            val projectUiEntities = async {
                loadLocalTrashProjectEntitiesAction.invoke()
            }.await()

            // Canvases are added before projects, but that order is then replaced by
            // `sortEntities`.
            val entityList = mutableListOf<UIEntity>().apply {
                addAll(filterAndUpdateEntitiesForHardDelete(canvasUiEntities))
                addAll(filterAndUpdateEntitiesForHardDelete(projectUiEntities))
            }.toList()

            val sortedEntities = sortEntities(entityList)

            // An empty trash requests navigation away from this IO coroutine, yet the state
            // updates below still run and publish the empty list.
            if (sortedEntities.isEmpty()) {
                goTo(ToFinish)
            }
            // Flow and toolbar writes are switched to Main, while the live data uses `postValue`.
            withContext(Dispatchers.Main) {
                _deletedAfterXDays.value = if (encryptedSharedPreference.isProAccount) PRO_DELETE_AFTER_DAYS else DEFAULT_DELETE_AFTER_DAYS
                // The dialog is considered only while it has not been dismissed in this instance
                // and the purchase checks pass; whether it shows then depends on the stored
                // preference that `donTShowThisAgain` clears.
                if (!isTrashProDialogSeen && isTrashProDialogAllowed()) {
                    _shouldShowTrashProDialog.value = appSharedPreference.shouldShowTrashProDialog
                    _proTrashDialogData.value = uiItem.trashProDialogData
                }
                uiItem.meonToolbarData = MeonToolbarData(
                    textResolver.getString(R.string.trash_label),
                    startIconRes = R.drawable.toolbar_back_button,
                    contextIconRes = R.drawable.ic_more,
                    endIconRes = R.drawable.ic_menu
                )
                _meonToolbarData.value = uiItem.meonToolbarData
                _entities.value = sortedEntities
                _modelLiveData.postValue(ResultUiModel(uiItem))

            }
        }
    }

    /**
     * All checks must hold: store products are available, none of the three pro SKUs is purchased,
     * and the stored subscription type is not a pro cloud variant.
     */
    private fun isTrashProDialogAllowed(): Boolean {
        return encryptedSharedPreference.arePlayStoreProductsAvailable &&
                !encryptedSharedPreference.isProExportPurchaseSku &&
                !encryptedSharedPreference.isProCloudPurchaseSku &&
                !encryptedSharedPreference.isProCloudMultiLicenseSku &&
                !SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant
    }

    /**
     * Sorting moves to the Default dispatcher so that CPU work does not occupy an IO thread.
     */
    private suspend fun sortEntities(entities: List<UIEntity>): List<UIEntity> =
        withContext(Dispatchers.Default) {
            entities.sortEntities(appSharedPreference)
        }

    override fun onStartItemTap() {
        goTo(ToFinish)
    }

    override fun onEndItemTap() {
        goTo(ToUserAccountActivityFromHome)
    }

    /**
     * Only the title and items of the shared sheet data are replaced here; any other fields keep
     * their previous values.
     */
    override fun onContextItemTap() {
        _shouldShowBottomSheetDialog.value = true
        _bottomSheetDialogData.value = uiItem.bottomSheetDialogData.apply {
            title = textResolver.getString(R.string.trash_deletedItems)
            items = BottomSheetItemProvider.createTrashBinContextMenuItems()
        }
    }

    /**
     * `sheetType` is not used; the title falls back to an empty string when the entity has no
     * data.
     */
    override fun openBottomSheetDialog(entity: UIEntity, sheetType: BottomSheetType) {
        _shouldShowBottomSheetDialog.value = true
        _bottomSheetDialogData.value = uiItem.bottomSheetDialogData.apply {
            this.entity = entity
            title = entity.data?.name ?: ""
            items =
                BottomSheetItemProvider.createTrashBinSheetItems()
        }
    }

    override fun dismissBottomSheetDialog(sheetType: BottomSheetType?) {
        _shouldShowBottomSheetDialog.value = false
        _bottomSheetDialogData.value = null
    }

    /**
     * The sheet is closed first, then the action is chosen by the clicked item's string resource
     * id. Restore and delete-one do nothing when `entity` is null, delete-all ignores it, and
     * unknown ids do nothing.
     */
    override fun onBottomSheetItemClicked(
        textRes: Int,
        sheetType: BottomSheetType,
        entity: UIEntity?
    ) {
        dismissBottomSheetDialog(sheetType)

        when (textRes) {
            R.string.button_restore -> entity?.let { restoreEntity(it) }
            R.string.button_deletePermanently -> entity?.let { showDeleteDialog(it) }
            R.string.systemPopup_deleteRoom_deleteAll -> showDeleteAllDialog()

        }
    }

    /**
     * Hides the dialog for this instance only; the stored preference is left as it is.
     */
    override fun dismiss() {
        isTrashProDialogSeen = true
        _shouldShowTrashProDialog.value = false
        _proTrashDialogData.value = null
    }

    override fun upgradeToPro() {
        dismiss()
        goTo(ToSubscriptionActivity())
    }

    /**
     * Clearing the preference makes every later load set the show flag to false.
     */
    override fun donTShowThisAgain() {
        dismiss()
        appSharedPreference.shouldShowTrashProDialog = false
    }

    /**
     * A missing data object gives an empty uuid; entity types other than the two handled here are
     * ignored.
     */
    private fun restoreEntity(entity: UIEntity) {
        val uuid = entity.data?.uuid ?: ""
        when (entity) {
            is UIProjectEntity -> {
                restoreProjectEntity(uuid)
            }

            is UICanvasEntity -> {
                restoreCanvasEntity(uuid)
            }
        }

    }

    /**
     * Restore takes two steps: restore the canvas locally, then attach it to an internal project
     * using the uuid and modified date of the returned model. The list reloads only when both
     * steps succeed; a failure at either step is only logged at info level.
     */
    private fun restoreCanvasEntity(canvasUUID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = localCanvasRepository.restoreLocalCanvas(canvasUUID)) {
                is Ok -> {
                    val model = result.value
                    when (val projectResult = projectRepository.restoreCanvasToInternalProject(
                        model?.uuid ?: "",
                        model?.modifiedDate ?: ""
                    )) {
                        is Ok -> {
                            projectResult.value
                            loadEntities()
                        }

                        is Err -> {
                            Logger.i(projectResult.error.message)
                        }
                    }
                }

                is Err -> {
                    Logger.i(result.error.message)
                }
            }
        }
    }

    /**
     * On success the list is reloaded, which starts a new coroutine rather than waiting in this
     * one.
     */
    private fun restoreProjectEntity(projectUUID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = projectRepository.restoreLocalProject(projectUUID)) {
                is Ok -> {
                    result.value
                    loadEntities()
                }

                is Err -> {
                    Logger.i(result.error.message)
                }
            }
        }
    }

    private fun deletePermanentlyEntity(entity: UIEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The deletion job gets this view model as an argument and runs on IO.
            deletePermanentlyEntityJob(entity, this@TrashViewModel)
        }
    }

    private fun deletePermanentlyAllEntities() {
        // The list is captured before launching, so the delete covers exactly the items shown when
        // the dialog was confirmed.
        val deleteableItems = entities.value

        viewModelScope.launch(Dispatchers.IO) {
            deletePermanentlyAllEntitiesJob(deleteableItems, this@TrashViewModel)
        }
    }

    /**
     * For each entity the remaining retention days are computed from its uuid, modified date and
     * pro status. A negative value counts as expired: the entity is hard-deleted from its
     * repository and left out of the result. Any other value, zero included, is written onto the
     * entity's data and the same instance is kept. For example, -1 removes a canvas, while 3 keeps
     * it with `daysUntilDeleted` = 3.
     */
    private suspend fun filterAndUpdateEntitiesForHardDelete(entities: List<UIEntity>): List<UIEntity> {
        return entities.mapNotNull { entity ->
            // Entities without data are dropped from the list
            val data = entity.data ?: return@mapNotNull null
            val entityUuid = data.uuid
            // The modified date is passed to the date helper as its string form.
            val modifiedDate = data.date.toString()
            val isProAccount = encryptedSharedPreference.isProAccount
            val retentionDays = DateUtils.getRemainingRetentionDays(
                entityUUID = entityUuid,
                entityModifiedDate = modifiedDate,
                isProAccount
            )

            when {
                // The `when` on entity type does nothing for other types, but those are still
                // dropped because `null` follows.
                retentionDays < 0 -> {
                    when (entity) {
                        is UICanvasEntity -> localCanvasRepository.hardDeleteLocalCanvas(
                            entityUuid
                        )

                        is UIProjectEntity -> projectRepository.hardDeleteLocalProjectWithReferences(
                            entityUuid
                        )
                    }
                    null
                }

                else -> {
                    // `apply` changes the data object of the loaded entity, so the returned item
                    // is the same instance, now holding its day count.
                    entity.apply { data.daysUntilDeleted = retentionDays.toInt() }
                }
            }

        }
    }

    /**
     * The title differs for projects and for everything else. The left button runs the single
     * permanent delete, the right button does nothing, and the dialog cannot be cancelled by
     * tapping outside.
     */
    private fun showDeleteDialog(entity: UIEntity) {
        _userRequestLiveData.value = ShowBoschAlertDialog(
            type = BoschAlertDialog.Type.Warning,
            titleRes = if (entity is UIProjectEntity) R.string.should_delete_project else R.string.title_deleteWorkspace,
            headlineRes = R.string.warning_0,
            content = textResolver.getString(
                R.string.dialog_doYouReallyWantToDeleteX,
                entity.data?.name ?: ""
            ),
            primaryBtnRes = R.string.button_deletePermanently,
            secondaryBtnRes = R.string.cancel,
            isCancelable = false,
            primaryBtnAction = { deletePermanentlyEntity(entity) },
            secondaryBtnAction = {},
            primaryBtnBackgroundTint = R.color.progress_limit_reached
        )
    }

    /**
     * Confirming runs `deletePermanentlyAllEntities`, which deletes the list captured at that
     * moment; cancel does nothing.
     */
    private fun showDeleteAllDialog() {
        _userRequestLiveData.value = ShowBoschAlertDialog(
            type = BoschAlertDialog.Type.Warning,
            titleRes = R.string.dialog_deleteAll,
            content = textResolver.getString(R.string.delete_all_items_warning),
            primaryBtnRes = R.string.systemPopup_deleteRoom_deleteAll,
            headlineRes = R.string.warning_0,
            secondaryBtnRes = R.string.cancel,
            isCancelable = false,
            primaryBtnAction = { deletePermanentlyAllEntities() },
            secondaryBtnAction = {},
            primaryBtnBackgroundTint = R.color.progress_limit_reached
        )
    }

    companion object {
        /**
         * Only the label uses these day counts; the expiry decision comes from the date helper
         * with the account's pro flag.
         */
        private const val DEFAULT_DELETE_AFTER_DAYS = 7
        private const val PRO_DELETE_AFTER_DAYS = 30
    }
}
