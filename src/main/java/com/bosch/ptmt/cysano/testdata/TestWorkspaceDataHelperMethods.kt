/*
 * Counts workspaces by collecting the distinct numbers found in canvas names that begin with the
 * localized workspace word, then passing them to UntitledModelUtils.
 */
package com.bosch.ptmt.cysano.testdata

import android.content.Context

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.utils.UntitledModelUtils

internal fun getWorkspaceCount(context: Context): Int {
    val workspaceString = context.resources.getString(R.string.workspace)
    return UntitledModelUtils.getNumberOfElements(getCanvasOverview().mapNotNull {
        // Null names, or names without the prefix, drop out through mapNotNull. The set then
        // merges duplicates, so two canvases both numbered 2 contribute one entry.
        if (it.name?.startsWith(workspaceString) == true) {
            UntitledModelUtils.getNumberFromString(it.name)?.toInt()
        } else {
            null
        }
    }.toHashSet().toTypedArray())
}

private fun getCanvasOverview(): List<CanvasModel> {
    return emptyList()
}
