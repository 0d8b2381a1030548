/*
 * Adapts each ProjectClient call into a Result so callers get errors as values instead of thrown
 * exceptions. Every method runs the client call inside runCatching and folds the outcome. A thrown
 * Throwable becomes Err holding a new Exception with that Throwable as its cause. Reads (the
 * project list and a single project) return the parsed body as Ok. Create, update and delete
 * return the raw Response and also turn a non-2xx status into Err. No state is kept between calls.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.project.repository

import com.bosch.ptmt.cloudconnectionhandler.core.project.api.ProjectClient
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectListResponse
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Implementation of the [ProjectRepository] interface for managing project-related data.
 *
 */
internal class ProjectRepositoryImpl @Inject constructor(
    private val projectClient: ProjectClient
) : ProjectRepository {

    /**
     * Get list of available projects from the backend.
     */
    override suspend fun getProjects(pageIndex: Int, size: Int): Result<CloudProjectListResponse, Exception> {
        // Any value the client returns is Ok here; status codes are not inspected, unlike in the
        // write methods below.
        return runCatching {
            projectClient.getProjects(pageIndex, size)
        }.fold(
            onSuccess = { Ok(it) },
            onFailure = { Err(Exception(it)) }
        )
    }

    /**
     * Delete a project by its ID.
     */
    override suspend fun deleteProjectById(
        projectId: String?, timestamp: Long
    ): Result<Response<ResponseBody>, Exception> {
        // A non-2xx reply becomes Err with the error body text as its message, e.g. a 404 with
        // body "not found" gives Err(Exception("not found")); a missing body gives "Unknown
        // error". Reading the body with string() consumes it.
        return runCatching {
            projectClient.deleteProjectById(projectId, timestamp)
        }.fold(
            onSuccess = { response ->
                if (response.isSuccessful) Ok(response)
                else Err(Exception(response.errorBody()?.string() ?: "Unknown error"))
            },
            onFailure = { Err(Exception(it)) }
        )
    }

    /**
     * Create a new project.
     * @param cloudProject The project details to be created.
     */
    override suspend fun createProject(cloudProject: CloudProjectModel?): Result<Response<ResponseBody>, Exception> {
        return runCatching {
            projectClient.createProject(cloudProject)
        }.fold(
            onSuccess = { response ->
                if (response.isSuccessful) Ok(response)
                else Err(Exception(response.errorBody()?.string() ?: "Unknown error"))
            },
            onFailure = { Err(Exception(it)) }
        )
    }

    /**
     * Update an existing project by its ID.
     * @param cloudProject The updated project details.
     */
    override suspend fun updateProjectById(
        cloudProject: CloudProjectModel?
    ): Result<Response<ResponseBody>, Exception> {
        return runCatching {
            // The id comes from the model itself, so a null cloudProject sends null for both the
            // body and the id.
            projectClient.updateProjectById(cloudProject, cloudProject?.uuid)
        }.fold(
            onSuccess = { response ->
                if (response.isSuccessful) Ok(response)
                else Err(Exception(response.errorBody()?.string() ?: "Unknown error"))
            },
            onFailure = { Err(Exception(it)) }
        )
    }

    /**
     * Fetches the details of a specific project based on the provided project ID.
     *
     * @param projectId The unique string identifier of the project to retrieve.
     * @return A [Result] containing a [CloudProjectModel] on success,
     * or an [Exception] wrapped in an [Err] on failure.
     */
    override suspend fun getProjectById(projectId: String?): Result<CloudProjectModel, Exception> {
        // Same mapping as getProjects: thrown failures become Err, and anything returned is Ok.
        return runCatching {
            projectClient.getProjectById(projectId)
        }.fold(
            onSuccess = { Ok(it) },
            onFailure = { Err(Exception(it)) }
        )
    }

}
