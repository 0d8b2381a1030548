package com.bosch.ptmt.cysano.ui.fragment.development.viewmodels

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.settings.SettingsProvider

class DevelopmentTestDataViewModel(val dispatchers: SettingsProvider, private val appPrefs: AppSharedPreference,
                                   private val solneZaRepository: SolneZaRepository) : BaseViewModel() {
    /**
     * Stays null until setUiState is first called.
     */
    private val _uiStateFlow: MutableStateFlow<UiState?> = MutableStateFlow(null)
    private val _errorFlow: MutableStateFlow<Throwable?> = MutableStateFlow(null)

    fun setUiState(uiState: UiState) {
        _uiStateFlow.value = uiState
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
