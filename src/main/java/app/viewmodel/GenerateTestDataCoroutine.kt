/*
 * Generates and checks test data from the ViewModel's read-only control values. It first marks the
 * UI as EmptyState. It then branches on the string resource held in errorFlow, either workspace or
 * project. In each branch it calls one summary function per requested item and folds whether the
 * result is empty into a single flag. An empty summary or an unknown selection ends in
 * InvalidState; otherwise the state becomes ValidState.
 */
package app.viewmodel

import android.content.Context
import com.airbnb.epoxy.c0_2
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel
import com.bosch.ptmt.measrOn.R
import dataset.DataSetSettings
import app.markup.MarkupObjectCount
import measure.CloudProjectRepository
import app.test.data.AttachableElementsCount

/**
 * Generates test data based on various configuration flags and settings provided by the UI controls.
 * Updates the UI state to indicate an empty state while generating the test data.
 * Depending on the selected type, the workspace or project data sets are generated and checked,
 * and the UI state is set to valid or invalid accordingly.
 *
 * This function is a suspending extension function of [DevelopmentTestDataViewModel]
 * and requires a [Context] for its execution.
 *
 * @param context The [Context] to be used for various operations within the function.
 */
internal suspend fun DevelopmentTestDataViewModel.generateTestData(context: Context) {
    // Calls made while the state is EmptyState are ignored; the state stays EmptyState until the
    // setUiState call at the end.
    if (uiStateFlow.value != DevelopmentTestDataViewModel.UiState.EmptyState) {

        setUiState(DevelopmentTestDataViewModel.UiState.EmptyState)
        // Starts true and can only turn false, so one empty summary in any iteration gives
        // InvalidState; with zero iterations it stays true.
        var allMarkupsAreValid = true

        // errorFlow holds a string resource id selecting the data set type; any id other than
        // workspace or project yields InvalidState.
        when (errorFlow.value) {
            // Workspace: check the measure summary once per requested workspace
            R.string.workspace -> {
                val iterator = fourthCountReadOnly.value
                // 1..iterator is empty when the count is 0 or negative, so nothing is checked and
                // the result stays valid; a count of 3 calls measureSummary three times.
                for (i in 1..iterator) {
                    // Raw photo, CSV and undefined file counts come from the first, fifth and
                    // tenth controls and are rebuilt in each iteration from their current values.
                    val measureCount = AttachableElementsCount(
                        rawPhotoFileCount = firstCountReadOnly.value,
                        csvFileCount = fifthReadOnly.value,
                        undefinedFileCount = tenthReadOnly.value
                    )
                    // Markups are counted when either the fifteenth or the fifth control is
                    // positive; for example, 0 and 2 gives true.
                    val hasMarkups = fifteenthReadOnly.value > 0 || fifthReadOnly.value > 0
                    val markup =
                        if (hasMarkups)
                            MarkupObjectCount(
                                arrowCount = sixthReadOnly.value,
                                rectangleCount = sixteenthReadOnly.value,
                                angleCount = seventhReadOnly.value,
                                lineCount = seventeenthReadOnly.value,
                                curveCount = eighthReadOnly.value,
                                marcCount = eighteenthReadOnly.value,
                                multilineTextCount = ninthReadOnly.value,
                                textCount = nineteenthReadOnly.value,
                            )
                        else null
                    val fileMarkup = firstToggleReadOnly.value
                    val use3Dthreshold = if (flagReadOnly.value) 3.0 else 0.0
                    val fillCount = eleventhReadOnly.value
                    val emptyCount = twelfthReadOnly.value
                    val flagValue = thirteenthReadOnly.value
                    val distanceMode = fifteenthReadOnly.value
                    val flagKey = DevelopmentTestDataViewModel.testThresholds
                    val settings = DataSetSettings(
                        use3Dthreshold, fillCount,
                        emptyCount, flagValue = flagValue,
                        distanceMode = distanceMode, flagKey = flagKey
                    )
                    // measureSummary returns a pair, and both parts must be non-empty for this
                    // workspace to count as valid.
                    val (markupSummary, detailSummary) =
                        CloudProjectRepository.measureSummary(context, measureCount, appPrefs)
                    // Because && short-circuits, once the flag is false the summaries are no
                    // longer inspected, though measureSummary is still called on every iteration.
                    allMarkupsAreValid =
                        allMarkupsAreValid && markupSummary.isNotEmpty() && detailSummary.isNotEmpty()
                }
            }

            // Project: check the markup data set once per requested file
            R.string.project -> {
                // Here the fourth control is the subdirectory count; in the workspace branch the
                // same control is the number of workspaces.
                val subDirectoriesCount = fourthCountReadOnly.value
                val areSubDirectoriesAdded = subDirectoriesCount > 0
                val fileCountPerSub = thirdCountReadOnly.value

                // With at least one subdirectory, c0_2.e is called with the file counts; otherwise
                // c0_2.d is called without them. Both loops run once per value of the third
                // control.
                if (areSubDirectoriesAdded) {
                    // Loops per file, not per subdirectory: with 2 subdirectories and 3 files,
                    // three checks run.
                    for (i in 1..fileCountPerSub) {
                        val subDirectories = fourthCountReadOnly.value
                        val measureCount = AttachableElementsCount(
                            rawPhotoFileCount = firstCountReadOnly.value,
                            csvFileCount = fifthReadOnly.value,
                            undefinedFileCount = tenthReadOnly.value
                        )
                        val fileMarkup = firstToggleReadOnly.value
                        val use3Dthreshold = if (flagReadOnly.value) 3.0 else 0.0
                        val fillCount = eleventhReadOnly.value
                        val emptyCount = twelfthReadOnly.value
                        val flagKey = DevelopmentTestDataViewModel.testThresholds
                        val flagValue = thirteenthReadOnly.value
                        val distanceMode = fifteenthReadOnly.value
                        val settings =
                            DataSetSettings(
                                use3Dthreshold, fillCount,
                                emptyCount, flagValue = flagValue,
                                distanceMode = distanceMode, flagKey = flagKey
                            )
                        val hasMarkups =
                            fifteenthReadOnly.value > 0 || fifthReadOnly.value > 0
                        val markup =
                            if (hasMarkups)
                                MarkupObjectCount(
                                    arrowCount = sixthReadOnly.value,
                                    rectangleCount = sixteenthReadOnly.value,
                                    angleCount = seventhReadOnly.value,
                                    lineCount = seventeenthReadOnly.value,
                                    curveCount = eighthReadOnly.value,
                                    marcCount = eighteenthReadOnly.value,
                                    multilineTextCount = ninthReadOnly.value,
                                    textCount = nineteenthReadOnly.value,
                                )
                            else null
                        val secondToggle = secondToggleReadOnly.value
                        val markupSummary =
                            c0_2.e(context, toggleReadOnly.value, secondToggle, measureCount)
                        // Only whether the returned summary is empty matters to the result.
                        allMarkupsAreValid =
                            allMarkupsAreValid && markupSummary.isNotEmpty()
                    }
                } else {
                    // Same iteration count as the other branch; a third control value of 0 means
                    // no call at all and a valid result.
                    for (i in 1..fileCountPerSub) {
                        val secondToggle = secondToggleReadOnly.value
                        val markupSummary = c0_2.d(context, toggleReadOnly.value, secondToggle)
                        allMarkupsAreValid =
                            allMarkupsAreValid && markupSummary.isNotEmpty()
                    }
                }
            }

            else -> allMarkupsAreValid = false
        }
        // This is the only step in the function that leaves EmptyState, so the guard lets a later
        // call run only after this line.
        setUiState(
            if (allMarkupsAreValid) DevelopmentTestDataViewModel.UiState.ValidState
            else DevelopmentTestDataViewModel.UiState.InvalidState
        )
    }
}
