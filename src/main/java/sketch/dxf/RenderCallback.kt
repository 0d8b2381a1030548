/*
 * Takes the string returned by the JavaScript call, writes it as "<title>.dxf" in a DXF_FILE_PATH
 * folder under the app's internal files directory, passes that file to the owner's success
 * callback and destroys the evaluator; a failed write is passed on to onError.
 */
package sketch.dxf

import android.util.Log
import app.webjs.JsEvaluator
import app.jseval.EvalCallback
import java.io.File
import java.nio.charset.Charset

class RenderCallback(
    val owner: SketchJsRenderer,
    val loader: JsEvaluator
) : EvalCallback {
    override fun onResult(result: String) {
        val fileName = "${owner.title}.dxf"
        val directory = File(owner.context.filesDir, "DXF_FILE_PATH")

        if (!directory.exists()) {
            Log.d("TAG", "writeFileOnInternalStorage: ${directory.mkdir()}")
        }

        try {
            File(directory, fileName).writeText(result, Charset.defaultCharset())
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e.toString())
            return
        }

        owner.onSuccess(File(owner.context.filesDir, "/DXF_FILE_PATH/$fileName"))
        loader.destroy()
    }

    override fun onError(errorMessage: String) {
        // The owner's errorReported flag lets only the first error call onFailure and destroy the
        // evaluator, so later errors do nothing.
        if (!owner.errorReported) {
            owner.errorReported = true
            owner.onFailure()
            loader.destroy()
        }
    }
}
