package app.tracking

import app.interaction.Interaction
import com.bosch.ptmt.cysano.tracking.TrackingInteractionTypeHandler
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.InteractionRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The interaction store of the tracking system's database (its DAO comes from Koin). pages and
 * interactions() read the stored counts, impl records types and sends the store, and
 * deleteLocalData clears it.
 */
class InteractionTracker : KoinComponent {

    private val repository: InteractionRepository by lazy {
        InteractionRepositoryImpl(get(), object : DispatcherProvider {})
    }

    /** Records interaction types and sends the stored counts, on its own IO scope. */
    val impl: TrackingInteractionTypeHandler by lazy { TrackingInteractionTypeHandler(repository) }

    /** Every stored interaction, emitted again whenever the store changes. */
    val pages: Flow<List<Interaction>>
        get() = repository.getAllInteractions()

    fun interactions(): Flow<List<Interaction>> = pages

    suspend fun deleteLocalData() {
        repository.deleteAllInteractions()
    }
}
