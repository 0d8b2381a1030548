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

class DevelopmentTestDataViewModel(val dispatchers: SettingsProvider, val appPrefs: AppSharedPreference,
                                   val solneZaRepository: SolneZaRepository) : BaseViewModel() {
    /**
     * Stays null until setUiState is first called.
     */
    private val _uiStateFlow: MutableStateFlow<UiState?> = MutableStateFlow(null)
    private val _errorFlow: MutableStateFlow<Int> = MutableStateFlow(R.string.workspace)

    fun setUiState(uiState: UiState) {
        _uiStateFlow.value = uiState
    }

    val uiStateFlow: StateFlow<UiState?> = _uiStateFlow.asStateFlow()

    /**
     * Runs the chosen test data operation in viewModelScope on the settings dispatcher, so it is
     * cancelled when the view model is cleared.
     */
    fun generateTestDataOperation(context: Context, mode: TestDataMode) {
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
        setUiState(UiState.EmptyState)
        val projectFiles = ensureFolder(context, "Project").listFiles().orEmpty()
        val allDeleted = projectFiles.filter { it.isFile }.map { it.delete() }.all { it }
        setUiState(if (allDeleted) UiState.ValidState else UiState.InvalidState)
    }

    fun updateValidationState(markupSummary: String, measureSummary: Pair<String, String>) {
        updateValidationState(this, markupSummary, measureSummary)
    }

    private val _firstCountFlow = MutableStateFlow(0)
    val firstCountReadOnly = _firstCountFlow

    private val _secondCountFlow = MutableStateFlow(0)
    val secondCountReadOnly = _secondCountFlow

    /**
     * The third and fourth counters start at 1, unlike the others, which start at 0.
     */
    private val _thirdCountFlow = MutableStateFlow(1)
    val thirdCountReadOnly = _thirdCountFlow

    private val _fourthCountFlow = MutableStateFlow(1)
    val fourthCountReadOnly = _fourthCountFlow

    private val _fifthFlow = MutableStateFlow(0)
    val fifthReadOnly = _fifthFlow

    private val _sixthFlow = MutableStateFlow(0)
    val sixthReadOnly = _sixthFlow

    private val _seventhFlow = MutableStateFlow(0)
    val seventhReadOnly = _seventhFlow

    private val _eighthFlow = MutableStateFlow(0)
    val eighthReadOnly = _eighthFlow

    private val _ninthFlow = MutableStateFlow(0)
    val ninthReadOnly = _ninthFlow

    private val _tenthFlow = MutableStateFlow(0)
    val tenthReadOnly = _tenthFlow

    private val _eleventhFlow = MutableStateFlow(0)
    val eleventhReadOnly = _eleventhFlow

    private val _twelfthFlow = MutableStateFlow(0)
    val twelfthReadOnly = _twelfthFlow

    private val _thirteenthFlow = MutableStateFlow(0)
    val thirteenthReadOnly = _thirteenthFlow

    private val _fourteenthFlow = MutableStateFlow(0)
    val fourteenthReadOnly = _fourteenthFlow

    private val _fifteenthFlow = MutableStateFlow(0)
    val fifteenthReadOnly = _fifteenthFlow

    private val _sixteenthFlow = MutableStateFlow(0)
    val sixteenthReadOnly = _sixteenthFlow

    private val _seventeenthFlow = MutableStateFlow(0)
    val seventeenthReadOnly = _seventeenthFlow

    private val _eighteenthFlow = MutableStateFlow(0)
    val eighteenthReadOnly = _eighteenthFlow

    private val _nineteenthFlow = MutableStateFlow(0)
    val nineteenthReadOnly = _nineteenthFlow

    /**
     * The flag starts true, while both toggles start false.
     */
    private val _flagFlow = MutableStateFlow(true)
    val flagReadOnly = _flagFlow

    private val _toggleFlow = MutableStateFlow(false)
    val toggleReadOnly = _toggleFlow

    private val _secondToggleFlow = MutableStateFlow(false)
    val secondToggleReadOnly = _secondToggleFlow

    /**
     * The option the custom options page was opened for, as the string resource of its title
     * (R.string.workspace or R.string.project); the test data generator reads it too.
     */
    val errorFlow: MutableStateFlow<Int>
        get() = _errorFlow

    @JvmField
    val titleRes: StateFlow<Int> = _errorFlow

    // DevelopmentTestDataBindingImpl shows and steps the counters and switches under the names of
    // their rows; each name is the same flow as the numbered one it stands for.
    @JvmField
    val workspaceCount: StateFlow<Int> = _fourthCountFlow
    @JvmField
    val workspaceCountMutable: MutableStateFlow<Int> = _fourthCountFlow
    @JvmField
    val projectCount: StateFlow<Int> = _thirdCountFlow
    @JvmField
    val projectCountMutable: MutableStateFlow<Int> = _thirdCountFlow
    @JvmField
    val noteCount: StateFlow<Int> = _firstCountFlow
    @JvmField
    val noteCountMutable: MutableStateFlow<Int> = _firstCountFlow
    @JvmField
    val noteLineCount: StateFlow<Int> = _secondCountFlow
    @JvmField
    val noteLineCountMutable: MutableStateFlow<Int> = _secondCountFlow
    @JvmField
    val photoCount: StateFlow<Int> = _fifthFlow
    @JvmField
    val photoCountMutable: MutableStateFlow<Int> = _fifthFlow
    @JvmField
    val photoArrowCount: StateFlow<Int> = _sixthFlow
    @JvmField
    val photoArrowCountMutable: MutableStateFlow<Int> = _sixthFlow
    @JvmField
    val photoAngleCount: StateFlow<Int> = _seventhFlow
    @JvmField
    val photoAngleCountMutable: MutableStateFlow<Int> = _seventhFlow
    @JvmField
    val photoRectangleCount: StateFlow<Int> = _eighthFlow
    @JvmField
    val photoRectangleCountMutable: MutableStateFlow<Int> = _eighthFlow
    @JvmField
    val photoTextCount: StateFlow<Int> = _ninthFlow
    @JvmField
    val photoTextCountMutable: MutableStateFlow<Int> = _ninthFlow
    @JvmField
    val roomCount: StateFlow<Int> = _tenthFlow
    @JvmField
    val roomCountMutable: MutableStateFlow<Int> = _tenthFlow
    @JvmField
    val doorCount: StateFlow<Int> = _eleventhFlow
    @JvmField
    val doorCountMutable: MutableStateFlow<Int> = _eleventhFlow
    @JvmField
    val windowCount: StateFlow<Int> = _twelfthFlow
    @JvmField
    val windowCountMutable: MutableStateFlow<Int> = _twelfthFlow
    @JvmField
    val attachedNoteCount: StateFlow<Int> = _thirteenthFlow
    @JvmField
    val attachedNoteCountMutable: MutableStateFlow<Int> = _thirteenthFlow
    @JvmField
    val attachedNoteLineCount: StateFlow<Int> = _fourteenthFlow
    @JvmField
    val attachedNoteLineCountMutable: MutableStateFlow<Int> = _fourteenthFlow
    @JvmField
    val attachedPhotoCount: StateFlow<Int> = _fifteenthFlow
    @JvmField
    val attachedPhotoCountMutable: MutableStateFlow<Int> = _fifteenthFlow
    @JvmField
    val attachedPhotoArrowCount: StateFlow<Int> = _sixteenthFlow
    @JvmField
    val attachedPhotoArrowCountMutable: MutableStateFlow<Int> = _sixteenthFlow
    @JvmField
    val attachedPhotoRectangleCount: StateFlow<Int> = _seventeenthFlow
    @JvmField
    val attachedPhotoRectangleCountMutable: MutableStateFlow<Int> = _seventeenthFlow
    @JvmField
    val attachedPhotoAngleCount: StateFlow<Int> = _eighteenthFlow
    @JvmField
    val attachedPhotoAngleCountMutable: MutableStateFlow<Int> = _eighteenthFlow
    @JvmField
    val attachedPhotoTextCount: StateFlow<Int> = _nineteenthFlow
    @JvmField
    val attachedPhotoTextCountMutable: MutableStateFlow<Int> = _nineteenthFlow
    @JvmField
    val upperSwitchChecked: StateFlow<Boolean> = _flagFlow
    @JvmField
    val upperSwitchCheckedMutable: MutableStateFlow<Boolean> = _flagFlow
    @JvmField
    val lowerSwitchChecked: StateFlow<Boolean> = _toggleFlow
    @JvmField
    val lowerSwitchCheckedMutable: MutableStateFlow<Boolean> = _toggleFlow
    @JvmField
    val bottomSwitchChecked: StateFlow<Boolean> = _secondToggleFlow
    @JvmField
    val bottomSwitchCheckedMutable: MutableStateFlow<Boolean> = _secondToggleFlow

    // FragmentDevelopmentTestDataCustomOptionsBindingImpl (cy databinding) reads and steps the same
    // flows through getters and setters named after its rows.
    fun getType(): StateFlow<Int> = _errorFlow

    fun getWorkspaceCount(): StateFlow<Int> = _fourthCountFlow
    fun setWorkspaceCount(count: Int) {
        _fourthCountFlow.value = count
    }
    fun getProjectCount(): StateFlow<Int> = _thirdCountFlow
    fun setProjectCount(count: Int) {
        _thirdCountFlow.value = count
    }
    fun getNoteCount(): StateFlow<Int> = _firstCountFlow
    fun setNoteCount(count: Int) {
        _firstCountFlow.value = count
    }
    fun getNoteLines(): StateFlow<Int> = _secondCountFlow
    fun setNoteLines(count: Int) {
        _secondCountFlow.value = count
    }
    fun getSolneZaCount(): StateFlow<Int> = _fifthFlow
    fun setSolneZaCount(count: Int) {
        _fifthFlow.value = count
    }
    fun getPhotoArrowsCount(): StateFlow<Int> = _sixthFlow
    fun setPhotoArrowsCount(count: Int) {
        _sixthFlow.value = count
    }
    fun getPhotoAnglesCount(): StateFlow<Int> = _seventhFlow
    fun setPhotoAnglesCount(count: Int) {
        _seventhFlow.value = count
    }
    fun getPhotoRectanglesCount(): StateFlow<Int> = _eighthFlow
    fun setPhotoRectanglesCount(count: Int) {
        _eighthFlow.value = count
    }
    fun getPhotoTextsCount(): StateFlow<Int> = _ninthFlow
    fun setPhotoTextsCount(count: Int) {
        _ninthFlow.value = count
    }
    fun getRoomCount(): StateFlow<Int> = _tenthFlow
    fun setRoomCount(count: Int) {
        _tenthFlow.value = count
    }
    fun getDoorCount(): StateFlow<Int> = _eleventhFlow
    fun setDoorCount(count: Int) {
        _eleventhFlow.value = count
    }
    fun getWindowCount(): StateFlow<Int> = _twelfthFlow
    fun setWindowCount(count: Int) {
        _twelfthFlow.value = count
    }
    fun getAttachedNoteCount(): StateFlow<Int> = _thirteenthFlow
    fun setAttachedNoteCount(count: Int) {
        _thirteenthFlow.value = count
    }
    fun getAttachedNoteLinesCount(): StateFlow<Int> = _fourteenthFlow
    fun setAttachedNoteLinesCount(count: Int) {
        _fourteenthFlow.value = count
    }
    fun getAttachedPhotoCount(): StateFlow<Int> = _fifteenthFlow
    fun setAttachedPhotoCount(count: Int) {
        _fifteenthFlow.value = count
    }
    fun getAttachedPhotoArrowsCount(): StateFlow<Int> = _sixteenthFlow
    fun setAttachedPhotoArrowsCount(count: Int) {
        _sixteenthFlow.value = count
    }
    fun getAttachedPhotoRectanglesCount(): StateFlow<Int> = _seventeenthFlow
    fun setAttachedPhotoRectanglesCount(count: Int) {
        _seventeenthFlow.value = count
    }
    fun getAttachedPhotoAnglesCount(): StateFlow<Int> = _eighteenthFlow
    fun setAttachedPhotoAnglesCount(count: Int) {
        _eighteenthFlow.value = count
    }
    fun getAttachedPhotoTextsCount(): StateFlow<Int> = _nineteenthFlow
    fun setAttachedPhotoTextsCount(count: Int) {
        _nineteenthFlow.value = count
    }

    // Room height (3 m) is measured while the flag is set; client info and project image are the
    // two toggles passed on when projects are generated.
    val shouldMeasureRoomHeight: StateFlow<Boolean> get() = _flagFlow
    val addClientInfo: StateFlow<Boolean> get() = _toggleFlow
    val addProjectImage: StateFlow<Boolean> get() = _secondToggleFlow

    fun setMeasureRoomHeight() {
        _flagFlow.value = !_flagFlow.value
    }

    fun addClientInfo() {
        _toggleFlow.value = !_toggleFlow.value
    }

    fun addProjectImage() {
        _secondToggleFlow.value = !_secondToggleFlow.value
    }

    sealed class UiState {
        object EmptyState : UiState()
        object ValidState : UiState()
        object InvalidState : UiState()
    }

    companion object {
        /**
         * These ranges include both ends, so 0..25 holds 26 values and 1..5 holds 5.
         */
        val defaultRange = 0..25
        val ratingRange = 1..5
        val levelRange = 0..4
        val flaggedTicks = listOf(4f to true, 4f to true, 4f to true, 4f to true)
        val alternateTicks = listOf(4f to true, 1f to true, 1f to true, 5f to true, 2f to true, 5f to true)
        val extendedThresholds = alternateTicks

        /** Ranges of the binding's steppers: most counters, the project count, doors and windows. */
        @JvmField
        val COUNT_RANGE = defaultRange
        @JvmField
        val PROJECT_COUNT_RANGE = ratingRange
        @JvmField
        val OPENING_COUNT_RANGE = levelRange

        /**
         * Gives ValidState only when all three strings are non-empty; any empty one gives
         * InvalidState. A blank string such as " " still counts as non-empty. EmptyState is never
         * set here.
         */
        fun updateValidationState(model: DevelopmentTestDataViewModel, firstValidation: String, secondValidation: Pair<String, String>) {
            if (firstValidation.isNotEmpty() && secondValidation.first.isNotEmpty() && secondValidation.second.isNotEmpty()) {
                model.setUiState(UiState.ValidState)
            } else {
                model.setUiState(UiState.InvalidState)
            }
        }
    }
}
