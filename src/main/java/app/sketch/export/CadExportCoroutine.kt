/*
 * Renders the view model's sketches to a CAD file through SketchJsRenderer and reports the outcome
 * as a SharingOption state. The success callback turns an existing file into OpenFileShareOption.
 * A missing file, the error callback or any exception thrown while building or rendering ends in
 * ShareFailed.
 */
package app.sketch.export

import android.content.Context
import com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsViewModel
import sketch.dxf.SketchJsRenderer

class CadExportCoroutine(private val context: Context, private val viewModel: CADOptionsViewModel, private val exportOption: Boolean) {
    suspend fun run()  {
        try{

            val renderer = SketchJsRenderer(
                context,
                viewModel.sketches,
                exportOption,
                viewModel.title,
                { file ->
                    if (!file.exists()) {
                        // A file passed to the callback that does not exist on disk is treated as
                        // a failure.
                        viewModel.setState(SharingOption.ShareFailed)
                    } else {
                        // fileName is set before the state changes, so an observer reacting to
                        // OpenFileShareOption can already read it.
                        viewModel.fileName = file.name
                        viewModel.setState(
                            SharingOption.OpenFileShareOption(
                                file
                            )
                        )
                    }
                }, {
                    viewModel.setState(SharingOption.ShareFailed)
                })

            renderer.render()
        }catch (e:Exception){
            // The exception is printed and swallowed; the caller learns of it only through the
            // ShareFailed state.
            e.printStackTrace()
            viewModel.setState(SharingOption.ShareFailed)
        }
    }
}
