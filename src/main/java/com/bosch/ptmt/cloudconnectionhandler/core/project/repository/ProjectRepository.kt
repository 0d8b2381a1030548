/*
 * The user's projects in the cloud: list them page by page, read, create, update and delete one.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.project.repository

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectListResponse
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.github.michaelbull.result.Result
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Each call returns a Result that is either Ok with the value or Err with an Exception.
 */
interface ProjectRepository {
    /**
     * Takes a page index and a page size; the response's totalPages gives the number of pages that
     * can be fetched.
     */
    suspend fun getProjects(pageIndex: Int, size: Int): Result<CloudProjectListResponse, Exception>

    suspend fun deleteProjectById(projectId: String?, timestamp: Long): Result<Response<ResponseBody>, Exception>

    suspend fun createProject(cloudProject: CloudProjectModel?): Result<Response<ResponseBody>, Exception>

    /**
     * Unlike ProjectClient.updateProjectById, it takes no separate project id.
     */
    suspend fun updateProjectById(cloudProject: CloudProjectModel?): Result<Response<ResponseBody>, Exception>

    suspend fun getProjectById(projectId: String?): Result<CloudProjectModel, Exception>
}
