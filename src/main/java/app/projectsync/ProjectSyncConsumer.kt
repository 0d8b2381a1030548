/*
 * Implements one java.util.function.Consumer whose accept picks its behaviour from kind and casts
 * first, second and the accepted object to the types that branch expects. Kind 0 is passed to
 * forEach in ProjectSyncManager.onProjectsFetched with the manager and an empty list. It sorts
 * each fetched cloud project into that list, into CloudConflictProjects, or into a home workspace
 * conflict. Kinds 1 and 2 act on a SketchFragment: kind 1 zooms onto an element and places its
 * overlay, and kind 2 starts loading a picture. Every other kind removes a matching image view
 * from the playground.
 */
package app.projectsync

import android.graphics.RectF
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import canvas.sync.BaseCanvasRepository
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasListResponse
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.view.ResizableImageView
import com.bosch.ptmt.cysano.ui.widgets.CircularThumbnailElement
import com.bosch.ptmt.cysano.ui.widgets.NoteIconElement
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.moagrius.widget.ScalingScrollView
import app.di4.CloudSyncPreferences
import app.sketch.SolneZaAddObserver
import app.sketch.SketchFragment
import app.util.GeometryUtils
import workspace.CloudProjectFilter
import java.util.function.Consumer
import java.util.stream.Collectors

/**
 * Consumer whose behaviour is chosen by [kind]; [first] and [second] carry the captured values.
 */
