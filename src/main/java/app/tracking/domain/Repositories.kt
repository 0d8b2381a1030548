package app.tracking.domain

import data.useraccount.LocalUserConfigDataSource
import data.useraccount.PictureDataSource
import data.useraccount.ProjectDataSource
import data.useraccount.ProjectDeleteDataSource

/*
 * The tracking repositories under the names the dependency modules bind them by; the interfaces
 * themselves are the data.useraccount ones the repository implementations implement.
 */
typealias InteractionRepository = ProjectDeleteDataSource
typealias InteractionPatternRepository = ProjectDataSource
typealias SessionRepository = LocalUserConfigDataSource
typealias ApiSyncOperationRepository = PictureDataSource
