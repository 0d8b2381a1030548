/*
 * Converts projects between the local ProjectModel and the cloud CloudProjectModel, in both
 * directions, by copying fields one at a time. The push direction, toCloudProjectModel, also sets
 * the local project's offline-only flag to false, so calling it changes its argument. The pull
 * direction, toProjectModel, builds a fresh local model and copies canvas references only when
 * asked. Authorized users go through a separate mapping in each direction.
 */
package com.bosch.ptmt.cysano.data.factory

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudAuthorizedUsersBean
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectReferences
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.project.AuthorizedUsersBean
import com.bosch.ptmt.cysano.model.project.ProjectModel

object ProjectModelFactory {

    private fun checkForDuplicatedCanvasReferencesInsideAProject(model: ProjectModel) {
        hasDuplicates(model.canvasReferencesIds)
    }

    /**
     * True when the list holds at least two equal elements, because a set keeps one copy of each;
     * for [a, b, a] the sizes are 3 and 2.
     */
    private fun <T> hasDuplicates(list: List<T>) = list.size != list.toSet().size

    /**
     * Null in gives null out; otherwise only the owner is copied into a new cloud bean.
     */
    private fun map(localBeen: AuthorizedUsersBean?): CloudAuthorizedUsersBean? {
        return if(localBeen != null){
            val cloudBean = CloudAuthorizedUsersBean()
            cloudBean.owner = localBeen.owner
            cloudBean
        } else {
            null
        }
    }

    @JvmStatic
    fun toCloudProjectModel(localProject: ProjectModel): CloudProjectModel {
        println("*******PREPARE PROJECT WITH NAME: " + localProject.name + " FOR CLOUD PUSH*******")
        // This writes to the caller's project as well as the cloud copy, so the local model is no
        // longer offline-only once it is prepared.
        localProject.isOfflineOnly = false
        checkForDuplicatedCanvasReferencesInsideAProject(localProject)
        val cloudProject = CloudProjectModel(localProject.uuid, localProject.name)
        cloudProject.createdDate = localProject.createdDate
        cloudProject.modifiedDate = localProject.modifiedDate

        cloudProject.modelType = localProject.modelType
        cloudProject.authorizedUsers = map(localProject.authorizedUsers)
        cloudProject.setDemo(localProject.isDemo)
        cloudProject.isReadOnly = localProject.isReadOnly
        cloudProject.imageFilename = localProject.imageFilename
        cloudProject.isOfflineOnly = false
        cloudProject.setIsHomeWorkspaces(localProject.isHomeWorkspace)
        cloudProject.projectCustomerModel = localProject.projectCustomerModel

        return cloudProject
    }

    @JvmStatic
    fun toProjectModel(cloudModel: CloudProjectModel, includeReference :Boolean): ProjectModel {
        val localModel = ProjectModel()
        localModel.uuid = cloudModel.uuid
        localModel.name = cloudModel.name
        localModel.createdDate = cloudModel.createdDate
        localModel.modifiedDate = cloudModel.modifiedDate
        localModel.authorizedUsers = AuthorizedUsersBean.map(cloudModel.authorizedUsers)
        localModel.isDemo = cloudModel.isDemo()
        localModel.isReadOnly = cloudModel.isReadOnly
        // A model built from cloud data is never marked offline-only, whatever the cloud copy
        // holds.
        localModel.isOfflineOnly = false
        localModel.imageFilename = cloudModel.imageFilename
        localModel.setIsHomeWorkspaces(cloudModel.isHomeWorkspace)
        localModel.projectCustomerModel = cloudModel.projectCustomerModel

        if(includeReference && cloudModel.references != null) {
            localModel.addReference(MMModelType.CANVAS, (cloudModel.references as CloudProjectReferences).canvas)
        }
        return localModel
    }

}
