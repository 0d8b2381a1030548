/*
 * Pulls every page of projects from the cloud repository and sorts each one by whether the local
 * database has an active project with the same uuid. getAllPagesFlow emits one result per page,
 * fetchAllProjectLists collects them and hands each successful page to classify. classify fills
 * the two lists kept on the instance. When collection ends, onNextAction receives both lists.
 * handle must be the entry point, because it resets the lists before any page is classified.
 */
package com.bosch.ptmt.cysano.functionality.project.remote

import com.bosch.ptmt.cloudconnectionhandler.core.framework.error.CloudError
import app.store.ResultMessage
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectListResponse
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository as LocalProjectRepository
import com.bosch.ptmt.cysano.functionality.sync.OnNextAction
import com.bosch.ptmt.cysano.functionality.sync.OnNextInput
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * SyncProjects is responsible for synchronizing project data between the remote repository
 * (via the cloud) and the local database. It fetches project data from the cloud, categorizes it,
 * and then compares it with the local projects stored in the local database to identify
 * shared and cloud-only projects.
 *
 * @param remoteProjectRepository Responsible for fetching projects from the cloud.
 * @param localProjectRepository Responsible for fetching project data from the local database.
 * @param onNextAction Invoked after the synchronization process to handle projects categorization.
 */
internal class SyncProjects @Inject constructor(
    private val remoteProjectRepository: ProjectRepository,
    private val localProjectRepository: LocalProjectRepository,
    private val onNextAction: OnNextAction
) {

    /**
     * Holds the list of projects that exist only in the cloud and not in the local database.
     */
    private var cloudList: MutableList<CloudProjectModel> = mutableListOf()

    /**
     * Holds the list of projects that are common between the cloud and the local database.
     */
    private var commonList: MutableList<CloudProjectModel> = mutableListOf()

    /**
     * Handles the process of synchronizing project data between the local database and the cloud.
     * Initializes the lists, fetches the projects from the cloud, and invokes the OnNextAction
     * after the categorization.
     */
    suspend fun handle() {
        // New list objects, rather than cleared ones, mean a repeated handle starts empty. An
        // OnNextInput built by an earlier run keeps its own lists, which later runs never touch.
        cloudList = mutableListOf()
        commonList = mutableListOf()
        fetchAllProjectLists()
    }

    /**
     * Categorizes the list of cloud projects fetched from the server. Projects that exist in the
     * local database are added to the commonList, while projects not present in the local database
     * are added to the cloudList.
     *
     * @param responses The list of projects fetched from the cloud.
     * @param commonList The list of projects that are present both in the cloud and local database.
     * @param cloudList The list of projects that only exist in the cloud and not in the local database.
     */
    private fun classify(
        responses: List<CloudProjectModel>,
        commonList: MutableList<CloudProjectModel>,
        cloudList: MutableList<CloudProjectModel>
    ) {
        // The active projects are read again for every page, because classify runs once per
        // emitted page.
        val activeProj = localProjectRepository.getAllActiveProjects(
            tableIsLocked = true,
            doOrder = true
        )
        // Each cloud project lands in exactly one list. A cloud project that appears twice in the
        // responses is added twice.
        responses.forEach outerLoop@{ cloudProj ->
            activeProj.forEach {
                if (it.uuid == cloudProj.uuid) {
                    commonList.add(cloudProj)
                    // Leaving the outer lambda skips the cloudList add below, so a match goes only
                    // to commonList.
                    return@outerLoop
                }
            }
            // This is reached only when no active local uuid matched, including when the local
            // list is empty.
            cloudList.add(cloudProj)
        }
    }

    /**
     * Fetches all project data from the remote repository in pages and classifies them as either
     * shared between the cloud and local database or exclusive to the cloud. Once the data is
     * categorized, the OnNextAction is triggered with the resulting lists.
     */
    private suspend fun fetchAllProjectLists() {
        getAllPagesFlow()
            .collect { result ->
                when (result) {
                    is Ok -> {
                        val response = result.value
                        if (response != null) {
                            // A null content counts as an empty page, so nothing is added to
                            // either list.
                            classify(response.content ?: emptyList(), commonList, cloudList)
                        }
                    }

                    is Err -> {
                        val error = result.error
                        // The flow returns right after emitting an Err, so this is the last item
                        // collected.
                        CloudError.processError(ResultMessage<Unit>("SyncCloudProjectHandler"), error)
                    }
                }
            }
        // This runs even after an error, so the action receives whatever earlier pages classified,
        // possibly two empty lists.
        val input = OnNextInput(cloudList, commonList)
        onNextAction(input)
    }

    /**
     * Retrieves all pages of projects from the remote repository as a flow. The fetching continues
     * until all pages have been retrieved.
     *
     * @return A flow emitting the results of the page fetch operation, either success with project data
     * or failure with an exception.
     */
    private fun getAllPagesFlow(): Flow<Result<CloudProjectListResponse, Exception>> = flow {
        var currentPage = 0
        // Starting at Int.MAX_VALUE forces the first request before the real page count is known.
        var totalPages = Int.MAX_VALUE

        // Example: page 0 reports totalPages = 3, so pages 0, 1 and 2 are requested. After page 2,
        // currentPage becomes 3 and the loop stops. A reported total of 0 or 1 stops the loop
        // after page 0.
        while (currentPage < totalPages) {
            val result = remoteProjectRepository.getProjects(currentPage, PAGE_SIZE)

            when (result) {
                is Ok -> {
                    val response = result.value
                    if (response != null) {
                        emit(Ok(response))
                        // totalPages is overwritten on every page, so the most recent response
                        // decides where paging ends.
                        totalPages = response.totalPages
                    } else {
                        // An empty page ends the paging
                        totalPages = 0
                    }
                    currentPage++
                }

                is Err -> {
                    emit(Err(result.error))
                    // Paging stops at the first failed page, and no later pages are requested.
                    return@flow
                }
            }
        }
    }

    /**
     * PAGE_SIZE is the page size passed on every getProjects call.
     */
    companion object {
        /**
         * Defines the number of items per page when fetching projects from the cloud repository.
         */
        private const val PAGE_SIZE = 100
    }
}
