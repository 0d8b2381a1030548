/*
 * Provides the tracking system's interactions: when tracking starts (kept in its own preferences
 * file), the interaction counter, the prompt patterns and the screen session.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module

import android.content.Context
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionPatternRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionSessionRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interactionimplementation.StartTrackingImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interactionimplementation.TrackingInteractionsImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interactionimplementation.ZalbeMexPatternImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interactionimplementation.ZalbeMexSessionImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interfaces.interactionpattern.InteractionPattern
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interfaces.interactionsession.InteractionSession
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interfaces.roughtinteractions.StartTrackingInteraction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interfaces.roughtinteractions.TrackInteraction
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object AppModule {
    /**
     * Name of the private preferences file that StartTrackingImpl reads and writes. Renaming it
     * makes the app start from a new, empty file.
     */
    private const val TRACKING_PREFERENCES = "tracking_system_preferences"

    /**
     * Uses the application context so the preferences outlive any screen; MODE_PRIVATE limits the
     * file to this app.
     */
    @Provides
    @Singleton
    fun provideStartTrackingInteraction(@ApplicationContext context: Context): StartTrackingInteraction =
        StartTrackingImpl(context.getSharedPreferences(TRACKING_PREFERENCES, Context.MODE_PRIVATE))

    /**
     * Receives the singleton StartTrackingInteraction from the provider above, so
     * TrackingInteractionsImpl shares that one instance with every other consumer.
     */
    @Provides
    @Singleton
    fun provideTrackInteraction(
        startTrackingInteraction: StartTrackingInteraction,
        interactionRepository: InteractionRepository,
        dispatcherProvider: DispatcherProvider
    ): TrackInteraction = TrackingInteractionsImpl(startTrackingInteraction, interactionRepository, dispatcherProvider)

    /**
     * ZalbeMexPatternImpl gets both the pattern and the session repositories plus the dispatcher
     * provider. As a singleton, one instance serves the whole app.
     */
    @Provides
    @Singleton
    fun provideInteractionPattern(
        interactionPatternRepository: InteractionPatternRepository,
        interactionSessionRepository: InteractionSessionRepository,
        dispatcherProvider: DispatcherProvider
    ): InteractionPattern = ZalbeMexPatternImpl(interactionPatternRepository, interactionSessionRepository, dispatcherProvider)

    /**
     * ZalbeMexSessionImpl needs only the session repository and the dispatcher provider, and it is
     * also built once per process.
     */
    @Provides
    @Singleton
    fun provideInteractionSession(
        interactionSessionRepository: InteractionSessionRepository,
        dispatcherProvider: DispatcherProvider
    ): InteractionSession = ZalbeMexSessionImpl(interactionSessionRepository, dispatcherProvider)
}
