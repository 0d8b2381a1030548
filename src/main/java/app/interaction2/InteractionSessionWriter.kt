package app.interaction2

import data.useraccount.LocalUserConfigDataSource

/**
 * Interaction for communication with the interaction session.
 */
class InteractionSessionWriter(private val interactionSessionRepository: LocalUserConfigDataSource)
