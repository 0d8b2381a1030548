/*
 * Stores and clears interaction session records through Koin-injected repositories, inside a
 * coroutine scope made of an injected dispatcher and one lazily created Job. Both methods print
 * failures and return normally, so callers get no signal when a write or delete fails.
 */
package zalbemex

import app.interaction2.InteractionSessionHolder
import app.interaction2.InteractionSessionReader
import app.interaction2.InteractionSessionWriter
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext

class ZalbeMexSessionImpl() : KoinComponent, CoroutineScope {

    private val dispatcher: CoroutineDispatcher by inject()
    private val job by lazy {
        Job()
    }

    override val coroutineContext: CoroutineContext by lazy {
        dispatcher + job
    }


    private val insertRepository: InteractionSessionWriter by inject()

    private val sessionRepository: InteractionSessionReader by inject()
    private val deleteRepository: InteractionSessionHolder by inject()

    suspend fun insertInteractionSessionAsync(screenPattern: String): Unit {

        try {
            // Unlike the pattern insert, the exception is not rethrown here, so the caller
            // continues as if the write succeeded.
            insertRepository.repository.insertInteractionSession(screenPattern)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun deleteInteractionSessionAsync(): Unit {

        try {
            deleteRepository.repository.deleteInteractionSession()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
