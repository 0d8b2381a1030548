/*
 * Provides a coroutine scope and the interaction pattern reader, writer and remover that the
 * pattern coroutine classes reach through it, and stores new patterns. The scope joins a
 * Koin-injected dispatcher with one Job created on first use, so every coroutine launched in this
 * scope shares that Job.
 */
package zalbemex

import app.interaction.InteractionPattern
import app.interaction2.InteractionSessionReader
import app.interactionpattern.InteractionPatternReader
import app.interactionpattern.InteractionPatternRemover
import app.interactionpattern.InteractionPatternWriter
import app.onboarding2.PromptType
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext

class ZalbeMexPatternImpl(
    val getInteractionSessionUseCase: InteractionSessionReader
) : KoinComponent, CoroutineScope {

    private val dispatcher: CoroutineDispatcher by inject()
    private val job by lazy {
        Job()
    }

    /**
     * Built on first access; later reads return the same dispatcher and job pair.
     */
    override val coroutineContext: CoroutineContext by lazy {
        dispatcher + job
    }

    private val patternRepository: InteractionPatternWriter by inject()

    val actionTypeRepository: InteractionPatternRemover by inject()
    val typeRepository: InteractionPatternReader by inject()

    suspend fun insertInteractionPatternAsync(days: Int, screenPattern: List<String>, type: PromptType): Unit {

        // Failures are printed and then passed on, so the caller knows the pattern was not
        // stored.
        try {
            // Only type, days and screenPattern are passed; any other pattern fields keep their
            // defaults.
            patternRepository.repository.insertInteractionPattern(
                InteractionPattern(
                    type = type, days = days, screenPattern = screenPattern
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
