/*
 * Wraps a LocalUserConfigDataSource as a private interaction session repository and declares
 * nothing else.
 */
package app.interaction2

import data.useraccount.LocalUserConfigDataSource

class InteractionSessionReader(private val interactionSessionRepository: LocalUserConfigDataSource)
