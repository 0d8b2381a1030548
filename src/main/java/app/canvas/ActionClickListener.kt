/*
 * Runs one of two unrelated click actions, chosen by the integer given at construction, and casts
 * the four untyped constructor arguments to the types that action expects. With type 0 it checks
 * the access policy before duplicating a project or workspace through the hosting activity's view
 * model, and it falls back to a demo snackbar when the policy reports demo mode. Any other type
 * records the promotion dismissal, hides its container at once and stores the dismissal on a
 * background coroutine. Arguments passed in the wrong order fail with a ClassCastException when
 * the view is clicked, not when the listener is built.
 */
package app.canvas

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.CanvasListActivity
import com.bosch.ptmt.cysano.ui.ProjectListActivity
import com.bosch.ptmt.promotionkit.model.PromotionTarget
import app.bridanix.CanvasListCallback
import app.bridanix.PromotionManagerImpl
import app.bridanix.DismissPromotionCoroutine
import app.cysano.listeners.AccessPolicy
import app.cysano.listeners.ModelAction
import app.cysano.listeners.CanvasListResultHandler
import app.cysano.listeners.ModelMergeCallback
import app.cysano.listeners.ProjectListResultHandler

/**
 * Type 0 duplicates a list item; any other type dismisses a shown promotion.
 */
internal class ActionClickListener(private val type: Int, private val first: Any, private val second: Any, private val third: Any, private val fourth: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // For type 0 the arguments must be, in order, the access policy, the adapter, the
                // file name and a kind string.
                val actionItem = first as AccessPolicy
                val adapter = second as CanvasListAdapter
                val fileName = third as String
                val message = fourth as String
                if (actionItem.isAllowed(ModelAction.DUPLICATE)) {
                    adapter.dismissPopups()
                    val context = adapter.context
                    if (context is CanvasListActivity) {
                        // The kind string picks the operation: "canvas" or "workspace" duplicates
                        // a workspace, "project" duplicates a project, and any other value does
                        // nothing.
                        if (message != "canvas" && message != "workspace") {
                            if (message == "project") {
                                context.viewModel.duplicateProject(fileName, false, CanvasListResultHandler(context, context, 0))
                            }
                        } else {
                            context.viewModel.duplicateWorkspace(null, fileName, true, false, true, ModelMergeCallback(context, context, 0))
                        }
                    } else if (context is ProjectListActivity) {
                        // In the project list, the adapter's project UUID locates the project
                        // model that the copy is placed in.
                        val projectModel = ProjectModel.getProjectModel(adapter.projectUuid)
                        context.projectViewModel.duplicateWorkspace(projectModel, fileName, false, false, true, ProjectListResultHandler(context, context))
                    }
                } else if (actionItem.isDemo()) {
                    adapter.showDemoRestrictedSnackbar()
                }
            }

            else -> {
                val callback = first as CanvasListCallback
                val promotionAndTarget = second as Pair<*, *>
                val container = third as ViewGroup
                val promotionManagerImpl = fourth as PromotionManagerImpl
                // Only the second element of the pair is used, and it must be a PromotionTarget.
                val promotionTarget = promotionAndTarget.second as PromotionTarget
                (callback as CanvasListActivity.PromotionListener).activity.tracker.trackPromotionDismissal(promotionTarget.id)
                // The container is hidden before the background work starts, so the promotion
                // disappears without waiting for the store.
                container.setVisibility(View.GONE)
                // The dismissal is stored on the IO dispatcher in a new scope that is not tied to
                // the view.
                CoroutineScope(Dispatchers.IO).launch { DismissPromotionCoroutine(promotionManagerImpl).invoke() }
            }
        }
    }
}
