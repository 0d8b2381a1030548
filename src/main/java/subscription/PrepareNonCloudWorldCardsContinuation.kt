/*
 * Keeps the card lists and resume point of a suspended SubscriptionViewModel.addProductCard call.
 * invokeSuspend saves the result, marks the label as resuming and calls addProductCard again,
 * which picks up the saved lists from this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package subscription

import com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Holds the suspended state of SubscriptionViewModel.addProductCard.
@DebugMetadata(
    className = "com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionViewModel",
    sourceFile = "SubscriptionViewModel.kt",
    lineNumbers = [320, 324],
    methodName = "prepareNonCloudWorldCards"
)
class PrepareNonCloudWorldCardsContinuation(val viewModel: SubscriptionViewModel, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var stateHolder: Any? = null

    var cardList: List<*>? = null

    var nonCloudCards: List<*>? = null

    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the call as a resumption.
        label = label or Integer.MIN_VALUE
        // Both value arguments are null. addProductCard works from the stored fields.
        return viewModel.addProductCard(null, null, this)
    }
}
