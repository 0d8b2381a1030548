/*
 * Keeps a LocalUserConfigDataSource as its private interaction session repository, with no other
 * members.
 */
package app.interaction2

import data.useraccount.LocalUserConfigDataSource

class InteractionSessionHolder(private val interactionSessionRepository: LocalUserConfigDataSource)
