/*
 * Records the current screen in the interaction session and stores an interaction pattern for an
 * action type, then runs a caller-supplied action only when the stored pattern says it is due.
 * executeActionByType drives the sequence: write session, write pattern, then check through a
 * one-shot flow that reads both repositories back. Every step catches and prints its own
 * exceptions, so a failing write does not stop the later check.
 */
package com.bosch.ptmt.cysano.tracking

import app.interaction.InteractionPattern
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionPatternRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionSessionRepository
import app.onboarding2.PromptType as ActionType
import java.util.Date
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class TrackingActionTypeHandler(
    private val interactionPatternRepository: InteractionPatternRepository,
    private val interactionSessionRepository: InteractionSessionRepository,
    private val screenName: String,
    private val screenPattern: List<String>
) {
    /**
     * Session and pattern are written before the check because the check reads them back from the
     * repositories.
     */
    suspend fun executeActionByType(
        type: ActionType,
        isInitialScreen: Boolean = false,
        action: () -> Unit
    ) {
        try {
            insertTrackingSession(screenName, isInitialScreen)
            insertTrackingPattern(screenPattern, type)
            shouldExecuteAction(type, action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun insertTrackingSession(name: String, isInitialScreen: Boolean) {
        try {
            // An initial screen starts a fresh session
            if (isInitialScreen) {
                interactionSessionRepository.deleteSession()
            }
            interactionSessionRepository.insertSession(name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun insertTrackingPattern(pattern: List<String>, actionType: ActionType) {
        try {
            interactionPatternRepository.insertPattern(
                InteractionPattern(
                    actionType,
                    days = 30,
                    screenPattern = pattern
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun shouldExecuteAction(type: ActionType, action: () -> Unit) {
        try {
            // The flow below emits exactly once on every path, so the action runs at most once per
            // call.
            shouldExecuteActionByType(type).collect { shouldExecute ->
                if (shouldExecute) {
                    action.invoke()
                    // After the action runs, the pattern for this handler's screens is stored
                    // again stamped with the current Date.
                    interactionPatternRepository.updatePattern(
                        InteractionPattern(
                            type,
                            Date(),
                            screenPattern = screenPattern
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Emits true once the stored pattern's start date has passed and the current session covers its screens
    private fun shouldExecuteActionByType(actionType: ActionType) = flow {
        // No stored pattern for this action type falls through to the elvis branch and emits
        // false.
        interactionPatternRepository.getPattern(actionType).firstOrNull()?.let { type ->
            if (!Date().after(type.startDate)) return@flow emit(false)

            // No session, or a session without a screen pattern, gives false. With session screens
            // [A, B, C] and pattern screens [A, C], the result is true, and an empty pattern list
            // always matches.
            val shouldExecute = interactionSessionRepository.getSession()
                .firstOrNull()
                ?.screenPattern?.let {
                    it.containsAll(type.screenPattern)
                } ?: false

            emit(shouldExecute)
        } ?: emit(false)
    }
}
