/*
 * Home-screen view model that handles the many dialog, toolbar, bottom-sheet and entity interfaces
 * the screen talks to. A mutable HomeUiItem holds the state of each dialog and of the toolbar. An
 * open method fills the matching section of that item and publishes it through a BaseViewModel
 * observable, and the dismiss method resets the flag and sets the data to null. Work that touches
 * storage or actions runs on the io dispatcher and then switches to main.immediate for UI updates.
 * allEntities holds the current entity list, which sorting replaces in place.
 */
package com.bosch.ptmt.cysano.ui.home

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.canvas.local.AddCanvasToProjectAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.CreateDialogItem
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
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
import com.bosch.ptmt.cysano.ui.home.helpers.BottomSheetItemProvider
import com.bosch.ptmt.cysano.utils.decideContactEmail
import com.bosch.ptmt.cysano.utils.sort.initSortDialogItems
import com.bosch.ptmt.cysano.utils.sort.sortEntities
import com.github.michaelbull.result.get
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(private val addCanvasToProjectAction: AddCanvasToProjectAction) : BaseViewModel(), HomeInteraction,
    RenameDialogInteraction, MeonToolbarContextInteraction, MeonToolbarEndItemInteraction,
    MeonToolbarSearchInteraction, MeonToolbarProInteraction, CreateDialogInteraction, CreateProjectInteraction,
    CreateCanvasInteraction, BottomSheetDialogInteraction, ConvertDialogInteraction, MoveDialogInteraction,
    SortDialogInteraction, CanvasEntityInteraction, ConflictResolutionDialogInteraction {
    /**
     * Shared state for every dialog and the toolbar; methods change its sections and then publish
     * those sections, so observers receive parts of this same object.
     */
    private var uiItem = HomeUiItem()
    /**
     * Project that new canvases go into and whose uuid is attached to edit results; while it is
     * null, createCanvas does nothing and editCanvas sends an empty project uuid.
     */
    private var internalProjectModel: ProjectModel? = null
    /**
     * Entity list that onSortOptionSelected reorders with sortEntities before it tells the UI.
     */
    private var allEntities: List<UIEntity> = emptyList()

    override fun createCanvas() {
        internalProjectModel?.let { projectModel ->
            viewModelScope.launch(dispatcherProvider.io) {
                // The result may be null; createCanvasOnMain still receives it as it is, while
                // analytics tracking below is skipped for null.
                val canvasModel = addCanvasToProjectAction(projectModel.uuid)
                // main.immediate runs the block at once when already on the main thread and
                // dispatches to main otherwise.
                withContext(dispatcherProvider.main.immediate) {
                    createCanvasOnMain(canvasModel, projectModel)
                }
                if (canvasModel != null) {
                    TealiumHelper.trackEventSelectContent(
                        "workspace", canvasModel.uuid
                    )
                }
            }
        }
    }

    override fun editCanvas(name: String, uuid: String) {
        uiItem.canvasDataForResult =
            CanvasDataForResult(name, uuid, internalProjectModel?.uuid ?: "")
        // postValue lets this run from any thread and publishes the whole uiItem rather than only
        // the canvas section.
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    override fun openBottomSheetDialog(entity: UIEntity, sheetType: BottomSheetType) {
        // Tablets get false here, so the sheet flag turns on only on phones, although the sheet
        // data below is published on both.
        _shouldShowBottomSheetDialog.value = !isTablet
        // copy keeps the other fields of the previous sheet data; a null entity name becomes an
        // empty string, and the menu items depend on the entity and the feature manager.
        uiItem.bottomSheetDialogData = uiItem.bottomSheetDialogData.copy(
            entityName = entity.data?.name ?: "",
            contentItem = entity,
            selectedSheetType = sheetType,
            showContextDialog = BottomSheetItemProvider.initBottomSheetItems(
                entity, featureManager
            )
        )
        _bottomSheetDialogData.value = uiItem.bottomSheetDialogData
    }

    override fun dismissBottomSheetDialog(sheetType: BottomSheetType?) {
        // sheetType is not used; every dismissal clears both the flag and the data.
        _shouldShowBottomSheetDialog.value = false
        _bottomSheetDialogData.value = null
    }

    override fun onBottomSheetItemClicked(
        textRes: Int, sheetType: BottomSheetType, entity: UIEntity?
    ) {
        // The sheet closes before any action runs, so a dialog opened by the action replaces it,
        // and a textRes that matches no branch only closes the sheet.
        dismissBottomSheetDialog(sheetType)
        when (textRes) {
            R.string.make_copy -> {
                entity?.let {
                    makeACopy(entity)
                }
            }
            R.string.rename_0 -> {
                entity?.let {
                    openRenameDialog(entity)
                }
            }
            R.string.share_0 -> {
                entity?.let {
                    share(entity, sheetType)
                }
            }
            R.string.move_0 -> {
                entity?.let {
                    openMoveDialog(entity)
                }
            }
            R.string.action_moveToTrash -> {
                entity?.let { moveToTrash(it) }
            }
            R.string.share_as_pdf -> {
                // PDF and CAD sharing apply only to canvases; for a project or a null entity, the
                // safe cast gives null and return leaves the method.
                shareAsPDF(entity as? UICanvasEntity ?: return)
            }
            R.string.share_as_x -> {
                shareAsCAD(entity as? UICanvasEntity ?: return)
            }
        }
    }

    private fun makeACopy(entity: UIEntity) {
        // A missing data object gives an empty uuid, and entities that are neither canvas nor
        // project are ignored.
        val uuid = entity.data?.uuid ?: ""
        when (entity) {
            is UICanvasEntity -> {
                makeCanvasCopy(uuid)
            }
            is UIProjectEntity -> {
                makeProjectCopy(uuid, entity.data.isDemo)
            }
        }
    }

    override fun openSortDialog() {
        _shouldShowSortDialog.value = true
        // Items are rebuilt from the stored preference on every open, so the highlighted option
        // matches the saved sort.
        uiItem.sortDialogData.items = initSortDialogItems(appSharedPreference)
        _sortDialogData.value = uiItem.sortDialogData
    }

    override fun dismissSortDialog() {
        _shouldShowSortDialog.value = false
        _sortDialogData.value = null
    }

    override fun onSortOptionSelected(textRes: Int) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Maps the chosen label to its stored sort key; any unknown label falls back to date
            // ascending, the same as editing_date_ascending.
            val sortingString = when (textRes) {
                R.string.name_ascending -> {
                    (AppSharedPreference.SortingType.NAME_ASCENDING).value
                }
                R.string.name_descending -> {
                    (AppSharedPreference.SortingType.NAME_DESCENDING).value
                }
                R.string.editing_date_descending -> {
                    (AppSharedPreference.SortingType.DATE_DESCENDING).value
                }
                R.string.editing_date_ascending -> {
                    (AppSharedPreference.SortingType.DATE_ASCENDING).value
                }
                else -> {
                    (AppSharedPreference.SortingType.DATE_ASCENDING).value
                }
            }
            // Saved before sorting because sortEntities reads the order from appSharedPreference;
            // swapping these steps would sort by the old setting.
            appSharedPreference.setSort(sortingString)
            TealiumHelper.trackFeature(
                "sort",
                "home",
                textResolver.getString(textRes),
                ""
            )
            allEntities = sortEntities(allEntities, appSharedPreference)

            withContext(dispatcherProvider.main.immediate) {
                // Runs on main only after allEntities has been re-sorted on the io dispatcher.
                updateSortedEntities(textRes)
            }
        }
    }

    private fun initSwitchPlanDialog(): ExpiryDialogData {
        // kotlin-result get returns null for an error, so a failed lookup leaves the project name
        // empty through orEmpty.
        val demoProject = projectRepository.getLocalDemoProject().get()
        return ExpiryDialogData(
            contactEmail = encryptedSharedPreference.decideContactEmail(),
            projectName = demoProject?.name.orEmpty(),
        )
    }

    /**
     * expiryDateDays defaults to -1 when the caller passes no day count.
     */
    private fun initExpiryTrialDialog(expiryDateDays: Int = -1): ExpiryDialogData {
        return ExpiryDialogData(
            headline = R.string.expiry_headline_yourProTrialExpiresIn,
            text = R.string.expiry_text_yourProTrialExpiresIn,
            bulletPoints = setOf(
                R.string.five_gb_cloud_storage,
                R.string.no_limit_on_creation_of_projects_and_workspaces,
                R.string.pdf_export_with_own_company_logo
            ),
            expiryDateDays = expiryDateDays
        )
    }

    // Consumes the one-time pro-to-free switch flag and clears the stored subscription data.
    private fun isSubscriptionPlanSwitch(): Boolean {
        // Example: with the flag true and a logged-in user, the flag and the two stored values are
        // cleared and true is returned; a second call then returns false. While logged out, the
        // flag is kept for a later check.
        return if (appSharedPreference.showProToFreePlanSwitch &&
            authRepository.isUserLoggedIn()
        ) {
            appSharedPreference.showProToFreePlanSwitch = false
            encryptedSharedPreference.setProCloudPeriod("")
            encryptedSharedPreference.setInAppPurchaseSku("")
            true
        } else {
            false
        }
    }

    override fun gotIt() {
        // Rebuilds the toolbar from the current plan state but keeps isSearch, so an open search
        // survives closing the expiry dialog.
        uiItem.meonToolbarData = MeonToolbarData(
            title = decideToolbarTitle(),
            proLabelBackgroundRes = decideProLabelBackground(),
            proLabelTextRes = decideProLabelTitle(),
            navigationIconRes = R.drawable.ic_search,
            endItemRes = R.drawable.ic_menu,
            isSearch = uiItem.meonToolbarData.isSearch
        )
        _meonToolbarData.value = uiItem.meonToolbarData
        _shouldShowExpiryDialog.value = false
        _expiryDialogData.value = null
    }

    override fun signUp() {
        // Same steps as gotIt: refresh the toolbar, keep the search state and close the expiry
        // dialog.
        uiItem.meonToolbarData = MeonToolbarData(
            title = decideToolbarTitle(),
            proLabelBackgroundRes = decideProLabelBackground(),
            proLabelTextRes = decideProLabelTitle(),
            navigationIconRes = R.drawable.ic_search,
            endItemRes = R.drawable.ic_menu,
            isSearch = uiItem.meonToolbarData.isSearch
        )
        _meonToolbarData.value = uiItem.meonToolbarData
        _shouldShowExpiryDialog.value = false
        _expiryDialogData.value = null
    }

    override fun openCreateDialog() {
        _shouldShowCreateDialog.value = true
        // Item set is rebuilt on every open: one entry creates a project and the other a
        // workspace.
        uiItem.createDialogData.items = initCreateDialogItems()
        _createDialogData.value = uiItem.createDialogData
    }

    override fun dismissCreateDialog() {
        _shouldShowCreateDialog.value = false
        _createDialogData.value = null
    }

    private fun initCreateDialogItems(): Set<CreateDialogItem> {
        return setOf(
            CreateDialogItem(R.drawable.ic_icon_document_blue, R.string.project),
            CreateDialogItem(R.drawable.ic_canvas_blue, R.string.workspace),
        )
    }

}
