/*
 * Keeps the locals and resume point of a suspended SubscriptionViewModel.loadProCards call, so the
 * work can continue after it suspends. invokeSuspend stores the delivered result, flags the label
 * and calls loadProCards again, which reads its saved state from this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package subscription

import com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Holds the suspended state of SubscriptionViewModel.loadProCards.
@DebugMetadata(
    className = "com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionViewModel",
    sourceFile = "SubscriptionViewModel.kt",
    lineNumbers = [227, 228],
    methodName = "prepareSubscriptionCardsWhenCloudServicesAreAvailable"
)
class PrepareCardsWhenCloudAvailableContinuation(val viewModel: SubscriptionViewModel, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var cardList: ArrayList<SubscriptionCard?>? = null

    var cards: SubscriptionCard? = null

    var cachedViewModel: SubscriptionViewModel? = null

    var result: Any? = null

    /**
     * Resume point that loadProCards reads. invokeSuspend sets its sign bit, so while resuming the
     * value is negative, for example 1 becomes Integer.MIN_VALUE + 1.
     */
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the call as a resumption.
        label = label or Integer.MIN_VALUE
        // The arguments are null because loadProCards gets its saved values from this
        // continuation.
        return SubscriptionViewModel.loadProCards(viewModel, null, null, this)
    }
}
