/*
 * Generates thumbnails either for every canvas referenced by a project or for a single canvas. A
 * non-empty projectUUID takes precedence over canvasUUID. For each canvas uuid,
 * GetThumbnailDataAction supplies the thumbnail data and CreateThumbnailAction draws it with the
 * given context, one canvas after another.
 */
package com.bosch.ptmt.cysano.functionality.thumbnail

import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendInputAction
import com.bosch.ptmt.cysano.utils.getOrNull
import javax.inject.Inject

class GenerateThumbnailForEntityAction @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val getThumbnailDataAction: GetThumbnailDataAction,
    private val createThumbnailAction: CreateThumbnailAction
) : SuspendInputAction<GenerateThumbnailForEntityActionInput> {

    override suspend fun invoke(input: GenerateThumbnailForEntityActionInput) {
        val canvasList = when {
            // If the project lookup fails or returns nothing, this yields an empty list, so
            // nothing is generated even when canvasUUID is also set.
            input.projectUUID.isNullOrEmpty().not() ->
                projectRepository.getLocalProject(
                    input.projectUUID ?: ""
                ).getOrNull()?.canvasReferencesIds ?: emptyList()
            // This branch is reached only when projectUUID is null or empty.
            input.canvasUUID.isNullOrEmpty().not() -> listOf(input.canvasUUID)
            else -> null
        }
        // The list is null only when neither id is given, and then the call does nothing.
        canvasList?.let { uuidList ->
            uuidList.forEach { canvasUUID ->
                getThumbnailDataAction.invoke(canvasUUID!!)?.also { canvasUUIDNodeListPair ->
                    val thumbnailActionInput = CreateThumbnailActionInput(
                        canvasUUIDNodeListPair,
                        input.context
                    )
                    // Canvases whose thumbnail data comes back null are skipped without error.
                    createThumbnailAction.invoke(thumbnailActionInput)
                }
            }
        }
    }
}
