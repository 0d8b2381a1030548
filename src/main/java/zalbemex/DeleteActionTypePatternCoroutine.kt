/*
 * Deletes the stored interaction pattern for one prompt type through the pattern remover.
 */
package zalbemex

import app.onboarding2.PromptType

class DeleteActionTypePatternCoroutine(private val mainDto: ZalbeMexPatternImpl, private val actionType: PromptType) {


    suspend fun invoke() {
        mainDto.actionTypeRepository.repository.deleteInteractionPatternByType(actionType)
    }

}
