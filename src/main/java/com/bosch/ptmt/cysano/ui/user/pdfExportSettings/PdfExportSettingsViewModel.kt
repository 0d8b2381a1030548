/*
 * Backs the export settings screen, turning the stored export model and navigation arguments into
 * a toolbar, a company-logo row state and a list of setting sections that the UI observes as state
 * flows. Navigation arguments are read once from the saved state in init. Each resume reloads the
 * local export model and rebuilds the toolbar, the logo details and then the sections. Row taps
 * either write an option into the export model, save it and rebuild the sections, or emit one-shot
 * events and navigation targets. The preview path first checks for photo images still waiting to
 * download and for sketches that lack a wall height, then packs the model's flags into export
 * parameters and emits a preview event.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.CompanyLogo
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserMeasData
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.pdf.PDFRepository
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.getFullyQualifiedName
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.model.project.getCanvases
import com.bosch.ptmt.cysano.pdf.PdfExportParams
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.SettingItem
import com.bosch.ptmt.cysano.ui.base.SettingSection
import com.bosch.ptmt.cysano.ui.base.ToFinish
import com.bosch.ptmt.cysano.ui.base.ToIncludeInPdf
import com.bosch.ptmt.cysano.ui.base.ToLogoSelectionActivity
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivityFromHome
import com.bosch.ptmt.cysano.ui.base.model.ShowBoschAlertDialog
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountryCodes
import com.bosch.ptmt.cysano.ui.user.account.UserAccountInteraction
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.enums.CADSetting
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.events.PdfExportSettingsEvents
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.ThumbnailUtils
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements several row, toolbar and switch interaction interfaces, so all taps on this screen
 * arrive here and are dispatched by string resource id.
 */
