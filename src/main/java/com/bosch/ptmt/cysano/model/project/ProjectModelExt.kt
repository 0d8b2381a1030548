/*
 * Maps local project data in two ways. One function copies a ProjectModel's fields into a new
 * CloudProjectModel and reduces the authorized-users bean to just its owner. The other turns the
 * project's canvas references into locally stored canvases and drops any lookup that fails.
 */
package com.bosch.ptmt.cysano.model.project

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudAuthorizedUsersBean
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.project.AuthorizedUsersBean
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.github.michaelbull.result.get

/**
 * Converts this ProjectModel to a CloudProjectModel, mapping the authorized users bean as well.
 */
fun ProjectModel.toCloudProjectModel() = CloudProjectModel(uuid, name).apply {
  // Inside apply the receiver is the new cloud model, so the labelled this is needed to read from
  // the source project.
  createdDate = this@toCloudProjectModel.createdDate
  modifiedDate = this@toCloudProjectModel.modifiedDate
  modelType = this@toCloudProjectModel.modelType
  // Only the owner is copied across; a null bean stays null.
  authorizedUsers = this@toCloudProjectModel.authorizedUsers.map()
  demo = this@toCloudProjectModel.isDemo
  readOnly = this@toCloudProjectModel.isReadOnly
  offlineOnly = this@toCloudProjectModel.isOfflineOnly
  imageFilename = this@toCloudProjectModel.imageFilename
  homeWorkspace = this@toCloudProjectModel.isHomeWorkspace
  projectCustomerModel = this@toCloudProjectModel.projectCustomerModel
}

/**
 * Returns null for a null receiver; otherwise it builds a fresh cloud bean.
 */
private fun AuthorizedUsersBean?.map(): CloudAuthorizedUsersBean? = this?.let {
  CloudAuthorizedUsersBean().apply {
    owner = it.owner
  }
}

/**
 * Gets the locally stored canvases referenced by this project, as defined by [ProjectModel.canvasReferences].
 */
fun ProjectModel.getCanvases(
  localCanvasRepository: LocalCanvasRepository
): List<CanvasModel> =
  canvasReferences().mapNotNull { localCanvasRepository.getLocalCanvas(it).get() }
