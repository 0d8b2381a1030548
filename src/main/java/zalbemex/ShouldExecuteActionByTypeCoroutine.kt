/*
 * Decides whether the action for one prompt type should run, and emits the answer as a Boolean
 * into a caller's flow collector. The invoke extension collects the pattern stored for the type
 * and passes each value to ActionTypeCollector. That collector checks the start date, then
 * collects the current session into ContainsAllCollector for the screen comparison.
 */
package zalbemex

import app.interaction.InteractionPattern
import app.interaction.InteractionSession
import app.onboarding2.PromptType
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

class ShouldExecuteActionByTypeCoroutine(private val mainDto: ZalbeMexPatternImpl, private val actionType: PromptType) {



    // Emits true only when a pattern exists, its start date has passed and
    // the current session contains all of the pattern's screens.
    private class ActionTypeCollector(
        private val mainDto: ZalbeMexPatternImpl,
        private val resultCollectorAction: FlowCollector<Boolean>
    ) : FlowCollector<InteractionPattern?> {
        override suspend fun emit(value: InteractionPattern?) {
            if (value == null) {
                resultCollectorAction.emit(false)
            } else if (Date().after(value.startDate)) {
                // collect suspends until the session flow completes, so the next pattern value
                // waits until then.
                mainDto.getInteractionSessionUseCase.repository.getInteractionSession().collect(ContainsAllCollector(value, resultCollectorAction))
            } else {
                resultCollectorAction.emit(false)
            }
        }

        private class ContainsAllCollector(
            val pattern: InteractionPattern,
            private val resultCollectorAction: FlowCollector<Boolean>
        ) : FlowCollector<InteractionSession?> {
            override suspend fun emit(value: InteractionSession?) {
                // A null session or null screen list gives false; for example, session [a, b, c]
                // with pattern [a, c] gives true, and with pattern [a, d] gives false.
                resultCollectorAction.emit(value?.screenPattern?.containsAll(pattern.screenPattern) == true)
            }
        }
    }

    suspend operator fun FlowCollector<Boolean>.invoke() {
        mainDto.typeRepository.repository.getInteractionPatternByType(actionType).collect(ActionTypeCollector(mainDto, this))
    }
}
