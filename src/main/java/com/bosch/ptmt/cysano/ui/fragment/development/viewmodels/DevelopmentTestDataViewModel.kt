/*
 * Backs the development test data screens: it holds one MutableStateFlow for each generated item
 * count and each option switch, and it runs the chosen generation or deletion job. Each flow is
 * exposed several times: as a positional *ReadOnly property, as a @JvmField StateFlow and
 * MutableStateFlow pair, and through get/set methods. All of these aliases are the same instance,
 * so a write through any one of them reaches every observer. generateTestDataOperation launches
 * the work in viewModelScope and branches on TestDataMode. Deletion and summary validation report
 * their outcome by writing a UiState into uiStateFlow, which is null until the first write. The
 * companion holds the stepper ranges and the validation rule.
 */
package com.bosch.ptmt.cysano.ui.fragment.development.viewmodels

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.sketch.ensureFolder
import com.bosch.ptmt.cysano.R
import app.viewmodel.generateEmptyDataSet
import app.viewmodel.generateExtendedDataSet
import app.viewmodel.generateRegularDataSet
import com.bosch.ptmt.cysano.ui.fragment.development.TestDataMode
import app.settings.SettingsProvider

/**
 * In the shown code, dispatchers is read only for getSettings(), whose result becomes the
 * coroutine context of generateTestDataOperation.
 */
