package promptrules

import android.content.SharedPreferences
import app.tracking.MapBuilder
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.InteractionSessionRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interactionimplementation.ZalbeMexSessionImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interfaces.interactionsession.InteractionSession
import kotlinx.coroutines.future.await
import kotlinx.coroutines.future.future
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import java.util.concurrent.CompletableFuture

/**
 * Records the session's screens only while the prompt has been shown fewer than maxDisplays
 * times (counted in the tracking preferences when a prompt runs); after that the session never
 * covers a pattern again, so no prompt becomes due.
 */
class DisplayCountRule(private val maxDisplays: Int) : MapBuilder(), KoinComponent {

    private val preferences: SharedPreferences by inject()

    override val impl: InteractionSession by lazy {
        val dispatchers = object : DispatcherProvider {}
        CountedSession(ZalbeMexSessionImpl(InteractionSessionRepositoryImpl(get(), dispatchers), dispatchers))
    }

    private inner class CountedSession(private val session: ZalbeMexSessionImpl) : InteractionSession by session {

        // Each write waits for the one before, so a delete and the following insert keep their order.
        private var pending: CompletableFuture<Unit> = CompletableFuture.completedFuture(Unit)

        override fun deleteInteractionSession(): CompletableFuture<Unit> = inOrder {
            session.deleteInteractionSessionAsync()
        }

        override fun insertInteractionSession(screen: String): CompletableFuture<Unit> = inOrder {
            if (preferences.getInt(DISPLAY_COUNT_KEY, 0) < maxDisplays) {
                session.insertInteractionSessionAsync(screen)
            }
        }

        private fun inOrder(write: suspend () -> Unit): CompletableFuture<Unit> {
            val previous = pending
            val next = session.future {
                runCatching { previous.await() }
                write()
            }
            pending = next
            return next
        }
    }

    companion object {
        const val DISPLAY_COUNT_KEY = "PROMPT_DISPLAY_COUNT"
    }
}