class ProjectSyncConsumer(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Consumer<Any?> {

    /**
     * A value of the wrong type for the chosen branch throws ClassCastException at its cast, and
     * any kind other than 0, 1 or 2 runs the last branch.
     */
    override fun accept(obj: Any?) {
        when (kind) {
            0 -> {
                // Sorts a fetched cloud project into the merge list or the conflict lists
                val projectSyncManager = first as ProjectSyncManager
                @Suppress("UNCHECKED_CAST")
                val list = second as MutableList<CloudProjectModel>
                val cloudProjectModel = obj as CloudProjectModel
                // A null lookup means the project has no local copy, so it goes to the merge list
                // unless CloudConflictProjects already holds it.
                val projectModel = ProjectModel.getProjectModel(cloudProjectModel.uuid)
                if (projectModel != null) {
                    // A conflict needs both copies changed since the last sync, no pending deleted
                    // home workspaces, and the after-sync flag set; onProjectsFetched clears that
                    // list and sets that flag only after its forEach has finished.
                    if (ProjectSyncManager.canSyncProject(projectModel.modifiedDate, cloudProjectModel.modifiedDate, cloudProjectModel.uuid)
                        && CloudConflictProjects.deletedCloudHomeWorkspaces.isEmpty()
                        && CloudConflictProjects.hasAnyConflictDeleteWorkspacesAfterSync
                    ) {
                        if (cloudProjectModel.isHomeWorkspace) {
                            // This flag makes onProjectsFetched report a workspace conflict and
                            // stop before any status or merge step.
                            projectSyncManager.homeWorkspaceConflict = true
                            CloudConflictProjects.homeWorkspaceProject = cloudProjectModel
                            val workspaceSync = projectSyncManager.workspaceSync
                            // Only the first cloud project that passes CloudProjectFilter(0) has
                            // its canvases listed.
                            val filteredProjects = workspaceSync.cloudProjects.stream().filter(CloudProjectFilter(0)).collect(Collectors.toList())
                            if (!filteredProjects.isEmpty()) {
                                val projectUuid = (filteredProjects[0] as CloudProjectModel).uuid
                                val canvasService = workspaceSync.canvasService
                                val canvasList: io.reactivex.Single<CloudCanvasListResponse> = canvasService.api.listCanvases(projectUuid)
                                val baseCanvasRepository = workspaceSync.repository as BaseCanvasRepository<*>
                                val disposables = baseCanvasRepository.disposable
                                // The list request runs on the io scheduler and is observed on the
                                // main thread, so canvasQueue is only appended to on the main
                                // thread.
                                val scheduled = canvasList.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                val onCanvasList = io.reactivex.functions.Consumer<CloudCanvasListResponse> { workspaceSync.canvasQueue.addAll(it.content) }
                                val withCanvasList = scheduled.doOnSuccess(onCanvasList)
                                val onError = io.reactivex.functions.Consumer<Throwable> { baseCanvasRepository.logger.inspect(baseCanvasRepository.tag, it) }
                                val source = withCanvasList.doOnError(onError)
                                val emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer<Any>()
                                // Success and failure are handled by doOnSuccess and doOnError, so
                                // the subscriber itself does nothing. Adding it to the
                                // repository's disposables lets it be disposed together with that
                                // repository's other requests.
                                val observer = source.subscribe(emptyConsumer)
                                disposables.add(observer)
                            }
                        } else if (!CloudConflictProjects.doModelExists(cloudProjectModel)) {
                            // Each conflicting project is added only once, and its uuid is stored
                            // under its own key in the same sync preferences that canSyncProject
                            // reads by uuid.
                            CloudConflictProjects.conflictProjectList.add(cloudProjectModel)
                            val syncPreferences = CloudSyncPreferences.getInstance()
                            val uuid = cloudProjectModel.uuid
                            syncPreferences.preferences.edit().putString(uuid, uuid).apply()
                        }
                    } else if (!CloudConflictProjects.doModelExists(cloudProjectModel)) {
                        // A project that exists locally but is not in conflict is merged, again
                        // only if it is not already recorded.
                        list.add(cloudProjectModel)
                    }
                } else if (!CloudConflictProjects.doModelExists(cloudProjectModel)) {
                    list.add(cloudProjectModel)
                }
                return
            }
            1 -> {
                // Zooms the scroll view onto the view and places the overlay at the view's origin
                val sketchFragment = first as SketchFragment
                val view = second as View
                val view2 = obj as View
                val measuredHeight = sketchFragment.binding.bottomToolbar.measuredHeight
                val bottomSheetBehavior: BottomSheetBehavior<View>? = sketchFragment.bottomSheet.behavior
                // The toolbar height is taken from the peek height, for example peek 300 and
                // toolbar 120 give 180; with no sheet behaviour the result is -120.
                val bottomOffset = if (bottomSheetBehavior != null) bottomSheetBehavior.peekHeight - measuredHeight else -measuredHeight
                val scalingScrollView: ScalingScrollView = sketchFragment.binding.scalingScrollView
                // If either view has not been laid out, the zoom is skipped, but the overlay below
                // is still positioned.
                if (scalingScrollView.isLaidOut && view.isLaidOut) {
                    val childAt = scalingScrollView.getChildAt(0)
                    // The rectangle is measured in the coordinates of the scroll view's content
                    // child, which are the coordinates that the scroll position uses.
                    val viewRect: RectF = GeometryUtils.getRectInAncestor(view, childAt)
                    var width = viewRect.width()
                    var rectHeight = viewRect.height() + bottomOffset
                    // For note icons and circular thumbnails the parent's size is used and no
                    // bottom offset is added. The rectangle is shifted by the parent's origin, so
                    // its centre moves with the parent.
                    if ((view is NoteIconElement || view is CircularThumbnailElement) && view.parent is View) {
                        val parentRect: RectF = GeometryUtils.getRectInAncestor(view.parent as View, childAt)
                        width = parentRect.width()
                        rectHeight = parentRect.height()
                        viewRect.offset(parentRect.left, parentRect.top)
                    }
                    val centerX = viewRect.centerX()
                    val centerY = viewRect.centerY()
                    val viewportWidth = scalingScrollView.width.toFloat()
                    val viewportHeight = (scalingScrollView.height - bottomOffset).toFloat()
                    val scale = scalingScrollView.scale
                    val widthRatio = viewportWidth / (width * scale)
                    val heightRatio = viewportHeight / (rectHeight * scale)
                    // The smaller ratio is chosen so that the whole rectangle fits. With a 1000 by
                    // 800 viewport, a 200 by 100 rectangle and scale 1, the ratios are 5 and 8, so
                    // the new scale is 5.
                    val newScale = scale * (if (widthRatio > heightRatio) heightRatio else widthRatio)
                    // The scroll targets put the rectangle's centre in the middle of the viewport.
                    // A centre x of 300 at scale 5 gives 1500 - 500 = 1000.
                    scalingScrollView.smoothScaleAndScrollTo(newScale, (centerX * newScale - viewportWidth / 2.0f).toInt(), (centerY * newScale - viewportHeight / 2.0f).toInt())
                }
                // Only these two element types carry a data item, so any other view gets no
                // overlay.
                val dataItem: DataItem? = if (view is ResizableImageView) {
                    view.dataItem
                } else if (view is SketchDrawingElement) {
                    view.dataItem
                } else {
                    null
                }
                var origin: UCPoint? = null
                if (dataItem is CanvasModel) {
                    origin = dataItem.origin
                }
                if (origin != null) {
                    // The canvas origin is converted to view coordinates and shifted by
                    // pointOffset on both axes before the overlay is positioned against the view.
                    val viewPoint: CGPoint = sketchFragment.canvasState.converter.toCGPoint(origin)
                    val offset = sketchFragment.pointOffset
                    viewPoint.offset(offset, offset)
                    sketchFragment.positionOverlay(viewPoint, view, sketchFragment.binding.overlayContainer, sketchFragment.overlayView)
                }
                return
            }
            2 -> {
                // Loads the photo markup with the given picture id for the canvas
                val sketchFragment2 = first as SketchFragment
                val canvasModel = second as CanvasModel
                val pictureId = obj as String
                val genericPersistenceLayer = GenericPersistenceLayer(MMSolneZa::class.java)
                // The new layer is stored on the fragment before getPictureByID reads it back, and
                // its observer is added before the load starts, so the loaded data reaches
                // SolneZaAddObserver.
                sketchFragment2.solneZaPersistence = genericPersistenceLayer
                genericPersistenceLayer.addLoadDataObserver(SolneZaAddObserver(sketchFragment2, canvasModel))
                MMSolneZa.getPictureByID(pictureId, sketchFragment2.solneZaPersistence)
                return
            }
            else -> {
                // Removes the image view carrying the same identifier from the playground
                val resizableImageView = first as ResizableImageView
                val sketchFragment3 = second as SketchFragment
                val view = obj as View
                // The accepted view must itself be a ResizableImageView, otherwise this cast
                // throws.
                val identifier = (view as ResizableImageView).identifier
                // A view with a null identifier is never removed. After a removal the playground
                // is invalidated and relaid out so the gap is redrawn.
                if (identifier != null && resizableImageView.identifier == identifier) {
                    val constraintLayout: ConstraintLayout = sketchFragment3.binding.playground
                    constraintLayout.removeView(view)
                    constraintLayout.invalidate()
                    constraintLayout.requestLayout()
                }
                return
            }
        }
    }
}
