package app.viewmodel

import android.content.Context
import com.bosch.ptmt.cysano.testdata.createProject
import com.bosch.ptmt.cysano.testdata.createProjectWithWorkspaces
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel
import app.model.testroom.TestRoom
import app.markup.TestSolneZaObjectCount
import com.bosch.ptmt.cysano.testdata.createWorkspace
import app.test.data.AttachableElementsCount

/**
 * Generates an extended data set based on the current settings and data.
 * Updates the UI state to indicate an empty state while generating the data set.
 * Generates a test data set with the determined 3D data flag and the provided markup objects.
 * Measure summary is updated with the measure summary derived from the extended data set.
 *
 * This function is a suspending extension function of [DevelopmentTestDataViewModel]
 * and requires a [Context] for its execution.
 *
 * @param context The [Context] to be used for various operations within the function.
 */
internal suspend fun DevelopmentTestDataViewModel.generateExtendedDataSet(context: Context) {
    // Check if the current UI state is not already an empty state
    if (uiStateFlow.value != DevelopmentTestDataViewModel.UiState.EmptyState) {
        // Update the UI state to indicate an empty state while generating the data set
        setUiState(DevelopmentTestDataViewModel.UiState.EmptyState)

        // The threshold is 3.0 when the flag is set and 0.0 otherwise.
        val use3Dthreshold = if (flagReadOnly.value) 3.0 else 0.0
        val fillCount = eleventhReadOnly.value
        val emptyCount = twelfthReadOnly.value
        val flagKey = DevelopmentTestDataViewModel.extendedThresholds
        val flagValue = thirteenthReadOnly.value
        val distanceMode = fifteenthReadOnly.value

        // The fourth argument is always true here, and flagKey comes from the extended thresholds,
        // not the test thresholds.
        val settings = TestRoom(
            use3Dthreshold, fillCount, emptyCount, true,
            flagValue, distanceMode, flagKey
        )
        // One element of each attachable kind.
        val counts = AttachableElementsCount(1, 1, 1)

        // Markup counts are passed only when fifthReadOnly is above zero; at 0 the markup is null
        // even if the arrow or curve counts are set.
        val hasMarkups = fifthReadOnly.value > 0
        val markup = if (hasMarkups) TestSolneZaObjectCount(
            arrowCount = sixthReadOnly.value,
            angleCount = seventhReadOnly.value,
            rectangleCount = eighthReadOnly.value,
            textCount = ninthReadOnly.value
        ) else null

        val markupSummary = createProjectWithWorkspaces(
            context, testRoom = settings,
            testSolneZaObjectCount = markup, testAttachableElementsCountData = counts
        )
        val use3DthresholdFinal = if (flagReadOnly.value) 3.0 else 0.0
        val fillCountFinal = eleventhReadOnly.value
        val emptyCountFinal = twelfthReadOnly.value
        val flagValueFinal = thirteenthReadOnly.value
        val distanceModeFinal = fifteenthReadOnly.value

        TestRoom(
            use3DthresholdFinal, fillCountFinal, emptyCountFinal,
            true, flagValueFinal, distanceModeFinal, flagKey
        )
        val markupFinal =
            if (fifthReadOnly.value > 0) {
                TestSolneZaObjectCount(
                    arrowCount = sixthReadOnly.value,
                    angleCount = seventhReadOnly.value,
                    rectangleCount = eighthReadOnly.value,
                    textCount = ninthReadOnly.value
                )

            } else null

        // The measure summary uses one element of each kind. The state stays EmptyState here,
        // while the regular and test generators end with a valid or invalid state.
        updateValidationState(
            markupSummary = markupSummary,
            measureSummary = createWorkspace(
                context,
                testAttachableElementsCountData = AttachableElementsCount(1, 1, 1),
                appPrefs = appPrefs
            )
        )
    }
}
