/*
 * Builds default project names and creates projects. nextProjectName numbers past existing main
 * projects whose names contain the localized label. createProject can store a drawable as a PNG
 * thumbnail, then persists a ProjectModel through a layer that logs save failures.
 */
package app.project

import android.content.Context
import android.graphics.BitmapFactory
import app.util.AndroidUtils
import app.util.ImageUtils
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.project.ProjectModel
import util.io.CommonUtils

/**
 * The suffix is the largest number found plus one, or 1 when none is found. For
 * example, "Project" and "Project 2" give {1, 2}, so the result is "Project 3".
 */
fun nextProjectName(context: Context): String {
    val projectLabel = context.getString(R.string.project)
    val numbers = mutableSetOf<Int>()
    val sameProjects = ProjectModel
        .getAllMainProjects(false)
        .filter {
            // This is a case-sensitive substring match, so names such as "My Project 4" also
            // count.
            it.name.contains(
                context.getString(R.string.project), false
            )
        }

    sameProjects.forEach {
        try {
            val number = AndroidUtils.extractNumber(it.name)
            if (number != null) {
                numbers.add(number.toInt())
            } else {
                numbers.add(1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return projectLabel + " " + ((numbers.maxOrNull() ?: 0).plus(1))
}

fun createProject(
    context: Context, projectName: String, projectId: String, drawable: Int?
) {
    // The stored path is projectId plus ".png" only when the resource decodes to a bitmap;
    // otherwise it is an empty path.
    val thumbnailPath = if (drawable != null) {
        val bitmap = BitmapFactory.decodeResource(context.resources, drawable)
        if (bitmap != null) {
            ImageUtils.saveThumbnailPng(projectId, bitmap)
            projectId + ".png"
        } else {
            ""
        }
    } else {
        ""
    }

    val persistenceLayer = GenericPersistenceLayer(ProjectModel::class.java)
    // Registered before the create call so that any save failure it reports is logged.
    persistenceLayer.addSaveDataObserver(object : SaveDataObserverAdapter() {
        override fun onSaveFailure(t: Throwable) {
            CommonUtils.logWrappedError(t, context, javaClass.name)
        }
    })
    ProjectModel.createProjectWithName(
        projectId, projectName, thumbnailPath, persistenceLayer, false, false
    )
}