@HiltViewModel
class PdfExportSettingsViewModel @Inject constructor(
    private val localUserRepository: UserRepository,
    private val pdfRepository: PDFRepository,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel(),
    PdfExportSettingsInteraction,
    MeonToolbarStartItemInteraction,
    MeonToolbarEndItemInteraction,
    UserAccountInteraction,
    BoschSwitchRowInteraction {
    /**
     * Stays null until the first resume loads the model; until then the getter below falls back to
     * the repository's local export model property.
     */
    private var _exportModel: ExportModel? = null
    /**
     * Every section builder and preview step reads the model through this getter, so they see the
     * model loaded in onResume once it exists.
     */
    private val exportModel: ExportModel
        get() = _exportModel ?: exportRepository.getLocalExportModel()

    /**
     * The local export settings as the screen found them on its first start. The view model
     * outlives a rotation, so the recreated screen restores this same copy when it closes.
     */
    var localExportSettings: ExportModel? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Posted with true from a background coroutine whenever a logo file has been resolved, telling
     * observers to refresh the logo image.
     */
    private val _updateLogoState = MutableLiveData<Boolean>()
    val updateLogoState: LiveData<Boolean>
        get() = _updateLogoState

    /**
     * Holds the preview button text resource, or null when the export model type cannot be
     * previewed.
     */
    private val _showPreviewTextRes = MutableStateFlow<Int?>(null)
    val showPreviewTextRes = _showPreviewTextRes.asStateFlow()

    /**
     * Receives the decoded company logo when the image decodes; a failed decode leaves the
     * previous bitmap in place.
     */
    private var imageBitmap: Bitmap? = null
    /**
     * Starts from a default instance; a null value means the logo row details are hidden, and
     * because every later update uses a safe copy, the value stays null once it is set to null.
     */
    private val _companyLogoDetailsData = MutableStateFlow<CompanyLogoDetailsData?>(CompanyLogoDetailsData())
    val companyLogoDetailsData = _companyLogoDetailsData.asStateFlow()

    /**
     * Replaced as a whole list each time the sections are rebuilt, never changed in place.
     */
    private val _settingSections: MutableStateFlow<List<SettingSection>> = MutableStateFlow(emptyList())
    val settingSections get() = _settingSections.asStateFlow()

    /**
     * A shared flow with no replay, so an event emitted while nothing is collecting is dropped
     * rather than delivered later.
     */
    internal val _eventFlow = MutableSharedFlow<PdfExportSettingsEvents>()
    val eventFlow = _eventFlow.asSharedFlow()

    /**
     * These navigation arguments are read once in init, so later writes to the saved state handle
     * do not reach them.
     */
    private val exportModelUUID: String?
    private val exportModelType: String?
    private val exportModelName: String?
    private val exportParentProjectUUID: String?
    private val exportParentWorkspaceUUID: String?
    private val shouldShowEuDataAct: Boolean
    private val exportShowCadSettings: Boolean

    /**
     * Declared above init because property initializers and init blocks run in the order they
     * appear, and init reads this value as the fallback.
     */
    internal val DEFAULT_LOCAL_SETTINGS: Boolean = true
    val useLocalSettings: Boolean

    init {
        // Each key may be absent; the string arguments then stay null, and later code treats a
        // null UUID, type or name as nothing to check.
        exportModelUUID = savedStateHandle.get<String>("EXPORT_MODEL_UUID")
        exportModelType = savedStateHandle.get<String>("EXPORT_MODEL_TYPE")
        exportModelName = savedStateHandle.get<String>("EXPORT_MODEL_NAME")
        exportParentProjectUUID = savedStateHandle.get<String>("EXPORT_PARENT_PROJECT_UUID")
        exportParentWorkspaceUUID = savedStateHandle.get<String>("EXPORT_PARENT_WORKSPACE_UUID")
        // A missing flag means the EU data act row is never offered, whatever the user's country.
        shouldShowEuDataAct = savedStateHandle.get<Boolean>("EXPORT_SHOULD_SHOW_EU_DATA_ACT") ?: false
        // Decides both the toolbar title and whether the CAD export section is built.
        exportShowCadSettings = savedStateHandle.get<Boolean>("EXPORT_SHOW_CAD_SETTINGS") ?: false
        // Falls back to the default above when the argument is missing.
        useLocalSettings = savedStateHandle.get<Boolean>("EXPORT_USE_LOCAL_SETTINGS") ?: DEFAULT_LOCAL_SETTINGS
    }

    /**
     * Runs on every return to the screen, so the rows show the export model as it is currently
     * stored rather than a copy from the first visit.
     */
    override fun onResume() {
        super.onResume()
        // Must come first because every step below reads the model through the exportModel getter.
        _exportModel = exportRepository.getLocalExportModel()
        // For example, a type of "project" shows the preview text, while a null or unknown type
        // clears it so the preview option is hidden.
        _showPreviewTextRes.value = if (isValidModelType()) R.string.show_preview else null
        setToolbarData()
        // Runs before the sections are rebuilt because the first section reads the logo details to
        // decide whether the switch is enabled and the details are shown.
        setLogoDetailsData()
        setSettingSectionsData()
        // Records a screen view for analytics each time the screen resumes.
        TealiumHelper.trackView("Settings - Export Settings")
    }

    /**
     * Only these four export types get a preview button and a toolbar menu icon; any other value,
     * including null, gets neither.
     */
    private fun isValidModelType(): Boolean =
        when (exportModelType) {
            "canvas",
            "sketch",
            "project",
            "solneZa" -> true

            else -> false
        }

    override fun onStartItemTap() {
        // The start toolbar item closes the screen.
        goTo(ToFinish)
    }

    override fun onEndItemTap() {
        goTo(ToUserAccountActivityFromHome)
    }

    /**
     * Every branch runs in a main-thread coroutine because emitting to the event flow suspends and
     * navigation must happen on the main thread.
     */
    override fun onSettingItemClick(textRes: Int) {
        viewModelScope.launch(dispatcherProvider.main) {
            when (textRes) {
                // Customize export settings
                R.string.dxf_2d -> updateDefaultCadExportSettings(CADSetting.DXF_2D)
                // Both CAD rows act as a radio pair: a tap stores that option and rebuilds the
                // section, so exactly the tapped row shows as selected.
                R.string.dxf_3d -> updateDefaultCadExportSettings(CADSetting.DXF_3D)

                // Units and formatting
                R.string.unit_for_length -> _eventFlow.emit(PdfExportSettingsEvents.UnitForLength)
                // Unit and formatting rows only emit an event; they change nothing here, and their
                // new values show up when onResume reloads the model.
                R.string.unit_for_area -> _eventFlow.emit(PdfExportSettingsEvents.UnitForArea)
                R.string.unit_for_volume -> _eventFlow.emit(PdfExportSettingsEvents.UnitForVolume)
                R.string.decimal_place -> _eventFlow.emit(PdfExportSettingsEvents.DecimalPlaces)
                R.string.rounding -> _eventFlow.emit(PdfExportSettingsEvents.Rounding)

                // More
                R.string.legal_euDataAct -> _eventFlow.emit(PdfExportSettingsEvents.EuDataAct)
                // Image quality is handled the same way as the unit rows, through a one-shot
                // event.
                R.string.customizeExport_imageQuality -> _eventFlow.emit(PdfExportSettingsEvents.ImageQuality)

                // The missing-height lookup may call back from an IO coroutine, so navigation is
                // relaunched on the main dispatcher before it runs.
                R.string.title_includeInPDF ->
                    getMissingSketchHeightWarningText { missingSketchHeightWarningText ->
                        viewModelScope.launch(dispatcherProvider.main) {
                            goTo(
                                ToIncludeInPdf(
                                    modelType = exportModelType,
                                    parentProjectUUID = exportParentProjectUUID,
                                    missingSketchHeightWarningText = missingSketchHeightWarningText
                                )
                            )
                        }
                    }

                // Opens logo selection with the current logo URI, or with the default drawable URI
                // when no logo image has been resolved yet.
                R.string.edit_logo -> goTo(
                    ToLogoSelectionActivity(
                        uri = companyLogoDetailsData.value?.imageUri ?: getDefaultLogoUri()
                    )
                )
            }
        }
    }

    /**
     * Only the company-logo switch is handled; taps on any other switch row are ignored.
     */
    override fun boschSwitchRowTap(textRes: Int) {
        when (textRes) {
            R.string.pdfExport_useCompanyLogo -> {
                onUseCompanyLogoSwitchTapped()
            }
        }
    }

    private fun setToolbarData() {
        // Uses 0 instead of a drawable id when the model type cannot be previewed.
        val toolbarEndIconRes = if (isValidModelType()) R.drawable.ic_menu else 0

        // Screens that show CAD settings get the general export title, while all others get the
        // PDF-specific title.
        val toolbarTitleRes = if (exportShowCadSettings) {
            R.string.export_settings
        } else R.string.pdf_export_settings

        // The toolbar state is set in a main-thread coroutine, even though everything else in this
        // method runs on the caller's thread.
        viewModelScope.launch(dispatcherProvider.main) {
            _meonToolbarData.value = MeonToolbarData(
                textResolver.getString(toolbarTitleRes),
                endIconRes = toolbarEndIconRes,
                endTextRes = R.string.done
            )
        }
    }

    /**
     * Maps the three pro-feature states to logo row state: when enabled, the switch is usable and
     * the icon shows whether the logo is included; when restricted, the switch is disabled and
     * shows a lock; otherwise the details are cleared.
     */
    private fun setLogoDetailsData() {
        when {
            featureManager.proFeature.isEnabled -> {
                val itemEnabled = true
                _companyLogoDetailsData.value = _companyLogoDetailsData.value?.copy(
                    isSwitchEnabled = itemEnabled,
                    logoIconCoverRes = if (exportModel.isCompanyLogoIncluded) {
                        // An icon id of 0 is used while the logo is included, and the disabled
                        // icon is used while it is excluded.
                        0
                    } else {
                        R.drawable.watch_off_disabled
                    }
                )
            }

            featureManager.proFeature.isRestricted -> {
                val itemEnabled = false

                _companyLogoDetailsData.value = _companyLogoDetailsData.value?.copy(
                    isSwitchEnabled = itemEnabled,
                    logoIconCoverRes = R.drawable.lock_closed
                )
            }

            else -> {
                // Clearing to null hides the logo details and disables the switch in
                // createFirstHeaderlessSection.
                _companyLogoDetailsData.value = null
            }
        }
    }

    /**
     * Changes only the shown file name; the URI, icon and switch state are kept.
     */
    fun updateCompanyLogoData(fileName: String) {
        viewModelScope.launch(dispatcherProvider.main) {
            _companyLogoDetailsData.value = _companyLogoDetailsData.value?.copy(
                fileName = fileName
            )
        }
    }

    /**
     * Flips the logo flag on the loaded model, saves it, updates the row icon to match and
     * rebuilds the sections so the switch shows the new value.
     */
    private fun onUseCompanyLogoSwitchTapped() {
        // The new value is read back through the getter right after this line, so the icon and the
        // tracking below follow the flipped state.
        _exportModel?.isCompanyLogoIncluded = !exportModel.isCompanyLogoIncluded
        exportRepository.saveLocalExportModel(exportModel)
        if (exportModel.isCompanyLogoIncluded) {
            viewModelScope.launch(dispatcherProvider.main) {
                _companyLogoDetailsData.value = _companyLogoDetailsData.value?.copy(logoIconCoverRes = 0)
            }
            // Feature usage is tracked only when the logo is turned on, not when it is turned off.
            TealiumHelper.trackFeatureAccess(
                "enabled",
                "use_logo_image",
                "logo",
                true
            )
        } else {
            viewModelScope.launch(dispatcherProvider.main) {
                _companyLogoDetailsData.value = _companyLogoDetailsData.value?.copy(logoIconCoverRes = R.drawable.watch_off_disabled)
            }
        }
        // Needed because the switch's on state in the first section comes from the model, not from
        // the logo details.
        setSettingSectionsData()
    }

    /**
     * For example, tapping the 3D row stores the 3D option value, and the rebuilt CAD section then
     * marks only the 3D row as selected.
     */
    private fun updateDefaultCadExportSettings(cadSetting: CADSetting) {
        _exportModel?.defaultCadOption = cadSetting.value
        // Saves the model before the rebuild so the stored model and the rows agree.
        exportRepository.saveLocalExportModel(exportModel).get()
        setSettingSectionsData()
    }

    /**
     * Builds the sections on the IO dispatcher and publishes them on the main dispatcher,
     * replacing the whole list at once.
     */
    private fun setSettingSectionsData() {
        // The country is read from preferences on the caller's thread, before switching
        // dispatchers, and decides whether the More section exists.
        val countryCode = CountryCodes.getCountryCode(appSharedPreference.userSelectedCountry)

        // Copies the type into a local value so the background coroutine works with a fixed value.
        val exportModelType = exportModelType
        viewModelScope.launch(dispatcherProvider.io) {
            // First section:
            val firstSectionWithHeader = createFirstHeaderlessSection()
            // Photo markups get no units section, so a photo markup on a screen without CAD
            // settings in a non-EU country ends up with just the first section.
            val unitAndFormattingSection = createUnitsAndFormattingSection(
                exportModelType == "solneZa",
            )
            // Export settings
            val cadExportSection = createCadExportSection()
            // More
            val moreSection = createMoreSection(countryCode)

            // Immediate main dispatching publishes the list without another dispatch hop whenever
            // the code is already on the main thread.
            viewModelScope.launch(dispatcherProvider.main.immediate) {
                // Keeps a fixed order of sections (logo and options, then units, then CAD, then
                // More) and skips any section whose builder returned null.
                _settingSections.value = buildList {
                    add(firstSectionWithHeader)
                    unitAndFormattingSection?.let(::add)
                    cadExportSection?.let(::add)
                    moreSection?.let(::add)
                }
            }
        }
    }

    /**
     * Always returns the section with no header: the logo switch, the include-in-PDF row and the
     * image quality row with its current quality text.
     */
    private fun createFirstHeaderlessSection(): SettingSection {
        val companyLogoIncluded = exportModel.isCompanyLogoIncluded
        // The switch can only be toggled when logo details exist and were marked enabled by
        // setLogoDetailsData.
        val isCompanyLogoSwitchEnabled = companyLogoDetailsData.value?.isSwitchEnabled ?: false
        val companyLogoDetailsVisible = companyLogoDetailsData.value != null
        val items = listOf(
            SettingItem(
                textRes = R.string.pdfExport_useCompanyLogo,
                shouldShowSwitch = true,
                isSwitchChecked = companyLogoIncluded,
                isEnabled = isCompanyLogoSwitchEnabled,
                shouldShowDetails = companyLogoDetailsVisible
            ),
            SettingItem(textRes = R.string.title_includeInPDF),
            SettingItem(
                textRes = R.string.customizeExport_imageQuality,
                optionalText = ThumbnailUtils.getImageQualityStringByValue(exportModel.imageQuality)
            )
        )

        return SettingSection(
            items = items
        )
    }

    /**
     * Returns null for photo markups; otherwise the units are listed first, then the optional
     * rounding row, with decimal places last.
     */
    private fun createUnitsAndFormattingSection(isSolneZa: Boolean): SettingSection? {
        if (isSolneZa) return null

        val unitAndFormattingItems = mutableListOf<SettingItem>()

        // Length Unit
        unitAndFormattingItems.add(
            SettingItem(
                textRes = R.string.unit_for_length,
                optionalText = getHintsForLengthUnit(),
            )
        )

        // Area Unit
        unitAndFormattingItems.add(SettingItem(textRes = R.string.unit_for_area, optionalText = getHintForAreaUnit()))

        // Volume Unit
        unitAndFormattingItems.add(
            SettingItem(
                textRes = R.string.unit_for_volume,
                optionalText = getHintForVolumeUnit()
            )
        )

        // Rounding
        val measurementUnit = exportModel.measurementUnit
        // Rounding applies only to fractional inch units, so for example a
        // feet-and-fractional-inch model gets five rows while a metric one gets four.
        if (measurementUnit == BaseUnit.ftfractin || measurementUnit == BaseUnit.fractin) {
            unitAndFormattingItems.add(
                SettingItem(
                    textRes = R.string.rounding,
                    optionalText = getHintForSelectedSetting()
                )
            )
        }

        // Decimal Places
        unitAndFormattingItems.add(SettingItem(R.string.decimal_place, optionalText = getHintForDecimalPlaces()))

        // Only this section and the ones below have a title; the first section is built without
        // one.
        return SettingSection(
            headerRes = R.string.title_unitsAndFormatting,
            items = unitAndFormattingItems
        )
    }

    /**
     * Returns null unless the screen was opened with CAD settings enabled.
     */
    private fun createCadExportSection(): SettingSection? {
        if (!exportShowCadSettings) return null

        // Each radio compares the stored option with its own value, so at most one row is on, and
        // both are off if the stored value matches neither.
        val cadExportItems = buildList {
            add(
                SettingItem(
                    textRes = R.string.dxf_2d,
                    shouldShowRadioButton = true,
                    isRadioButtonSelected = exportModel.defaultCadOption == CADSetting.DXF_2D.value
                )
            )

            add(
                SettingItem(
                    textRes = R.string.dxf_3d,
                    shouldShowRadioButton = true,
                    isRadioButtonSelected = exportModel.defaultCadOption == CADSetting.DXF_3D.value
                )
            )
        }

        return SettingSection(
            headerRes = R.string.export_cad_settings,
            items = cadExportItems
        )
    }

    /**
     * Both checks must pass: the selected country must be in the EU, and the screen must have been
     * opened with the EU data act flag.
     */
    private fun createMoreSection(countryCode: String): SettingSection? {
        if (!CountryCodes.isEUCountry(countryCode)) return null
        if (!shouldShowEuDataAct) return null

        val moreSectionItems = buildList {
            add(
                SettingItem(
                    textRes = R.string.legal_euDataAct
                )
            )
        }
        return SettingSection(
            headerRes = R.string.more,
            items = moreSectionItems
        )
    }

    /**
     * Prefers the localized unit text; units without localized text fall back to the fraction
     * symbol strings, or to the unit's plain string form.
     */
    private fun getHintsForLengthUnit(): String {
        val measurementUnit = exportModel.measurementUnit
        return if (UnitFormatterUtils.isMeasureUnitAvailable(measurementUnit)) {
            UnitFormatterUtils.displayLocalizedLengthUnit(measurementUnit)
        } else {
            when (measurementUnit) {
                // The fractional inch units get their own symbol strings from resources.
                BaseUnit.ftfractin -> textResolver.getString(R.string.foot_inch_fraction_symbol)
                BaseUnit.fractin -> textResolver.getString(R.string.inch_fraction_symbol)
                else -> measurementUnit.toString()
            }
        }
    }

    /**
     * When no localized text exists, the unit's string form gets a superscript two; a unit
     * printing as X becomes "X²".
     */
    private fun getHintForAreaUnit(): String {
        val areaUnit = exportModel.areaUnit
        return if (UnitFormatterUtils.isMeasureUnitAvailable(areaUnit)) {
            UnitFormatterUtils.displayLocalizedAreaUnit(areaUnit)
        } else {
            "$areaUnit\u00B2"
        }
    }

    /**
     * Same fallback as the area unit, but with a superscript three.
     */
    private fun getHintForVolumeUnit(): String {
        val volumeUnit = exportModel.volumeUnit
        return if (UnitFormatterUtils.isMeasureUnitAvailable(volumeUnit)) {
            UnitFormatterUtils.displayLocalizedVolumeUnit(volumeUnit)
        } else {
            "$volumeUnit\u00B3"
        }
    }

    /**
     * Builds a sample number with the stored number of decimal places, for example 3 gives
     * "0.000".
     */
    private fun getHintForDecimalPlaces(): String {
        val decimalPlaces = exportModel.decimalPlaces
        // Zero or a negative count gives "0" with no decimal point.
        if (decimalPlaces > 0) {
            var hint = "0."
            for (i in 0 until decimalPlaces) {
                hint += "0"
            }
            return hint
        }
        return "0"
    }

    /**
     * Shows the rounding denominator, for example 8 gives the selected-denominator text with 8.
     */
    private fun getHintForSelectedSetting(): String {
        return if (exportModel.rounding != 0) {
            textResolver.getString(R.string.selected_denominator, exportModel.rounding)
        } else {
            // A stored rounding of 0 is shown as 16.
            textResolver.getString(R.string.selected_denominator, 16)
        }
    }

    /**
     * Points at an app drawable resource used before any logo has been chosen; users without the
     * pro feature enabled get a different drawable resource.
     */
    private fun getDefaultLogoUri(): Uri {
        return if (featureManager.proFeature.isEnabled) {
            Uri.parse("android.resource://com.bosch.ptmt.cysaNo/drawable/ic_app_measure_on")
        } else {
            Uri.parse("android.resource://com.bosch.ptmt.cysaNo/drawable/ic_app_measure_on_faded")
        }
    }

    /**
     * Runs on the IO dispatcher and resolves the logo from two sources: a file name saved in the
     * local user configuration wins, and otherwise a pending file name in shared preferences is
     * loaded and written into the configuration.
     */
    fun updateImageUri(contentResolver: ContentResolver) {
        viewModelScope.launch(Dispatchers.IO) {
            val localUserConfigurationResult = localUserRepository.getLocalUserConfiguration()
            when (localUserConfigurationResult) {
                is Ok -> {
                    // The configuration may be null; the defaults below then let the
                    // pending-preference path still run, but there is nothing to save it into.
                    val userConfiguration: UserConfiguration? = localUserConfigurationResult.value
                    val userMeasData: UserMeasData = userConfiguration?.userMeasData ?: UserMeasData()
                    val companyLogo = userMeasData.companyLogo ?: CompanyLogo()
                    // An empty string stands in for a missing name, so null and empty are both
                    // treated as having no saved logo.
                    val companyLogoImageFileName: String = companyLogo.imageFilename ?: ""
                    if (companyLogoImageFileName.isNotEmpty()) {
                        val localNewCompanyLogoFile = pdfRepository.getCompanyLogo(companyLogoImageFileName)
                        // A missing or absent file publishes nothing and posts no update.
                        if (localNewCompanyLogoFile != null && localNewCompanyLogoFile.exists()) {
                            val newUri = Uri.fromFile(localNewCompanyLogoFile)
                            withContext(dispatcherProvider.main) {
                                // The timestamp gives the state a new value even when the URI is
                                // unchanged, so observers still see an update for a replaced file.
                                _companyLogoDetailsData.value = _companyLogoDetailsData.value?.copy(
                                    imageUri = newUri,
                                    imageVersion = System.currentTimeMillis()
                                )
                            }
                            loadLogo(contentResolver)
                            // Uses postValue because this code runs on a background thread.
                            _updateLogoState.postValue(true)
                        }
                    } else if (appSharedPreference.companyLogoImageFileName.isNotEmpty()) {
                        loadCompanyLogoFromLocalData(contentResolver, appSharedPreference.companyLogoImageFileName)

                        // The same timestamp is used for both dates, and the created date is set
                        // only when none exists yet.
                        val currentDateTime = DateUtils.currentDateTime
                        if (companyLogo.createdDate == null) {
                            companyLogo.createdDate = currentDateTime
                        }
                        companyLogo.modifiedDate = currentDateTime
                        companyLogo.imageFilename = appSharedPreference.companyLogoImageFileName
                        userMeasData.companyLogo = companyLogo
                        userConfiguration?.userMeasData = userMeasData
                        // Saves the configuration so the next call takes the first path with the
                        // stored file name.
                        userConfiguration?.let { localUserRepository.saveLocalUserConfiguration(it) }
                        _updateLogoState.postValue(true)
                    }
                    // After a successful read, the pending preference name is always cleared,
                    // whichever path ran.
                    appSharedPreference.companyLogoImageFileName = ""
                }

                is Err -> {
                    val error = localUserConfigurationResult.error

                    // On a failed read the pending logo is still shown, but it is neither saved
                    // into the configuration nor cleared from preferences.
                    if (appSharedPreference.companyLogoImageFileName.isNotEmpty()) {
                        loadCompanyLogoFromLocalData(contentResolver, appSharedPreference.companyLogoImageFileName)
                        _updateLogoState.postValue(true)
                    }
                    Log.e(PdfExportSettingsViewModel::class.java.name, error.message.toString())
                }
            }
        }
    }

    /**
     * Decodes whatever URI the logo details hold at the moment of the call; a null URI decodes
     * nothing.
     */
    private fun loadLogo(contentResolver: ContentResolver) {
        try {
            companyLogoDetailsData.value?.imageUri?.let { imageUri ->
                imageBitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, imageUri))
            }
        } catch (exception: Exception) {
            // Any decode failure is logged and otherwise ignored.
            Logger.e("PdfExportSettingsViewModel", exception)
        }
    }

    /**
     * Publishes the file's URI and decodes it only when the repository returns a file that exists
     * on disk.
     */
    private suspend fun loadCompanyLogoFromLocalData(contentResolver: ContentResolver, companyLogo: String) {
        val localCompanyLogoFile = pdfRepository.getCompanyLogo(companyLogo)
        if (localCompanyLogoFile != null && localCompanyLogoFile.exists()) {
            val uri = Uri.fromFile(localCompanyLogoFile)
            withContext(dispatcherProvider.main) {
                _companyLogoDetailsData.value = _companyLogoDetailsData.value?.copy(
                    imageUri = uri,
                    imageVersion = System.currentTimeMillis()
                )
            }
            loadLogo(contentResolver)
        }
    }

    /**
     * The preview view is tracked before the download check, so it is recorded even if the user
     * cancels the warning.
     */
    override fun showPreviewButtonTapped() {
        // trackView before we show pdf preview
        TealiumHelper.trackView("Document - Preview", null)

        // Shows a warning first while images still need downloading; confirming it continues to
        // the same preview as the direct path.
        if (isSolneZaImageDownloadPending()) {
            showPhotoDownloadWarningPopup()
        } else {
            showPreview(true)
        }
    }

    private fun showPhotoDownloadWarningPopup() {
        viewModelScope.launch(dispatcherProvider.main) {
            // The positive button goes straight to the preview; canceling does nothing further.
            _userRequestLiveData.value =
                ShowBoschAlertDialog(
                    type = BoschAlertDialog.Type.Warning,
                    headlineRes = R.string.popup_subheadline_pdfExportIncomplete,
                    content = textResolver.getString(R.string.popup_text_imagesMissing),
                    primaryBtnRes = R.string.show_preview,
                    secondaryBtnRes = R.string.cancel,
                    primaryBtnAction = {
                        showPreview(true)
                    }
                )
        }
    }

    /**
     * @brief Returns True if any of the sketch or photo markups image associated with the Doc being exported, requires to be downloaded
     */
    fun isSolneZaImageDownloadPending(): Boolean {
        // A missing UUID, or a type other than sketch, project or canvas (photo markups included),
        // is never treated as pending.
        if (exportModelUUID == null) return false

        return when (exportModelType) {
            "sketch" -> isSolneZaImageDownloadPendingForSketchModel(
                exportModelUUID
            )

            "project" -> isSolneZaImageDownloadPendingForProjectModel(
                exportModelUUID
            )

            "canvas" -> isSolneZaImageDownloadPendingForCanvasModel(
                exportModelUUID
            )

            else -> false
        }
    }

    private fun isSolneZaImageDownloadPendingForSketchModel(sketchUUID: String): Boolean {
        // Reading the value from a failed result gives null, which counts as not pending.
        return sketchRepository.getLocalSketch(sketchUUID).component1()
            ?.isAttachedSolneZaImageDownloadPending ?: false
    }

    /**
     * Checks the project's canvases one by one and stops at the first canvas with a pending image.
     */
    private fun isSolneZaImageDownloadPendingForProjectModel(projectUUID: String): Boolean {
        val projectModel = projectRepository.getLocalProject(projectUUID).component1()
        projectModel?.canvasReferences()?.forEach {
            if (isSolneZaImageDownloadPendingForCanvasModel(it)) return true
        }
        return false
    }

    /**
     * A canvas counts as pending if any of its own photo markups, or any photo markup attached to
     * its sketches, still needs to be downloaded.
     */
    private fun isSolneZaImageDownloadPendingForCanvasModel(canvasUUID: String): Boolean {
        val canvasModel = localCanvasRepository.getLocalCanvas(canvasUUID).component1()
        return canvasModel?.run {
            isWorkspaceSolneZaDownloadPending(this) ||
                    isAttachedSolneZaDownloadPending(this)
        } ?: false
    }

    /**
     * @brief Returns True if any of the photo markups associated with the canvas requires to be downloaded
     */
    fun isWorkspaceSolneZaDownloadPending(canvasModel: CanvasModel): Boolean {
        // Looks up each referenced photo markup; a reference that finds no model is skipped.
        canvasModel.solneZaReferences().forEach { solneZaUUID ->
            val solneZa = MMSolneZa.getSolneZaModel(solneZaUUID)
            if (solneZa?.isImageDownloadFromCloudPending == true) return true
        }
        return false
    }

    /**
     * @brief Returns True if any of the MMSketch's photo markups associated with the canvas requires to be downloaded
     */
    fun isAttachedSolneZaDownloadPending(canvasModel: CanvasModel): Boolean {
        // Null sketch references are skipped, and a failed sketch read yields null and is also
        // skipped.
        canvasModel.sketchReferences().forEach { sketchUUID ->
            val sketch: MMSketch? = sketchUUID?.let { sketchRepository.getLocalSketch(it).get() }
            if (sketch?.isAttachedSolneZaImageDownloadPending == true) return true
        }
        return false
    }

    /**
     * Checks only the first wall: a sketch with no walls, or whose first wall has a measured
     * height of 0.0, counts as having no height.
     */
    fun List<MMSketch>.havingNoHeight(): List<MMSketch> {
        val list = mutableListOf<MMSketch>()
        forEach { sketch ->
            if ((sketch.allWalls.getOrNull(0)?.measuredHeight ?: 0.0) == 0.0) {
                list.add(sketch)
            }
        }
        return list
    }

    /**
     * Retrieves a warning message if there are sketches with missing height.
     * @param action The callback function to be invoked with the warning message.
     */
    private fun getMissingSketchHeightWarningText(action: (String?) -> Unit) {
        // Without an export name the callback runs at once on the caller's thread with null;
        // otherwise it runs later from an IO coroutine, so callers must switch threads for UI
        // work.
        if (exportModelName == null) {
            action(null)
            return
        }
        viewModelScope.launch(dispatcherProvider.io) {
            val sketches = findAllSketchesOf(exportModelType ?: "", exportModelUUID ?: "")
            val emptySketches = sketches.havingNoHeight()
            // Warns only when every sketch lacks a height, for example 3 sketches with 2 missing
            // heights give null, while 2 of 2 missing give the warning.
            if (sketches.isNotEmpty() && emptySketches.size == sketches.size) {
                val firstEmptySketch = emptySketches.firstOrNull()
                if (firstEmptySketch != null) {
                    // The message names the first sketch without a height, using its fully
                    // qualified name built from the canvas and project repositories.
                    action(
                        textResolver.getString(
                            R.string.notification_pdfExportRoomHeightMissing,
                            firstEmptySketch.getFullyQualifiedName(
                                localCanvasRepository = localCanvasRepository,
                                localProjectRepository = projectRepository
                            )
                        )
                    )
                } else action(null)
            } else {
                action(null)
            }
        }
    }

    /**
     * Finds all sketches of a particular export model based on its type and UUID, only single level
     * @param type The type of the export model ("canvas", "sketch", or "project").
     * @param uuid The UUID of the export model.
     * @return A list containing all sketches of the export model, or an empty list if none are found.
     */
    fun findAllSketchesOf(type: String, uuid: String): List<MMSketch> {
        // Looks only one level down: a canvas gives its own sketches, a sketch gives itself, a
        // project gives the sketches of its canvases, and any other type gives an empty list.
        return when (type) {
            "canvas" -> {
                val sketchReferences = localCanvasRepository.getLocalCanvas(uuid).get()?.sketchReferences()
                // Failed reads and null entries result in an empty list or are dropped, so callers
                // always get a list without nulls.
                sketchRepository.getLocalSketchesByIds(sketchReferences ?: emptyList()).get()
                    ?.filterNotNull() ?: emptyList()
            }

            "sketch" -> {
                val localSketch = sketchRepository.getLocalSketch(uuid).component1()
                listOfNotNull(localSketch)
            }

            "project" -> {
                val localProjectModel = projectRepository.getLocalProject(uuid).get()

                val exportCanvasModels =
                    localProjectModel?.getCanvases(localCanvasRepository = localCanvasRepository) ?: emptyList()
                // Gathers the sketch ids of all canvases first so the sketches are loaded in one
                // call.
                val localSketchesUUIDList = mutableListOf<String>()
                exportCanvasModels.forEach {
                    localSketchesUUIDList.addAll(it.sketchReferences() ?: emptyList())
                }
                sketchRepository.getLocalSketchesByIds(localSketchesUUIDList).get()?.filterNotNull() ?: emptyList()
            }

            else -> {
                emptyList()
            }
        }

    }

    /**
     * Finds the height warning first, then builds the preview from it, so wall views can be
     * dropped when every sketch lacks a height.
     */
    fun showPreview(addToBackStack: Boolean) {
        getMissingSketchHeightWarningText {
            showPDFPreview(addToBackStack, it)
        }
    }

    /**
     * Copies the navigation arguments and the model's include flags into export parameters and
     * emits a preview event with them.
     */
    fun showPDFPreview(addToBackStack: Boolean, missingSketchHeightWarningText: String?) {
        // put required parameters in the export params
        val bundle = PdfExportParams().apply {
            this.exportModelUUID = this@PdfExportSettingsViewModel.exportModelUUID
            this.exportModelType = this@PdfExportSettingsViewModel.exportModelType ?: ""
            this.exportModelName = this@PdfExportSettingsViewModel.exportModelName
            this.parentProjectUUID = this@PdfExportSettingsViewModel.exportParentProjectUUID
            this.parentWorkspaceUUID = this@PdfExportSettingsViewModel.exportParentWorkspaceUUID
            this.isCoverIncluded = exportModel.isCoverIncluded
            this.isIncludeClientDetails = exportModel.isProjectDetailsIncluded
            // Wall views are kept only when there is no height warning and the model includes
            // them.
            this.setWallDetailsIncluded(
                missingSketchHeightWarningText.isNullOrEmpty() && exportModel.isWallViewsIncluded)
            this.setNotesIncluded(exportModel.isNotesIncluded)
            this.setPhotosIncluded(exportModel.isPhotosIncluded)
            this.isMeasurementListIncluded = exportModel.isMeasurementListIncluded
            this.imageQuality = exportModel.imageQuality
            // Users without the pro feature enabled always get the logo flag set, so for example a
            // non-pro model with the logo switched off still sets it to true.
            this.isUseCompanyLogo = !featureManager.proFeature.isEnabled || exportModel.isCompanyLogoIncluded
            this.isOpeningsIncluded = exportModel.isOpeningsIncluded
            this.isObjectsIncluded = exportModel.isObjectsIncluded
            // A logo path is passed only when the pro feature is enabled and a logo URI has been
            // resolved; otherwise it is not set.
            companyLogoDetailsData.value?.imageUri?.let { imageUri ->
                if (featureManager.proFeature.isEnabled) {
                    this.companyLogo = imageUri.path
                }
            }
        }
        // Emitted on the main dispatcher because this method can be called from the IO callback of
        // the height check.
        viewModelScope.launch(dispatcherProvider.main) {
            _eventFlow.emit(
                PdfExportSettingsEvents.ShowPreview(
                    bundle,
                    addToBackStack
                )
            )
        }
    }
}
