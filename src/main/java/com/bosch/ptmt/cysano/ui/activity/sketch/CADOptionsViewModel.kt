/*
 * Holds the export screen's shared state: a nullable SharingOption flow that the activity
 * observes, plus the loaded sketches, title and output file name. setState replaces the current
 * value. When the lifecycle owner is destroyed, the state is cleared and the file named by
 * fileName under filesDir/DXF_FILE_PATH is deleted if it exists.
 */
package com.bosch.ptmt.cysano.ui.activity.sketch

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.sketch.export.SharingOption
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.io.File

class CADOptionsViewModel : BaseViewModel() {

    /**
     * Null means nothing to handle, and the activity sets it back to null after each failure or
     * finished share.
     */
    val state = MutableStateFlow<SharingOption?>(null)

    var sketches: ArrayList<MMSketch> = ArrayList()

    var fileName: String = ""

    var title: String = ""

    fun setState(option: SharingOption?) {
        state.update { option }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        state.update { null }

        val rootDir = Measr.getContext().filesDir.toString()
        val filePath: File = File("$rootDir/DXF_FILE_PATH/$fileName")
        if (filePath.exists()) {
            val deleted: Boolean = filePath.delete()
            if (deleted) {
                Log.d("TAG", "file delete successful")
            } else {
                Log.d("TAG", "file delete un-successful")
            }
        }
    }
}
