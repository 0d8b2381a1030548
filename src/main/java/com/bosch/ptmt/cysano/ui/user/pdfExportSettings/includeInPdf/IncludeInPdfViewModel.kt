/*
 * Backs the screen where the user picks which sections go into an exported PDF. Three values are
 * read from the saved state at construction: model type, parent project UUID and a sketch-height
 * warning. onResume caches the stored export model, then publishes the toolbar and the list of
 * switch rows. Each switch tap flips one flag on the cached model, logs an analytics event, saves
 * the model back to the repository and rebuilds the rows. The model type and project lookup decide
 * which rows appear, and the warning text decides whether the wall-view row can be switched on.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.tealium.DataLayerImpl
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.SettingItem
import com.bosch.ptmt.cysano.ui.base.SettingSection
import com.bosch.ptmt.cysano.ui.base.ToFinish
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivityFromHome
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Acts as its own interaction handler for the screen, the toolbar's start and end items and the
 * switch rows. The UI therefore calls straight back into this instance.
 */
class IncludeInPdfViewModel
    /**
     * Only the SavedStateHandle is injected. The export and project repositories, dispatchers,
     * text resolver and navigation come from BaseViewModel.
     */
    @Inject
    constructor(
        private val savedStateHandle: SavedStateHandle,
    ) : BaseViewModel(), IncludeInPdfInteraction,
        MeonToolbarStartItemInteraction, MeonToolbarEndItemInteraction, BoschSwitchRowInteraction {
        // Properties
        private var _exportModel: ExportModel? = null

        // Starts empty, so the UI shows no rows until onResume builds the first list.
        private val _settingSections =
            MutableStateFlow<List<SettingSection>>(emptyList())

        // These are assigned once in init from the saved-state keys, and each stays null when its
        // key is absent.
        private val exportModelType: String?
        private val exportParentProjectUUID: String?
        private var missingSketchHeightWarningText: String?

        val settingSections: StateFlow<List<SettingSection>>
            get() = _settingSections.asStateFlow()

        // Reads the copy cached in onResume, or the repository's current model before that. Reads
        // work before onResume, but the toggles in boschSwitchRowTap write only through the cached
        // copy.
        private val exportModel: ExportModel
            get() = _exportModel ?: exportRepository.getLocalExportModel()

        override fun onResume() {
            super.onResume()
            // The cache must be filled before the rows are built, because setSettingSectionsData
            // reads every flag through exportModel.
            _exportModel = exportRepository.getLocalExportModel()
            setToolbarData()
            setSettingSectionsData()
        }

        // Interfaces
        override fun onStartItemTap() {
            // The back icon closes the screen without any extra save, since every toggle has
            // already saved.
            goTo(ToFinish)
        }

        override fun onEndItemTap() {
            goTo(ToUserAccountActivityFromHome)
        }

        // Only the wall-view row gets a warning, which is the saved-state text. It is null when
        // that key was absent, and null for every other row.
        override fun getSettingSwitchLineWarningText(settingTextRes: Int) =
            when (settingTextRes) {
                R.string.wallViews_label -> missingSketchHeightWarningText
                else -> null
            }

        // The icon is returned for the wall-view row even when its warning text is null, so the UI
        // must decide from the text whether to show it.
        override fun getSettingSwitchLineWarningIconRes(settingTextRes: Int) =
            when (settingTextRes) {
                R.string.wallViews_label -> R.drawable.ic_warning_black
                else -> null
            }

        // Each branch flips one flag and then reports the new value, read back through
        // exportModel. For example, with the cover on, a tap sets it off and sends "Include Cover"
        // with "disabled".
        override fun boschSwitchRowTap(textRes: Int) {
            when (textRes) {
                R.string.cover_label -> {
                    _exportModel?.isCoverIncluded = !exportModel.isCoverIncluded
                    trackCheckedChangeEvent("Include Cover", exportModel.isCoverIncluded)
                }

                R.string.notes -> {
                    _exportModel?.isNotesIncluded = !exportModel.isNotesIncluded
                    trackCheckedChangeEvent("Include Notes", exportModel.isNotesIncluded)
                }

                R.string.objects -> {
                    _exportModel?.isObjectsIncluded = !exportModel.isObjectsIncluded
                    trackCheckedChangeEvent("Include Objects", exportModel.isObjectsIncluded)
                }

                R.string.openings -> {
                    _exportModel?.isOpeningsIncluded = !exportModel.isOpeningsIncluded
                    trackCheckedChangeEvent("Include Openings", exportModel.isOpeningsIncluded)
                }

                R.string.solneZaMeasurementList_label -> {
                    _exportModel?.isMeasurementListIncluded = !exportModel.isMeasurementListIncluded
                    trackCheckedChangeEvent(
                        "Include Measurement List",
                        exportModel.isMeasurementListIncluded,
                    )
                }

                R.string.photos -> {
                    _exportModel?.isPhotosIncluded = !exportModel.isPhotosIncluded
                    trackCheckedChangeEvent("Include Photos", exportModel.isPhotosIncluded)
                }

                R.string.project_details -> {
                    _exportModel?.isProjectDetailsIncluded = !exportModel.isProjectDetailsIncluded
                    trackCheckedChangeEvent(
                        "Include Project Details",
                        exportModel.isProjectDetailsIncluded,
                    )
                }

                R.string.wallViews_label -> {
                    _exportModel?.isWallViewsIncluded = !exportModel.isWallViewsIncluded
                    trackCheckedChangeEvent("Include Wall View", exportModel.isWallViewsIncluded)
                }

                else -> {}
            }

            // The save runs for every tap, even an unknown resource id that changed nothing. get()
            // yields the success value or null, so a failed save is not surfaced here.
            exportRepository.saveLocalExportModel(exportModel).get()
            // The rows are rebuilt from the model, not patched, so the row order and enabled
            // states always follow the same rules as on resume.
            setSettingSectionsData()
        }

        // End Interfaces

        // Methods
        private fun setSettingSectionsData() {
            // Any non-empty warning text fails the check, so the wall-view row is shown disabled
            // and unchecked whatever its stored flag says.
            val isHeightCheckPassed = missingSketchHeightWarningText.isNullOrEmpty()
            // Unknown model types are treated as if they had a project
            val hasProjectRes = if (isValidModelType()) hasProject() else true
            val isSolneZa = exportModelType == "solneZa"

            // The list is assembled in a fixed order. Cover and project details come first if a
            // project exists, then wall views, notes and photos for non-photo-markup types. The
            // measurement list is always shown, and openings and objects close the list for
            // non-photo-markup types.
            viewModelScope.launch(dispatcherProvider.main) {
                val settingSections =
                    listOf(
                        SettingSection(
                            items =
                                buildList {
                                    // Example: a "solneZa" model whose parent is a real
                                    // project gets only three rows: cover, project details and
                                    // measurement list. A null type counts as having a project and
                                    // not as photo markup, so it gets all eight rows.
                                    if (hasProjectRes) {
                                        add(
                                            createSettingItem(
                                                R.string.cover_label,
                                                exportModel.isCoverIncluded,
                                            ),
                                        )
                                        add(
                                            createSettingItem(
                                                R.string.project_details,
                                                exportModel.isProjectDetailsIncluded,
                                            ),
                                        )
                                    }

                                    if (!isSolneZa) {
                                        add(
                                            createSettingItem(
                                                R.string.wallViews_label,
                                                isHeightCheckPassed && exportModel.isWallViewsIncluded,
                                                isHeightCheckPassed,
                                            ),
                                        )
                                        add(
                                            createSettingItem(
                                                R.string.notes,
                                                exportModel.isNotesIncluded,
                                            ),
                                        )
                                        add(
                                            createSettingItem(
                                                R.string.photos,
                                                exportModel.isPhotosIncluded,
                                            ),
                                        )
                                    }

                                    add(
                                        createSettingItem(
                                            R.string.solneZaMeasurementList_label,
                                            exportModel.isMeasurementListIncluded,
                                        ),
                                    )

                                    if (!isSolneZa) {
                                        add(
                                            createSettingItem(
                                                R.string.openings,
                                                exportModel.isOpeningsIncluded,
                                            ),
                                        )
                                        add(
                                            createSettingItem(
                                                R.string.objects,
                                                exportModel.isObjectsIncluded,
                                            ),
                                        )
                                    }
                                },
                        ),
                    )

                _settingSections.value = settingSections
            }
        }

        // Every row shows a toggle, and it is enabled unless the caller passes false. Only the
        // wall-view row does that.
        private fun createSettingItem(
            textRes: Int,
            isChecked: Boolean,
            isEnabled: Boolean = true,
        ) = SettingItem(
            textRes,
            isSwitchChecked = isChecked,
            isEnabled = isEnabled,
            shouldShowSwitch = true,
        )

        // A null type, or any string other than the four listed ones, is invalid. This affects
        // both the toolbar icon and the project check.
        private fun isValidModelType() =
            exportModelType?.run {
                when (this) {
                    "canvas",
                    "sketch",
                    "project",
                    "solneZa",
                    -> true
                    else -> false
                }
            } ?: false

        private fun trackCheckedChangeEvent(
            action: String,
            isChecked: Boolean,
        ) {
            // The event sends the action label with "enabled" or "disabled" under a fixed screen
            // name. The 0 passed to DataLayerImpl is the same for every switch.
            val onOff = if (isChecked) "enabled" else "disabled"
            val event =
                DataLayerImpl(action, onOff, 0)
            TealiumHelper.trackEvent(
                "Screen - Export Settings",
                event.data,
            )
        }

        private fun setToolbarData() {
            // The menu icon is set only for recognised model types, and every other type gets 0 as
            // the end image resource.
            val endImgRes =
                if (isValidModelType()) R.drawable.ic_menu else 0

            viewModelScope.launch(dispatcherProvider.main) {
                _meonToolbarData.value =
                    MeonToolbarData(
                        title = textResolver.getString(R.string.title_includeInPDF),
                        startIconRes = R.drawable.toolbar_back_button,
                        endIconRes = endImgRes,
                    )
            }
        }

        /**
         * Determines whether the current model type has an associated project.
         *
         * A model is considered to "have a project" if:
         * - The export model type is explicitly "project", OR
         * - The parent project UUID is set and points to a real (non-home-workspace) project in local storage.
         */
        fun hasProject(): Boolean =
            when {
                // The "project" type short-circuits without touching the repository, even when no
                // parent UUID was passed.
                exportModelType == "project" -> true

                // With no parent UUID there is nothing to look up, so this counts as no project.
                exportParentProjectUUID == null -> false

                else ->
                    when (val projectRes = projectRepository.getLocalProject(exportParentProjectUUID)) {
                        is Ok -> projectRes.value.let { it != null && !it.isHomeWorkspace }
                        is Err -> {
                            // A failed read is logged as a warning with the UUID and then treated
                            // as no project, so the cover and project-details rows are hidden.
                            Logger.w(
                                String.format(
                                    "Failed to read project with UUID: %s",
                                    exportParentProjectUUID,
                                ),
                            )
                            false
                        }
                    }
            }

        // End Methods

        init {
            // These keys are read once in init. The warning text is never changed afterwards, so
            // the wall-view row stays in the same enabled state for the life of this ViewModel.
            exportModelType = savedStateHandle.get("EXPORT_MODEL_TYPE")
            exportParentProjectUUID = savedStateHandle.get("EXPORT_PARENT_PROJECT_UUID")
            missingSketchHeightWarningText =
                savedStateHandle.get("EXPORT_MISSING_SKETCH_HEIGHT_WARNING_TEXT")
        }
    }
