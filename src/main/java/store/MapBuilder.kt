package store

import data.useraccount.ProjectDeleteDataSource

/**
 * Holds one ProjectDeleteDataSource (the interaction store), exposed as a read-only property with
 * no logic.
 */
class MapBuilder(val interactionRepository: ProjectDeleteDataSource)
