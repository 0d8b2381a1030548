package promptrules

import android.content.SharedPreferences
import app.onboarding2.PromptType
import app.tracking.InteractionHolder
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.InteractionPatternRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.InteractionSessionRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interactionimplementation.ZalbeMexPatternImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.future.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import java.util.concurrent.CompletableFuture

/**
 * A prompt is due only when the tracking system's pattern says so and the prompting screen has
 * been opened in at least minSessions app sessions since the prompt last ran. The count is kept
 * per prompt type in the tracking preferences.
 */
class SessionCountRule(private val minSessions: Int) : InteractionHolder(), KoinComponent {

    private val preferences: SharedPreferences by inject()

    override val impl: InteractionHolder.Pattern by lazy {
        val dispatchers = object : DispatcherProvider {}
        CountedPattern(
            ZalbeMexPatternImpl(
                InteractionPatternRepositoryImpl(get(), dispatchers),
                InteractionSessionRepositoryImpl(get(), dispatchers),
                dispatchers
            )
        )
    }

    private inner class CountedPattern(private val pattern: ZalbeMexPatternImpl) : InteractionHolder.Pattern, CoroutineScope by pattern {

        /**
         * Called once per start of the prompting screen, so each call counts one session.
         */
        override fun insertInteractionPattern(days: Int, screenPattern: List<String>, type: PromptType): CompletableFuture<Unit> {
            val key = sessionCountKey(type)
            preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply()
            return pattern.insertInteractionPattern(days, screenPattern, type)
        }

        // Emits exactly once: the pattern's one-shot answer combined with the session count.
        override fun shouldExecuteActionByType(actionType: PromptType): Flow<Boolean> = flow {
            val due = pattern.shouldExecuteActionByType(actionType).await()
            emit(due && preferences.getInt(sessionCountKey(actionType), 0) >= minSessions)
        }

        /**
         * Called after the prompt ran: sessions are counted afresh and the display is counted.
         */
        override fun deleteActionTypePattern(type: PromptType): CompletableFuture<Unit> {
            val displays = preferences.getInt(DisplayCountRule.DISPLAY_COUNT_KEY, 0)
            preferences.edit()
                .putInt(sessionCountKey(type), 0)
                .putInt(DisplayCountRule.DISPLAY_COUNT_KEY, displays + 1)
                .apply()
            return pattern.deleteActionTypePattern(type)
        }
    }

    private fun sessionCountKey(type: PromptType) = type.name + "_SESSION_COUNT"
}
