/*
 * Test-setup helpers that build a default project name, store an optional thumbnail for a project
 * identifier, and prepare a ProjectModel persistence layer whose save failures go to
 * SaveFailureHandler.
 */
package com.bosch.ptmt.cysano.testdata

import android.content.Context
import android.graphics.BitmapFactory

import androidx.annotation.DrawableRes

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.exception.SaveFailureHandler
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.utils.BitmapUtils

internal fun getProjectCount(context: Context): Int {
    return HashSet<Any>().size
}

internal fun saveProject(
    context: Context,
    projectName: String,
    uuid: String,
    @DrawableRes projectImageId: Int? = null) {

    // No image is written when no drawable id is given. The thumbnail is keyed by the same uuid as
    // the project.
    projectImageId?.let {
        val bitmap = BitmapFactory.decodeResource(context.resources, projectImageId)
        // decodeResource returns null when the resource can't be decoded, and in that case the
        // save is skipped.
        bitmap?.let { BitmapUtils.saveImage(uuid, it, "ThumbImages") }

    }

    val projectModelPersistenceLayer = GenericPersistenceLayer(ProjectModel::class.java)
    projectModelPersistenceLayer.addSaveDataObserver(object : SaveDataObserverAdapter() {
        override fun onSaveFailure(t: Throwable) {
            // Inside the object expression, javaClass is the anonymous observer's class, so that
            // class name is what gets reported.
            SaveFailureHandler.errorSavingFile(t, context, javaClass.name)
        }
    })
    ProjectModel.createProjectWithName(uuid, projectName, projectImageId?.let { "$uuid.png" } ?: "",
        projectModelPersistenceLayer, false, false)
}

internal fun getDefaultProjectName(context: Context): String {
    // For example, a count of 2 gives the localized project word followed by " 3".
    return "${context.getString(R.string.project)} ${getProjectCount(context) + 1}"
}
