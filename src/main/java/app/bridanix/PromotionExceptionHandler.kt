package app.bridanix

import com.bosch.ptmt.cysano.ui.CanvasListActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PromotionExceptionHandler(private val listener: CanvasListCallback?) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    /**
     * Failures are only reported to the tracker. A null or different listener is skipped.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        (listener as? CanvasListActivity.PromotionListener)?.activity?.tracker?.trackException(exception)

    }
}