class DevelopmentTestDataViewModel(val dispatchers: SettingsProvider, val appPrefs: AppSharedPreference,
                                   val solneZaRepository: SolneZaRepository) : BaseViewModel() {
    /**
     * Null means no operation or validation has reported yet, so observers must handle null until
     * the first setUiState.
     */
    private val _uiStateFlow: MutableStateFlow<UiState?> = MutableStateFlow(null)
    /**
     * Starts at R.string.workspace and is never assigned inside this class; any change comes
     * through errorFlow, which hands out this mutable flow.
     */
    private val _titleResFlow: MutableStateFlow<Int> = MutableStateFlow(R.string.workspace)

    /**
     * Single write path for the UI state, used by deleteAllProjects from the launched coroutine
     * and by the companion's updateValidationState; StateFlow drops a write equal to the current
     * value, so setting the same state twice emits once.
     */
    fun setUiState(uiState: UiState) {
        _uiStateFlow.value = uiState
    }

    val uiStateFlow: StateFlow<UiState?> = _uiStateFlow.asStateFlow()

    /**
     * Runs the chosen test data operation in viewModelScope on the settings dispatcher, so it is
     * cancelled when the view model is cleared.
     */
    fun generateTestDataOperation(context: Context, mode: TestDataMode) {
        // launch returns at once and its Job is not kept or returned, so the generators and
        // deleteAllProjects run later in the settings context and callers cannot await this
        // particular run.
        viewModelScope.launch(dispatchers.getSettings()) {
            when (mode) {
                is TestDataMode.RegularTestData -> generateRegularDataSet(context)
                is TestDataMode.EmptyProjectTestData -> generateEmptyDataSet(context)
                is TestDataMode.ExtendedTestData -> generateExtendedDataSet(context)
                is TestDataMode.DeleteAllProjectTestData -> deleteAllProjects(context)
            }
        }
    }

    /**
     * Deletes every locally stored project file; the state ends valid when all files were
     * deleted.
     */
    private fun deleteAllProjects(context: Context) {
        // EmptyState is published first, so observers see the previous result cleared while the
        // files are being deleted.
        setUiState(UiState.EmptyState)
        // listFiles() yields null when the folder cannot be listed, and orEmpty turns that into an
        // empty array; since all on an empty list is true, an empty or unlistable folder ends in
        // ValidState.
        val projectFiles = ensureFolder(context, "Project").listFiles().orEmpty()
        // map is eager, so every file gets its delete attempt even after one fails, while
        // subdirectories are skipped and neither deleted nor counted; three files whose second
        // delete returns false give [true, false, true], all is false and InvalidState is set, yet
        // the first and third files are gone.
        val allDeleted = projectFiles.filter { it.isFile }.map { it.delete() }.all { it }
        setUiState(if (allDeleted) UiState.ValidState else UiState.InvalidState)
    }

    fun updateValidationState(markupSummary: String, measureSummary: Pair<String, String>) {
        // Resolves to the three-argument companion function, passing this view model as the target
        // of the resulting state.
        updateValidationState(this, markupSummary, measureSummary)
    }

    private val _noteCountFlow = MutableStateFlow(0)
    /**
     * Same MutableStateFlow instance as _noteCountFlow and the noteCount fields below, so it can
     * be written despite its name; every positional *ReadOnly property follows this pattern for
     * its counter or switch.
     */
    val firstCountReadOnly = _noteCountFlow

    private val _noteLineCountFlow = MutableStateFlow(0)
    val secondCountReadOnly = _noteLineCountFlow

    /**
     * The project and workspace counters start at 1, unlike the others, which start at 0.
     */
    private val _projectCountFlow = MutableStateFlow(1)
    /**
     * The start value 1 is the lower bound of ratingRange (1..5), which PROJECT_COUNT_RANGE
     * aliases, whereas 0 would fall outside it.
     */
    val thirdCountReadOnly = _projectCountFlow

    private val _workspaceCountFlow = MutableStateFlow(1)
    val fourthCountReadOnly = _workspaceCountFlow

    private val _photoCountFlow = MutableStateFlow(0)
    val fifthReadOnly = _photoCountFlow

    private val _photoArrowCountFlow = MutableStateFlow(0)
    val sixthReadOnly = _photoArrowCountFlow

    private val _photoAngleCountFlow = MutableStateFlow(0)
    val seventhReadOnly = _photoAngleCountFlow

    private val _photoRectangleCountFlow = MutableStateFlow(0)
    val eighthReadOnly = _photoRectangleCountFlow

    private val _photoTextCountFlow = MutableStateFlow(0)
    val ninthReadOnly = _photoTextCountFlow

    private val _roomCountFlow = MutableStateFlow(0)
    val tenthReadOnly = _roomCountFlow

    private val _doorCountFlow = MutableStateFlow(0)
    val eleventhReadOnly = _doorCountFlow

    private val _windowCountFlow = MutableStateFlow(0)
    val twelfthReadOnly = _windowCountFlow

    private val _attachedNoteCountFlow = MutableStateFlow(0)
    val thirteenthReadOnly = _attachedNoteCountFlow

    private val _attachedNoteLineCountFlow = MutableStateFlow(0)
    val fourteenthReadOnly = _attachedNoteLineCountFlow

    private val _attachedPhotoCountFlow = MutableStateFlow(0)
    val fifteenthReadOnly = _attachedPhotoCountFlow

    private val _attachedPhotoArrowCountFlow = MutableStateFlow(0)
    val sixteenthReadOnly = _attachedPhotoArrowCountFlow

    private val _attachedPhotoRectangleCountFlow = MutableStateFlow(0)
    val seventeenthReadOnly = _attachedPhotoRectangleCountFlow

    private val _attachedPhotoAngleCountFlow = MutableStateFlow(0)
    val eighteenthReadOnly = _attachedPhotoAngleCountFlow

    private val _attachedPhotoTextCountFlow = MutableStateFlow(0)
    val nineteenthReadOnly = _attachedPhotoTextCountFlow

    /**
     * Measuring the room height starts on, while both toggles start off.
     */
    private val _measureRoomHeightFlow = MutableStateFlow(true)
    /**
     * setMeasureRoomHeight inverts this flag, so the first call turns it from true to false.
     */
    val flagReadOnly = _measureRoomHeightFlow

    private val _addClientInfoFlow = MutableStateFlow(false)
    val toggleReadOnly = _addClientInfoFlow

    private val _addProjectImageFlow = MutableStateFlow(false)
    val secondToggleReadOnly = _addProjectImageFlow

    /**
     * The option the custom options page was opened for, as the string resource of its title
     * (R.string.workspace or R.string.project); the test data generator reads it too.
     */
    val errorFlow: MutableStateFlow<Int>
        get() = _titleResFlow

    @JvmField
    val titleRes: StateFlow<Int> = _titleResFlow

    // DevelopmentTestDataBindingImpl shows and steps the counters and switches under the names of
    // their rows.
    @JvmField
    val workspaceCount: StateFlow<Int> = _workspaceCountFlow
    @JvmField
    val workspaceCountMutable: MutableStateFlow<Int> = _workspaceCountFlow
    /**
     * These initializers read the private flows declared above them; Kotlin runs property
     * initializers top to bottom, so moving one above its flow would store null.
     */
    @JvmField
    val projectCount: StateFlow<Int> = _projectCountFlow
    @JvmField
    val projectCountMutable: MutableStateFlow<Int> = _projectCountFlow
    @JvmField
    val noteCount: StateFlow<Int> = _noteCountFlow
    @JvmField
    val noteCountMutable: MutableStateFlow<Int> = _noteCountFlow
    @JvmField
    val noteLineCount: StateFlow<Int> = _noteLineCountFlow
    @JvmField
    val noteLineCountMutable: MutableStateFlow<Int> = _noteLineCountFlow
    @JvmField
    val photoCount: StateFlow<Int> = _photoCountFlow
    @JvmField
    val photoCountMutable: MutableStateFlow<Int> = _photoCountFlow
    @JvmField
    val photoArrowCount: StateFlow<Int> = _photoArrowCountFlow
    @JvmField
    val photoArrowCountMutable: MutableStateFlow<Int> = _photoArrowCountFlow
    @JvmField
    val photoAngleCount: StateFlow<Int> = _photoAngleCountFlow
    @JvmField
    val photoAngleCountMutable: MutableStateFlow<Int> = _photoAngleCountFlow
    @JvmField
    val photoRectangleCount: StateFlow<Int> = _photoRectangleCountFlow
    @JvmField
    val photoRectangleCountMutable: MutableStateFlow<Int> = _photoRectangleCountFlow
    @JvmField
    val photoTextCount: StateFlow<Int> = _photoTextCountFlow
    @JvmField
    val photoTextCountMutable: MutableStateFlow<Int> = _photoTextCountFlow
    @JvmField
    val roomCount: StateFlow<Int> = _roomCountFlow
    @JvmField
    val roomCountMutable: MutableStateFlow<Int> = _roomCountFlow
    @JvmField
    val doorCount: StateFlow<Int> = _doorCountFlow
    @JvmField
    val doorCountMutable: MutableStateFlow<Int> = _doorCountFlow
    @JvmField
    val windowCount: StateFlow<Int> = _windowCountFlow
    @JvmField
    val windowCountMutable: MutableStateFlow<Int> = _windowCountFlow
    @JvmField
    val attachedNoteCount: StateFlow<Int> = _attachedNoteCountFlow
    @JvmField
    val attachedNoteCountMutable: MutableStateFlow<Int> = _attachedNoteCountFlow
    @JvmField
    val attachedNoteLineCount: StateFlow<Int> = _attachedNoteLineCountFlow
    @JvmField
    val attachedNoteLineCountMutable: MutableStateFlow<Int> = _attachedNoteLineCountFlow
    @JvmField
    val attachedPhotoCount: StateFlow<Int> = _attachedPhotoCountFlow
    @JvmField
    val attachedPhotoCountMutable: MutableStateFlow<Int> = _attachedPhotoCountFlow
    @JvmField
    val attachedPhotoArrowCount: StateFlow<Int> = _attachedPhotoArrowCountFlow
    @JvmField
    val attachedPhotoArrowCountMutable: MutableStateFlow<Int> = _attachedPhotoArrowCountFlow
    @JvmField
    val attachedPhotoRectangleCount: StateFlow<Int> = _attachedPhotoRectangleCountFlow
    @JvmField
    val attachedPhotoRectangleCountMutable: MutableStateFlow<Int> = _attachedPhotoRectangleCountFlow
    @JvmField
    val attachedPhotoAngleCount: StateFlow<Int> = _attachedPhotoAngleCountFlow
    @JvmField
    val attachedPhotoAngleCountMutable: MutableStateFlow<Int> = _attachedPhotoAngleCountFlow
    @JvmField
    val attachedPhotoTextCount: StateFlow<Int> = _attachedPhotoTextCountFlow
    @JvmField
    val attachedPhotoTextCountMutable: MutableStateFlow<Int> = _attachedPhotoTextCountFlow
    /**
     * The upper, lower and bottom switches map to the room height, client info and project image
     * flags, in that order.
     */
    @JvmField
    val upperSwitchChecked: StateFlow<Boolean> = _measureRoomHeightFlow
    @JvmField
    val upperSwitchCheckedMutable: MutableStateFlow<Boolean> = _measureRoomHeightFlow
    @JvmField
    val lowerSwitchChecked: StateFlow<Boolean> = _addClientInfoFlow
    @JvmField
    val lowerSwitchCheckedMutable: MutableStateFlow<Boolean> = _addClientInfoFlow
    @JvmField
    val bottomSwitchChecked: StateFlow<Boolean> = _addProjectImageFlow
    @JvmField
    val bottomSwitchCheckedMutable: MutableStateFlow<Boolean> = _addProjectImageFlow

    // FragmentDevelopmentTestDataCustomOptionsBindingImpl (cy databinding) reads and steps the same
    // flows through getters and setters named after its rows.
    fun getType(): StateFlow<Int> = _titleResFlow

    /**
     * The setters store the value as given, with no clamping to COUNT_RANGE or the other ranges,
     * so passing 30 stores 30.
     */
    fun getWorkspaceCount(): StateFlow<Int> = _workspaceCountFlow
    fun setWorkspaceCount(count: Int) {
        _workspaceCountFlow.value = count
    }
    fun getProjectCount(): StateFlow<Int> = _projectCountFlow
    fun setProjectCount(count: Int) {
        _projectCountFlow.value = count
    }
    fun getNoteCount(): StateFlow<Int> = _noteCountFlow
    fun setNoteCount(count: Int) {
        _noteCountFlow.value = count
    }
    /**
     * getNoteLines and setNoteLines address _noteLineCountFlow, the flow behind noteLineCount and
     * secondCountReadOnly.
     */
    fun getNoteLines(): StateFlow<Int> = _noteLineCountFlow
    fun setNoteLines(count: Int) {
        _noteLineCountFlow.value = count
    }
    /**
     * This pair reads and writes _photoCountFlow, the flow behind photoCount and fifthReadOnly.
     */
    fun getSolneZaCount(): StateFlow<Int> = _photoCountFlow
    fun setSolneZaCount(count: Int) {
        _photoCountFlow.value = count
    }
    fun getPhotoArrowsCount(): StateFlow<Int> = _photoArrowCountFlow
    fun setPhotoArrowsCount(count: Int) {
        _photoArrowCountFlow.value = count
    }
    fun getPhotoAnglesCount(): StateFlow<Int> = _photoAngleCountFlow
    fun setPhotoAnglesCount(count: Int) {
        _photoAngleCountFlow.value = count
    }
    fun getPhotoRectanglesCount(): StateFlow<Int> = _photoRectangleCountFlow
    fun setPhotoRectanglesCount(count: Int) {
        _photoRectangleCountFlow.value = count
    }
    fun getPhotoTextsCount(): StateFlow<Int> = _photoTextCountFlow
    fun setPhotoTextsCount(count: Int) {
        _photoTextCountFlow.value = count
    }
    fun getRoomCount(): StateFlow<Int> = _roomCountFlow
    fun setRoomCount(count: Int) {
        _roomCountFlow.value = count
    }
    fun getDoorCount(): StateFlow<Int> = _doorCountFlow
    fun setDoorCount(count: Int) {
        _doorCountFlow.value = count
    }
    fun getWindowCount(): StateFlow<Int> = _windowCountFlow
    fun setWindowCount(count: Int) {
        _windowCountFlow.value = count
    }
    fun getAttachedNoteCount(): StateFlow<Int> = _attachedNoteCountFlow
    fun setAttachedNoteCount(count: Int) {
        _attachedNoteCountFlow.value = count
    }
    fun getAttachedNoteLinesCount(): StateFlow<Int> = _attachedNoteLineCountFlow
    fun setAttachedNoteLinesCount(count: Int) {
        _attachedNoteLineCountFlow.value = count
    }
    fun getAttachedPhotoCount(): StateFlow<Int> = _attachedPhotoCountFlow
    fun setAttachedPhotoCount(count: Int) {
        _attachedPhotoCountFlow.value = count
    }
    fun getAttachedPhotoArrowsCount(): StateFlow<Int> = _attachedPhotoArrowCountFlow
    fun setAttachedPhotoArrowsCount(count: Int) {
        _attachedPhotoArrowCountFlow.value = count
    }
    fun getAttachedPhotoRectanglesCount(): StateFlow<Int> = _attachedPhotoRectangleCountFlow
    fun setAttachedPhotoRectanglesCount(count: Int) {
        _attachedPhotoRectangleCountFlow.value = count
    }
    fun getAttachedPhotoAnglesCount(): StateFlow<Int> = _attachedPhotoAngleCountFlow
    fun setAttachedPhotoAnglesCount(count: Int) {
        _attachedPhotoAngleCountFlow.value = count
    }
    fun getAttachedPhotoTextsCount(): StateFlow<Int> = _attachedPhotoTextCountFlow
    fun setAttachedPhotoTextsCount(count: Int) {
        _attachedPhotoTextCountFlow.value = count
    }

    // Room height (3 m) is measured while the flag is set; client info and project image are the
    // two toggles passed on when projects are generated.
    val shouldMeasureRoomHeight: StateFlow<Boolean> get() = _measureRoomHeightFlow
    /**
     * These properties share names with the toggle functions below; Kotlin tells them apart by
     * call syntax, so property access reads the flag and a call flips it.
     */
    val addClientInfo: StateFlow<Boolean> get() = _addClientInfoFlow
    val addProjectImage: StateFlow<Boolean> get() = _addProjectImageFlow

    /**
     * Takes no value and inverts the flag on each call: starting from true, one call gives false
     * and a second gives true again.
     */
    fun setMeasureRoomHeight() {
        _measureRoomHeightFlow.value = !_measureRoomHeightFlow.value
    }

    fun addClientInfo() {
        _addClientInfoFlow.value = !_addClientInfoFlow.value
    }

    fun addProjectImage() {
        _addProjectImageFlow.value = !_addProjectImageFlow.value
    }

    /**
     * EmptyState is set when deletion starts; ValidState and InvalidState come from the deletion
     * result or from updateValidationState.
     */
    sealed class UiState {
        object EmptyState : UiState()
        object ValidState : UiState()
        object InvalidState : UiState()
    }

    companion object {
        /**
         * Closed ranges: 0..25 holds 26 values, while 1..5 and 0..4 hold five each.
         */
        val defaultRange = 0..25
        val ratingRange = 1..5
        val levelRange = 0..4
        val flaggedTicks = listOf(4f to true, 4f to true, 4f to true, 4f to true)
        val alternateTicks = listOf(4f to true, 1f to true, 1f to true, 5f to true, 2f to true, 5f to true)
        /**
         * Refers to the same list object as alternateTicks, not a copy.
         */
        val extendedThresholds = alternateTicks

        /** Ranges of the binding's steppers: most counters, the project count, doors and windows. */
        @JvmField
        val COUNT_RANGE = defaultRange
        @JvmField
        val PROJECT_COUNT_RANGE = ratingRange
        @JvmField
        val OPENING_COUNT_RANGE = levelRange

        fun updateValidationState(model: DevelopmentTestDataViewModel, firstValidation: String, secondValidation: Pair<String, String>) {
            // All three summaries must be non-empty, and whitespace counts because isNotEmpty is
            // used; "2 notes" with ("3 m", "") sets InvalidState, while " " with ("a", "b") sets
            // ValidState.
            if (firstValidation.isNotEmpty() && secondValidation.first.isNotEmpty() && secondValidation.second.isNotEmpty()) {
                model.setUiState(UiState.ValidState)
            } else {
                model.setUiState(UiState.InvalidState)
            }
        }
    }
}
