package app.tracking

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interfaces.interactionsession.InteractionSession

/**
 * Holds the session side of the interaction tracking: impl records the screens of the current
 * session.
 */
abstract class MapBuilder {
    abstract val impl: InteractionSession
}
