/*
 * Action that holds a remote user data source and adds no members of its own to BaseAction.
 */
package domain.roofslope

import base.BaseAction
import data.useraccount.RemoteUserDataSource

class RepositoryAction(private val repository: RemoteUserDataSource) : BaseAction()
