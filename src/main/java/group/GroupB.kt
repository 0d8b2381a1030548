package group

import data.useraccount.ProjectDataSource

/**
 * Holds one ProjectDataSource (the interaction pattern store), exposed as a read-only property
 * with no logic.
 */
class GroupB(val interactionPatternRepository: ProjectDataSource)
